/*
 * Holds typed references to the operator banner's ad logo text, close image, main image and
 * caption text inside a parent container. inflate writes the views directly into the given
 * non-null parent and binds against that parent, so getRoot returns the container supplied by the
 * caller. bind resolves the four IDs in a fixed order and stops at the first that cannot be found.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

import java.util.Objects;

public final class OperatorStyleBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView operatorBannerAdLogoView;

  @NonNull
  public final ImageView operatorBannerCloseView;

  @NonNull
  public final ImageView operatorBannerImageView;

  @NonNull
  public final TextView operatorBannerTextView;

  private OperatorStyleBannerViewBinding(@NonNull View rootView,
      @NonNull TextView operatorBannerAdLogoView, @NonNull ImageView operatorBannerCloseView,
      @NonNull ImageView operatorBannerImageView, @NonNull TextView operatorBannerTextView) {
    this.rootView = rootView;
    this.operatorBannerAdLogoView = operatorBannerAdLogoView;
    this.operatorBannerCloseView = operatorBannerCloseView;
    this.operatorBannerImageView = operatorBannerImageView;
    this.operatorBannerTextView = operatorBannerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorStyleBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.operator_style_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OperatorStyleBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; the first null result breaks out of the block with id set
    // to that view's ID, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.operator_banner_ad_logo_view;
      TextView operatorBannerAdLogoView = ViewBindings.findChildViewById(rootView, id);
      if (operatorBannerAdLogoView == null) {
        break missingId;
      }

      id = R.id.operator_banner_close_view;
      ImageView operatorBannerCloseView = ViewBindings.findChildViewById(rootView, id);
      if (operatorBannerCloseView == null) {
        break missingId;
      }

      id = R.id.operator_banner_image_view;
      ImageView operatorBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (operatorBannerImageView == null) {
        break missingId;
      }

      id = R.id.operator_banner_text_view;
      TextView operatorBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (operatorBannerTextView == null) {
        break missingId;
      }

      return new OperatorStyleBannerViewBinding(rootView, operatorBannerAdLogoView,
          operatorBannerCloseView, operatorBannerImageView, operatorBannerTextView);
    }
    // Resolves the numeric ID to its resource name in the package:type/entry form, for example the
    // close view's entry when it is the first one missing, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
