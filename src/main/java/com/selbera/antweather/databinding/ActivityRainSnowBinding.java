/*
 * Binds the activity_rain_snow layout, a LinearLayout root with five required children: back view,
 * city text, location image, RecyclerView and a plain status view. Both inflate overloads delegate
 * to bind, which builds the binding only if every id is found and otherwise throws, naming the
 * first missing one.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ActivityRainSnowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rainSnowBackView;

  @NonNull
  public final TextView rainSnowCityView;

  @NonNull
  public final ImageView rainSnowLocationView;

  /**
   * The binding only stores the RecyclerView; adapter and layout manager are left to the code
   * using this binding.
   */
  @NonNull
  public final RecyclerView rainSnowRecyclerView;

  @NonNull
  public final View rainSnowStatusView;

  private ActivityRainSnowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rainSnowBackView, @NonNull TextView rainSnowCityView,
      @NonNull ImageView rainSnowLocationView, @NonNull RecyclerView rainSnowRecyclerView,
      @NonNull View rainSnowStatusView) {
    this.rootView = rootView;
    this.rainSnowBackView = rainSnowBackView;
    this.rainSnowCityView = rainSnowCityView;
    this.rainSnowLocationView = rainSnowLocationView;
    this.rainSnowRecyclerView = rainSnowRecyclerView;
    this.rainSnowStatusView = rainSnowStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRainSnowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRainSnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand below means a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_rain_snow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRainSnowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rain_snow_back_view;
      ImageView rainSnowBackView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowBackView == null) {
        break missingId;
      }

      id = R.id.rain_snow_city_view;
      TextView rainSnowCityView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowCityView == null) {
        break missingId;
      }

      id = R.id.rain_snow_location_view;
      ImageView rainSnowLocationView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowLocationView == null) {
        break missingId;
      }

      id = R.id.rain_snow_recycler_view;
      RecyclerView rainSnowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowRecyclerView == null) {
        break missingId;
      }

      id = R.id.rain_snow_status_view;
      // Typed as plain View, so any widget with rain_snow_status_view satisfies the lookup.
      View rainSnowStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowStatusView == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a LinearLayout; this is reached only once
      // all five lookups succeed.
      return new ActivityRainSnowBinding((LinearLayout) rootView, rainSnowBackView, rainSnowCityView,
          rainSnowLocationView, rainSnowRecyclerView, rainSnowStatusView);
    }
    // id still holds the id of the failed lookup, e.g. rain_snow_recycler_view when only the list
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
