/*
 * Gives typed access to the dialog_user_common layout: its LinearLayout root plus title, content,
 * positive and negative TextViews. Both inflate overloads create the view tree and then delegate
 * to bind. bind resolves the four children one by one and builds the holder only once all are
 * found. A holder is therefore never partly filled: a missing view makes bind throw rather than
 * return.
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

public final class DialogUserCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userCommonDialogContentView;

  @NonNull
  public final TextView userCommonDialogTitleView;

  @NonNull
  public final TextView userDialogProtocolNegativeView;

  @NonNull
  public final TextView userDialogProtocolPositiveView;

  private DialogUserCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userCommonDialogContentView, @NonNull TextView userCommonDialogTitleView,
      @NonNull TextView userDialogProtocolNegativeView,
      @NonNull TextView userDialogProtocolPositiveView) {
    this.rootView = rootView;
    this.userCommonDialogContentView = userCommonDialogContentView;
    this.userCommonDialogTitleView = userCommonDialogTitleView;
    this.userDialogProtocolNegativeView = userDialogProtocolNegativeView;
    this.userDialogProtocolPositiveView = userDialogProtocolPositiveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent; the resulting root has no parent layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the inflater only borrows parent for layout params,
    // and the explicit addView attaches when asked, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_user_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below, and id at that
    // point is the id of the lookup that returned null.
    missingId: {
      id = R.id.user_common_dialog_content_view;
      TextView userCommonDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (userCommonDialogContentView == null) {
        break missingId;
      }

      id = R.id.user_common_dialog_title_view;
      TextView userCommonDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (userCommonDialogTitleView == null) {
        break missingId;
      }

      id = R.id.user_dialog_protocol_negative_view;
      TextView userDialogProtocolNegativeView = ViewBindings.findChildViewById(rootView, id);
      if (userDialogProtocolNegativeView == null) {
        break missingId;
      }

      id = R.id.user_dialog_protocol_positive_view;
      TextView userDialogProtocolPositiveView = ViewBindings.findChildViewById(rootView, id);
      if (userDialogProtocolPositiveView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even when all
      // four children were found.
      return new DialogUserCommonBinding((LinearLayout) rootView, userCommonDialogContentView,
          userCommonDialogTitleView, userDialogProtocolNegativeView,
          userDialogProtocolPositiveView);
    }
    // Example: with the title view absent, lookups stop after the content view, and the exception
    // names user_common_dialog_title_view; the positive and negative views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
