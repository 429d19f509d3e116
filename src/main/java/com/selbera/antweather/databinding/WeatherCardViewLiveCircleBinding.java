/*
 * Inflates or wraps the live-index card layout and resolves eleven children into public final
 * fields. They are five text views, clothes views (a ConstraintLayout, an ImageView and a plain
 * View divider), a LiveIndexViewPager with a CirclePageIndicator, and a RecyclerView. bind checks
 * the children one by one in field order and constructs the binding only when none is missing; the
 * first missing child stops the checks and its resource name goes into a NullPointerException.
 * Both inflate overloads delegate to bind, and getRoot returns the LinearLayout root.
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
import com.selbera.antweather.home.module.main.widget.CirclePageIndicator;
import com.selbera.antweather.home.module.main.widget.LiveIndexViewPager;

/**
 * Constructed only through bind, so every field below is non-null whenever an instance exists.
 */
public final class WeatherCardViewLiveCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weatherLiveIndexCardTitleView;

  @NonNull
  public final TextView weatherLiveIndexClothesDesc;

  /**
   * Declared as plain View, so bind accepts any view class under this id and checks only that it
   * is present.
   */
  @NonNull
  public final View weatherLiveIndexClothesDivider;

  @NonNull
  public final ImageView weatherLiveIndexClothesImage;

  @NonNull
  public final ConstraintLayout weatherLiveIndexClothesView;

  /**
   * The indicator and the pager are separate fields that this binding never connects; linking them
   * is left to the code that uses the binding.
   */
  @NonNull
  public final CirclePageIndicator weatherLiveIndexIndicator;

  @NonNull
  public final TextView weatherLiveIndexTemperatureTips;

  @NonNull
  public final TextView weatherLiveIndexTodayHighestTemp;

  @NonNull
  public final LiveIndexViewPager weatherLiveIndexViewPager;

  @NonNull
  public final TextView weatherLiveIndexYesterdayTemp;

  @NonNull
  public final RecyclerView weatherLivingIndexCalculateRv;

  /**
   * Adding a required child means changing the lookups in bind, this parameter list and the
   * constructor call in bind together, keeping the argument order aligned.
   */
  private WeatherCardViewLiveCircleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView weatherLiveIndexCardTitleView,
      @NonNull TextView weatherLiveIndexClothesDesc, @NonNull View weatherLiveIndexClothesDivider,
      @NonNull ImageView weatherLiveIndexClothesImage,
      @NonNull ConstraintLayout weatherLiveIndexClothesView,
      @NonNull CirclePageIndicator weatherLiveIndexIndicator,
      @NonNull TextView weatherLiveIndexTemperatureTips,
      @NonNull TextView weatherLiveIndexTodayHighestTemp,
      @NonNull LiveIndexViewPager weatherLiveIndexViewPager,
      @NonNull TextView weatherLiveIndexYesterdayTemp,
      @NonNull RecyclerView weatherLivingIndexCalculateRv) {
    this.rootView = rootView;
    this.weatherLiveIndexCardTitleView = weatherLiveIndexCardTitleView;
    this.weatherLiveIndexClothesDesc = weatherLiveIndexClothesDesc;
    this.weatherLiveIndexClothesDivider = weatherLiveIndexClothesDivider;
    this.weatherLiveIndexClothesImage = weatherLiveIndexClothesImage;
    this.weatherLiveIndexClothesView = weatherLiveIndexClothesView;
    this.weatherLiveIndexIndicator = weatherLiveIndexIndicator;
    this.weatherLiveIndexTemperatureTips = weatherLiveIndexTemperatureTips;
    this.weatherLiveIndexTodayHighestTemp = weatherLiveIndexTodayHighestTemp;
    this.weatherLiveIndexViewPager = weatherLiveIndexViewPager;
    this.weatherLiveIndexYesterdayTemp = weatherLiveIndexYesterdayTemp;
    this.weatherLivingIndexCalculateRv = weatherLivingIndexCalculateRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewLiveCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewLiveCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never adds the root itself; when
    // attachToParent is true, addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.weather_card_view_live_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewLiveCircleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With eleven lookups, a layout lacking both the clothes image and the view pager reports only
    // the clothes image, because the fourth lookup breaks out before the ninth is reached.
    missingId: {
      id = R.id.weather_live_index_card_title_view;
      TextView weatherLiveIndexCardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexCardTitleView == null) {
        break missingId;
      }

      id = R.id.weather_live_index_clothes_desc;
      TextView weatherLiveIndexClothesDesc = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexClothesDesc == null) {
        break missingId;
      }

      id = R.id.weather_live_index_clothes_divider;
      View weatherLiveIndexClothesDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexClothesDivider == null) {
        break missingId;
      }

      id = R.id.weather_live_index_clothes_image;
      ImageView weatherLiveIndexClothesImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexClothesImage == null) {
        break missingId;
      }

      id = R.id.weather_live_index_clothes_view;
      ConstraintLayout weatherLiveIndexClothesView = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexClothesView == null) {
        break missingId;
      }

      id = R.id.weather_live_index_indicator;
      CirclePageIndicator weatherLiveIndexIndicator = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexIndicator == null) {
        break missingId;
      }

      id = R.id.weather_live_index_temperature_tips;
      TextView weatherLiveIndexTemperatureTips = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexTemperatureTips == null) {
        break missingId;
      }

      id = R.id.weather_live_index_today_highest_temp;
      TextView weatherLiveIndexTodayHighestTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexTodayHighestTemp == null) {
        break missingId;
      }

      id = R.id.weather_live_index_view_pager;
      // The result takes the LiveIndexViewPager type, so a plain pager under this id fails with
      // ClassCastException rather than a missing-view error.
      LiveIndexViewPager weatherLiveIndexViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexViewPager == null) {
        break missingId;
      }

      id = R.id.weather_live_index_yesterday_temp;
      TextView weatherLiveIndexYesterdayTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexYesterdayTemp == null) {
        break missingId;
      }

      id = R.id.weather_living_index_calculate_rv;
      RecyclerView weatherLivingIndexCalculateRv = ViewBindings.findChildViewById(rootView, id);
      if (weatherLivingIndexCalculateRv == null) {
        break missingId;
      }

      // All eleven children were found; the cast demands a LinearLayout root, and the argument
      // order must match the constructor's parameters.
      return new WeatherCardViewLiveCircleBinding((LinearLayout) rootView,
          weatherLiveIndexCardTitleView, weatherLiveIndexClothesDesc, weatherLiveIndexClothesDivider,
          weatherLiveIndexClothesImage, weatherLiveIndexClothesView, weatherLiveIndexIndicator,
          weatherLiveIndexTemperatureTips, weatherLiveIndexTodayHighestTemp,
          weatherLiveIndexViewPager, weatherLiveIndexYesterdayTemp, weatherLivingIndexCalculateRv);
    }
    // id still holds the lookup that returned null, and getResourceName converts it to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
