/*
 * Binds a RelativeLayout root that holds a close ImageView and a FeedNativeView from the imported
 * ad SDK. inflate creates the layout and hands its root to bind. bind requires both children,
 * checked close view first, before constructing the instance. A missing child stops bind with an
 * exception that names the id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.selbera.antweather.R;

/**
 * Only bind can create instances, and both child fields are final.
 */
public final class AdBaiFeedNativeViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is produced by casting the view given to bind to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView baiAdFeedCloseView;

  @NonNull
  public final FeedNativeView baiAdFeedNativeView;

  /**
   * Assumes both views have already been null-checked by bind.
   */
  private AdBaiFeedNativeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView baiAdFeedCloseView, @NonNull FeedNativeView baiAdFeedNativeView) {
    this.rootView = rootView;
    this.baiAdFeedCloseView = baiAdFeedCloseView;
    this.baiAdFeedNativeView = baiAdFeedNativeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBaiFeedNativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBaiFeedNativeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ad_bai_feed_native_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBaiFeedNativeViewBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the resource id whose lookup returned null.
    missingId: {
      // The close view is looked up before the FeedNativeView, so if both are missing, the close
      // view's id is the one reported.
      id = R.id.bai_ad_feed_close_view;
      ImageView baiAdFeedCloseView = ViewBindings.findChildViewById(rootView, id);
      if (baiAdFeedCloseView == null) {
        break missingId;
      }

      id = R.id.bai_ad_feed_native_view;
      FeedNativeView baiAdFeedNativeView = ViewBindings.findChildViewById(rootView, id);
      if (baiAdFeedNativeView == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view error.
      return new AdBaiFeedNativeViewBinding((RelativeLayout) rootView, baiAdFeedCloseView,
          baiAdFeedNativeView);
    }
    // Builds the message from the package:type/entry name of the failed id, for example one ending
    // in id/bai_ad_feed_native_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
