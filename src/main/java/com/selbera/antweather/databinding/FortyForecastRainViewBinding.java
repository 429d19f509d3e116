/*
 * Connects the forty_forecast_rain_view layout to code. The layout is a LinearLayout containing a
 * FortyRainTrendView and three TextViews: a description, a see-more text and a title. Either
 * inflate overload produces the view tree without attaching it through the inflater, optionally
 * adds it to a parent, and then hands it to bind. bind resolves each child by id and either
 * returns a binding with all four set or throws a NullPointerException naming the first id it
 * could not find.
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
import com.selbera.antweather.home.module.main.widget.FortyRainTrendView;

public final class FortyForecastRainViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom trend view found by the first lookup in bind, so a layout missing it fails before any
   * text is checked.
   */
  @NonNull
  public final FortyRainTrendView fortyForecastRainCurveView;

  @NonNull
  public final TextView fortyForecastRainDescriptionTextView;

  @NonNull
  public final TextView fortyForecastRainSeeMoreView;

  @NonNull
  public final TextView fortyForecastRainTitleTextView;

  private FortyForecastRainViewBinding(@NonNull LinearLayout rootView,
      @NonNull FortyRainTrendView fortyForecastRainCurveView,
      @NonNull TextView fortyForecastRainDescriptionTextView,
      @NonNull TextView fortyForecastRainSeeMoreView,
      @NonNull TextView fortyForecastRainTitleTextView) {
    this.rootView = rootView;
    this.fortyForecastRainCurveView = fortyForecastRainCurveView;
    this.fortyForecastRainDescriptionTextView = fortyForecastRainDescriptionTextView;
    this.fortyForecastRainSeeMoreView = fortyForecastRainSeeMoreView;
    this.fortyForecastRainTitleTextView = fortyForecastRainTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyForecastRainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root will lack parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyForecastRainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed to false, inflate returns the layout root itself. bind relies on
    // that, since it searches the view it is given.
    View root = inflater.inflate(R.layout.forty_forecast_rain_view, parent, false);
    if (attachToParent) {
      // The caller's attachToParent flag takes effect only here, and it requires parent to be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyForecastRainViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go curve, description, see-more, title. If, for example, the see-more text were
    // absent, the first two would succeed and the error would name
    // forty_forecast_rain_see_more_view.
    missingId: {
      id = R.id.forty_forecast_rain_curve_view;
      // findChildViewById searches below rootView, not rootView itself, so these ids must belong
      // to descendants.
      FortyRainTrendView fortyForecastRainCurveView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastRainCurveView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_rain_description_text_view;
      TextView fortyForecastRainDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastRainDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_rain_see_more_view;
      TextView fortyForecastRainSeeMoreView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastRainSeeMoreView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_rain_title_text_view;
      TextView fortyForecastRainTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastRainTitleTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout root to be that class; the four children are
      // already known to be non-null.
      return new FortyForecastRainViewBinding((LinearLayout) rootView, fortyForecastRainCurveView,
          fortyForecastRainDescriptionTextView, fortyForecastRainSeeMoreView,
          fortyForecastRainTitleTextView);
    }
    // id is the last one assigned before the break, which is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
