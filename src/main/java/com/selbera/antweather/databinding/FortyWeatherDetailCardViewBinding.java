/*
 * Binds the four children of a weather detail card layout, a RecyclerView, an ImageView and two
 * text views, to typed fields. inflate adds the layout's content directly into a required parent
 * and binds against that parent, so parent is what getRoot returns. bind looks up each id in turn
 * and throws on the first missing one, naming it.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class FortyWeatherDetailCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound as found: no adapter or layout manager is set here, so callers must supply both before
   * the list shows anything.
   */
  @NonNull
  public final RecyclerView fortyWdcCondRecyclerView;

  @NonNull
  public final TextView fortyWdcConditionView;

  @NonNull
  public final ImageView fortyWdcImageView;

  @NonNull
  public final TextView fortyWdcTemperatureView;

  private FortyWeatherDetailCardViewBinding(@NonNull View rootView,
      @NonNull RecyclerView fortyWdcCondRecyclerView, @NonNull TextView fortyWdcConditionView,
      @NonNull ImageView fortyWdcImageView, @NonNull TextView fortyWdcTemperatureView) {
    this.rootView = rootView;
    this.fortyWdcCondRecyclerView = fortyWdcCondRecyclerView;
    this.fortyWdcConditionView = fortyWdcConditionView;
    this.fortyWdcImageView = fortyWdcImageView;
    this.fortyWdcTemperatureView = fortyWdcTemperatureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyWeatherDetailCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with the message "parent", because the content has nowhere to go
    // and there is no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the content to parent, so the returned view is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.forty_weather_detail_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FortyWeatherDetailCardViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The ids are checked in declaration order, and the first null ends the search. Later views
    // are not looked up once one is missing.
    missingId: {
      id = R.id.forty_wdc_cond_recycler_view;
      RecyclerView fortyWdcCondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWdcCondRecyclerView == null) {
        break missingId;
      }

      id = R.id.forty_wdc_condition_view;
      TextView fortyWdcConditionView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWdcConditionView == null) {
        break missingId;
      }

      id = R.id.forty_wdc_image_view;
      ImageView fortyWdcImageView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWdcImageView == null) {
        break missingId;
      }

      id = R.id.forty_wdc_temperature_view;
      TextView fortyWdcTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWdcTemperatureView == null) {
        break missingId;
      }

      return new FortyWeatherDetailCardViewBinding(rootView, fortyWdcCondRecyclerView,
          fortyWdcConditionView, fortyWdcImageView, fortyWdcTemperatureView);
    }
    // For example, a missing image view leaves id at R.id.forty_wdc_image_view, and its resource
    // name is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
