/*
 * Binds a confirm dialog layout under a ConstraintLayout root: a title, a content text and a
 * single confirm text view, with no cancel control. The inflate overloads inflate detached,
 * optionally add the root to a parent and then call bind. bind finds the three children in a fixed
 * order and throws on the first one it cannot find.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class DialogCommonConfirmBinding implements ViewBinding {
  /**
   * The layout's top node; bind casts the view it receives to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonConfirmDialogConfirmView;

  @NonNull
  public final TextView commonConfirmDialogContentView;

  @NonNull
  public final TextView commonConfirmDialogTitleView;

  /**
   * Private; bind is the only caller, after all three lookups have succeeded.
   */
  private DialogCommonConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonConfirmDialogConfirmView,
      @NonNull TextView commonConfirmDialogContentView,
      @NonNull TextView commonConfirmDialogTitleView) {
    this.rootView = rootView;
    this.commonConfirmDialogConfirmView = commonConfirmDialogConfirmView;
    this.commonConfirmDialogContentView = commonConfirmDialogContentView;
    this.commonConfirmDialogTitleView = commonConfirmDialogTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies only layout params while inflating; the root is added by hand when
   * attachToParent is true, which fails if parent is null.
   */
  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, skipping
    // the return.
    missingId: {
      id = R.id.common_confirm_dialog_confirm_view;
      TextView commonConfirmDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirmDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.common_confirm_dialog_content_view;
      TextView commonConfirmDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirmDialogContentView == null) {
        break missingId;
      }

      id = R.id.common_confirm_dialog_title_view;
      TextView commonConfirmDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirmDialogTitleView == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a ConstraintLayout, but only after all
      // three children have been found.
      return new DialogCommonConfirmBinding((ConstraintLayout) rootView,
          commonConfirmDialogConfirmView, commonConfirmDialogContentView,
          commonConfirmDialogTitleView);
    }
    // For example, if the confirm view exists but the content view does not, the message names the
    // content view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
