/*
 * Binds the views of an exit dialog layout under a LinearLayout root: a close image, cancel and
 * confirm text views, a holder image, and a frame that serves as the dialog's ad container. Both
 * inflate overloads inflate detached, optionally add the root to a parent, and then call bind.
 * bind finds the five required children in a fixed order and throws on the first one that is
 * missing.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class AppExitDialogViewBinding implements ViewBinding {
  /**
   * The layout's top node; bind casts the view it receives to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appExitCloseView;

  /**
   * Exposed as a FrameLayout, so callers get ViewGroup methods such as addView on it without a
   * cast.
   */
  @NonNull
  public final FrameLayout appExitDialogAdvertiseContainer;

  @NonNull
  public final TextView appExitDialogCancelView;

  @NonNull
  public final TextView appExitDialogConfirmView;

  @NonNull
  public final ImageView appExitDialogHolderView;

  /**
   * Private; instances come only from bind, after every lookup has returned a view.
   */
  private AppExitDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appExitCloseView,
      @NonNull FrameLayout appExitDialogAdvertiseContainer,
      @NonNull TextView appExitDialogCancelView, @NonNull TextView appExitDialogConfirmView,
      @NonNull ImageView appExitDialogHolderView) {
    this.rootView = rootView;
    this.appExitCloseView = appExitCloseView;
    this.appExitDialogAdvertiseContainer = appExitDialogAdvertiseContainer;
    this.appExitDialogCancelView = appExitDialogCancelView;
    this.appExitDialogConfirmView = appExitDialogConfirmView;
    this.appExitDialogHolderView = appExitDialogHolderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root carries no container layout params and is left unattached.
   */
  @NonNull
  public static AppExitDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the root is added by hand when
   * attachToParent is true, which fails if parent is null.
   */
  @NonNull
  public static AppExitDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_exit_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppExitDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, with id left at the
    // ID that was not found.
    missingId: {
      id = R.id.app_exit_close_view;
      ImageView appExitCloseView = ViewBindings.findChildViewById(rootView, id);
      if (appExitCloseView == null) {
        break missingId;
      }

      id = R.id.app_exit_dialog_advertise_container;
      FrameLayout appExitDialogAdvertiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogAdvertiseContainer == null) {
        break missingId;
      }

      id = R.id.app_exit_dialog_cancel_view;
      TextView appExitDialogCancelView = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogCancelView == null) {
        break missingId;
      }

      id = R.id.app_exit_dialog_confirm_view;
      TextView appExitDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.app_exit_dialog_holder_view;
      ImageView appExitDialogHolderView = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogHolderView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, but only after all five
      // children are found.
      return new AppExitDialogViewBinding((LinearLayout) rootView, appExitCloseView,
          appExitDialogAdvertiseContainer, appExitDialogCancelView, appExitDialogConfirmView,
          appExitDialogHolderView);
    }
    // For example, if the close view and the ad container are found but the cancel view is not,
    // the message names the cancel view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
