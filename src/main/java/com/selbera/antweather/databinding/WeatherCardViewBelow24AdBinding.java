/*
 * Binds a layout whose root is an AdBelow24HoursView. Both inflate overloads end in bind, which
 * does no id lookup: it casts the root and keeps that one object in two fields, the private
 * rootView returned by getRoot and the public weatherCardBelow24AdView.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.advertise.AdBelow24HoursView;

public final class WeatherCardViewBelow24AdBinding implements ViewBinding {
  @NonNull
  private final AdBelow24HoursView rootView;

  @NonNull
  public final AdBelow24HoursView weatherCardBelow24AdView;

  private WeatherCardViewBelow24AdBinding(@NonNull AdBelow24HoursView rootView,
      @NonNull AdBelow24HoursView weatherCardBelow24AdView) {
    this.rootView = rootView;
    this.weatherCardBelow24AdView = weatherCardBelow24AdView;
  }

  @Override
  @NonNull
  public AdBelow24HoursView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewBelow24AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewBelow24AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_card_view_below_24_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewBelow24AdBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, even though the parameter is
    // annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the ad view, so a layout rooted in another type fails with
    // ClassCastException at this cast.
    AdBelow24HoursView weatherCardBelow24AdView = (AdBelow24HoursView) rootView;

    return new WeatherCardViewBelow24AdBinding((AdBelow24HoursView) rootView,
        weatherCardBelow24AdView);
  }
}
