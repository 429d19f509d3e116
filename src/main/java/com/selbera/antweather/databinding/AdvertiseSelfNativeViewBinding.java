/*
 * Binds a compact ad card with an image, a text and a close control, giving callers typed fields
 * in place of lookups. inflate creates the layout, attaches it by hand only when asked, and passes
 * the new root to bind. bind looks up the three required children and constructs the binding only
 * if each exists; otherwise it throws with the missing view's resource name.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Binds advertise_self_native_view: a small self ad (image above its title) with a close button.
 */
public final class AdvertiseSelfNativeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView advertiseNativeCloseView;

  @NonNull
  public final ImageView advertiseNativeImageView;

  @NonNull
  public final TextView advertiseNativeTextView;

  private AdvertiseSelfNativeViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView advertiseNativeCloseView,
      @NonNull ImageView advertiseNativeImageView,
      @NonNull TextView advertiseNativeTextView) {
    this.rootView = rootView;
    this.advertiseNativeCloseView = advertiseNativeCloseView;
    this.advertiseNativeImageView = advertiseNativeImageView;
    this.advertiseNativeTextView = advertiseNativeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseSelfNativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseSelfNativeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.advertise_self_native_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseSelfNativeViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw at the end serve all three lookups; id records which lookup
    // failed.
    missingId: {
      id = R.id.advertise_native_close_view;
      ImageView advertiseNativeCloseView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeCloseView == null) {
        break missingId;
      }

      id = R.id.advertise_native_image_view;
      ImageView advertiseNativeImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeImageView == null) {
        break missingId;
      }

      id = R.id.advertise_native_text_view;
      TextView advertiseNativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeTextView == null) {
        break missingId;
      }

      // Reaching this line means all three views were found; the cast throws ClassCastException if
      // the bound root is not a FrameLayout.
      return new AdvertiseSelfNativeViewBinding((FrameLayout) rootView, advertiseNativeCloseView, advertiseNativeImageView, advertiseNativeTextView);
    }
    // Only reached after a break, so id holds an id from this layout rather than a leftover value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
