/*
 * Holds the views of one fifteen_sliding_tab item: a RelativeLayout root with a LinearLayout
 * content container, an image and two text views. Creation always passes through bind, either
 * directly or after one of the inflate overloads. bind checks the four children in declaration
 * order and stops at the first missing one, so a layout lacking several ids reports only the
 * earliest of them. A successful bind gives a tab whose fields are all non-null for the life of
 * the instance.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class FifteenSlidingTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout slidingTabContentContainer;

  @NonNull
  public final ImageView slidingTabImageView;

  @NonNull
  public final TextView slidingTabSubText;

  @NonNull
  public final TextView slidingTabTextView;

  /**
   * The root is typed as RelativeLayout here, and bind enforces that type with a cast.
   */
  private FifteenSlidingTabBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout slidingTabContentContainer, @NonNull ImageView slidingTabImageView,
      @NonNull TextView slidingTabSubText, @NonNull TextView slidingTabTextView) {
    this.rootView = rootView;
    this.slidingTabContentContainer = slidingTabContentContainer;
    this.slidingTabImageView = slidingTabImageView;
    this.slidingTabSubText = slidingTabSubText;
    this.slidingTabTextView = slidingTabTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FifteenSlidingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned tab is a
    // free-standing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FifteenSlidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this point, so the caller's flag is applied separately by
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.fifteen_sliding_tab, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call, so callers that attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FifteenSlidingTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order container, image, sub text, main text. For example, if only the
    // image is absent, the container is found, the image lookup breaks, and the message names
    // sliding_tab_image_view.
    missingId: {
      id = R.id.sliding_tab_content_container;
      LinearLayout slidingTabContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabContentContainer == null) {
        break missingId;
      }

      id = R.id.sliding_tab_image_view;
      ImageView slidingTabImageView = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabImageView == null) {
        break missingId;
      }

      id = R.id.sliding_tab_sub_text;
      TextView slidingTabSubText = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabSubText == null) {
        break missingId;
      }

      id = R.id.sliding_tab_text_view;
      TextView slidingTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabTextView == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast fails with a ClassCastException if the layout root is
      // not a RelativeLayout.
      return new FifteenSlidingTabBinding((RelativeLayout) rootView, slidingTabContentContainer,
          slidingTabImageView, slidingTabSubText, slidingTabTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
