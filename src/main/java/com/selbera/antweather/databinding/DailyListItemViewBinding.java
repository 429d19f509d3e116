/*
 * Keeps typed references to the root ConstraintLayout and six views of the daily_list_item_view
 * layout: condition, date, temperature range, weather image, dailyListItemWeatherTvAqi and week.
 * Either inflate method builds the tree and hands it to bind, and bind can also take a tree
 * inflated elsewhere. bind checks the six ids in declaration order and stops at the first absent
 * one, so the constructor only receives non-null views, and the public fields never change
 * afterwards.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class DailyListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dailyListItemConditionView;

  @NonNull
  public final TextView dailyListItemDateView;

  @NonNull
  public final TextView dailyListItemTempRangeView;

  @NonNull
  public final ImageView dailyListItemWeatherImageView;

  @NonNull
  public final TextView dailyListItemWeatherTvAqi;

  @NonNull
  public final TextView dailyListItemWeekView;

  /**
   * The fields are final and set once here, so a binding points at the same view instances for its
   * whole life.
   */
  private DailyListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dailyListItemConditionView, @NonNull TextView dailyListItemDateView,
      @NonNull TextView dailyListItemTempRangeView,
      @NonNull ImageView dailyListItemWeatherImageView,
      @NonNull TextView dailyListItemWeatherTvAqi, @NonNull TextView dailyListItemWeekView) {
    this.rootView = rootView;
    this.dailyListItemConditionView = dailyListItemConditionView;
    this.dailyListItemDateView = dailyListItemDateView;
    this.dailyListItemTempRangeView = dailyListItemTempRangeView;
    this.dailyListItemWeatherImageView = dailyListItemWeatherImageView;
    this.dailyListItemWeatherTvAqi = dailyListItemWeatherTvAqi;
    this.dailyListItemWeekView = dailyListItemWeekView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added with addView instead, which
    // needs a non-null parent when that flag is true.
    View root = inflater.inflate(R.layout.daily_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyListItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.daily_list_item_condition_view;
      TextView dailyListItemConditionView = ViewBindings.findChildViewById(rootView, id);
      if (dailyListItemConditionView == null) {
        break missingId;
      }

      id = R.id.daily_list_item_date_view;
      TextView dailyListItemDateView = ViewBindings.findChildViewById(rootView, id);
      if (dailyListItemDateView == null) {
        break missingId;
      }

      id = R.id.daily_list_item_temp_range_view;
      TextView dailyListItemTempRangeView = ViewBindings.findChildViewById(rootView, id);
      if (dailyListItemTempRangeView == null) {
        break missingId;
      }

      id = R.id.daily_list_item_weather_image_view;
      ImageView dailyListItemWeatherImageView = ViewBindings.findChildViewById(rootView, id);
      if (dailyListItemWeatherImageView == null) {
        break missingId;
      }

      // A layout that has every earlier view but no daily_list_item_weather_tv_aqi breaks out
      // here, with id set to that resource.
      id = R.id.daily_list_item_weather_tv_aqi;
      TextView dailyListItemWeatherTvAqi = ViewBindings.findChildViewById(rootView, id);
      if (dailyListItemWeatherTvAqi == null) {
        break missingId;
      }

      id = R.id.daily_list_item_week_view;
      TextView dailyListItemWeekView = ViewBindings.findChildViewById(rootView, id);
      if (dailyListItemWeekView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // after all six lookups succeeded.
      return new DailyListItemViewBinding((ConstraintLayout) rootView,
          dailyListItemConditionView, dailyListItemDateView, dailyListItemTempRangeView,
          dailyListItemWeatherImageView, dailyListItemWeatherTvAqi, dailyListItemWeekView);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
