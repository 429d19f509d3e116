/*
 * Binds one rain or snow item laid out in a ConstraintLayout, exposing its condition, date,
 * festival, temperature and weekday text views plus an icon image. Both inflate overloads end in
 * bind, so a row built from the layout and a row handed in from elsewhere go through the same six
 * checks. The fields are final and set once in the private constructor, so a binding only ever
 * refers to the views it was built from.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class RainSnowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rainSnowCondView;

  @NonNull
  public final TextView rainSnowDateView;

  @NonNull
  public final TextView rainSnowFestivalView;

  @NonNull
  public final ImageView rainSnowIconView;

  @NonNull
  public final TextView rainSnowTempView;

  @NonNull
  public final TextView rainSnowWeekView;

  private RainSnowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rainSnowCondView, @NonNull TextView rainSnowDateView,
      @NonNull TextView rainSnowFestivalView, @NonNull ImageView rainSnowIconView,
      @NonNull TextView rainSnowTempView, @NonNull TextView rainSnowWeekView) {
    this.rootView = rootView;
    this.rainSnowCondView = rainSnowCondView;
    this.rainSnowDateView = rainSnowDateView;
    this.rainSnowFestivalView = rainSnowFestivalView;
    this.rainSnowIconView = rainSnowIconView;
    this.rainSnowTempView = rainSnowTempView;
    this.rainSnowWeekView = rainSnowWeekView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RainSnowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RainSnowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rain_snow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RainSnowItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order condition, date, festival, icon, temperature, weekday; if, say,
    // the festival view is missing, the first two succeed, id becomes the festival ID and control
    // breaks to the throw, so the icon, temperature and weekday views are never searched.
    missingId: {
      id = R.id.rain_snow_cond_view;
      TextView rainSnowCondView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowCondView == null) {
        break missingId;
      }

      id = R.id.rain_snow_date_view;
      TextView rainSnowDateView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowDateView == null) {
        break missingId;
      }

      id = R.id.rain_snow_festival_view;
      TextView rainSnowFestivalView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowFestivalView == null) {
        break missingId;
      }

      id = R.id.rain_snow_icon_view;
      ImageView rainSnowIconView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowIconView == null) {
        break missingId;
      }

      id = R.id.rain_snow_temp_view;
      TextView rainSnowTempView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowTempView == null) {
        break missingId;
      }

      id = R.id.rain_snow_week_view;
      TextView rainSnowWeekView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowWeekView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type fails
      // here even though all six children were found.
      return new RainSnowItemBinding((ConstraintLayout) rootView, rainSnowCondView,
          rainSnowDateView, rainSnowFestivalView, rainSnowIconView, rainSnowTempView,
          rainSnowWeekView);
    }
    // Turns the last tried ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
