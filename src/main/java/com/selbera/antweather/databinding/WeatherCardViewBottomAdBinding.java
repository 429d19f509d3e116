/*
 * Binds a layout whose root is an AdHomeBottomView, exposing it as weatherCardBottomAdView.
 * inflate creates the layout and passes the root to bind; bind checks it for null, casts it and
 * stores one object in both fields, so getRoot and the public field always return the same view.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.advertise.AdHomeBottomView;

public final class WeatherCardViewBottomAdBinding implements ViewBinding {
  @NonNull
  private final AdHomeBottomView rootView;

  @NonNull
  public final AdHomeBottomView weatherCardBottomAdView;

  private WeatherCardViewBottomAdBinding(@NonNull AdHomeBottomView rootView,
      @NonNull AdHomeBottomView weatherCardBottomAdView) {
    this.rootView = rootView;
    this.weatherCardBottomAdView = weatherCardBottomAdView;
  }

  @Override
  @NonNull
  public AdHomeBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_card_view_bottom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewBottomAdBinding bind(@NonNull View rootView) {
    // This check runs despite the non-null annotation, so a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the ad view. Any other root type throws
    // ClassCastException.
    AdHomeBottomView weatherCardBottomAdView = (AdHomeBottomView) rootView;

    return new WeatherCardViewBottomAdBinding((AdHomeBottomView) rootView, weatherCardBottomAdView);
  }
}
