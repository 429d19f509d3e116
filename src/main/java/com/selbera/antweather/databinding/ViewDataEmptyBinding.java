/*
 * Binds the view_data_empty layout. inflate builds the tree, and bind finds the image, the retry
 * button and the message text by id and keeps them with the root RelativeLayout. If any of the
 * three is missing, bind throws a NullPointerException naming the first absent id instead of
 * returning a partly filled binding.
 */
package com.selbera.antweather.databinding;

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

import com.selbera.antweather.R;

public final class ViewDataEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyDataImageView;

  @NonNull
  public final TextView emptyDataRetryButton;

  @NonNull
  public final TextView emptyDataTextView;

  private ViewDataEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyDataImageView, @NonNull TextView emptyDataRetryButton,
      @NonNull TextView emptyDataTextView) {
    this.rootView = rootView;
    this.emptyDataImageView = emptyDataImageView;
    this.emptyDataRetryButton = emptyDataRetryButton;
    this.emptyDataTextView = emptyDataTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the check below.
    View root = inflater.inflate(R.layout.view_data_empty, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataEmptyBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Each lookup that returns null breaks out to the error code below, with id left at that view;
    // later lookups are skipped.
    missingId: {
      id = R.id.empty_data_image_view;
      ImageView emptyDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataImageView == null) {
        break missingId;
      }

      id = R.id.empty_data_retry_button;
      TextView emptyDataRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataRetryButton == null) {
        break missingId;
      }

      id = R.id.empty_data_text_view;
      TextView emptyDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewDataEmptyBinding((RelativeLayout) rootView, emptyDataImageView,
          emptyDataRetryButton, emptyDataTextView);
    }
    // Reports the first missing view by resource name, for example a name of the form
    // package:id/empty_data_retry_button when only the retry button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
