/*
 * Binds the hourly forecast block, a curve view plus five text labels, into whichever container
 * the caller supplies. The layout's views are merged straight into the parent, so inflate has no
 * one-argument form and no attach flag: it adds the children to parent and binds parent itself.
 * bind then finds each of the six required views by id beneath that root, in a fixed order, and
 * throws a NullPointerException naming the first one that is absent. The fields are set once in
 * the private constructor and never change afterwards.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.widget.HourlyCurveView;

/**
 * Binds hourly_forecast_view, a merge layout inflated straight into the given parent, which is also the root.
 */
public final class HourlyForecastViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is the caller's container, which may be any ViewGroup.
   */
  @NonNull
  private final View rootView;

  /**
   * HourlyCurveView is an app class; the layout must use it or a subclass for this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HourlyCurveView hourlyForecastCurveView;

  @NonNull
  public final TextView hourlyForecastMaxTemperatureTextView;

  @NonNull
  public final TextView hourlyForecastMinTemperatureTextView;

  @NonNull
  public final TextView hourlyForecastTitleSunriseTextView;

  @NonNull
  public final TextView hourlyForecastTitleSunsetTextView;

  @NonNull
  public final TextView hourlyForecastTitleView;

  private HourlyForecastViewBinding(@NonNull View rootView,
      @NonNull HourlyCurveView hourlyForecastCurveView,
      @NonNull TextView hourlyForecastMaxTemperatureTextView,
      @NonNull TextView hourlyForecastMinTemperatureTextView,
      @NonNull TextView hourlyForecastTitleSunriseTextView,
      @NonNull TextView hourlyForecastTitleSunsetTextView,
      @NonNull TextView hourlyForecastTitleView) {
    this.rootView = rootView;
    this.hourlyForecastCurveView = hourlyForecastCurveView;
    this.hourlyForecastMaxTemperatureTextView = hourlyForecastMaxTemperatureTextView;
    this.hourlyForecastMinTemperatureTextView = hourlyForecastMinTemperatureTextView;
    this.hourlyForecastTitleSunriseTextView = hourlyForecastTitleSunriseTextView;
    this.hourlyForecastTitleSunsetTextView = hourlyForecastTitleSunsetTextView;
    this.hourlyForecastTitleView = hourlyForecastTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyForecastViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the @NonNull contract at run time, since Java does not enforce the annotation; a null
    // parent fails here with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires; the view it
    // returns is parent itself, so the result is not kept.
    inflater.inflate(R.layout.hourly_forecast_view, parent);
    // Binding parent means lookups search everything under it, including children it held before
    // this call.
    return bind(parent);
  }

  @NonNull
  public static HourlyForecastViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing view and skips the return.
    missingId: {
      id = R.id.hourly_forecast_curve_view;
      HourlyCurveView hourlyForecastCurveView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastCurveView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_max_temperature_text_view;
      TextView hourlyForecastMaxTemperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastMaxTemperatureTextView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_min_temperature_text_view;
      TextView hourlyForecastMinTemperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastMinTemperatureTextView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_sunrise_text_view;
      TextView hourlyForecastTitleSunriseTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleSunriseTextView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_sunset_text_view;
      TextView hourlyForecastTitleSunsetTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleSunsetTextView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_view;
      TextView hourlyForecastTitleView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleView == null) {
        break missingId;
      }

      // No cast: rootView is passed through as the View it was given.
      return new HourlyForecastViewBinding(rootView, hourlyForecastCurveView,
          hourlyForecastMaxTemperatureTextView,
          hourlyForecastMinTemperatureTextView,
          hourlyForecastTitleSunriseTextView,
          hourlyForecastTitleSunsetTextView,
          hourlyForecastTitleView);
    }
    // Example: with the sunset label missing, the first four lookups pass and id is
    // R.id.hourly_forecast_title_sunset_text_view when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
