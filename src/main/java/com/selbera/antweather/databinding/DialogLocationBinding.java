/*
 * Wraps the dialog_location layout: a LinearLayout root and two required text views for cancel and
 * confirm. inflate builds the tree without attaching it, optionally adds the root to the parent
 * itself, then delegates to bind. bind looks up cancel before confirm and throws on the first one
 * missing.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLocationTvCancelView;

  @NonNull
  public final TextView dialogLocationTvConfirmView;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private DialogLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLocationTvCancelView, @NonNull TextView dialogLocationTvConfirmView) {
    this.rootView = rootView;
    this.dialogLocationTvCancelView = dialogLocationTvCancelView;
    this.dialogLocationTvConfirmView = dialogLocationTvConfirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given; parent must be non-null if attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_location_tv_cancel_view;
      TextView dialogLocationTvCancelView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLocationTvCancelView == null) {
        break missingId;
      }

      // Confirm is checked second, so if both views are absent the exception names the cancel id,
      // not this one.
      id = R.id.dialog_location_tv_confirm_view;
      TextView dialogLocationTvConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLocationTvConfirmView == null) {
        break missingId;
      }

      return new DialogLocationBinding((LinearLayout) rootView, dialogLocationTvCancelView,
          dialogLocationTvConfirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
