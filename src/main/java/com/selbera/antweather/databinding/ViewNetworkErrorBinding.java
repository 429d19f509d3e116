/*
 * Binds the view_network_error layout. The root RelativeLayout doubles as noNetworkView, and bind
 * looks up the description text, the image and the retry button by id, in that order. The first
 * missing view ends bind with a NullPointerException naming its id, so a returned binding has all
 * five references set.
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

public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as getRoot(): bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout noNetworkView;

  @NonNull
  public final TextView viewNetworkErrorDescView;

  @NonNull
  public final ImageView viewNetworkErrorImageView;

  @NonNull
  public final TextView viewNetworkErrorRetryButton;

  private ViewNetworkErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noNetworkView, @NonNull TextView viewNetworkErrorDescView,
      @NonNull ImageView viewNetworkErrorImageView, @NonNull TextView viewNetworkErrorRetryButton) {
    this.rootView = rootView;
    this.noNetworkView = noNetworkView;
    this.viewNetworkErrorDescView = viewNetworkErrorDescView;
    this.viewNetworkErrorImageView = viewNetworkErrorImageView;
    this.viewNetworkErrorRetryButton = viewNetworkErrorRetryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // Cast before any id is assigned, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than through the missing-id report.
      RelativeLayout noNetworkView = (RelativeLayout) rootView;

      // Lookups run in this order, and the first null one stops the rest.
      id = R.id.view_network_error_desc_view;
      TextView viewNetworkErrorDescView = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkErrorDescView == null) {
        break missingId;
      }

      id = R.id.view_network_error_image_view;
      ImageView viewNetworkErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkErrorImageView == null) {
        break missingId;
      }

      id = R.id.view_network_error_retry_button;
      TextView viewNetworkErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkErrorRetryButton == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as noNetworkView.
      return new ViewNetworkErrorBinding((RelativeLayout) rootView, noNetworkView,
          viewNetworkErrorDescView, viewNetworkErrorImageView, viewNetworkErrorRetryButton);
    }
    // Names the first missing view, for example a name of the form
    // package:id/view_network_error_image_view when the description was found but the image was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
