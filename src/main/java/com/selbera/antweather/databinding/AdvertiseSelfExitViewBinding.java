/*
 * Binds the views of an ad layout that is inflated straight into a container the caller supplies,
 * giving typed access to two image views and four text views. inflate adds the layout's contents
 * to the given parent and then passes that parent to bind, so the parent itself becomes the root.
 * bind looks up each required child by ID in a fixed order. It either builds the holder or throws
 * on the first lookup that fails.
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

public final class AdvertiseSelfExitViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whichever container the caller passed in, not a node
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView advertiseSelfExitBrandView;

  @NonNull
  public final TextView advertiseSelfExitButtonView;

  @NonNull
  public final ImageView advertiseSelfExitImageView;

  @NonNull
  public final ImageView advertiseSelfExitLogoView;

  @NonNull
  public final TextView advertiseSelfExitPeopleView;

  @NonNull
  public final TextView advertiseSelfExitTitleView;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private AdvertiseSelfExitViewBinding(@NonNull View rootView,
      @NonNull TextView advertiseSelfExitBrandView, @NonNull TextView advertiseSelfExitButtonView,
      @NonNull ImageView advertiseSelfExitImageView, @NonNull ImageView advertiseSelfExitLogoView,
      @NonNull TextView advertiseSelfExitPeopleView, @NonNull TextView advertiseSelfExitTitleView) {
    this.rootView = rootView;
    this.advertiseSelfExitBrandView = advertiseSelfExitBrandView;
    this.advertiseSelfExitButtonView = advertiseSelfExitButtonView;
    this.advertiseSelfExitImageView = advertiseSelfExitImageView;
    this.advertiseSelfExitLogoView = advertiseSelfExitLogoView;
    this.advertiseSelfExitPeopleView = advertiseSelfExitPeopleView;
    this.advertiseSelfExitTitleView = advertiseSelfExitTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike a detached inflate, this adds the layout's contents to parent itself; calling it twice
   * on one parent adds the contents twice.
   */
  @NonNull
  public static AdvertiseSelfExitViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent is both the target of the two-argument inflate and the root
    // that bind searches and stores.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.advertise_self_exit_view, parent);
    // Binds the parent rather than a node of the layout, so lookups cover everything the parent
    // now holds, including any children it had before.
    return bind(parent);
  }

  @NonNull
  public static AdvertiseSelfExitViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, which
    // skips the return and reaches the throw below.
    missingId: {
      id = R.id.advertise_self_exit_brand_view;
      TextView advertiseSelfExitBrandView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfExitBrandView == null) {
        break missingId;
      }

      id = R.id.advertise_self_exit_button_view;
      TextView advertiseSelfExitButtonView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfExitButtonView == null) {
        break missingId;
      }

      id = R.id.advertise_self_exit_image_view;
      ImageView advertiseSelfExitImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfExitImageView == null) {
        break missingId;
      }

      id = R.id.advertise_self_exit_logo_view;
      ImageView advertiseSelfExitLogoView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfExitLogoView == null) {
        break missingId;
      }

      id = R.id.advertise_self_exit_people_view;
      TextView advertiseSelfExitPeopleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfExitPeopleView == null) {
        break missingId;
      }

      id = R.id.advertise_self_exit_title_view;
      TextView advertiseSelfExitTitleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseSelfExitTitleView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new AdvertiseSelfExitViewBinding(rootView, advertiseSelfExitBrandView, advertiseSelfExitButtonView, advertiseSelfExitImageView, advertiseSelfExitLogoView, advertiseSelfExitPeopleView, advertiseSelfExitTitleView);
    }
    // For example, if the brand view is found but the button view is not, id holds the button ID
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
