/*
 * Wraps a layout whose root view is itself an AdHomeAboveLiveView, so no child has to be found by
 * id. inflate builds the layout and passes its root to bind, which casts that root and stores the
 * same object both as the root and as weatherCardAboveLiveAdView.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.advertise.AdHomeAboveLiveView;

public final class WeatherCardViewAboveLiveAdBinding implements ViewBinding {
  @NonNull
  private final AdHomeAboveLiveView rootView;

  @NonNull
  public final AdHomeAboveLiveView weatherCardAboveLiveAdView;

  private WeatherCardViewAboveLiveAdBinding(@NonNull AdHomeAboveLiveView rootView,
      @NonNull AdHomeAboveLiveView weatherCardAboveLiveAdView) {
    this.rootView = rootView;
    this.weatherCardAboveLiveAdView = weatherCardAboveLiveAdView;
  }

  @Override
  @NonNull
  public AdHomeAboveLiveView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewAboveLiveAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewAboveLiveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_card_view_above_live_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewAboveLiveAdBinding bind(@NonNull View rootView) {
    // This explicit check means a null root fails at once with the message rootView, instead of
    // failing later at an unrelated call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bound view is the root, so no id search runs. A root of any other type throws
    // ClassCastException here.
    AdHomeAboveLiveView weatherCardAboveLiveAdView = (AdHomeAboveLiveView) rootView;

    return new WeatherCardViewAboveLiveAdBinding((AdHomeAboveLiveView) rootView,
        weatherCardAboveLiveAdView);
  }
}
