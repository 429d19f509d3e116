/*
 * Binds a LinearLayout-rooted layout of four ImageViews and nine TextViews. Compared with
 * NotificationCustomLayoutBinding, it uses the same id constants plus tv_resident_more_button and
 * tv_resident_more_tips, and a different root type. Either inflate overload inflates without
 * attaching and passes the result to bind, which must find every id before the private constructor
 * runs. The fields are final and set once, so each keeps pointing to the view found at bind time.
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

public final class NotificationResidentLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot returns it without callers needing a cast.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvResidentMoreButton;

  @NonNull
  public final TextView tvResidentMoreTips;

  @NonNull
  public final TextView tvResidentTempRange;

  @NonNull
  public final TextView tvResidentWeatherCond;

  @NonNull
  public final TextView tvResidentWeatherTemp;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views.
   */
  private NotificationResidentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivResidentDegree, @NonNull ImageView ivResidentLocation,
      @NonNull ImageView ivResidentLogo, @NonNull ImageView ivResidentWeather,
      @NonNull TextView tvResidentAppName, @NonNull TextView tvResidentAqi,
      @NonNull TextView tvResidentCity, @NonNull TextView tvResidentDesc,
      @NonNull TextView tvResidentMoreButton, @NonNull TextView tvResidentMoreTips,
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
    this.tvResidentMoreButton = tvResidentMoreButton;
    this.tvResidentMoreTips = tvResidentMoreTips;
    this.tvResidentTempRange = tvResidentTempRange;
    this.tvResidentWeatherCond = tvResidentWeatherCond;
    this.tvResidentWeatherTemp = tvResidentWeatherTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationResidentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationResidentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even with a parent; the parent only supplies layout params, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.notification_resident_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationResidentLayoutBinding bind(@NonNull View rootView) {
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

      // One of the two views NotificationCustomLayoutBinding does not look up. A tree lacking it
      // fails here even if it would satisfy that other binding.
      id = R.id.tv_resident_more_button;
      TextView tvResidentMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentMoreButton == null) {
        break missingId;
      }

      // The second extra view is also required, so if it is missing the error names its own id.
      id = R.id.tv_resident_more_tips;
      TextView tvResidentMoreTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentMoreTips == null) {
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

      // Cast after all lookups pass; throws ClassCastException if the root is not a LinearLayout.
      return new NotificationResidentLayoutBinding((LinearLayout) rootView, ivResidentDegree,
          ivResidentLocation, ivResidentLogo, ivResidentWeather, tvResidentAppName, tvResidentAqi,
          tvResidentCity, tvResidentDesc, tvResidentMoreButton, tvResidentMoreTips,
          tvResidentTempRange, tvResidentWeatherCond, tvResidentWeatherTemp);
    }
    // Turns the id held at the break into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, never returned as a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
