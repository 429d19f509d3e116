/*
 * Inflates the cloud-player layout and finds its container view by id, keeping both in a typed
 * holder so callers reach the container as a field. bind does the lookup and throws if the view is
 * absent. inflate always inflates detached and adds the root to the parent itself when asked, so
 * its result always holds the layout root.
 */
package com.selbera.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.video.R;

/**
 * Holds the views of the video_activity_cloud_player layout. The layout root must be a FrameLayout.
 */
public final class VideoActivityCloudPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoCloudPlayerContainer;

  /**
   * Private, so instances come only from bind, after the child has been found.
   */
  private VideoActivityCloudPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout videoCloudPlayerContainer) {
    this.rootView = rootView;
    this.videoCloudPlayerContainer = videoCloudPlayerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so the result wraps the layout root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_activity_cloud_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityCloudPlayerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the throw below, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.video_cloud_player_container;
      FrameLayout videoCloudPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoCloudPlayerContainer == null) {
        break missingId;
      }

      return new VideoActivityCloudPlayerBinding((FrameLayout) rootView, videoCloudPlayerContainer);
    }
    // getResourceName gives the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
