/*
 * Wraps the dialog_location_service layout with its LinearLayout root and two required text views,
 * cancel and confirm. Both inflate methods funnel into bind, which resolves the views by id in
 * that order and throws NullPointerException with the resource name of the first absent one. A
 * constructed binding therefore has no null fields.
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

public final class DialogLocationServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLocationServiceTvCancelView;

  @NonNull
  public final TextView dialogLocationServiceTvConfirmView;

  private DialogLocationServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLocationServiceTvCancelView,
      @NonNull TextView dialogLocationServiceTvConfirmView) {
    this.rootView = rootView;
    this.dialogLocationServiceTvCancelView = dialogLocationServiceTvCancelView;
    this.dialogLocationServiceTvConfirmView = dialogLocationServiceTvConfirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_location_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_location_service_tv_cancel_view;
      TextView dialogLocationServiceTvCancelView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLocationServiceTvCancelView == null) {
        break missingId;
      }

      // If the cancel view exists and this one does not, the block breaks out with id set to
      // dialog_location_service_tv_confirm_view.
      id = R.id.dialog_location_service_tv_confirm_view;
      TextView dialogLocationServiceTvConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLocationServiceTvConfirmView == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout makes this cast throw ClassCastException.
      return new DialogLocationServiceBinding((LinearLayout) rootView,
          dialogLocationServiceTvCancelView, dialogLocationServiceTvConfirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
