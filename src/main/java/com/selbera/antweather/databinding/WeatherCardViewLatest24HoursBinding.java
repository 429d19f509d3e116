/*
 * Inflates or wraps the latest-24-hours card layout, whose root is a ConstraintLayout, and
 * resolves three children into public final fields: a TwentyFourHourView, a Guideline and a
 * TextView. Both inflate overloads end in bind, which checks the children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.widget.TwentyFourHourView;

public final class WeatherCardViewLatest24HoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwentyFourHourView hourlyForecast24HoursTrendView;

  /**
   * The Guideline is looked up like any other child, so removing it from the layout makes bind
   * fail even though it only serves as a constraint anchor.
   */
  @NonNull
  public final Guideline hourlyForecastTitleDividerView;

  @NonNull
  public final TextView hourlyForecastTitleView;

  private WeatherCardViewLatest24HoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwentyFourHourView hourlyForecast24HoursTrendView,
      @NonNull Guideline hourlyForecastTitleDividerView,
      @NonNull TextView hourlyForecastTitleView) {
    this.rootView = rootView;
    this.hourlyForecast24HoursTrendView = hourlyForecast24HoursTrendView;
    this.hourlyForecastTitleDividerView = hourlyForecastTitleDividerView;
    this.hourlyForecastTitleView = hourlyForecastTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewLatest24HoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewLatest24HoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, shapes the root's layout params before the
    // optional addView, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.weather_card_view_latest_24_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewLatest24HoursBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run trend view, divider, title; if only the title is missing, the first two lookups
    // pass and id ends at the title id.
    missingId: {
      id = R.id.hourly_forecast_24_hours_trend_view;
      TwentyFourHourView hourlyForecast24HoursTrendView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecast24HoursTrendView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_divider_view;
      Guideline hourlyForecastTitleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleDividerView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_view;
      TextView hourlyForecastTitleView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type; it
      // runs only once all three children are found.
      return new WeatherCardViewLatest24HoursBinding((ConstraintLayout) rootView,
          hourlyForecast24HoursTrendView, hourlyForecastTitleDividerView, hourlyForecastTitleView);
    }
    // Builds the message from the failing id's resource name, so the exception text identifies
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
