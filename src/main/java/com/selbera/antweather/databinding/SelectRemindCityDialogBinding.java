/*
 * Binds the remind-city selection dialog: a LinearLayout root with title, cancel and confirm text
 * views and a RecyclerView. inflate creates the content, optionally adds it to a parent, and
 * passes it to bind, which resolves the four children by ID and fails on the first missing one.
 * Callers reach the four views through the public fields and place getRoot in their own container.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class SelectRemindCityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectRemindCityCancelView;

  @NonNull
  public final TextView selectRemindCityConfirmView;

  @NonNull
  public final RecyclerView selectRemindCityRecyclerView;

  @NonNull
  public final TextView selectRemindCityTitleView;

  private SelectRemindCityDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectRemindCityCancelView,
      @NonNull TextView selectRemindCityConfirmView,
      @NonNull RecyclerView selectRemindCityRecyclerView,
      @NonNull TextView selectRemindCityTitleView) {
    this.rootView = rootView;
    this.selectRemindCityCancelView = selectRemindCityCancelView;
    this.selectRemindCityConfirmView = selectRemindCityConfirmView;
    this.selectRemindCityRecyclerView = selectRemindCityRecyclerView;
    this.selectRemindCityTitleView = selectRemindCityTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRemindCityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and its root layout attributes are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRemindCityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the root's layout attributes
    // against parent, while the add is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.select_remind_city_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRemindCityDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: cancel, confirm, recycler, title; the first null result exits the block,
    // leaving id set to that view's ID for the message.
    missingId: {
      id = R.id.select_remind_city_cancel_view;
      TextView selectRemindCityCancelView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindCityCancelView == null) {
        break missingId;
      }

      id = R.id.select_remind_city_confirm_view;
      TextView selectRemindCityConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindCityConfirmView == null) {
        break missingId;
      }

      id = R.id.select_remind_city_recycler_view;
      RecyclerView selectRemindCityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindCityRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_remind_city_title_view;
      TextView selectRemindCityTitleView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindCityTitleView == null) {
        break missingId;
      }

      // All four children are non-null at this point, matching the @NonNull fields; the cast makes
      // a non-LinearLayout root throw ClassCastException.
      return new SelectRemindCityDialogBinding((LinearLayout) rootView, selectRemindCityCancelView,
          selectRemindCityConfirmView, selectRemindCityRecyclerView, selectRemindCityTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
