/*
 * Wraps the topon_native_ad_render_item layout and holds typed references to its root and nine
 * views, so callers do not repeat id lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child by id in a fixed order and hands them all
 * to the private constructor. A missing child makes bind throw a NullPointerException naming the
 * absent id, so a binding that is returned has every field set.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ToponNativeAdRenderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final ImageView nativeAdIvLabel;

  /**
   * Not found by id: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout nativeAdRl;

  @NonNull
  public final RelativeLayout nativeAdSelfRenderRl;

  @NonNull
  public final TextView nativeAdSelfRenderTvStatus;

  @NonNull
  public final TextView nativeAdTvLabel;

  @NonNull
  public final FrameLayout nativeSelfRenderAdImage;

  @NonNull
  public final ImageView nativeSelfRenderAdIvClose;

  @NonNull
  public final TextView nativeSelfRenderAdTitle;

  private ToponNativeAdRenderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout nativeAdContentImageArea, @NonNull ImageView nativeAdIvLabel,
      @NonNull RelativeLayout nativeAdRl, @NonNull RelativeLayout nativeAdSelfRenderRl,
      @NonNull TextView nativeAdSelfRenderTvStatus, @NonNull TextView nativeAdTvLabel,
      @NonNull FrameLayout nativeSelfRenderAdImage, @NonNull ImageView nativeSelfRenderAdIvClose,
      @NonNull TextView nativeSelfRenderAdTitle) {
    this.rootView = rootView;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeAdIvLabel = nativeAdIvLabel;
    this.nativeAdRl = nativeAdRl;
    this.nativeAdSelfRenderRl = nativeAdSelfRenderRl;
    this.nativeAdSelfRenderTvStatus = nativeAdSelfRenderTvStatus;
    this.nativeAdTvLabel = nativeAdTvLabel;
    this.nativeSelfRenderAdImage = nativeSelfRenderAdImage;
    this.nativeSelfRenderAdIvClose = nativeSelfRenderAdIvClose;
    this.nativeSelfRenderAdTitle = nativeSelfRenderAdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToponNativeAdRenderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToponNativeAdRenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // left to the check below, so bind receives the same root in both cases.
    View root = inflater.inflate(R.layout.topon_native_ad_render_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToponNativeAdRenderItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Labeled block: a failed lookup breaks out to the error code after it, with id still holding
    // the view that was not found. The return at the end is reached only when every lookup
    // succeeds.
    missingId: {
      id = R.id.native_ad_content_image_area;
      // findChildViewById searches the root's children and their descendants, but not the root
      // itself.
      FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContentImageArea == null) {
        break missingId;
      }

      id = R.id.native_ad_iv_label;
      ImageView nativeAdIvLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIvLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; that failure does
      // not use the missing-id path.
      RelativeLayout nativeAdRl = (RelativeLayout) rootView;

      id = R.id.native_ad_self_render_rl;
      RelativeLayout nativeAdSelfRenderRl = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSelfRenderRl == null) {
        break missingId;
      }

      id = R.id.native_ad_self_render_tv_status;
      TextView nativeAdSelfRenderTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSelfRenderTvStatus == null) {
        break missingId;
      }

      id = R.id.native_ad_tv_label;
      TextView nativeAdTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTvLabel == null) {
        break missingId;
      }

      id = R.id.native_self_render_ad_image;
      FrameLayout nativeSelfRenderAdImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfRenderAdImage == null) {
        break missingId;
      }

      id = R.id.native_self_render_ad_iv_close;
      ImageView nativeSelfRenderAdIvClose = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfRenderAdIvClose == null) {
        break missingId;
      }

      id = R.id.native_self_render_ad_title;
      TextView nativeSelfRenderAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfRenderAdTitle == null) {
        break missingId;
      }

      return new ToponNativeAdRenderItemBinding((RelativeLayout) rootView,
          nativeAdContentImageArea, nativeAdIvLabel, nativeAdRl, nativeAdSelfRenderRl,
          nativeAdSelfRenderTvStatus, nativeAdTvLabel, nativeSelfRenderAdImage,
          nativeSelfRenderAdIvClose, nativeSelfRenderAdTitle);
    }
    // getResourceName turns the numeric id into a readable name. For example, if
    // native_ad_iv_label is absent, the message ends in a name of the form
    // package:id/native_ad_iv_label. Lookups after the first missing view are never tried, so only
    // that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
