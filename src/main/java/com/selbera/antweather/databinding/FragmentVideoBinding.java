/*
 * Binds the fragment_video layout, resolving a FrameLayout container and a status view beneath a
 * LinearLayout root. inflate produces the tree and hands it to bind. bind checks both ids in order
 * and either returns the holder or throws a NullPointerException naming the missing one, so
 * callers never receive a binding with a null field.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout smallVideoContainer;

  @NonNull
  public final View videoStatusView;

  private FragmentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout smallVideoContainer, @NonNull View videoStatusView) {
    this.rootView = rootView;
    this.smallVideoContainer = smallVideoContainer;
    this.videoStatusView = videoStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so it cannot attach and the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.small_video_container;
      // When this lookup fails, the break leaves id at small_video_container and video_status_view
      // is not searched at all.
      FrameLayout smallVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoContainer == null) {
        break missingId;
      }

      id = R.id.video_status_view;
      View videoStatusView = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusView == null) {
        break missingId;
      }

      return new FragmentVideoBinding((LinearLayout) rootView, smallVideoContainer, videoStatusView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
