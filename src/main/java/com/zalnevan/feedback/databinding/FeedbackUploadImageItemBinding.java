/*
 * Binds the feedback_upload_image_item layout, a FrameLayout holding two ImageViews and a
 * ProgressLoadingView, so callers reach them as typed fields. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up the three children in order and throws, naming
 * the first absent id.
 */
package com.zalnevan.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.R;
import com.zalnevan.feedback.widget.ProgressLoadingView;

public final class FeedbackUploadImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackUploadImageClose;

  @NonNull
  public final ImageView feedbackUploadImageImage;

  /**
   * The lookup result is assigned to this type, so the view with this id must be a
   * ProgressLoadingView or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ProgressLoadingView feedbackUploadImageProgress;

  private FeedbackUploadImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackUploadImageClose, @NonNull ImageView feedbackUploadImageImage,
      @NonNull ProgressLoadingView feedbackUploadImageProgress) {
    this.rootView = rootView;
    this.feedbackUploadImageClose = feedbackUploadImageClose;
    this.feedbackUploadImageImage = feedbackUploadImageImage;
    this.feedbackUploadImageProgress = feedbackUploadImageProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackUploadImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackUploadImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so the addView below is the only attach; passing
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.feedback_upload_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackUploadImageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The lookups run close, image, progress. The first null breaks out with id still set to that
    // view, so the message reports it and later ids are never checked.
    missingId: {
      id = R.id.feedback_upload_image_close;
      ImageView feedbackUploadImageClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageClose == null) {
        break missingId;
      }

      id = R.id.feedback_upload_image_image;
      ImageView feedbackUploadImageImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageImage == null) {
        break missingId;
      }

      id = R.id.feedback_upload_image_progress;
      ProgressLoadingView feedbackUploadImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageProgress == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new FeedbackUploadImageItemBinding((FrameLayout) rootView, feedbackUploadImageClose,
          feedbackUploadImageImage, feedbackUploadImageProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
