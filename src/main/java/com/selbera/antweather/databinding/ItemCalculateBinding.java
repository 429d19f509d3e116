/*
 * Binds the item_calculate layout, a LinearLayout root holding one image and one text view, and
 * exposes both as final fields. inflate produces the root and bind resolves the two ids, throwing
 * with the missing id's resource name if either is absent.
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

public final class ItemCalculateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCalculate;

  @NonNull
  public final TextView tvCalculate;

  private ItemCalculateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCalculate,
      @NonNull TextView tvCalculate) {
    this.rootView = rootView;
    this.ivCalculate = ivCalculate;
    this.tvCalculate = tvCalculate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null since addView is called on it. When it
   * is false, parent only shapes the LayoutParams the inflater builds.
   */
  @NonNull
  public static ItemCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calculate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalculateBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCalculate;
      ImageView ivCalculate = ViewBindings.findChildViewById(rootView, id);
      if (ivCalculate == null) {
        break missingId;
      }

      // Only reached when ivCalculate was found; a missing tvCalculate leaves id at
      // R.id.tvCalculate, so the message names it.
      id = R.id.tvCalculate;
      TextView tvCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculate == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // of another type.
      return new ItemCalculateBinding((LinearLayout) rootView, ivCalculate, tvCalculate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
