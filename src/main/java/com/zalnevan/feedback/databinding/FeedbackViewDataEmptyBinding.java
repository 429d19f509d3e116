/*
 * Binds the feedback_view_data_empty layout, an ImageView and a TextView under a RelativeLayout,
 * into typed fields. The mine activity binding calls bind here on its included view. The inflate
 * overloads follow the same path: each child is looked up by id, and a NullPointerException names
 * the first missing one.
 */
package com.zalnevan.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.R;

public final class FeedbackViewDataEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView feedbackEmptyDataImageView;

  @NonNull
  public final TextView feedbackEmptyDataTextView;

  /**
   * The constructor is private, so instances come only from bind, after every field has been found
   * non-null.
   */
  private FeedbackViewDataEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedbackEmptyDataImageView, @NonNull TextView feedbackEmptyDataTextView) {
    this.rootView = rootView;
    this.feedbackEmptyDataImageView = feedbackEmptyDataImageView;
    this.feedbackEmptyDataTextView = feedbackEmptyDataTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackViewDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens solely through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_view_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackViewDataEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The image is checked before the text, so if both are missing only
    // feedback_empty_data_image_view is reported.
    missingId: {
      id = R.id.feedback_empty_data_image_view;
      ImageView feedbackEmptyDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmptyDataImageView == null) {
        break missingId;
      }

      id = R.id.feedback_empty_data_text_view;
      TextView feedbackEmptyDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmptyDataTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; through the mine activity binding, this is the included
      // data-empty view found there.
      return new FeedbackViewDataEmptyBinding((RelativeLayout) rootView, feedbackEmptyDataImageView,
          feedbackEmptyDataTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
