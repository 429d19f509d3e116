/*
 * Holds typed references to the views of a native ad layout: image and text views under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view to bind. Both routes end in bind, which checks seven child
 * IDs in order and then wraps the root. The root is exposed twice, through getRoot and as
 * advertiseNativeContainer, and both refer to the same object.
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

public final class AdvertiseSelfImageTextViewBinding implements ViewBinding {
  /**
   * The inflated layout's top node, kept as a ConstraintLayout because bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advertiseCommonAdLogoView;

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
   * Not found by a child lookup: bind assigns the root itself here, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout advertiseNativeContainer;

  /**
   * Private; bind is the only caller and passes the root both first and last.
   */
  private AdvertiseSelfImageTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertiseCommonAdLogoView,
      @NonNull ImageView advertiseCommonButtonImageView,
      @NonNull TextView advertiseCommonButtonTextView, @NonNull ImageView advertiseCommonCloseView,
      @NonNull TextView advertiseCommonDescView, @NonNull ImageView advertiseCommonImageView,
      @NonNull TextView advertiseCommonTitleView,
      @NonNull ConstraintLayout advertiseNativeContainer) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container and is not
   * attached anywhere.
   */
  @NonNull
  public static AdvertiseSelfImageTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, with parent used only to build layout params, and then adds the root
   * itself when attachToParent is true. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static AdvertiseSelfImageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means inflate returns the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.advertise_self_image_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child, and ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static AdvertiseSelfImageTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, which
    // skips the return and reaches the throw.
    missingId: {
      id = R.id.advertise_common_ad_logo_view;
      TextView advertiseCommonAdLogoView = ViewBindings.findChildViewById(rootView, id);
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

      // The cast happens only after all seven lookups succeed, so a wrong root type is reported
      // only when every child is present.
      ConstraintLayout advertiseNativeContainer = (ConstraintLayout) rootView;

      return new AdvertiseSelfImageTextViewBinding((ConstraintLayout) rootView,
          advertiseCommonAdLogoView, advertiseCommonButtonImageView, advertiseCommonButtonTextView,
          advertiseCommonCloseView, advertiseCommonDescView, advertiseCommonImageView,
          advertiseCommonTitleView, advertiseNativeContainer);
    }
    // For example, if all views up to the close view are found but the description view is
    // missing, id holds the description ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
