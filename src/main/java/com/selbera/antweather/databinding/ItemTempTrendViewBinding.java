/*
 * Binds the item_temp_trend_view layout, a ConstraintLayout root with one ImageView and five
 * TextViews, and exposes them as final public fields. Callers obtain it through inflate, which
 * creates the layout and calls bind, or through bind directly on an existing view. bind tries the
 * six ids in a fixed order and stops at the first missing one, throwing a NullPointerException
 * that names it. An instance therefore always has all six views.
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

/**
 * All fields are final and assigned only by the private constructor, which bind calls after every
 * lookup has succeeded.
 */
public final class ItemTempTrendViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rainWeatherItemIvWeather;

  @NonNull
  public final TextView rainWeatherItemTvDate;

  @NonNull
  public final TextView rainWeatherItemTvFestival;

  @NonNull
  public final TextView rainWeatherItemTvTemp;

  @NonNull
  public final TextView rainWeatherItemTvWeather;

  @NonNull
  public final TextView rainWeatherItemTvWeek;

  private ItemTempTrendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rainWeatherItemIvWeather, @NonNull TextView rainWeatherItemTvDate,
      @NonNull TextView rainWeatherItemTvFestival, @NonNull TextView rainWeatherItemTvTemp,
      @NonNull TextView rainWeatherItemTvWeather, @NonNull TextView rainWeatherItemTvWeek) {
    this.rootView = rootView;
    this.rainWeatherItemIvWeather = rainWeatherItemIvWeather;
    this.rainWeatherItemTvDate = rainWeatherItemTvDate;
    this.rainWeatherItemTvFestival = rainWeatherItemTvFestival;
    this.rainWeatherItemTvTemp = rainWeatherItemTvTemp;
    this.rainWeatherItemTvWeather = rainWeatherItemTvWeather;
    this.rainWeatherItemTvWeek = rainWeatherItemTvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated detached and the inflater applies none of the
   * layout_ attributes declared on the root; the caller supplies layout parameters when adding it.
   */
  @NonNull
  public static ItemTempTrendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempTrendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout parameters of the parent's type; the
    // false flag keeps the return value the layout's own root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_temp_trend_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attaching happens before bind, so a missing id throws after
      // the view has already been added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempTrendViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if rain_weather_item_tv_festival is absent, the image and date lookups succeed and
    // id becomes the festival id. The break then skips the remaining three lookups, and the code
    // after the block reports that id.
    missingId: {
      id = R.id.rain_weather_item_iv_weather;
      ImageView rainWeatherItemIvWeather = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherItemIvWeather == null) {
        break missingId;
      }

      id = R.id.rain_weather_item_tv_date;
      TextView rainWeatherItemTvDate = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherItemTvDate == null) {
        break missingId;
      }

      id = R.id.rain_weather_item_tv_festival;
      TextView rainWeatherItemTvFestival = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherItemTvFestival == null) {
        break missingId;
      }

      id = R.id.rain_weather_item_tv_temp;
      TextView rainWeatherItemTvTemp = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherItemTvTemp == null) {
        break missingId;
      }

      id = R.id.rain_weather_item_tv_weather;
      TextView rainWeatherItemTvWeather = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherItemTvWeather == null) {
        break missingId;
      }

      id = R.id.rain_weather_item_tv_week;
      TextView rainWeatherItemTvWeek = ViewBindings.findChildViewById(rootView, id);
      if (rainWeatherItemTvWeek == null) {
        break missingId;
      }

      return new ItemTempTrendViewBinding((ConstraintLayout) rootView, rainWeatherItemIvWeather,
          rainWeatherItemTvDate, rainWeatherItemTvFestival, rainWeatherItemTvTemp,
          rainWeatherItemTvWeather, rainWeatherItemTvWeek);
    }
    // The resource name gives a readable message, for example
    // com.selbera.antweather:id/rain_weather_item_tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
