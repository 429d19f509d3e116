/*
 * Binds the item_living_index_other layout, a LinearLayout root holding an image and a title text
 * view. bind looks up the image first and the title second. If either is missing it throws a
 * NullPointerException with that id's resource name; otherwise it builds the binding through the
 * private constructor.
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

public final class ItemLivingIndexOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView liveIndexItemImageView;

  @NonNull
  public final TextView liveIndexItemTitleView;

  private ItemLivingIndexOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView liveIndexItemImageView, @NonNull TextView liveIndexItemTitleView) {
    this.rootView = rootView;
    this.liveIndexItemImageView = liveIndexItemImageView;
    this.liveIndexItemTitleView = liveIndexItemTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivingIndexOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * the caller adds getRoot() itself.
   */
  @NonNull
  public static ItemLivingIndexOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_living_index_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivingIndexOtherBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // live_index_item_image_view is shared with the item_living_index layout, but the search
      // runs only beneath this root.
      id = R.id.live_index_item_image_view;
      ImageView liveIndexItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexItemImageView == null) {
        break missingId;
      }

      id = R.id.live_index_item_title_view;
      TextView liveIndexItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexItemTitleView == null) {
        break missingId;
      }

      // Only built when both lookups succeed, so neither field is ever null; the LinearLayout cast
      // fails with ClassCastException on another root type.
      return new ItemLivingIndexOtherBinding((LinearLayout) rootView, liveIndexItemImageView,
          liveIndexItemTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
