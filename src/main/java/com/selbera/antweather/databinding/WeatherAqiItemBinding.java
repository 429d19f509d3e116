/*
 * Gives typed access to the three child views of the weather_aqi_item layout so callers skip
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind, which
 * finds each child by id and creates the instance through the private constructor only after every
 * lookup succeeds. A binding therefore never holds a null view, and its root must be a
 * LinearLayout because bind casts it to one.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.aqi.widget.RoundCornerView;

public final class WeatherAqiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerView aqiItemColorView;

  @NonNull
  public final TextView aqiItemName;

  @NonNull
  public final TextView aqiItemValue;

  private WeatherAqiItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerView aqiItemColorView, @NonNull TextView aqiItemName,
      @NonNull TextView aqiItemValue) {
    this.rootView = rootView;
    this.aqiItemColorView = aqiItemColorView;
    this.aqiItemName = aqiItemName;
    this.aqiItemValue = aqiItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAqiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAqiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, but attachToRoot stays
    // false so inflate returns the inflated root rather than the parent. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.weather_aqi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAqiItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.aqi_item_color_view;
      RoundCornerView aqiItemColorView = ViewBindings.findChildViewById(rootView, id);
      if (aqiItemColorView == null) {
        break missingId;
      }

      id = R.id.aqi_item_name;
      TextView aqiItemName = ViewBindings.findChildViewById(rootView, id);
      if (aqiItemName == null) {
        break missingId;
      }

      id = R.id.aqi_item_value;
      TextView aqiItemValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiItemValue == null) {
        break missingId;
      }

      return new WeatherAqiItemBinding((LinearLayout) rootView, aqiItemColorView, aqiItemName,
          aqiItemValue);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message says
    // which view was missing, for example the aqi_item_name entry when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
