/*
 * Inflates the Wi-Fi tips dialog layout and finds its cancel and confirm text views by id, keeping
 * them with the root in a typed holder. bind looks the two views up in order and throws on the
 * first one missing. inflate inflates detached and adds the root to the parent only on request, so
 * its result always wraps the layout root.
 */
package com.selbera.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.video.R;

/**
 * Holds the views of the video_dialog_wifi_tips_layout layout. The layout root must be a LinearLayout.
 */
public final class VideoDialogWifiTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoDialogButtonCancelView;

  @NonNull
  public final TextView videoDialogButtonConfirmView;

  /**
   * Private, so a holder exists only after bind has found both views.
   */
  private VideoDialogWifiTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView videoDialogButtonCancelView, @NonNull TextView videoDialogButtonConfirmView) {
    this.rootView = rootView;
    this.videoDialogButtonCancelView = videoDialogButtonCancelView;
    this.videoDialogButtonConfirmView = videoDialogButtonConfirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogWifiTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout parameters are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogWifiTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating, so the result wraps the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_dialog_wifi_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogWifiTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out reports the view that failed.
    missingId: {
      id = R.id.video_dialog_button_cancel_view;
      TextView videoDialogButtonCancelView = ViewBindings.findChildViewById(rootView, id);
      if (videoDialogButtonCancelView == null) {
        break missingId;
      }

      // Runs only once cancel was found; if both are missing, only cancel is reported.
      id = R.id.video_dialog_button_confirm_view;
      TextView videoDialogButtonConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (videoDialogButtonConfirmView == null) {
        break missingId;
      }

      return new VideoDialogWifiTipsLayoutBinding((LinearLayout) rootView, videoDialogButtonCancelView, videoDialogButtonConfirmView);
    }
    // getResourceName turns the failed id into "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
