/*
 * Wraps a city weather fragment layout whose root is a FixedRefreshLayout holding a content frame,
 * a nested network-error layout and a NestRecyclerView. Both inflate overloads inflate detached,
 * optionally attach, and then call bind. bind looks up three children in order. It hands the error
 * view to ViewNetworkErrorBinding.bind so that part is exposed as its own binding, and it reuses
 * the root as the refresh view. Any missing id makes bind throw, naming that id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.FixedRefreshLayout;
import com.selbera.antweather.home.module.main.widget.NestRecyclerView;

public final class FragmentCityWeatherBinding implements ViewBinding {
  @NonNull
  private final FixedRefreshLayout rootView;

  @NonNull
  public final FrameLayout cityWeatherFragContentView;

  /**
   * Held as a binding rather than a View, so its children are reached through this object and its
   * root through getRoot.
   */
  @NonNull
  public final ViewNetworkErrorBinding cityWeatherFragNoNetwork;

  @NonNull
  public final NestRecyclerView cityWeatherFragRecyclerView;

  @NonNull
  public final FixedRefreshLayout cityWeatherFragRefreshView;

  private FragmentCityWeatherBinding(@NonNull FixedRefreshLayout rootView,
      @NonNull FrameLayout cityWeatherFragContentView,
      @NonNull ViewNetworkErrorBinding cityWeatherFragNoNetwork,
      @NonNull NestRecyclerView cityWeatherFragRecyclerView,
      @NonNull FixedRefreshLayout cityWeatherFragRefreshView) {
    this.rootView = rootView;
    this.cityWeatherFragContentView = cityWeatherFragContentView;
    this.cityWeatherFragNoNetwork = cityWeatherFragNoNetwork;
    this.cityWeatherFragRecyclerView = cityWeatherFragRecyclerView;
    this.cityWeatherFragRefreshView = cityWeatherFragRefreshView;
  }

  @Override
  @NonNull
  public FixedRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching is done below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_city_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityWeatherBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.city_weather_frag_content_view;
      FrameLayout cityWeatherFragContentView = ViewBindings.findChildViewById(rootView, id);
      if (cityWeatherFragContentView == null) {
        break missingId;
      }

      id = R.id.city_weather_frag_no_network;
      View cityWeatherFragNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (cityWeatherFragNoNetwork == null) {
        break missingId;
      }
      // The nested bind resolves the error layout's own children, so a child missing there fails
      // inside that call, before the recycler view is looked up.
      ViewNetworkErrorBinding binding_cityWeatherFragNoNetwork = ViewNetworkErrorBinding.bind(cityWeatherFragNoNetwork);

      id = R.id.city_weather_frag_recycler_view;
      NestRecyclerView cityWeatherFragRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityWeatherFragRecyclerView == null) {
        break missingId;
      }

      // The refresh view is not looked up by id. It is the root itself, cast, so getRoot and
      // cityWeatherFragRefreshView return the same object.
      FixedRefreshLayout cityWeatherFragRefreshView = (FixedRefreshLayout) rootView;

      // Both casts need the layout root to be a FixedRefreshLayout. Any other root throws
      // ClassCastException after all the lookups have succeeded.
      return new FragmentCityWeatherBinding((FixedRefreshLayout) rootView,
          cityWeatherFragContentView, binding_cityWeatherFragNoNetwork, cityWeatherFragRecyclerView,
          cityWeatherFragRefreshView);
    }
    // Only lookups made directly in this method reach here. For example, a missing recycler view
    // leaves id at R.id.city_weather_frag_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
