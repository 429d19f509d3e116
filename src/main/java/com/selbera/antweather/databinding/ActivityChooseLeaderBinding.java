/*
 * Binds the choose-leader layout to typed view references. inflate loads
 * R.layout.activity_choose_leader and passes its root to bind, which looks up six required
 * children by id and builds an instance only when every one is found. Callers use getRoot as the
 * content view and the public final fields to reach the children, without repeated lookups.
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

public final class ActivityChooseLeaderBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerLeaderCity;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvTitle;

  private ActivityChooseLeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerLeaderCity, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlTitle, @NonNull View statusView, @NonNull TextView tvProvince,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerLeaderCity = recyclerLeaderCity;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.statusView = statusView;
    this.tvProvince = tvProvince;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view below. Passing parent still lets the
    // inflater build layout params that suit that parent. The call then returns the layout's own
    // root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_choose_leader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. If rlBack and tvTitle were both absent, the block stops at rlBack and the error names
    // only that id.
    missingId: {
      id = R.id.recyclerLeaderCity;
      RecyclerView recyclerLeaderCity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeaderCity == null) {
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

      return new ActivityChooseLeaderBinding((LinearLayout) rootView, recyclerLeaderCity, rlBack,
          rlTitle, statusView, tvProvince, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
