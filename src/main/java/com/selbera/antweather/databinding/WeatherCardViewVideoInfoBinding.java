/*
 * Turns the weather_card_view_video_info layout into a holder of typed view references. inflate
 * builds the view tree and passes its root to bind, which looks up the two required ImageViews by
 * id. bind then either returns a holder with the root LinearLayout and both views, or throws
 * naming the first id it could not find.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class WeatherCardViewVideoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoInfoCardNormeLiaView;

  @NonNull
  public final ImageView videoInfoCardWeatherVideoView;

  private WeatherCardViewVideoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoInfoCardNormeLiaView,
      @NonNull ImageView videoInfoCardWeatherVideoView) {
    this.rootView = rootView;
    this.videoInfoCardNormeLiaView = videoInfoCardNormeLiaView;
    this.videoInfoCardWeatherVideoView = videoInfoCardWeatherVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root suitable layout params, and
    // adding is done separately. A true flag with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.weather_card_view_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the
    // exception names the first missing view in lookup order.
    missingId: {
      id = R.id.video_info_card_satellite_cloud_view;
      // This field is filled from the view with id video_info_card_satellite_cloud_view.
      ImageView videoInfoCardNormeLiaView = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoCardNormeLiaView == null) {
        break missingId;
      }

      id = R.id.video_info_card_weather_video_view;
      ImageView videoInfoCardWeatherVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoCardWeatherVideoView == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayout, or ClassCastException is raised here.
      return new WeatherCardViewVideoInfoBinding((LinearLayout) rootView,
          videoInfoCardNormeLiaView, videoInfoCardWeatherVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
