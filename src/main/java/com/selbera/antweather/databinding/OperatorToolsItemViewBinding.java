/*
 * Wraps one tools item, a LinearLayout with an image and a text view, giving callers direct field
 * access to both. Callers either inflate it, optionally attaching it to a parent, or bind an
 * already inflated view; both paths end in bind, which checks the two IDs and casts the root.
 */
package com.selbera.antweather.databinding;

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

import com.selbera.antweather.R;

public final class OperatorToolsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView operatorToolsItemImageView;

  @NonNull
  public final TextView operatorToolsItemTextView;

  private OperatorToolsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView operatorToolsItemImageView, @NonNull TextView operatorToolsItemTextView) {
    this.rootView = rootView;
    this.operatorToolsItemImageView = operatorToolsItemImageView;
    this.operatorToolsItemTextView = operatorToolsItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorToolsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout attributes are not resolved against a
    // container, so the caller must supply layout parameters when it adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorToolsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater build layout parameters from
    // parent while this method decides when to add the view; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.operator_tools_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorToolsItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.operator_tools_item_image_view;
      ImageView operatorToolsItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (operatorToolsItemImageView == null) {
        break missingId;
      }

      id = R.id.operator_tools_item_text_view;
      TextView operatorToolsItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (operatorToolsItemTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new OperatorToolsItemViewBinding((LinearLayout) rootView, operatorToolsItemImageView,
          operatorToolsItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
