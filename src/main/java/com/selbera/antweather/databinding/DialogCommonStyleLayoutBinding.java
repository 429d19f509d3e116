/*
 * Binds a common dialog layout under a LinearLayout root: a title, a content text, and negative
 * and positive text views used as the dialog's two choices. Both inflate overloads inflate
 * detached, optionally add the root to a parent and then call bind. bind finds the four required
 * children in a fixed order and throws, naming the resource, on the first one that is missing.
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

public final class DialogCommonStyleLayoutBinding implements ViewBinding {
  /**
   * The layout's top node; bind casts the view it receives to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonDialogContentView;

  @NonNull
  public final TextView commonDialogTitleView;

  @NonNull
  public final TextView dialogProtocolNegativeView;

  @NonNull
  public final TextView dialogProtocolPositiveView;

  /**
   * Private; instances come only from bind, after every lookup has returned a view.
   */
  private DialogCommonStyleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonDialogContentView, @NonNull TextView commonDialogTitleView,
      @NonNull TextView dialogProtocolNegativeView, @NonNull TextView dialogProtocolPositiveView) {
    this.rootView = rootView;
    this.commonDialogContentView = commonDialogContentView;
    this.commonDialogTitleView = commonDialogTitleView;
    this.dialogProtocolNegativeView = dialogProtocolNegativeView;
    this.dialogProtocolPositiveView = dialogProtocolPositiveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogCommonStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, with parent used only for layout params, and then adds the root when
   * attachToParent is true. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static DialogCommonStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_style_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonStyleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // which skips the return and reaches the throw.
    missingId: {
      id = R.id.common_dialog_content_view;
      TextView commonDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogContentView == null) {
        break missingId;
      }

      id = R.id.common_dialog_title_view;
      TextView commonDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitleView == null) {
        break missingId;
      }

      id = R.id.dialog_protocol_negative_view;
      TextView dialogProtocolNegativeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogProtocolNegativeView == null) {
        break missingId;
      }

      id = R.id.dialog_protocol_positive_view;
      TextView dialogProtocolPositiveView = ViewBindings.findChildViewById(rootView, id);
      if (dialogProtocolPositiveView == null) {
        break missingId;
      }

      // Reached only when all four children are present; a root that is not a LinearLayout then
      // fails with ClassCastException.
      return new DialogCommonStyleLayoutBinding((LinearLayout) rootView, commonDialogContentView,
          commonDialogTitleView, dialogProtocolNegativeView, dialogProtocolPositiveView);
    }
    // For example, if the content and title views are found but the negative view is not, id holds
    // the negative view's ID and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
