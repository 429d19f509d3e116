/*
 * Binds the weather_title_view_layout children, which are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's views to the parent and
 * then calls bind on that parent. bind then finds six required views by id beneath it. The
 * returned holder keeps the parent as its root, so getRoot hands back the caller's own ViewGroup,
 * not a new view. A missing id stops binding with an exception naming that id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.widget.CirclePageIndicator;

public final class WeatherTitleViewLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into, so no cast
   * is made when it is stored.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView homeWeatherTitleCityView;

  @NonNull
  public final CirclePageIndicator homeWeatherTitleIndicator;

  @NonNull
  public final ImageView homeWeatherTitleLocationView;

  @NonNull
  public final LinearLayout homeWeatherTitlePageState;

  @NonNull
  public final TextView homeWeatherTitleStateDesc;

  @NonNull
  public final ImageView homeWeatherTitleStateImage;

  private WeatherTitleViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView homeWeatherTitleCityView,
      @NonNull CirclePageIndicator homeWeatherTitleIndicator,
      @NonNull ImageView homeWeatherTitleLocationView,
      @NonNull LinearLayout homeWeatherTitlePageState, @NonNull TextView homeWeatherTitleStateDesc,
      @NonNull ImageView homeWeatherTitleStateImage) {
    this.rootView = rootView;
    this.homeWeatherTitleCityView = homeWeatherTitleCityView;
    this.homeWeatherTitleIndicator = homeWeatherTitleIndicator;
    this.homeWeatherTitleLocationView = homeWeatherTitleLocationView;
    this.homeWeatherTitlePageState = homeWeatherTitlePageState;
    this.homeWeatherTitleStateDesc = homeWeatherTitleStateDesc;
    this.homeWeatherTitleStateImage = homeWeatherTitleStateImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent, because the layout's views need a container to live in.
   */
  @NonNull
  public static WeatherTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, so a null parent fails here with the message "parent"
    // instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent
    // immediately, so the caller must not add them again.
    inflater.inflate(R.layout.weather_title_view_layout, parent);
    // bind searches beneath parent, so any other view with the same id already in parent could be
    // found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static WeatherTitleViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first one that returns null breaks out with id left
    // at that view's id. That id is turned into a resource name for the exception message below.
    missingId: {
      id = R.id.home_weather_title_city_view;
      AppCompatTextView homeWeatherTitleCityView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleCityView == null) {
        break missingId;
      }

      id = R.id.home_weather_title_indicator;
      CirclePageIndicator homeWeatherTitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleIndicator == null) {
        break missingId;
      }

      id = R.id.home_weather_title_location_view;
      ImageView homeWeatherTitleLocationView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleLocationView == null) {
        break missingId;
      }

      id = R.id.home_weather_title_page_state;
      LinearLayout homeWeatherTitlePageState = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitlePageState == null) {
        break missingId;
      }

      id = R.id.home_weather_title_state_desc;
      TextView homeWeatherTitleStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleStateDesc == null) {
        break missingId;
      }

      id = R.id.home_weather_title_state_image;
      ImageView homeWeatherTitleStateImage = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleStateImage == null) {
        break missingId;
      }

      // The root is stored uncast, so bind accepts any View type as the container.
      return new WeatherTitleViewLayoutBinding(rootView, homeWeatherTitleCityView,
          homeWeatherTitleIndicator, homeWeatherTitleLocationView, homeWeatherTitlePageState,
          homeWeatherTitleStateDesc, homeWeatherTitleStateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
