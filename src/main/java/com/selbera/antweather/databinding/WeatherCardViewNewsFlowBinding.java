/*
 * Inflates or wraps the news-flow card layout, rooted in a RelativeLayout, and resolves four
 * children into public final fields: a divider View, a FloatingRefreshView, a SlidingTabLayout and
 * a FixedViewPager. bind looks them up in order and throws a NullPointerException naming the first
 * absent id. Both inflate overloads route through bind, and getRoot returns the root captured
 * there.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.FixedViewPager;
import com.selbera.antweather.home.news.widget.FloatingRefreshView;

public final class WeatherCardViewNewsFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fragmentNewsFlowMainDivider;

  @NonNull
  public final FloatingRefreshView fragmentNewsFlowMainRefreshView;

  /**
   * The tab layout and the pager are held side by side; the binding does not link them, so
   * connecting tabs to pages happens wherever the binding is used.
   */
  @NonNull
  public final SlidingTabLayout fragmentNewsFlowMainTabLayout;

  @NonNull
  public final FixedViewPager fragmentNewsFlowMainViewPager;

  private WeatherCardViewNewsFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull View fragmentNewsFlowMainDivider,
      @NonNull FloatingRefreshView fragmentNewsFlowMainRefreshView,
      @NonNull SlidingTabLayout fragmentNewsFlowMainTabLayout,
      @NonNull FixedViewPager fragmentNewsFlowMainViewPager) {
    this.rootView = rootView;
    this.fragmentNewsFlowMainDivider = fragmentNewsFlowMainDivider;
    this.fragmentNewsFlowMainRefreshView = fragmentNewsFlowMainRefreshView;
    this.fragmentNewsFlowMainTabLayout = fragmentNewsFlowMainTabLayout;
    this.fragmentNewsFlowMainViewPager = fragmentNewsFlowMainViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewNewsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewNewsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional parent supplies the root's layout params, and
    // attachToParent true requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.weather_card_view_news_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewNewsFlowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is divider, refresh view, tab layout, pager; a layout missing only the pager
    // passes three lookups and reports the pager id.
    missingId: {
      id = R.id.fragment_news_flow_main_divider;
      View fragmentNewsFlowMainDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowMainDivider == null) {
        break missingId;
      }

      id = R.id.fragment_news_flow_main_refresh_view;
      FloatingRefreshView fragmentNewsFlowMainRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowMainRefreshView == null) {
        break missingId;
      }

      id = R.id.fragment_news_flow_main_tab_layout;
      // The result takes the SlidingTabLayout type, so a different tab widget under this id throws
      // ClassCastException instead of producing a missing-view error.
      SlidingTabLayout fragmentNewsFlowMainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowMainTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_news_flow_main_view_pager;
      FixedViewPager fragmentNewsFlowMainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowMainViewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and is reached only when all four lookups succeed.
      return new WeatherCardViewNewsFlowBinding((RelativeLayout) rootView,
          fragmentNewsFlowMainDivider, fragmentNewsFlowMainRefreshView,
          fragmentNewsFlowMainTabLayout, fragmentNewsFlowMainViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
