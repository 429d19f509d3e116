/*
 * Binds the appwidget_content_layout_4x1 layout: a frame root with a background image, a content
 * layout, date and time clocks, condition and temperature texts, and refresh views. inflate builds
 * the layout and passes its root to bind, and bind can also be called alone on a view inflated
 * elsewhere. bind looks up the thirteen child views by id in a fixed order inside one labelled
 * block. It either returns a binding holding every one of them or throws, naming the first absent
 * id. The binding keeps only these references, and setting their content is left to the caller.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class AppwidgetContentLayout4x1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appwidgetCityTextView;

  @NonNull
  public final TextView appwidgetConditionDescView;

  @NonNull
  public final FrameLayout appwidgetConditionRefreshView;

  @NonNull
  public final ImageView appwidgetConditionRefreshed;

  @NonNull
  public final FrameLayout appwidgetConditionRefreshing;

  @NonNull
  public final TextView appwidgetConditionTemperatureView;

  @NonNull
  public final ImageView appwidgetContentBgView;

  /**
   * Unlike the 1x1 binding, the content layout here is a child found by id, not the root.
   */
  @NonNull
  public final LinearLayout appwidgetContentLayout;

  /**
   * A TextClock updates its own text from the system clock; the binding only holds the reference.
   */
  @NonNull
  public final TextClock appwidgetDateClockView;

  @NonNull
  public final LinearLayout appwidgetDateConditionLayout;

  @NonNull
  public final TextView appwidgetTemperatureRangeView;

  @NonNull
  public final TextClock appwidgetTimeClockView;

  @NonNull
  public final ImageView appwidgetWeatherImageView;

  /**
   * Takes the views in the order bind finds them. Being private, it can only be reached through
   * bind, so every binding has passed bind's checks.
   */
  private AppwidgetContentLayout4x1Binding(@NonNull FrameLayout rootView,
      @NonNull TextView appwidgetCityTextView, @NonNull TextView appwidgetConditionDescView,
      @NonNull FrameLayout appwidgetConditionRefreshView,
      @NonNull ImageView appwidgetConditionRefreshed,
      @NonNull FrameLayout appwidgetConditionRefreshing,
      @NonNull TextView appwidgetConditionTemperatureView,
      @NonNull ImageView appwidgetContentBgView, @NonNull LinearLayout appwidgetContentLayout,
      @NonNull TextClock appwidgetDateClockView,
      @NonNull LinearLayout appwidgetDateConditionLayout,
      @NonNull TextView appwidgetTemperatureRangeView, @NonNull TextClock appwidgetTimeClockView,
      @NonNull ImageView appwidgetWeatherImageView) {
    this.rootView = rootView;
    this.appwidgetCityTextView = appwidgetCityTextView;
    this.appwidgetConditionDescView = appwidgetConditionDescView;
    this.appwidgetConditionRefreshView = appwidgetConditionRefreshView;
    this.appwidgetConditionRefreshed = appwidgetConditionRefreshed;
    this.appwidgetConditionRefreshing = appwidgetConditionRefreshing;
    this.appwidgetConditionTemperatureView = appwidgetConditionTemperatureView;
    this.appwidgetContentBgView = appwidgetContentBgView;
    this.appwidgetContentLayout = appwidgetContentLayout;
    this.appwidgetDateClockView = appwidgetDateClockView;
    this.appwidgetDateConditionLayout = appwidgetDateConditionLayout;
    this.appwidgetTemperatureRangeView = appwidgetTemperatureRangeView;
    this.appwidgetTimeClockView = appwidgetTimeClockView;
    this.appwidgetWeatherImageView = appwidgetWeatherImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the frame root, a narrower type than the View declared by ViewBinding, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static AppwidgetContentLayout4x1Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout parameters from a parent; a caller adding it
    // later must set its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetContentLayout4x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent. Parent still
    // supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.appwidget_content_layout_4x1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null since addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetContentLayout4x1Binding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that after a break it identifies the missing view.
    int id;
    // The block is left by break as soon as one lookup returns null, so later ids are never
    // checked; only a full pass reaches the return.
    missingId: {
      id = R.id.appwidget_city_text_view;
      TextView appwidgetCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetCityTextView == null) {
        break missingId;
      }

      id = R.id.appwidget_condition_desc_view;
      TextView appwidgetConditionDescView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetConditionDescView == null) {
        break missingId;
      }

      id = R.id.appwidget_condition_refresh_view;
      // The lookup's type comes from the variable. If the view with this id is of another type,
      // the assignment throws ClassCastException instead of breaking out.
      FrameLayout appwidgetConditionRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetConditionRefreshView == null) {
        break missingId;
      }

      id = R.id.appwidget_condition_refreshed;
      ImageView appwidgetConditionRefreshed = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetConditionRefreshed == null) {
        break missingId;
      }

      id = R.id.appwidget_condition_refreshing;
      FrameLayout appwidgetConditionRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetConditionRefreshing == null) {
        break missingId;
      }

      id = R.id.appwidget_condition_temperature_view;
      TextView appwidgetConditionTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetConditionTemperatureView == null) {
        break missingId;
      }

      id = R.id.appwidget_content_bg_view;
      ImageView appwidgetContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetContentBgView == null) {
        break missingId;
      }

      id = R.id.appwidget_content_layout;
      LinearLayout appwidgetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetContentLayout == null) {
        break missingId;
      }

      id = R.id.appwidget_date_clock_view;
      TextClock appwidgetDateClockView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDateClockView == null) {
        break missingId;
      }

      id = R.id.appwidget_date_condition_layout;
      LinearLayout appwidgetDateConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDateConditionLayout == null) {
        break missingId;
      }

      id = R.id.appwidget_temperature_range_view;
      TextView appwidgetTemperatureRangeView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetTemperatureRangeView == null) {
        break missingId;
      }

      id = R.id.appwidget_time_clock_view;
      TextClock appwidgetTimeClockView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetTimeClockView == null) {
        break missingId;
      }

      id = R.id.appwidget_weather_image_view;
      ImageView appwidgetWeatherImageView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetWeatherImageView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException here,
      // after all lookups have succeeded.
      return new AppwidgetContentLayout4x1Binding((FrameLayout) rootView, appwidgetCityTextView,
          appwidgetConditionDescView, appwidgetConditionRefreshView, appwidgetConditionRefreshed,
          appwidgetConditionRefreshing, appwidgetConditionTemperatureView, appwidgetContentBgView,
          appwidgetContentLayout, appwidgetDateClockView, appwidgetDateConditionLayout,
          appwidgetTemperatureRangeView, appwidgetTimeClockView, appwidgetWeatherImageView);
    }
    // For example, if every view is present except the time clock, id still holds
    // R.id.appwidget_time_clock_view. The message then ends with that resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
