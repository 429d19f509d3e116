/*
 * Holds typed references to the views of the advertise_self_big_image_view layout, whose root is a
 * LinearLayout. Both inflate methods build that layout and pass it to bind. bind looks up seven
 * required child views by id, throws naming the first absent one, and otherwise builds the
 * binding. The root is stored twice, as the private rootView and as the public
 * advertiseNativeContainer field.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Instances come only from bind, so every public field is non-null once a caller holds one.
 */
public final class AdvertiseSelfBigImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advertiseCommonAdLogoView;

  @NonNull
  public final ImageView advertiseCommonButtonImageView;

  @NonNull
  public final TextView advertiseCommonButtonTextView;

  @NonNull
  public final ImageView advertiseCommonCloseView;

  @NonNull
  public final TextView advertiseCommonDescView;

  @NonNull
  public final ImageView advertiseCommonImageView;

  @NonNull
  public final TextView advertiseCommonTitleView;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child. Changes made
   * through either reference affect the same view.
   */
  @NonNull
  public final LinearLayout advertiseNativeContainer;

  private AdvertiseSelfBigImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView advertiseCommonAdLogoView,
      @NonNull ImageView advertiseCommonButtonImageView,
      @NonNull TextView advertiseCommonButtonTextView,
      @NonNull ImageView advertiseCommonCloseView, @NonNull TextView advertiseCommonDescView,
      @NonNull ImageView advertiseCommonImageView, @NonNull TextView advertiseCommonTitleView,
      @NonNull LinearLayout advertiseNativeContainer) {
    this.rootView = rootView;
    this.advertiseCommonAdLogoView = advertiseCommonAdLogoView;
    this.advertiseCommonButtonImageView = advertiseCommonButtonImageView;
    this.advertiseCommonButtonTextView = advertiseCommonButtonTextView;
    this.advertiseCommonCloseView = advertiseCommonCloseView;
    this.advertiseCommonDescView = advertiseCommonDescView;
    this.advertiseCommonImageView = advertiseCommonImageView;
    this.advertiseCommonTitleView = advertiseCommonTitleView;
    this.advertiseNativeContainer = advertiseNativeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseSelfBigImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseSelfBigImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advertise_self_big_image_view, parent, false);
    // Requires a non-null parent when true. The root is attached before bind, so it stays attached
    // if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseSelfBigImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checked in this fixed order. If the ad logo and title views are both missing, only
      // advertise_common_ad_logo_view is reported.
      id = R.id.advertise_common_ad_logo_view;
      ImageView advertiseCommonAdLogoView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonAdLogoView == null) {
        break missingId;
      }

      id = R.id.advertise_common_button_image_view;
      ImageView advertiseCommonButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonButtonImageView == null) {
        break missingId;
      }

      id = R.id.advertise_common_button_text_view;
      TextView advertiseCommonButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonButtonTextView == null) {
        break missingId;
      }

      id = R.id.advertise_common_close_view;
      ImageView advertiseCommonCloseView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonCloseView == null) {
        break missingId;
      }

      id = R.id.advertise_common_desc_view;
      TextView advertiseCommonDescView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonDescView == null) {
        break missingId;
      }

      id = R.id.advertise_common_image_view;
      ImageView advertiseCommonImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonImageView == null) {
        break missingId;
      }

      id = R.id.advertise_common_title_view;
      TextView advertiseCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonTitleView == null) {
        break missingId;
      }

      // The root layout itself is the native ad container.
      LinearLayout advertiseNativeContainer = (LinearLayout) rootView;

      // findChildViewById only searches beneath the root, so the container, being the root, is
      // cast rather than looked up by id. A root that is not a LinearLayout fails with a
      // ClassCastException only after all seven id checks pass.
      return new AdvertiseSelfBigImageViewBinding((LinearLayout) rootView,
          advertiseCommonAdLogoView, advertiseCommonButtonImageView, advertiseCommonButtonTextView,
          advertiseCommonCloseView, advertiseCommonDescView, advertiseCommonImageView,
          advertiseCommonTitleView, advertiseNativeContainer);
    }
    // id still holds the lookup that broke out of the block, so the message names that view's full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
