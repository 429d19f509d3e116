/*
 * Gives typed access to the 21 child views of the weather_card_view_condition layout, whose root
 * is a ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind
 * looks up every child by id in a fixed order and builds the binding through the private
 * constructor only if all 21 are present. Text, image, container, recycler and ad views are all
 * handled the same way. bind gives none of them special treatment, and it sets no content or
 * listeners on any of them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.MarqueeTextView;
import com.selbera.antweather.home.module.main.advertise.AdHomeLowerLeftView;
import com.selbera.antweather.operator.OperatorAdView;

/**
 * An instance can only come from bind, because the constructor is private. Holding an instance
 * therefore means every lookup succeeded.
 */
public final class WeatherCardViewConditionBinding implements ViewBinding {
  /**
   * Unlike the child fields this is private. Callers reach it through getRoot, whose return type
   * is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conditionAirQualityDesc;

  @NonNull
  public final ImageView conditionAirQualityImage;

  @NonNull
  public final LinearLayout conditionAirQualityLayout;

  @NonNull
  public final TextView conditionAirQualityNumber;

  @NonNull
  public final ImageView conditionDegreeSymbolView;

  /**
   * findChildViewById returns whatever view carries the id. If the layout used another class for
   * this ad view, the assignment in bind would throw ClassCastException instead of returning null.
   */
  @NonNull
  public final OperatorAdView conditionLayoutBannerAdView;

  @NonNull
  public final RecyclerView conditionPreAlertRecyclerView;

  @NonNull
  public final LinearLayout conditionPrecipitationContainer;

  @NonNull
  public final MarqueeTextView conditionPrecipitationDesc;

  @NonNull
  public final LinearLayout conditionTemperatureContainer;

  /**
   * The three temperature images are separate fields with distinct ids ending in _0, _1 and _2,
   * and each is checked on its own in bind.
   */
  @NonNull
  public final ImageView conditionTemperatureImage0;

  @NonNull
  public final ImageView conditionTemperatureImage1;

  @NonNull
  public final ImageView conditionTemperatureImage2;

  @NonNull
  public final ImageView conditionTyphoonImage;

  /**
   * This is a ConstraintLayout nested below the root ConstraintLayout. It is found by its own id,
   * not by the root cast.
   */
  @NonNull
  public final ConstraintLayout conditionTyphoonLayout;

  @NonNull
  public final TextView conditionTyphoonPath;

  @NonNull
  public final TextView conditionWeatherCondition;

  @NonNull
  public final AdHomeLowerLeftView conditionWeatherLeftAdView;

  @NonNull
  public final OperatorAdView conditionWeatherTitleAdView;

  @NonNull
  public final ImageView conditionWeatherVoiceView;

  @NonNull
  public final TextView weatherExtraConditions;

  /**
   * Only bind calls this, and only with arguments it has already checked for null, so the non-null
   * marks on the fields hold for the life of the binding.
   */
  private WeatherCardViewConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conditionAirQualityDesc, @NonNull ImageView conditionAirQualityImage,
      @NonNull LinearLayout conditionAirQualityLayout,
      @NonNull TextView conditionAirQualityNumber, @NonNull ImageView conditionDegreeSymbolView,
      @NonNull OperatorAdView conditionLayoutBannerAdView,
      @NonNull RecyclerView conditionPreAlertRecyclerView,
      @NonNull LinearLayout conditionPrecipitationContainer,
      @NonNull MarqueeTextView conditionPrecipitationDesc,
      @NonNull LinearLayout conditionTemperatureContainer,
      @NonNull ImageView conditionTemperatureImage0,
      @NonNull ImageView conditionTemperatureImage1,
      @NonNull ImageView conditionTemperatureImage2, @NonNull ImageView conditionTyphoonImage,
      @NonNull ConstraintLayout conditionTyphoonLayout,
      @NonNull TextView conditionTyphoonPath, @NonNull TextView conditionWeatherCondition,
      @NonNull AdHomeLowerLeftView conditionWeatherLeftAdView,
      @NonNull OperatorAdView conditionWeatherTitleAdView,
      @NonNull ImageView conditionWeatherVoiceView, @NonNull TextView weatherExtraConditions) {
    this.rootView = rootView;
    this.conditionAirQualityDesc = conditionAirQualityDesc;
    this.conditionAirQualityImage = conditionAirQualityImage;
    this.conditionAirQualityLayout = conditionAirQualityLayout;
    this.conditionAirQualityNumber = conditionAirQualityNumber;
    this.conditionDegreeSymbolView = conditionDegreeSymbolView;
    this.conditionLayoutBannerAdView = conditionLayoutBannerAdView;
    this.conditionPreAlertRecyclerView = conditionPreAlertRecyclerView;
    this.conditionPrecipitationContainer = conditionPrecipitationContainer;
    this.conditionPrecipitationDesc = conditionPrecipitationDesc;
    this.conditionTemperatureContainer = conditionTemperatureContainer;
    this.conditionTemperatureImage0 = conditionTemperatureImage0;
    this.conditionTemperatureImage1 = conditionTemperatureImage1;
    this.conditionTemperatureImage2 = conditionTemperatureImage2;
    this.conditionTyphoonImage = conditionTyphoonImage;
    this.conditionTyphoonLayout = conditionTyphoonLayout;
    this.conditionTyphoonPath = conditionTyphoonPath;
    this.conditionWeatherCondition = conditionWeatherCondition;
    this.conditionWeatherLeftAdView = conditionWeatherLeftAdView;
    this.conditionWeatherTitleAdView = conditionWeatherTitleAdView;
    this.conditionWeatherVoiceView = conditionWeatherVoiceView;
    this.weatherExtraConditions = weatherExtraConditions;
  }

  /**
   * Returns the object bind received, cast once to ConstraintLayout. When inflate ran without
   * attaching, the caller adds this view to a parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build the root's layout params from, so a caller
   * that attaches the view later must supply them.
   */
  @NonNull
  public static WeatherCardViewConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attachToRoot stays false, so inflate returns the
    // card root and bind can search beneath it. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.weather_card_view_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one not found, so when several views
   * are missing only the first in this order is reported. For example, a root lacking both
   * condition_typhoon_path and weather_extra_conditions fails naming condition_typhoon_path,
   * because that lookup runs sixteenth and the other runs twenty-first.
   */
  @NonNull
  public static WeatherCardViewConditionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block. The block's last statement is a return,
    // so control reaches the code after it only when some lookup has failed.
    missingId: {
      id = R.id.condition_air_quality_desc;
      TextView conditionAirQualityDesc = ViewBindings.findChildViewById(rootView, id);
      if (conditionAirQualityDesc == null) {
        break missingId;
      }

      id = R.id.condition_air_quality_image;
      ImageView conditionAirQualityImage = ViewBindings.findChildViewById(rootView, id);
      if (conditionAirQualityImage == null) {
        break missingId;
      }

      id = R.id.condition_air_quality_layout;
      LinearLayout conditionAirQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionAirQualityLayout == null) {
        break missingId;
      }

      id = R.id.condition_air_quality_number;
      TextView conditionAirQualityNumber = ViewBindings.findChildViewById(rootView, id);
      if (conditionAirQualityNumber == null) {
        break missingId;
      }

      id = R.id.condition_degree_symbol_view;
      ImageView conditionDegreeSymbolView = ViewBindings.findChildViewById(rootView, id);
      if (conditionDegreeSymbolView == null) {
        break missingId;
      }

      // Ad views are required like every other child. A layout without this id makes the whole
      // bind fail, rather than leaving the field null.
      id = R.id.condition_layout_banner_ad_view;
      OperatorAdView conditionLayoutBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayoutBannerAdView == null) {
        break missingId;
      }

      id = R.id.condition_pre_alert_recycler_view;
      RecyclerView conditionPreAlertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conditionPreAlertRecyclerView == null) {
        break missingId;
      }

      id = R.id.condition_precipitation_container;
      LinearLayout conditionPrecipitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionPrecipitationContainer == null) {
        break missingId;
      }

      id = R.id.condition_precipitation_desc;
      MarqueeTextView conditionPrecipitationDesc = ViewBindings.findChildViewById(rootView, id);
      if (conditionPrecipitationDesc == null) {
        break missingId;
      }

      id = R.id.condition_temperature_container;
      LinearLayout conditionTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionTemperatureContainer == null) {
        break missingId;
      }

      id = R.id.condition_temperature_image_0;
      ImageView conditionTemperatureImage0 = ViewBindings.findChildViewById(rootView, id);
      if (conditionTemperatureImage0 == null) {
        break missingId;
      }

      id = R.id.condition_temperature_image_1;
      ImageView conditionTemperatureImage1 = ViewBindings.findChildViewById(rootView, id);
      if (conditionTemperatureImage1 == null) {
        break missingId;
      }

      id = R.id.condition_temperature_image_2;
      ImageView conditionTemperatureImage2 = ViewBindings.findChildViewById(rootView, id);
      if (conditionTemperatureImage2 == null) {
        break missingId;
      }

      id = R.id.condition_typhoon_image;
      ImageView conditionTyphoonImage = ViewBindings.findChildViewById(rootView, id);
      if (conditionTyphoonImage == null) {
        break missingId;
      }

      id = R.id.condition_typhoon_layout;
      ConstraintLayout conditionTyphoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionTyphoonLayout == null) {
        break missingId;
      }

      id = R.id.condition_typhoon_path;
      TextView conditionTyphoonPath = ViewBindings.findChildViewById(rootView, id);
      if (conditionTyphoonPath == null) {
        break missingId;
      }

      id = R.id.condition_weather_condition;
      TextView conditionWeatherCondition = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherCondition == null) {
        break missingId;
      }

      id = R.id.condition_weather_left_ad_view;
      AdHomeLowerLeftView conditionWeatherLeftAdView = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherLeftAdView == null) {
        break missingId;
      }

      id = R.id.condition_weather_title_ad_view;
      OperatorAdView conditionWeatherTitleAdView = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherTitleAdView == null) {
        break missingId;
      }

      id = R.id.condition_weather_voice_view;
      ImageView conditionWeatherVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherVoiceView == null) {
        break missingId;
      }

      id = R.id.weather_extra_conditions;
      TextView weatherExtraConditions = ViewBindings.findChildViewById(rootView, id);
      if (weatherExtraConditions == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another type throws
      // ClassCastException here, after all 21 lookups have already succeeded.
      return new WeatherCardViewConditionBinding((ConstraintLayout) rootView,
          conditionAirQualityDesc, conditionAirQualityImage, conditionAirQualityLayout,
          conditionAirQualityNumber, conditionDegreeSymbolView, conditionLayoutBannerAdView,
          conditionPreAlertRecyclerView, conditionPrecipitationContainer,
          conditionPrecipitationDesc, conditionTemperatureContainer, conditionTemperatureImage0,
          conditionTemperatureImage1, conditionTemperatureImage2, conditionTyphoonImage,
          conditionTyphoonLayout, conditionTyphoonPath, conditionWeatherCondition,
          conditionWeatherLeftAdView, conditionWeatherTitleAdView, conditionWeatherVoiceView,
          weatherExtraConditions);
    }
    // getResourceName turns the failing int id into its full package:type/entry name, so the
    // message identifies the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
