/*
 * Binds a RelativeLayout-rooted layout of four ImageViews and seven TextViews, reached either
 * through inflate or through bind on an existing tree. inflate inflates without attaching,
 * optionally adds the result to a parent, and then calls bind. bind checks every id in turn and
 * builds the instance only when all are present. It uses the same id constants as
 * NotificationResidentLayoutBinding, so the same id names resolve in both layouts.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class NotificationCustomLayoutBinding implements ViewBinding {
  /**
   * Not exposed as a public field, so callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivResidentDegree;

  @NonNull
  public final ImageView ivResidentLocation;

  @NonNull
  public final ImageView ivResidentLogo;

  @NonNull
  public final ImageView ivResidentWeather;

  @NonNull
  public final TextView tvResidentAppName;

  @NonNull
  public final TextView tvResidentAqi;

  @NonNull
  public final TextView tvResidentCity;

  @NonNull
  public final TextView tvResidentDesc;

  @NonNull
  public final TextView tvResidentTempRange;

  @NonNull
  public final TextView tvResidentWeatherCond;

  @NonNull
  public final TextView tvResidentWeatherTemp;

  private NotificationCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivResidentDegree, @NonNull ImageView ivResidentLocation,
      @NonNull ImageView ivResidentLogo, @NonNull ImageView ivResidentWeather,
      @NonNull TextView tvResidentAppName, @NonNull TextView tvResidentAqi,
      @NonNull TextView tvResidentCity, @NonNull TextView tvResidentDesc,
      @NonNull TextView tvResidentTempRange, @NonNull TextView tvResidentWeatherCond,
      @NonNull TextView tvResidentWeatherTemp) {
    this.rootView = rootView;
    this.ivResidentDegree = ivResidentDegree;
    this.ivResidentLocation = ivResidentLocation;
    this.ivResidentLogo = ivResidentLogo;
    this.ivResidentWeather = ivResidentWeather;
    this.tvResidentAppName = tvResidentAppName;
    this.tvResidentAqi = tvResidentAqi;
    this.tvResidentCity = tvResidentCity;
    this.tvResidentDesc = tvResidentDesc;
    this.tvResidentTempRange = tvResidentTempRange;
    this.tvResidentWeatherCond = tvResidentWeatherCond;
    this.tvResidentWeatherTemp = tvResidentWeatherTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and adding is left to the check below.
    View root = inflater.inflate(R.layout.notification_custom_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCustomLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so it still holds the failing id after a break.
    int id;
    missingId: {
      id = R.id.iv_resident_degree;
      ImageView ivResidentDegree = ViewBindings.findChildViewById(rootView, id);
      if (ivResidentDegree == null) {
        break missingId;
      }

      id = R.id.iv_resident_location;
      ImageView ivResidentLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivResidentLocation == null) {
        break missingId;
      }

      id = R.id.iv_resident_logo;
      ImageView ivResidentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivResidentLogo == null) {
        break missingId;
      }

      id = R.id.iv_resident_weather;
      ImageView ivResidentWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivResidentWeather == null) {
        break missingId;
      }

      id = R.id.tv_resident_app_name;
      TextView tvResidentAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentAppName == null) {
        break missingId;
      }

      id = R.id.tv_resident_aqi;
      TextView tvResidentAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentAqi == null) {
        break missingId;
      }

      id = R.id.tv_resident_city;
      TextView tvResidentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentCity == null) {
        break missingId;
      }

      id = R.id.tv_resident_desc;
      TextView tvResidentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentDesc == null) {
        break missingId;
      }

      id = R.id.tv_resident_temp_range;
      TextView tvResidentTempRange = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentTempRange == null) {
        break missingId;
      }

      id = R.id.tv_resident_weather_cond;
      TextView tvResidentWeatherCond = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentWeatherCond == null) {
        break missingId;
      }

      id = R.id.tv_resident_weather_temp;
      TextView tvResidentWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentWeatherTemp == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups pass. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new NotificationCustomLayoutBinding((RelativeLayout) rootView, ivResidentDegree,
          ivResidentLocation, ivResidentLogo, ivResidentWeather, tvResidentAppName, tvResidentAqi,
          tvResidentCity, tvResidentDesc, tvResidentTempRange, tvResidentWeatherCond,
          tvResidentWeatherTemp);
    }
    // Converts the id to its package:type/name form for the message. For example, a missing
    // tv_resident_aqi gives a name ending in id/tv_resident_aqi.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
