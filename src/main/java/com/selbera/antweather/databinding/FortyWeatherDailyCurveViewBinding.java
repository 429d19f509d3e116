/*
 * Binds five children of a daily-curve layout, among them a FortyCurveView, a divider and three
 * text views, to typed fields. inflate does not create a detached root. It adds the layout's
 * content straight into a required parent and then binds against that parent, so the parent
 * becomes the binding's root. bind checks the five ids in a fixed order and throws on the first
 * one absent, naming it.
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
import com.selbera.antweather.home.module.main.widget.FortyCurveView;

public final class FortyWeatherDailyCurveViewBinding implements ViewBinding {
  /**
   * rootView is typed as a plain View because bind accepts any View as root and never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FortyCurveView fortyForecastCurveView;

  @NonNull
  public final TextView fortyForecastDescriptionTextView;

  @NonNull
  public final TextView fortyForecastRainSnowView;

  @NonNull
  public final View fortyForecastTitleDividerView;

  @NonNull
  public final TextView fortyForecastTitleTextView;

  private FortyWeatherDailyCurveViewBinding(@NonNull View rootView,
      @NonNull FortyCurveView fortyForecastCurveView,
      @NonNull TextView fortyForecastDescriptionTextView,
      @NonNull TextView fortyForecastRainSnowView, @NonNull View fortyForecastTitleDividerView,
      @NonNull TextView fortyForecastTitleTextView) {
    this.rootView = rootView;
    this.fortyForecastCurveView = fortyForecastCurveView;
    this.fortyForecastDescriptionTextView = fortyForecastDescriptionTextView;
    this.fortyForecastRainSnowView = fortyForecastRainSnowView;
    this.fortyForecastTitleDividerView = fortyForecastTitleDividerView;
    this.fortyForecastTitleTextView = fortyForecastTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyWeatherDailyCurveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the content goes into it and it becomes the binding root. A null
    // parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root attaches the inflated content to parent and returns parent, so the
    // return value is not needed here.
    inflater.inflate(R.layout.forty_weather_daily_curve_view, parent);
    // bind searches parent's children, so every required id must end up somewhere inside parent
    // after the inflate above.
    return bind(parent);
  }

  @NonNull
  public static FortyWeatherDailyCurveViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.forty_forecast_curve_view;
      FortyCurveView fortyForecastCurveView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastCurveView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_description_text_view;
      TextView fortyForecastDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_rain_snow_view;
      TextView fortyForecastRainSnowView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastRainSnowView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_title_divider_view;
      View fortyForecastTitleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTitleDividerView == null) {
        break missingId;
      }

      // For example, if the first four lookups succeed and the title is absent, id holds
      // R.id.forty_forecast_title_text_view when the block is left.
      id = R.id.forty_forecast_title_text_view;
      TextView fortyForecastTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTitleTextView == null) {
        break missingId;
      }

      return new FortyWeatherDailyCurveViewBinding(rootView, fortyForecastCurveView,
          fortyForecastDescriptionTextView, fortyForecastRainSnowView,
          fortyForecastTitleDividerView, fortyForecastTitleTextView);
    }
    // getResourceName turns the int id into its package:type/name form so the message is readable.
    // Only this path throws; every success returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
