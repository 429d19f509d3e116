/*
 * Binds the seven views of the temperature-trend screen layout to typed final fields: a title bar
 * with back and location icons and title text, a status view and a RecyclerView. inflate loads the
 * layout resource and passes its root to bind. bind looks up each id in turn within that tree and
 * builds the binding only when every one is present. The first absent id ends the search and
 * becomes the message of a NullPointerException. The fields are set once in the private
 * constructor from lookups inside rootView, so a binding only refers to views of its own tree.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ActivityTempTrendWeatherBinding implements ViewBinding {
  /**
   * Root typed as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rainWeatherBackView;

  @NonNull
  public final RelativeLayout rainWeatherRlBack;

  @NonNull
  public final RelativeLayout rainWeatherRlTitle;

  /**
   * The list view; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rainWeatherRv;

  @NonNull
  public final View rainWeatherStatusView;

  @NonNull
  public final ImageView rainWeatherTitleIvLoc;

  @NonNull
  public final TextView rainWeatherTitleView;

  private ActivityTempTrendWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rainWeatherBackView, @NonNull RelativeLayout rainWeatherRlBack,
      @NonNull RelativeLayout rainWeatherRlTitle, @NonNull RecyclerView rainWeatherRv,
      @NonNull View rainWeatherStatusView, @NonNull ImageView rainWeatherTitleIvLoc,
      @NonNull TextView rainWeatherTitleView) {
    this.rootView = rootView;
    this.rainWeatherBackView = rainWeatherBackView;
    this.rainWeatherRlBack = rainWeatherRlBack;
    this.rainWeatherRlTitle = rainWeatherRlTitle;
    this.rainWeatherRv = rainWeatherRv;
    this.rainWeatherStatusView = rainWeatherStatusView;
    this.rainWeatherTitleIvLoc = rainWeatherTitleIvLoc;
    this.rainWeatherTitleView = rainWeatherTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempTrendWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_ attributes have no container to apply
    // to, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempTrendWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attachToRoot false so that layout params come from it;
    // attaching happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.activity_temp_trend_weather, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempTrendWeatherBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rain_weather_back_view;
      ImageView rainWeatherBackView = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherBackView == null) {
        break missingId;
      }

      id = R.id.rain_weather_rl_back;
      RelativeLayout rainWeatherRlBack = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherRlBack == null) {
        break missingId;
      }

      id = R.id.rain_weather_rl_title;
      RelativeLayout rainWeatherRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherRlTitle == null) {
        break missingId;
      }

      // Lookups run in this order, so a layout lacking both the RecyclerView and the title text
      // reports only rain_weather_rv.
      id = R.id.rain_weather_rv;
      RecyclerView rainWeatherRv = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherRv == null) {
        break missingId;
      }

      id = R.id.rain_weather_status_view;
      View rainWeatherStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherStatusView == null) {
        break missingId;
      }

      id = R.id.rain_weather_title_iv_loc;
      ImageView rainWeatherTitleIvLoc = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherTitleIvLoc == null) {
        break missingId;
      }

      id = R.id.rain_weather_title_view;
      TextView rainWeatherTitleView = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherTitleView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ActivityTempTrendWeatherBinding((LinearLayout) rootView, rainWeatherBackView,
          rainWeatherRlBack, rainWeatherRlTitle, rainWeatherRv, rainWeatherStatusView,
          rainWeatherTitleIvLoc, rainWeatherTitleView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
