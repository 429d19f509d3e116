/*
 * Binds the three-day weather card: two blocks, each with a container, an image, a condition, a
 * temperature and an AQI label, plus a 24-hour trend view, all under a LinearLayout root. The
 * inflate overloads create that root without a parent or attach it to one. bind then looks up the
 * eleven child views in a fixed order. The first missing view stops the lookup and raises an
 * exception that names its resource, so a half-filled binding is never returned.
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
import com.selbera.antweather.home.module.main.widget.TwentyFourHourView;

/**
 * Binds weather_card_view_three_day: a LinearLayout root with the today and tomorrow blocks above the 24-hour trend view.
 */
public final class WeatherCardViewThreeDayBinding implements ViewBinding {
  /**
   * The inflated LinearLayout. It stays the root whether or not it was added to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The custom trend view. Its lookup is typed to TwentyFourHourView, so the layout must use that
   * class for this id.
   */
  @NonNull
  public final TwentyFourHourView hourlyForecast24HoursTrendView;

  @NonNull
  public final TextView weatherTtTodayAqi;

  @NonNull
  public final TextView weatherTtTodayCondition;

  /**
   * Each block's container is itself looked up by id and must be a LinearLayout, like the root.
   */
  @NonNull
  public final LinearLayout weatherTtTodayContainer;

  @NonNull
  public final ImageView weatherTtTodayImage;

  @NonNull
  public final TextView weatherTtTodayTemperature;

  @NonNull
  public final TextView weatherTtTomorrowAqi;

  @NonNull
  public final TextView weatherTtTomorrowCondition;

  @NonNull
  public final LinearLayout weatherTtTomorrowContainer;

  @NonNull
  public final ImageView weatherTtTomorrowImage;

  @NonNull
  public final TextView weatherTtTomorrowTemperature;

  /**
   * Private: only bind calls it, and only after every lookup succeeded, so every field is
   * non-null.
   */
  private WeatherCardViewThreeDayBinding(@NonNull LinearLayout rootView,
      @NonNull TwentyFourHourView hourlyForecast24HoursTrendView,
      @NonNull TextView weatherTtTodayAqi,
      @NonNull TextView weatherTtTodayCondition,
      @NonNull LinearLayout weatherTtTodayContainer,
      @NonNull ImageView weatherTtTodayImage,
      @NonNull TextView weatherTtTodayTemperature,
      @NonNull TextView weatherTtTomorrowAqi,
      @NonNull TextView weatherTtTomorrowCondition,
      @NonNull LinearLayout weatherTtTomorrowContainer,
      @NonNull ImageView weatherTtTomorrowImage,
      @NonNull TextView weatherTtTomorrowTemperature) {
    this.rootView = rootView;
    this.hourlyForecast24HoursTrendView = hourlyForecast24HoursTrendView;
    this.weatherTtTodayAqi = weatherTtTodayAqi;
    this.weatherTtTodayCondition = weatherTtTodayCondition;
    this.weatherTtTodayContainer = weatherTtTodayContainer;
    this.weatherTtTodayImage = weatherTtTodayImage;
    this.weatherTtTodayTemperature = weatherTtTodayTemperature;
    this.weatherTtTomorrowAqi = weatherTtTomorrowAqi;
    this.weatherTtTomorrowCondition = weatherTtTomorrowCondition;
    this.weatherTtTomorrowContainer = weatherTtTomorrowContainer;
    this.weatherTtTomorrowImage = weatherTtTomorrowImage;
    this.weatherTtTomorrowTemperature = weatherTtTomorrowTemperature;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached card. The caller adds getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static WeatherCardViewThreeDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. With
   * attachToParent false, parent may be null.
   */
  @NonNull
  public static WeatherCardViewThreeDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the layout
    // params for the root, and attaching is done below.
    View root = inflater.inflate(R.layout.weather_card_view_three_day, parent, false);
    // Attaching here instead of in the inflater keeps the returned view equal to the layout's own
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the new root, not the parent, so only the card's views are searched.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast before the constructor call. Another root
   * type fails with ClassCastException even if every id is present.
   */
  @NonNull
  public static WeatherCardViewThreeDayBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the error path can name the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.hourly_forecast_24_hours_trend_view;
      TwentyFourHourView hourlyForecast24HoursTrendView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecast24HoursTrendView == null) {
        break missingId;
      }

      id = R.id.weather_tt_today_aqi;
      TextView weatherTtTodayAqi = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayAqi == null) {
        break missingId;
      }

      id = R.id.weather_tt_today_condition;
      TextView weatherTtTodayCondition = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayCondition == null) {
        break missingId;
      }

      id = R.id.weather_tt_today_container;
      LinearLayout weatherTtTodayContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayContainer == null) {
        break missingId;
      }

      id = R.id.weather_tt_today_image;
      ImageView weatherTtTodayImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayImage == null) {
        break missingId;
      }

      id = R.id.weather_tt_today_temperature;
      TextView weatherTtTodayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayTemperature == null) {
        break missingId;
      }

      id = R.id.weather_tt_tomorrow_aqi;
      TextView weatherTtTomorrowAqi = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowAqi == null) {
        break missingId;
      }

      id = R.id.weather_tt_tomorrow_condition;
      TextView weatherTtTomorrowCondition = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowCondition == null) {
        break missingId;
      }

      id = R.id.weather_tt_tomorrow_container;
      LinearLayout weatherTtTomorrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowContainer == null) {
        break missingId;
      }

      id = R.id.weather_tt_tomorrow_image;
      ImageView weatherTtTomorrowImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowImage == null) {
        break missingId;
      }

      id = R.id.weather_tt_tomorrow_temperature;
      TextView weatherTtTomorrowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowTemperature == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded. The cast follows the rule on bind about the
      // root type.
      return new WeatherCardViewThreeDayBinding((LinearLayout) rootView, hourlyForecast24HoursTrendView,
          weatherTtTodayAqi,
          weatherTtTodayCondition,
          weatherTtTodayContainer,
          weatherTtTodayImage,
          weatherTtTodayTemperature,
          weatherTtTomorrowAqi,
          weatherTtTomorrowCondition,
          weatherTtTomorrowContainer,
          weatherTtTomorrowImage,
          weatherTtTomorrowTemperature);
    }
    // Example: if weather_tt_tomorrow_aqi is missing, the six lookups before it succeed and the
    // rest are never tried. The message names that id, and the views found so far are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
