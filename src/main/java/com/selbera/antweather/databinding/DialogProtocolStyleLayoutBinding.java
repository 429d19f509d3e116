/*
 * Wraps the dialog_protocol_style_layout layout in a typed holder for its four TextViews (title,
 * content, positive, negative). Either inflate builds the view tree and passes it to bind. bind
 * looks up each child, and only if all four are found does it call the private constructor, so no
 * public field is ever null. getRoot hands back the LinearLayout root.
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

public final class DialogProtocolStyleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogProtocolContentView;

  @NonNull
  public final TextView dialogProtocolNegativeView;

  @NonNull
  public final TextView dialogProtocolPositiveView;

  @NonNull
  public final TextView dialogProtocolTitleView;

  private DialogProtocolStyleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogProtocolContentView, @NonNull TextView dialogProtocolNegativeView,
      @NonNull TextView dialogProtocolPositiveView, @NonNull TextView dialogProtocolTitleView) {
    this.rootView = rootView;
    this.dialogProtocolContentView = dialogProtocolContentView;
    this.dialogProtocolNegativeView = dialogProtocolNegativeView;
    this.dialogProtocolPositiveView = dialogProtocolPositiveView;
    this.dialogProtocolTitleView = dialogProtocolTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater derive layout params from
    // parent without attaching. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol_style_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolStyleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so a null result that breaks out of this block leaves
    // id naming the first missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.dialog_protocol_content_view;
      TextView dialogProtocolContentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogProtocolContentView == null) {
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

      id = R.id.dialog_protocol_title_view;
      TextView dialogProtocolTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogProtocolTitleView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogProtocolStyleLayoutBinding((LinearLayout) rootView,
          dialogProtocolContentView, dialogProtocolNegativeView, dialogProtocolPositiveView,
          dialogProtocolTitleView);
    }
    // Example: if the content view is found but the negative view is not, id still holds
    // R.id.dialog_protocol_negative_view, and the message carries its name in package:type/entry
    // form, ending in id/dialog_protocol_negative_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
