/*
 * Holds typed references to the views of the advertise_bai_exit_view layout, whose root is a
 * ConstraintLayout. Both inflate methods build that layout and pass it to bind. bind looks up the
 * seven required child views by id and either hands them to the private constructor or throws,
 * naming the first absent id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Instances come only from bind, so each public field is a non-null view found under the matching
 * id.
 */
public final class AdvertiseBaiExitViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advertiseBaiExitBrandView;

  @NonNull
  public final TextView advertiseBaiExitButtonView;

  @NonNull
  public final ImageView advertiseBaiExitImageView;

  @NonNull
  public final ImageView advertiseBaiExitLogoView;

  @NonNull
  public final TextView advertiseBaiExitPeopleView;

  @NonNull
  public final TextView advertiseBaiExitTitleView;

  @NonNull
  public final ImageView baiAdExitCloseView;

  /**
   * Only copies references. Arguments must arrive in bind's call order, where adjacent TextView or
   * ImageView parameters could be swapped without a compile error.
   */
  private AdvertiseBaiExitViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertiseBaiExitBrandView, @NonNull TextView advertiseBaiExitButtonView,
      @NonNull ImageView advertiseBaiExitImageView, @NonNull ImageView advertiseBaiExitLogoView,
      @NonNull TextView advertiseBaiExitPeopleView, @NonNull TextView advertiseBaiExitTitleView,
      @NonNull ImageView baiAdExitCloseView) {
    this.rootView = rootView;
    this.advertiseBaiExitBrandView = advertiseBaiExitBrandView;
    this.advertiseBaiExitButtonView = advertiseBaiExitButtonView;
    this.advertiseBaiExitImageView = advertiseBaiExitImageView;
    this.advertiseBaiExitLogoView = advertiseBaiExitLogoView;
    this.advertiseBaiExitPeopleView = advertiseBaiExitPeopleView;
    this.advertiseBaiExitTitleView = advertiseBaiExitTitleView;
    this.baiAdExitCloseView = baiAdExitCloseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseBaiExitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseBaiExitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, since attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.advertise_bai_exit_view, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException. The
    // view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseBaiExitViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If both the brand and close views are absent, the message names
      // advertise_bai_exit_brand_view.
      id = R.id.advertise_bai_exit_brand_view;
      TextView advertiseBaiExitBrandView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiExitBrandView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_exit_button_view;
      TextView advertiseBaiExitButtonView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiExitButtonView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_exit_image_view;
      ImageView advertiseBaiExitImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiExitImageView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_exit_logo_view;
      ImageView advertiseBaiExitLogoView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiExitLogoView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_exit_people_view;
      TextView advertiseBaiExitPeopleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiExitPeopleView == null) {
        break missingId;
      }

      id = R.id.advertise_bai_exit_title_view;
      TextView advertiseBaiExitTitleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseBaiExitTitleView == null) {
        break missingId;
      }

      id = R.id.bai_ad_exit_close_view;
      ImageView baiAdExitCloseView = ViewBindings.findChildViewById(rootView, id);
      if (baiAdExitCloseView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A root of another type fails here
      // with a ClassCastException after every id check has passed.
      return new AdvertiseBaiExitViewBinding((ConstraintLayout) rootView, advertiseBaiExitBrandView,
          advertiseBaiExitButtonView, advertiseBaiExitImageView, advertiseBaiExitLogoView,
          advertiseBaiExitPeopleView, advertiseBaiExitTitleView, baiAdExitCloseView);
    }
    // id still holds the lookup that broke out of the block, so the message gives that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
