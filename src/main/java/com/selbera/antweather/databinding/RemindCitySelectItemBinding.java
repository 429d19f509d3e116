/*
 * Binds one row of the remind-city selection list: a LinearLayout holding an image and a text
 * view. The row is created by inflate or supplied to bind directly, and bind confirms both
 * children exist before building the binding.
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

public final class RemindCitySelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView remindCitySelectItemImage;

  @NonNull
  public final TextView remindCitySelectItemText;

  private RemindCitySelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView remindCitySelectItemImage, @NonNull TextView remindCitySelectItemText) {
    this.rootView = rootView;
    this.remindCitySelectItemImage = remindCitySelectItemImage;
    this.remindCitySelectItemText = remindCitySelectItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindCitySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindCitySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remind_city_select_item, parent, false);
    // The row is added only on request; with attachToParent true, parent must not be null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindCitySelectItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the text, so when both are absent the error names the image's
    // ID.
    missingId: {
      id = R.id.remind_city_select_item_image;
      ImageView remindCitySelectItemImage = ViewBindings.findChildViewById(rootView, id);
      if (remindCitySelectItemImage == null) {
        break missingId;
      }

      id = R.id.remind_city_select_item_text;
      TextView remindCitySelectItemText = ViewBindings.findChildViewById(rootView, id);
      if (remindCitySelectItemText == null) {
        break missingId;
      }

      return new RemindCitySelectItemBinding((LinearLayout) rootView, remindCitySelectItemImage,
          remindCitySelectItemText);
    }
    // id still holds the ID of the lookup that returned null, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
