/*
 * Binds the feedback_view_no_network layout, an ImageView and two TextViews (a message and a retry
 * button) under a RelativeLayout, into typed fields. The inflate overloads pass the root to bind.
 * bind checks the three ids in order and throws, naming the first absent one. The mine activity
 * binding calls bind on its included no-network view.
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

public final class FeedbackViewNoNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same ids as the data-empty layout; each binding searches only beneath the root it was
   * given, so the two included sub-layouts in the mine activity resolve to separate views.
   */
  @NonNull
  public final ImageView feedbackEmptyDataImageView;

  @NonNull
  public final TextView feedbackEmptyDataRetryButton;

  @NonNull
  public final TextView feedbackEmptyDataTextView;

  private FeedbackViewNoNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedbackEmptyDataImageView, @NonNull TextView feedbackEmptyDataRetryButton,
      @NonNull TextView feedbackEmptyDataTextView) {
    this.rootView = rootView;
    this.feedbackEmptyDataImageView = feedbackEmptyDataImageView;
    this.feedbackEmptyDataRetryButton = feedbackEmptyDataRetryButton;
    this.feedbackEmptyDataTextView = feedbackEmptyDataTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below is the only attach, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_view_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackViewNoNetworkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Order is image, retry button, text. For example, if only the retry button is missing, id is
    // feedback_empty_data_retry_button at the break, and the text view is never looked up.
    missingId: {
      id = R.id.feedback_empty_data_image_view;
      ImageView feedbackEmptyDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmptyDataImageView == null) {
        break missingId;
      }

      id = R.id.feedback_empty_data_retry_button;
      TextView feedbackEmptyDataRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmptyDataRetryButton == null) {
        break missingId;
      }

      id = R.id.feedback_empty_data_text_view;
      TextView feedbackEmptyDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmptyDataTextView == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a RelativeLayout.
      return new FeedbackViewNoNetworkBinding((RelativeLayout) rootView, feedbackEmptyDataImageView,
          feedbackEmptyDataRetryButton, feedbackEmptyDataTextView);
    }
    // Reached only through a break, so getResourceName receives the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
