/*
 * Inflates the video-player layout and finds its container view by id, keeping both in a typed
 * holder so callers use a field instead of a lookup. bind performs the lookup and throws when the
 * view is absent. inflate inflates detached and adds the root to the parent on request, so its
 * result always wraps the layout root.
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
 * Holds the views of the video_activity_video_player layout. The layout root must be a FrameLayout.
 */
public final class VideoActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoVideoPlayerContainer;

  /**
   * Private; bind is the only way in, and it has already checked the container.
   */
  private VideoActivityVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout videoVideoPlayerContainer) {
    this.rootView = rootView;
    this.videoVideoPlayerContainer = videoVideoPlayerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; the result wraps the layout root, not the parent, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early jumps to the throw below, with id set to the id that was not found.
    missingId: {
      id = R.id.video_video_player_container;
      FrameLayout videoVideoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoVideoPlayerContainer == null) {
        break missingId;
      }

      return new VideoActivityVideoPlayerBinding((FrameLayout) rootView, videoVideoPlayerContainer);
    }
    // The full resource name, in "package:id/name" form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
