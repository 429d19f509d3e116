/*
 * Binds the common confirm dialog's six views to final fields for dialog code to use: the title,
 * content, cancel and confirm text, a top image and a holder view. bind checks them one by one and
 * constructs the binding only when all exist. Otherwise it names the first absent id in a
 * NullPointerException.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Binds jbuser_dialog_common: the common confirm dialog.
 */
public final class JbuserDialogCommonBinding implements ViewBinding {
  /**
   * The dialog root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jbuserCommonDialogCancelView;

  @NonNull
  public final TextView jbuserCommonDialogConfirmView;

  @NonNull
  public final TextView jbuserCommonDialogContentView;

  @NonNull
  public final TextView jbuserCommonDialogTitleView;

  @NonNull
  public final ImageView jbuserCommonTopImageView;

  /**
   * Declared as View, so the lookup accepts any widget class for this id and can only fail when
   * the id is absent.
   */
  @NonNull
  public final View jbuserDialogCommonHolderView;

  private JbuserDialogCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jbuserCommonDialogCancelView,
      @NonNull TextView jbuserCommonDialogConfirmView,
      @NonNull TextView jbuserCommonDialogContentView,
      @NonNull TextView jbuserCommonDialogTitleView,
      @NonNull ImageView jbuserCommonTopImageView,
      @NonNull View jbuserDialogCommonHolderView) {
    this.rootView = rootView;
    this.jbuserCommonDialogCancelView = jbuserCommonDialogCancelView;
    this.jbuserCommonDialogConfirmView = jbuserCommonDialogConfirmView;
    this.jbuserCommonDialogContentView = jbuserCommonDialogContentView;
    this.jbuserCommonDialogTitleView = jbuserCommonDialogTitleView;
    this.jbuserCommonTopImageView = jbuserCommonTopImageView;
    this.jbuserDialogCommonHolderView = jbuserDialogCommonHolderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that root, not parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.jbuser_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserDialogCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four TextViews are resolved first, in the order cancel, confirm, content, title, so a
      // missing cancel view is reported even if the title is missing too.
      id = R.id.jbuser_common_dialog_cancel_view;
      TextView jbuserCommonDialogCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserCommonDialogCancelView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_confirm_view;
      TextView jbuserCommonDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserCommonDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_content_view;
      TextView jbuserCommonDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserCommonDialogContentView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_title_view;
      TextView jbuserCommonDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserCommonDialogTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_top_image_view;
      // The cast happens on assignment, so an id placed on a non-ImageView widget throws
      // ClassCastException.
      ImageView jbuserCommonTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserCommonTopImageView == null) {
        break missingId;
      }

      id = R.id.jbuser_dialog_common_holder_view;
      View jbuserDialogCommonHolderView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserDialogCommonHolderView == null) {
        break missingId;
      }

      // ClassCastException here if the dialog layout's top element is not a LinearLayout.
      return new JbuserDialogCommonBinding((LinearLayout) rootView,
          jbuserCommonDialogCancelView,
          jbuserCommonDialogConfirmView,
          jbuserCommonDialogContentView,
          jbuserCommonDialogTitleView,
          jbuserCommonTopImageView,
          jbuserDialogCommonHolderView);
    }
    // getResourceName converts the remembered id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
