/*
 * Gives typed access to a card layout holding a title TextView and a RecyclerView under a
 * LinearLayout root. The inflate overloads create the layout and pass its root to bind. bind looks
 * up the recycler first and the title second, and calls the private constructor only when both
 * exist. This class sets no adapter or layout manager on the RecyclerView.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class WeatherCardViewCondDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView weatherCondDetailCardRecyclerView;

  @NonNull
  public final TextView weatherCondDetailCardTitleView;

  private WeatherCardViewCondDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView weatherCondDetailCardRecyclerView,
      @NonNull TextView weatherCondDetailCardTitleView) {
    this.rootView = rootView;
    this.weatherCondDetailCardRecyclerView = weatherCondDetailCardRecyclerView;
    this.weatherCondDetailCardTitleView = weatherCondDetailCardTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewCondDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewCondDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false, so inflate returns the card
    // root itself. Attaching afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_card_view_cond_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewCondDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error below can name the missing view.
    int id;
    // Lookup order decides which id the error names. If both views are missing, the message names
    // weather_cond_detail_card_recycler_view, because that lookup runs first and breaks out.
    missingId: {
      id = R.id.weather_cond_detail_card_recycler_view;
      RecyclerView weatherCondDetailCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weatherCondDetailCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.weather_cond_detail_card_title_view;
      TextView weatherCondDetailCardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (weatherCondDetailCardTitleView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException here
      // even after both child views were found.
      return new WeatherCardViewCondDetailBinding((LinearLayout) rootView,
          weatherCondDetailCardRecyclerView, weatherCondDetailCardTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
