/*
 * Binds the views of the activity_choose_city layout, a RecyclerView plus back, title and text
 * views, to typed, final fields. Both inflate overloads funnel into bind. bind finds the seven
 * required children by id and only then calls the private constructor. A missing child ends in a
 * NullPointerException naming its resource, never in a partly built object.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ActivityChooseCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; it only stores the reference.
   */
  @NonNull
  public final RecyclerView menuMiddleCityRecyclerView;

  /**
   * Typed RelativeLayout here, unlike the same-named ImageView field in the about-us binding. The
   * view with this id in each layout must match its field's class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvTitle;

  private ActivityChooseCityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView menuMiddleCityRecyclerView, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlTitle, @NonNull View statusView, @NonNull TextView tvLeader,
      @NonNull TextView tvProvince, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.menuMiddleCityRecyclerView = menuMiddleCityRecyclerView;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.statusView = statusView;
    this.tvLeader = tvLeader;
    this.tvProvince = tvProvince;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the view to it happens on the next
    // line, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id-name order, from menu_middle_city_recycler_view to tvTitle, and stop at
    // the first absent one. Because id is set before each lookup, it then names that view for the
    // exception text.
    missingId: {
      id = R.id.menu_middle_city_recycler_view;
      RecyclerView menuMiddleCityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuMiddleCityRecyclerView == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvLeader;
      TextView tvLeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLeader == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the return type of getRoot.
      return new ActivityChooseCityBinding((LinearLayout) rootView, menuMiddleCityRecyclerView,
          rlBack, rlTitle, statusView, tvLeader, tvProvince, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
