/*
 * Binds the permission_dialog_permission layout: a ConstraintLayout root holding cancel and
 * confirm JBUIRoundTextView buttons, content and title TextViews, a plain holder View and a top
 * ImageView. inflate creates the view tree and passes it to bind. bind finds each child by id in a
 * fixed order and builds the binding only when all six exist. Callers reach the widgets through
 * the public final fields and the root through getRoot.
 */
package com.zalnevan.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.permission.R;

public final class PermissionDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView jbPermissionCancelView;

  @NonNull
  public final JBUIRoundTextView jbPermissionConfirmView;

  @NonNull
  public final TextView jbPermissionContentView;

  /**
   * Typed as a plain View, so any widget class carrying this id is accepted.
   */
  @NonNull
  public final View jbPermissionHolderView;

  @NonNull
  public final TextView jbPermissionTitleView;

  @NonNull
  public final ImageView jbPermissionTopImageView;

  private PermissionDialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView jbPermissionCancelView,
      @NonNull JBUIRoundTextView jbPermissionConfirmView, @NonNull TextView jbPermissionContentView,
      @NonNull View jbPermissionHolderView, @NonNull TextView jbPermissionTitleView,
      @NonNull ImageView jbPermissionTopImageView) {
    this.rootView = rootView;
    this.jbPermissionCancelView = jbPermissionCancelView;
    this.jbPermissionConfirmView = jbPermissionConfirmView;
    this.jbPermissionContentView = jbPermissionContentView;
    this.jbPermissionHolderView = jbPermissionHolderView;
    this.jbPermissionTitleView = jbPermissionTitleView;
    this.jbPermissionTopImageView = jbPermissionTopImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but parent still supplies the layout params; attaching
    // happens below only on request, and passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.permission_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order cancel, confirm, content, holder, title, top image. The first null
    // jumps past the return with id still set to that view's id, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.jb_permission_cancel_view;
      JBUIRoundTextView jbPermissionCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionCancelView == null) {
        break missingId;
      }

      id = R.id.jb_permission_confirm_view;
      JBUIRoundTextView jbPermissionConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionConfirmView == null) {
        break missingId;
      }

      id = R.id.jb_permission_content_view;
      TextView jbPermissionContentView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionContentView == null) {
        break missingId;
      }

      id = R.id.jb_permission_holder_view;
      View jbPermissionHolderView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionHolderView == null) {
        break missingId;
      }

      id = R.id.jb_permission_title_view;
      TextView jbPermissionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionTitleView == null) {
        break missingId;
      }

      id = R.id.jb_permission_top_image_view;
      ImageView jbPermissionTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionTopImageView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout, or the cast
      // throws.
      return new PermissionDialogPermissionBinding((ConstraintLayout) rootView,
          jbPermissionCancelView, jbPermissionConfirmView, jbPermissionContentView,
          jbPermissionHolderView, jbPermissionTitleView, jbPermissionTopImageView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
