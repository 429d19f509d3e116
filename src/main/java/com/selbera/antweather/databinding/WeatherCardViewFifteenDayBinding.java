/*
 * Inflates or wraps the fifteen-day card layout and resolves its eight named child views into
 * public final fields, so callers can reach them without repeated lookups. Both inflate overloads
 * funnel into bind, which checks each child in a fixed order and calls the private constructor
 * only once every lookup succeeds. A missing child ends in a NullPointerException naming its
 * resource. The binding holds nothing but these references, and getRoot returns the same root
 * LinearLayout each time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.widget.DailyCurveView;
import com.selbera.antweather.home.module.main.widget.FifteenSwitchView;

/**
 * Instances come only from bind, because the constructor is private; every field is set once there
 * and never reassigned.
 */
public final class WeatherCardViewFifteenDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DailyCurveView dailyForecastDailyCurveView;

  @NonNull
  public final LinearLayout dailyForecastDailyListView;

  @NonNull
  public final RecyclerView dailyForecastDailyRecyclerView;

  @NonNull
  public final ImageView dailyForecastDailySeeMoreImageView;

  @NonNull
  public final TextView dailyForecastDailySeeMoreTextView;

  @NonNull
  public final LinearLayout dailyForecastDailySeeMoreView;

  @NonNull
  public final FifteenSwitchView dailyForecastTitleModeSwitchView;

  @NonNull
  public final TextView dailyForecastTitleTextView;

  private WeatherCardViewFifteenDayBinding(@NonNull LinearLayout rootView,
      @NonNull DailyCurveView dailyForecastDailyCurveView,
      @NonNull LinearLayout dailyForecastDailyListView,
      @NonNull RecyclerView dailyForecastDailyRecyclerView,
      @NonNull ImageView dailyForecastDailySeeMoreImageView,
      @NonNull TextView dailyForecastDailySeeMoreTextView,
      @NonNull LinearLayout dailyForecastDailySeeMoreView,
      @NonNull FifteenSwitchView dailyForecastTitleModeSwitchView,
      @NonNull TextView dailyForecastTitleTextView) {
    this.rootView = rootView;
    this.dailyForecastDailyCurveView = dailyForecastDailyCurveView;
    this.dailyForecastDailyListView = dailyForecastDailyListView;
    this.dailyForecastDailyRecyclerView = dailyForecastDailyRecyclerView;
    this.dailyForecastDailySeeMoreImageView = dailyForecastDailySeeMoreImageView;
    this.dailyForecastDailySeeMoreTextView = dailyForecastDailySeeMoreTextView;
    this.dailyForecastDailySeeMoreView = dailyForecastDailySeeMoreView;
    this.dailyForecastTitleModeSwitchView = dailyForecastTitleModeSwitchView;
    this.dailyForecastTitleTextView = dailyForecastTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewFifteenDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment, so the root comes back detached and the
    // caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewFifteenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root itself; a non-null parent still
    // lets it build layout params for the root, and a null parent skips that.
    View root = inflater.inflate(R.layout.weather_card_view_fifteen_day, parent, false);
    // Attaching is done here by hand, so attachToParent true requires a non-null parent for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewFifteenDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run in declaration order, so if the curve view and the title text view were both
    // absent, id stops at the curve view's id and only that name is reported.
    missingId: {
      id = R.id.daily_forecast_daily_curve_view;
      // findChildViewById returns null when no descendant has this id; its result takes the
      // local's type, so a view of another class under this id fails with ClassCastException
      // instead.
      DailyCurveView dailyForecastDailyCurveView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailyCurveView == null) {
        break missingId;
      }

      id = R.id.daily_forecast_daily_list_view;
      LinearLayout dailyForecastDailyListView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailyListView == null) {
        break missingId;
      }

      id = R.id.daily_forecast_daily_recycler_view;
      RecyclerView dailyForecastDailyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailyRecyclerView == null) {
        break missingId;
      }

      id = R.id.daily_forecast_daily_see_more_image_view;
      ImageView dailyForecastDailySeeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailySeeMoreImageView == null) {
        break missingId;
      }

      id = R.id.daily_forecast_daily_see_more_text_view;
      TextView dailyForecastDailySeeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailySeeMoreTextView == null) {
        break missingId;
      }

      id = R.id.daily_forecast_daily_see_more_view;
      LinearLayout dailyForecastDailySeeMoreView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailySeeMoreView == null) {
        break missingId;
      }

      id = R.id.daily_forecast_title_mode_switch_view;
      FifteenSwitchView dailyForecastTitleModeSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastTitleModeSwitchView == null) {
        break missingId;
      }

      id = R.id.daily_forecast_title_text_view;
      TextView dailyForecastTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastTitleTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and is reached only after all eight lookups return
      // non-null.
      return new WeatherCardViewFifteenDayBinding((LinearLayout) rootView,
          dailyForecastDailyCurveView, dailyForecastDailyListView, dailyForecastDailyRecyclerView,
          dailyForecastDailySeeMoreImageView, dailyForecastDailySeeMoreTextView,
          dailyForecastDailySeeMoreView, dailyForecastTitleModeSwitchView,
          dailyForecastTitleTextView);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
