/*
 * Binds the item_share_view layout, a LinearLayout root with one ImageView and one TextView.
 * inflate creates the layout detached, optionally adds it to parent, then calls bind. bind finds
 * both children in order and builds the holder only when both exist.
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

public final class ItemShareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvShareIcon;

  @NonNull
  public final TextView itemTvShareName;

  private ItemShareViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIvShareIcon,
      @NonNull TextView itemTvShareName) {
    this.rootView = rootView;
    this.itemIvShareIcon = itemIvShareIcon;
    this.itemTvShareName = itemTvShareName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent causes NullPointerException at addView; passing a
   * parent with false gives the root layout parameters from that parent without attaching it.
   */
  @NonNull
  public static ItemShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is looked up first, so if both children are missing the exception names
    // item_iv_share_icon; id always holds the last id tried.
    missingId: {
      id = R.id.item_iv_share_icon;
      ImageView itemIvShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIvShareIcon == null) {
        break missingId;
      }

      id = R.id.item_tv_share_name;
      TextView itemTvShareName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvShareName == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind gets a view of another
      // type.
      return new ItemShareViewBinding((LinearLayout) rootView, itemIvShareIcon, itemTvShareName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
