/*
 * Inflates or wraps the forty-day card layout and resolves four children, one curve view and three
 * text views, into public final fields. Both inflate overloads delegate to bind, which looks the
 * children up in a fixed order and builds the binding only when all four exist. Otherwise it
 * throws a NullPointerException carrying the missing view's resource name. getRoot returns the
 * LinearLayout root captured at bind time.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.widget.FortyCurveView;

public final class WeatherCardViewFortyDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FortyCurveView fortyForecastCurveView;

  @NonNull
  public final TextView fortyForecastDescriptionTextView;

  /**
   * Typed as TextView because bind looks it up as one; a view of another class under that id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final TextView fortyForecastSeeMoreView;

  @NonNull
  public final TextView fortyForecastTitleTextView;

  private WeatherCardViewFortyDaysBinding(@NonNull LinearLayout rootView,
      @NonNull FortyCurveView fortyForecastCurveView,
      @NonNull TextView fortyForecastDescriptionTextView,
      @NonNull TextView fortyForecastSeeMoreView, @NonNull TextView fortyForecastTitleTextView) {
    this.rootView = rootView;
    this.fortyForecastCurveView = fortyForecastCurveView;
    this.fortyForecastDescriptionTextView = fortyForecastDescriptionTextView;
    this.fortyForecastSeeMoreView = fortyForecastSeeMoreView;
    this.fortyForecastTitleTextView = fortyForecastTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewFortyDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewFortyDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent only supplies layout params, and addView below does
    // the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_card_view_forty_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewFortyDaysBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order of checks is curve, description, see-more, title; with description and title both
    // gone, the message names only the description id.
    missingId: {
      id = R.id.forty_forecast_curve_view;
      FortyCurveView fortyForecastCurveView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastCurveView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_description_text_view;
      TextView fortyForecastDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_see_more_view;
      TextView fortyForecastSeeMoreView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastSeeMoreView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_title_text_view;
      TextView fortyForecastTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTitleTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast requires the root to be a
      // LinearLayout.
      return new WeatherCardViewFortyDaysBinding((LinearLayout) rootView, fortyForecastCurveView,
          fortyForecastDescriptionTextView, fortyForecastSeeMoreView,
          fortyForecastTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
