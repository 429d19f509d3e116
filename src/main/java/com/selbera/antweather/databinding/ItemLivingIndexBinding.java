/*
 * Binds the item_living_index layout, a RelativeLayout root with a name text, an image and a
 * description text. inflate hands the root to bind, which checks the three ids in the order desc,
 * image, name and throws for the first one missing. Otherwise the private constructor stores them
 * as final fields.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ItemLivingIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView liveIndexItemDescView;

  @NonNull
  public final ImageView liveIndexItemImageView;

  @NonNull
  public final TextView liveIndexItemNameView;

  private ItemLivingIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView liveIndexItemDescView, @NonNull ImageView liveIndexItemImageView,
      @NonNull TextView liveIndexItemNameView) {
    this.rootView = rootView;
    this.liveIndexItemDescView = liveIndexItemDescView;
    this.liveIndexItemImageView = liveIndexItemImageView;
    this.liveIndexItemNameView = liveIndexItemNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root keeps no LayoutParams from its XML until
   * something adds it.
   */
  @NonNull
  public static ItemLivingIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivingIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_living_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivingIndexBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.live_index_item_desc_view;
      TextView liveIndexItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexItemDescView == null) {
        break missingId;
      }

      // The same image id is also resolved by ItemLivingIndexOtherBinding, but each binding
      // searches only its own root, so the two do not interfere.
      id = R.id.live_index_item_image_view;
      ImageView liveIndexItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexItemImageView == null) {
        break missingId;
      }

      id = R.id.live_index_item_name_view;
      TextView liveIndexItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexItemNameView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemLivingIndexBinding((RelativeLayout) rootView, liveIndexItemDescView,
          liveIndexItemImageView, liveIndexItemNameView);
    }
    // id still holds the failed lookup, so a missing name view, for example, yields a message
    // ending in id/live_index_item_name_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
