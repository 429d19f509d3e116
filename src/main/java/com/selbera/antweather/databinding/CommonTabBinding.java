/*
 * Binds the common_tab layout, a LinearLayout root holding an image view and a text view, to typed
 * fields. The inflate overloads create the tree and pass it to bind, which looks up both ids in
 * order and throws a NullPointerException naming the first one missing.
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

public final class CommonTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commonTabImageView;

  @NonNull
  public final TextView commonTabTextView;

  private CommonTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView commonTabImageView,
      @NonNull TextView commonTabTextView) {
    this.rootView = rootView;
    this.commonTabImageView = commonTabImageView;
    this.commonTabTextView = commonTabTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new view; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.common_tab_image_view;
      ImageView commonTabImageView = ViewBindings.findChildViewById(rootView, id);
      if (commonTabImageView == null) {
        break missingId;
      }

      id = R.id.common_tab_text_view;
      TextView commonTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonTabTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view error.
      return new CommonTabBinding((LinearLayout) rootView, commonTabImageView, commonTabTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
