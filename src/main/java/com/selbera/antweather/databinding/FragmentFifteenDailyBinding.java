/*
 * Exposes 22 views of a daily weather screen, among them temperature and AQI texts, ad views, a
 * detail card, a life index view and an hourly trend view, as final typed fields. The inflate
 * overloads build the layout, attaching it to a parent only when asked, and pass the new root to
 * bind. bind resolves each child by id in alphabetical id order, and only when every lookup
 * succeeds does it call the private constructor, which stores the views once. A single missing id
 * stops the work and raises a NullPointerException carrying that view's resource name, so a
 * binding never exists in a half-filled state.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.CustomScrollView;
import com.selbera.antweather.home.module.fifteen.advertise.AdFifteenBottomView;
import com.selbera.antweather.home.module.fifteen.advertise.AdFifteenLowerLeftView;
import com.selbera.antweather.home.module.fifteen.advertise.AdFifteenMiddleView;
import com.selbera.antweather.home.module.fifteen.widget.FifteenDailyDetailCardView;
import com.selbera.antweather.home.module.fifteen.widget.FifteenDaysHourlyTrendView;
import com.selbera.antweather.home.module.forty.widget.FortyWeatherLiveIndexView;

/**
 * Holds the views of the fragment_fifteen_daily layout. Every field is non-null once bind
 * returns; a missing view makes bind throw instead.
 */
public final class FragmentFifteenDailyBinding implements ViewBinding {
  /**
   * The top-level view that bind was given, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fifteenDailyAqiTvAqi;

  @NonNull
  public final TextView fifteenDailyAqiTvDesc;

  /**
   * Typed with the app's own AdFifteenBottomView class; the layout must declare this class or a
   * subclass for the id, or bind fails at the assignment.
   */
  @NonNull
  public final AdFifteenBottomView fifteenDailyBottomAdvertiseView;

  @NonNull
  public final FifteenDailyDetailCardView fifteenDailyDetailCardView;

  @NonNull
  public final TextView fifteenDailyHourlyWeatherTitle;

  @NonNull
  public final ImageView fifteenDailyIvAqiDesc;

  /**
   * Same rule as the other ad fields: the view behind fifteen_daily_left_ad_view must be an
   * AdFifteenLowerLeftView.
   */
  @NonNull
  public final AdFifteenLowerLeftView fifteenDailyLeftAdView;

  /**
   * FortyWeatherLiveIndexView comes from the forty module's widget package; this layout reuses it
   * under a fifteen id.
   */
  @NonNull
  public final FortyWeatherLiveIndexView fifteenDailyLifeIndexView;

  @NonNull
  public final LinearLayout fifteenDailyMaxTempContainer;

  @NonNull
  public final AdFifteenMiddleView fifteenDailyMiddleAdvertiseView;

  @NonNull
  public final LinearLayout fifteenDailyMinTempContainer;

  @NonNull
  public final RelativeLayout fifteenDailyRlAqiDesc;

  @NonNull
  public final LinearLayout fifteenDailyRlTemp;

  /**
   * A CustomScrollView from the common widget package; the other views can sit inside it and are
   * still found, because each lookup searches the whole subtree under the root's children.
   */
  @NonNull
  public final CustomScrollView fifteenDailyScrollView;

  @NonNull
  public final TextView fifteenDailyTvAqiDesc;

  @NonNull
  public final TextView fifteenDailyTvMaxTemp;

  @NonNull
  public final TextView fifteenDailyTvMinTemp;

  @NonNull
  public final TextView fifteenDailyTvPublishTime;

  @NonNull
  public final TextView fifteenDailyWeatherAqi;

  @NonNull
  public final TextView fifteenDailyWeatherCondition;

  @NonNull
  public final TextView fifteenDailyWeatherTemperature;

  @NonNull
  public final FifteenDaysHourlyTrendView fifteenItemHourlyWeatherTrend;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes only non-null
   * views; parameters follow the same order as the fields.
   */
  private FragmentFifteenDailyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fifteenDailyAqiTvAqi,
      @NonNull TextView fifteenDailyAqiTvDesc,
      @NonNull AdFifteenBottomView fifteenDailyBottomAdvertiseView,
      @NonNull FifteenDailyDetailCardView fifteenDailyDetailCardView,
      @NonNull TextView fifteenDailyHourlyWeatherTitle,
      @NonNull ImageView fifteenDailyIvAqiDesc,
      @NonNull AdFifteenLowerLeftView fifteenDailyLeftAdView,
      @NonNull FortyWeatherLiveIndexView fifteenDailyLifeIndexView,
      @NonNull LinearLayout fifteenDailyMaxTempContainer,
      @NonNull AdFifteenMiddleView fifteenDailyMiddleAdvertiseView,
      @NonNull LinearLayout fifteenDailyMinTempContainer,
      @NonNull RelativeLayout fifteenDailyRlAqiDesc,
      @NonNull LinearLayout fifteenDailyRlTemp,
      @NonNull CustomScrollView fifteenDailyScrollView,
      @NonNull TextView fifteenDailyTvAqiDesc,
      @NonNull TextView fifteenDailyTvMaxTemp,
      @NonNull TextView fifteenDailyTvMinTemp,
      @NonNull TextView fifteenDailyTvPublishTime,
      @NonNull TextView fifteenDailyWeatherAqi,
      @NonNull TextView fifteenDailyWeatherCondition,
      @NonNull TextView fifteenDailyWeatherTemperature,
      @NonNull FifteenDaysHourlyTrendView fifteenItemHourlyWeatherTrend) {
    this.rootView = rootView;
    this.fifteenDailyAqiTvAqi = fifteenDailyAqiTvAqi;
    this.fifteenDailyAqiTvDesc = fifteenDailyAqiTvDesc;
    this.fifteenDailyBottomAdvertiseView = fifteenDailyBottomAdvertiseView;
    this.fifteenDailyDetailCardView = fifteenDailyDetailCardView;
    this.fifteenDailyHourlyWeatherTitle = fifteenDailyHourlyWeatherTitle;
    this.fifteenDailyIvAqiDesc = fifteenDailyIvAqiDesc;
    this.fifteenDailyLeftAdView = fifteenDailyLeftAdView;
    this.fifteenDailyLifeIndexView = fifteenDailyLifeIndexView;
    this.fifteenDailyMaxTempContainer = fifteenDailyMaxTempContainer;
    this.fifteenDailyMiddleAdvertiseView = fifteenDailyMiddleAdvertiseView;
    this.fifteenDailyMinTempContainer = fifteenDailyMinTempContainer;
    this.fifteenDailyRlAqiDesc = fifteenDailyRlAqiDesc;
    this.fifteenDailyRlTemp = fifteenDailyRlTemp;
    this.fifteenDailyScrollView = fifteenDailyScrollView;
    this.fifteenDailyTvAqiDesc = fifteenDailyTvAqiDesc;
    this.fifteenDailyTvMaxTemp = fifteenDailyTvMaxTemp;
    this.fifteenDailyTvMinTemp = fifteenDailyTvMinTemp;
    this.fifteenDailyTvPublishTime = fifteenDailyTvPublishTime;
    this.fifteenDailyWeatherAqi = fifteenDailyWeatherAqi;
    this.fifteenDailyWeatherCondition = fifteenDailyWeatherCondition;
    this.fifteenDailyWeatherTemperature = fifteenDailyWeatherTemperature;
    this.fifteenItemHourlyWeatherTrend = fifteenItemHourlyWeatherTrend;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFifteenDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach: the root is detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFifteenDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand so bind() gets the new root.
    View root = inflater.inflate(R.layout.fragment_fifteen_daily, parent, false);
    // attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the inflated root, not parent, so lookups cover only this layout's views even
    // after attaching.
    return bind(root);
  }

  @NonNull
  public static FragmentFifteenDailyBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first view that was not found.
    missingId: {
      // Lookups follow alphabetical id order, not screen order, so the view reported missing is
      // the first absent one in that order.
      id = R.id.fifteen_daily_aqi_tv_aqi;
      TextView fifteenDailyAqiTvAqi = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyAqiTvAqi == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_aqi_tv_desc;
      TextView fifteenDailyAqiTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyAqiTvDesc == null) {
        break missingId;
      }

      // The generic lookup is assigned to AdFifteenBottomView, so a view of another class under
      // this id throws ClassCastException here rather than taking the missing-view path.
      id = R.id.fifteen_daily_bottom_advertise_view;
      AdFifteenBottomView fifteenDailyBottomAdvertiseView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyBottomAdvertiseView == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_detail_card_view;
      FifteenDailyDetailCardView fifteenDailyDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyDetailCardView == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_hourly_weather_title;
      TextView fifteenDailyHourlyWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyHourlyWeatherTitle == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_iv_aqi_desc;
      ImageView fifteenDailyIvAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyIvAqiDesc == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_left_ad_view;
      AdFifteenLowerLeftView fifteenDailyLeftAdView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyLeftAdView == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_life_index_view;
      // Found like the rest; a view of another class under this id throws ClassCastException at
      // the assignment.
      FortyWeatherLiveIndexView fifteenDailyLifeIndexView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyLifeIndexView == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_max_temp_container;
      LinearLayout fifteenDailyMaxTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyMaxTempContainer == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_middle_advertise_view;
      AdFifteenMiddleView fifteenDailyMiddleAdvertiseView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyMiddleAdvertiseView == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_min_temp_container;
      LinearLayout fifteenDailyMinTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyMinTempContainer == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_rl_aqi_desc;
      RelativeLayout fifteenDailyRlAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyRlAqiDesc == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_rl_temp;
      LinearLayout fifteenDailyRlTemp = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyRlTemp == null) {
        break missingId;
      }

      // Fourteenth of the 22 lookups; a null here means the first 13 views were all present.
      id = R.id.fifteen_daily_scroll_view;
      CustomScrollView fifteenDailyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyScrollView == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_tv_aqi_desc;
      TextView fifteenDailyTvAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvAqiDesc == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_tv_max_temp;
      TextView fifteenDailyTvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvMaxTemp == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_tv_min_temp;
      TextView fifteenDailyTvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvMinTemp == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_tv_publish_time;
      TextView fifteenDailyTvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvPublishTime == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_weather_aqi;
      TextView fifteenDailyWeatherAqi = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyWeatherAqi == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_weather_condition;
      TextView fifteenDailyWeatherCondition = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyWeatherCondition == null) {
        break missingId;
      }

      id = R.id.fifteen_daily_weather_temperature;
      TextView fifteenDailyWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyWeatherTemperature == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds does control reach the constructor.
      id = R.id.fifteen_item_hourly_weather_trend;
      FifteenDaysHourlyTrendView fifteenItemHourlyWeatherTrend = ViewBindings.findChildViewById(rootView, id);
      if (fifteenItemHourlyWeatherTrend == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly; many share the type
      // TextView or LinearLayout, so a swap would still compile but wire the wrong view to a
      // field.
      return new FragmentFifteenDailyBinding((FrameLayout) rootView, fifteenDailyAqiTvAqi,
          fifteenDailyAqiTvDesc, fifteenDailyBottomAdvertiseView, fifteenDailyDetailCardView,
          fifteenDailyHourlyWeatherTitle, fifteenDailyIvAqiDesc, fifteenDailyLeftAdView,
          fifteenDailyLifeIndexView, fifteenDailyMaxTempContainer, fifteenDailyMiddleAdvertiseView,
          fifteenDailyMinTempContainer, fifteenDailyRlAqiDesc, fifteenDailyRlTemp,
          fifteenDailyScrollView, fifteenDailyTvAqiDesc, fifteenDailyTvMaxTemp, fifteenDailyTvMinTemp,
          fifteenDailyTvPublishTime, fifteenDailyWeatherAqi, fifteenDailyWeatherCondition,
          fifteenDailyWeatherTemperature, fifteenItemHourlyWeatherTrend);
    }
    // Example: if fifteen_daily_scroll_view is absent, the first 13 lookups pass, id stops at
    // R.id.fifteen_daily_scroll_view, and the message is "Missing required view with ID: "
    // followed by its "package:id/fifteen_daily_scroll_view" name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no exceptions and callers
    // need no catch block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

