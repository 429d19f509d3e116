/*
 * Binds the advertise_bai_baping_view layout, whose views are added straight into a
 * caller-supplied parent instead of under a root of their own. inflate therefore requires a
 * parent, inflates into it, and binds the parent itself, so getRoot returns that parent. bind
 * looks up six children by id in order and throws at the first one that is missing. Unlike the
 * other bindings in this package, there is no single-argument inflate and no cast of the root.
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
import com.selbera.antweather.common.widget.RoundImageView;

/**
 * Created only through bind. Every view field is final, and the fields are not null when
 * construction succeeds.
 */
public final class AdvertiseBaiBapingViewBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so any view passed to bind is accepted as the root,
   * including the parent used by inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView advertiseBaiBapingBrandView;

  @NonNull
  public final TextView advertiseBaiBapingButtonView;

  @NonNull
  public final RoundImageView advertiseBaiBapingImageView;

  @NonNull
  public final ImageView advertiseBaiBapingLogoView;

  @NonNull
  public final TextView advertiseBaiBapingPeopleView;

  @NonNull
  public final TextView advertiseBaiBapingTitleView;

  /**
   * Stores the arguments unchecked, relying on bind's lookups.
   */
  private AdvertiseBaiBapingViewBinding(@NonNull View rootView,
      @NonNull TextView advertiseBaiBapingBrandView,
      @NonNull TextView advertiseBaiBapingButtonView,
      @NonNull RoundImageView advertiseBaiBapingImageView,
      @NonNull ImageView advertiseBaiBapingLogoView,
      @NonNull TextView advertiseBaiBapingPeopleView,
      @NonNull TextView advertiseBaiBapingTitleView) {
    this.rootView = rootView;
    this.advertiseBaiBapingBrandView = advertiseBaiBapingBrandView;
    this.advertiseBaiBapingButtonView = advertiseBaiBapingButtonView;
    this.advertiseBaiBapingImageView = advertiseBaiBapingImageView;
    this.advertiseBaiBapingLogoView = advertiseBaiBapingLogoView;
    this.advertiseBaiBapingPeopleView = advertiseBaiBapingPeopleView;
    this.advertiseBaiBapingTitleView = advertiseBaiBapingTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseBaiBapingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with a NullPointerException whose message is just
    // "parent", because the layout cannot be inflated without a container to receive it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and the call's return value is not needed.
    inflater.inflate(R.layout.advertise_bai_baping_view, parent);
    // Binds parent itself, so the lookups search everything under parent, including any views it
    // already held before this call.
    return bind(parent);
  }

  @NonNull
  public static AdvertiseBaiBapingViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects every failed lookup at one exit, and id keeps the failing value.
    missingId: {
      // Lookups run brand, button, image, logo, people, then title. With several missing, the
      // first in that order is reported.
      id = R.id.advertise_bai_baping_brand_view;
      // Returns null if rootView is not a ViewGroup or no descendant carries the id.
      TextView advertiseBaiBapingBrandView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiBapingBrandView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_baping_button_view;
      TextView advertiseBaiBapingButtonView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiBapingButtonView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_baping_image_view;
      RoundImageView advertiseBaiBapingImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiBapingImageView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_baping_logo_view;
      ImageView advertiseBaiBapingLogoView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiBapingLogoView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_baping_people_view;
      TextView advertiseBaiBapingPeopleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiBapingPeopleView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_baping_title_view;
      TextView advertiseBaiBapingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiBapingTitleView == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. rootView is stored as given, so getRoot
      // returns exactly the view passed in.
      return new AdvertiseBaiBapingViewBinding(rootView, advertiseBaiBapingBrandView,
          advertiseBaiBapingButtonView, advertiseBaiBapingImageView, advertiseBaiBapingLogoView,
          advertiseBaiBapingPeopleView, advertiseBaiBapingTitleView);
    }
    // Gets the failed id's package:type/entry name, for example ending in
    // id/advertise_bai_baping_logo_view when the logo is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here stops bind from ever returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
