/*
 * Gives typed access to five views of an ad block whose layout has no root of its own and is
 * merged into a container the caller supplies. inflate adds the layout's children to that
 * container and then binds the container itself, so getRoot returns a view this layout does not
 * own. bind checks each required id in a fixed order, builds the binding only when all five are
 * present, and otherwise throws a NullPointerException that names the first one absent.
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

/**
 * Binds advertise_self_baping_view, whose views are added straight into the caller's ViewGroup (a merge
 * layout), so rootView is that parent.
 */
public final class AdvertiseSelfBapingViewBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class because it is whatever container the caller
   * handed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView advertiseSelfBapingBrandView;

  @NonNull
  public final TextView advertiseSelfBapingButtonView;

  @NonNull
  public final ImageView advertiseSelfBapingImageView;

  @NonNull
  public final TextView advertiseSelfBapingPeopleView;

  @NonNull
  public final TextView advertiseSelfBapingTitleView;

  private AdvertiseSelfBapingViewBinding(@NonNull View rootView,
      @NonNull TextView advertiseSelfBapingBrandView,
      @NonNull TextView advertiseSelfBapingButtonView,
      @NonNull ImageView advertiseSelfBapingImageView,
      @NonNull TextView advertiseSelfBapingPeopleView,
      @NonNull TextView advertiseSelfBapingTitleView) {
    this.rootView = rootView;
    this.advertiseSelfBapingBrandView = advertiseSelfBapingBrandView;
    this.advertiseSelfBapingButtonView = advertiseSelfBapingButtonView;
    this.advertiseSelfBapingImageView = advertiseSelfBapingImageView;
    this.advertiseSelfBapingPeopleView = advertiseSelfBapingPeopleView;
    this.advertiseSelfBapingTitleView = advertiseSelfBapingTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseSelfBapingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time check because the @NonNull annotation is not enforced by Java; a null parent fails
    // here with the message "parent" instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a merge: its views always go into parent.
    inflater.inflate(R.layout.advertise_self_baping_view, parent);
    // bind searches the whole of parent, so a child parent already held with one of these ids
    // could be found instead of the newly added view.
    return bind(parent);
  }

  @NonNull
  public static AdvertiseSelfBapingViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom; the first null leaves id on that view and jumps past the return
    // to the throw.
    missingId: {
      id = R.id.advertise_self_baping_brand_view;
      TextView advertiseSelfBapingBrandView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfBapingBrandView == null) {
        break missingId;
      }

      id = R.id.advertise_self_baping_button_view;
      TextView advertiseSelfBapingButtonView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfBapingButtonView == null) {
        break missingId;
      }

      id = R.id.advertise_self_baping_image_view;
      ImageView advertiseSelfBapingImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfBapingImageView == null) {
        break missingId;
      }

      id = R.id.advertise_self_baping_people_view;
      TextView advertiseSelfBapingPeopleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfBapingPeopleView == null) {
        break missingId;
      }

      id = R.id.advertise_self_baping_title_view;
      TextView advertiseSelfBapingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfBapingTitleView == null) {
        break missingId;
      }

      // No cast here: rootView stays the plain View it was given.
      return new AdvertiseSelfBapingViewBinding(rootView, advertiseSelfBapingBrandView, advertiseSelfBapingButtonView, advertiseSelfBapingImageView, advertiseSelfBapingPeopleView, advertiseSelfBapingTitleView);
    }
    // Example: if only the image view is missing, the brand and button lookups succeed, id ends as
    // R.id.advertise_self_baping_image_view, and the message ends with
    // "id/advertise_self_baping_image_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
