/*
 * Holds typed references to the views of the appwidget_content_layout_4x2 layout: a FrameLayout
 * root and thirty-one required views found under it, so callers use fields instead of repeated id
 * lookups. Either inflate overload builds the view tree and hands it to bind, and bind can also
 * wrap a tree that was inflated elsewhere. bind looks up every id in a fixed order and calls the
 * private constructor only once all of them are found. The first absent id ends the lookups with a
 * NullPointerException that names it. All fields are final and set only by that constructor, so a
 * binding never changes which views it points to.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class AppwidgetContentLayout4x2Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; it is the same object getRoot returns and the
   * one inflate attaches to a parent.
   */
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

  @NonNull
  public final LinearLayout appwidgetContentLayout;

  /**
   * A TextClock renders the current time itself from its format properties; this field and
   * appwidgetTimeClockView are the layout's two TextClock views.
   */
  @NonNull
  public final TextClock appwidgetDateClockView;

  @NonNull
  public final LinearLayout appwidgetDateConditionLayout;

  @NonNull
  public final LinearLayout appwidgetMoreContentContainer;

  @NonNull
  public final ImageView appwidgetMoreContentDivider;

  /**
   * appwidgetMoreDataLayout1 through 4 and the matching numbered image, temp and week views form
   * four sets sharing the suffixes 1 to 4; bind requires all sixteen to be present.
   */
  @NonNull
  public final LinearLayout appwidgetMoreDataLayout1;

  @NonNull
  public final LinearLayout appwidgetMoreDataLayout2;

  @NonNull
  public final LinearLayout appwidgetMoreDataLayout3;

  @NonNull
  public final LinearLayout appwidgetMoreDataLayout4;

  @NonNull
  public final ImageView appwidgetMoreImageView1;

  @NonNull
  public final ImageView appwidgetMoreImageView2;

  @NonNull
  public final ImageView appwidgetMoreImageView3;

  @NonNull
  public final ImageView appwidgetMoreImageView4;

  @NonNull
  public final TextView appwidgetMoreTempView1;

  @NonNull
  public final TextView appwidgetMoreTempView2;

  @NonNull
  public final TextView appwidgetMoreTempView3;

  @NonNull
  public final TextView appwidgetMoreTempView4;

  @NonNull
  public final TextView appwidgetMoreWeekView1;

  @NonNull
  public final TextView appwidgetMoreWeekView2;

  @NonNull
  public final TextView appwidgetMoreWeekView3;

  @NonNull
  public final TextView appwidgetMoreWeekView4;

  @NonNull
  public final TextView appwidgetTemperatureRangeView;

  @NonNull
  public final TextClock appwidgetTimeClockView;

  @NonNull
  public final ImageView appwidgetWeatherImageView;

  /**
   * Reached only from bind after every lookup succeeded, so each argument really is non-null as
   * annotated. Many parameters share a type, so a swapped argument at the call in bind would still
   * compile; the argument order there must match this parameter list.
   */
  private AppwidgetContentLayout4x2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView appwidgetCityTextView, @NonNull TextView appwidgetConditionDescView,
      @NonNull FrameLayout appwidgetConditionRefreshView,
      @NonNull ImageView appwidgetConditionRefreshed,
      @NonNull FrameLayout appwidgetConditionRefreshing,
      @NonNull TextView appwidgetConditionTemperatureView, @NonNull ImageView appwidgetContentBgView,
      @NonNull LinearLayout appwidgetContentLayout, @NonNull TextClock appwidgetDateClockView,
      @NonNull LinearLayout appwidgetDateConditionLayout,
      @NonNull LinearLayout appwidgetMoreContentContainer,
      @NonNull ImageView appwidgetMoreContentDivider, @NonNull LinearLayout appwidgetMoreDataLayout1,
      @NonNull LinearLayout appwidgetMoreDataLayout2, @NonNull LinearLayout appwidgetMoreDataLayout3,
      @NonNull LinearLayout appwidgetMoreDataLayout4, @NonNull ImageView appwidgetMoreImageView1,
      @NonNull ImageView appwidgetMoreImageView2, @NonNull ImageView appwidgetMoreImageView3,
      @NonNull ImageView appwidgetMoreImageView4, @NonNull TextView appwidgetMoreTempView1,
      @NonNull TextView appwidgetMoreTempView2, @NonNull TextView appwidgetMoreTempView3,
      @NonNull TextView appwidgetMoreTempView4, @NonNull TextView appwidgetMoreWeekView1,
      @NonNull TextView appwidgetMoreWeekView2, @NonNull TextView appwidgetMoreWeekView3,
      @NonNull TextView appwidgetMoreWeekView4, @NonNull TextView appwidgetTemperatureRangeView,
      @NonNull TextClock appwidgetTimeClockView, @NonNull ImageView appwidgetWeatherImageView) {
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
    this.appwidgetMoreContentContainer = appwidgetMoreContentContainer;
    this.appwidgetMoreContentDivider = appwidgetMoreContentDivider;
    this.appwidgetMoreDataLayout1 = appwidgetMoreDataLayout1;
    this.appwidgetMoreDataLayout2 = appwidgetMoreDataLayout2;
    this.appwidgetMoreDataLayout3 = appwidgetMoreDataLayout3;
    this.appwidgetMoreDataLayout4 = appwidgetMoreDataLayout4;
    this.appwidgetMoreImageView1 = appwidgetMoreImageView1;
    this.appwidgetMoreImageView2 = appwidgetMoreImageView2;
    this.appwidgetMoreImageView3 = appwidgetMoreImageView3;
    this.appwidgetMoreImageView4 = appwidgetMoreImageView4;
    this.appwidgetMoreTempView1 = appwidgetMoreTempView1;
    this.appwidgetMoreTempView2 = appwidgetMoreTempView2;
    this.appwidgetMoreTempView3 = appwidgetMoreTempView3;
    this.appwidgetMoreTempView4 = appwidgetMoreTempView4;
    this.appwidgetMoreWeekView1 = appwidgetMoreWeekView1;
    this.appwidgetMoreWeekView2 = appwidgetMoreWeekView2;
    this.appwidgetMoreWeekView3 = appwidgetMoreWeekView3;
    this.appwidgetMoreWeekView4 = appwidgetMoreWeekView4;
    this.appwidgetTemperatureRangeView = appwidgetTemperatureRangeView;
    this.appwidgetTimeClockView = appwidgetTimeClockView;
    this.appwidgetWeatherImageView = appwidgetWeatherImageView;
  }

  /**
   * Returns the FrameLayout given to bind, with its type narrowed from View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater generates no LayoutParams for
   * the root; the caller adds the returned root to a container itself if needed.
   */
  @NonNull
  public static AppwidgetContentLayout4x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetContentLayout4x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the new root rather than parent,
    // while a non-null parent still supplies LayoutParams for it; attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.appwidget_content_layout_4x2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown while
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Wraps an already inflated tree: rootView must be a FrameLayout containing views with every
   * required id, otherwise this throws instead of returning a partial binding.
   */
  @NonNull
  public static AppwidgetContentLayout4x2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break the variable still names the
    // view that failed. When several views are missing, only the first in this sequence is
    // reported; for example, with both the city text view and the weather image view absent, the
    // message names appwidget_city_text_view.
    missingId: {
      id = R.id.appwidget_city_text_view;
      // The generic result of findChildViewById is cast to the declared type at this assignment,
      // so a view with the right id but another class throws ClassCastException rather than being
      // treated as missing.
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

      id = R.id.appwidget_more_content_container;
      LinearLayout appwidgetMoreContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreContentContainer == null) {
        break missingId;
      }

      id = R.id.appwidget_more_content_divider;
      ImageView appwidgetMoreContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreContentDivider == null) {
        break missingId;
      }

      id = R.id.appwidget_more_data_layout_1;
      LinearLayout appwidgetMoreDataLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreDataLayout1 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_data_layout_2;
      LinearLayout appwidgetMoreDataLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreDataLayout2 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_data_layout_3;
      LinearLayout appwidgetMoreDataLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreDataLayout3 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_data_layout_4;
      LinearLayout appwidgetMoreDataLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreDataLayout4 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_image_view_1;
      ImageView appwidgetMoreImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreImageView1 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_image_view_2;
      ImageView appwidgetMoreImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreImageView2 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_image_view_3;
      ImageView appwidgetMoreImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreImageView3 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_image_view_4;
      ImageView appwidgetMoreImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreImageView4 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_temp_view_1;
      TextView appwidgetMoreTempView1 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreTempView1 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_temp_view_2;
      TextView appwidgetMoreTempView2 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreTempView2 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_temp_view_3;
      TextView appwidgetMoreTempView3 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreTempView3 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_temp_view_4;
      TextView appwidgetMoreTempView4 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreTempView4 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_week_view_1;
      TextView appwidgetMoreWeekView1 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreWeekView1 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_week_view_2;
      TextView appwidgetMoreWeekView2 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreWeekView2 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_week_view_3;
      TextView appwidgetMoreWeekView3 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreWeekView3 == null) {
        break missingId;
      }

      id = R.id.appwidget_more_week_view_4;
      TextView appwidgetMoreWeekView4 = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetMoreWeekView4 == null) {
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

      // Reached only when all thirty-one lookups succeeded; the cast of rootView to FrameLayout
      // still throws ClassCastException if bind was given a root of another type.
      return new AppwidgetContentLayout4x2Binding((FrameLayout) rootView, appwidgetCityTextView,
          appwidgetConditionDescView, appwidgetConditionRefreshView, appwidgetConditionRefreshed,
          appwidgetConditionRefreshing, appwidgetConditionTemperatureView, appwidgetContentBgView,
          appwidgetContentLayout, appwidgetDateClockView, appwidgetDateConditionLayout,
          appwidgetMoreContentContainer, appwidgetMoreContentDivider, appwidgetMoreDataLayout1,
          appwidgetMoreDataLayout2, appwidgetMoreDataLayout3, appwidgetMoreDataLayout4,
          appwidgetMoreImageView1, appwidgetMoreImageView2, appwidgetMoreImageView3,
          appwidgetMoreImageView4, appwidgetMoreTempView1, appwidgetMoreTempView2,
          appwidgetMoreTempView3, appwidgetMoreTempView4, appwidgetMoreWeekView1,
          appwidgetMoreWeekView2, appwidgetMoreWeekView3, appwidgetMoreWeekView4,
          appwidgetTemperatureRangeView, appwidgetTimeClockView, appwidgetWeatherImageView);
    }
    // getResourceName turns the numeric id into its full resource name of package, type and entry,
    // so the message is readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor the inflate overloads declare it, and a
    // mismatch between layout and binding surfaces only at runtime on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
