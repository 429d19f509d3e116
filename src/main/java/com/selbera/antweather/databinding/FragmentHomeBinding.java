/*
 * Holds typed references to the views of the fragment_home layout, so callers reach them as fields
 * instead of looking each one up by id. inflate builds the view tree from R.layout.fragment_home
 * and hands its root to bind. bind finds fifteen child views by id and passes them, with the root,
 * to the private constructor. bind can also be called on its own for a tree inflated elsewhere. A
 * binding exists only if all fifteen views were found; otherwise bind throws and returns nothing.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.FixedViewPager;
import com.selbera.antweather.home.module.main.widget.WeatherTitleView;

/**
 * Implements ViewBinding, so getRoot gives the view that a fragment or activity displays; the
 * public final fields below are set once by the constructor and never change.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the view it receives to that type before storing it
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeWeatherBackgroundView;

  @NonNull
  public final ImageView homeWeatherMenuView;

  @NonNull
  public final TextView homeWeatherNewsTitleBackView;

  @NonNull
  public final TextView homeWeatherNewsTitleCityView;

  @NonNull
  public final ConstraintLayout homeWeatherNewsTitleGroup;

  @NonNull
  public final ImageView homeWeatherNewsTitleLocationView;

  @NonNull
  public final TextView homeWeatherNewsTitleTempView;

  @NonNull
  public final ImageView homeWeatherNewsTitleWeatherView;

  @NonNull
  public final ConstraintLayout homeWeatherNormalTitleGroup;

  @NonNull
  public final View homeWeatherStatusView;

  @NonNull
  public final FrameLayout homeWeatherTitleBar;

  @NonNull
  public final ImageView homeWeatherTitleShareView;

  @NonNull
  public final WeatherTitleView homeWeatherTitleView;

  @NonNull
  public final FixedViewPager homeWeatherViewPager;

  @NonNull
  public final ImageView ivRenderScript;

  /**
   * Private, so an instance can only come from bind, called directly or through inflate, which
   * passes only views that were actually found in the tree.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout homeWeatherBackgroundView, @NonNull ImageView homeWeatherMenuView,
      @NonNull TextView homeWeatherNewsTitleBackView,
      @NonNull TextView homeWeatherNewsTitleCityView,
      @NonNull ConstraintLayout homeWeatherNewsTitleGroup,
      @NonNull ImageView homeWeatherNewsTitleLocationView,
      @NonNull TextView homeWeatherNewsTitleTempView,
      @NonNull ImageView homeWeatherNewsTitleWeatherView,
      @NonNull ConstraintLayout homeWeatherNormalTitleGroup, @NonNull View homeWeatherStatusView,
      @NonNull FrameLayout homeWeatherTitleBar, @NonNull ImageView homeWeatherTitleShareView,
      @NonNull WeatherTitleView homeWeatherTitleView, @NonNull FixedViewPager homeWeatherViewPager,
      @NonNull ImageView ivRenderScript) {
    this.rootView = rootView;
    this.homeWeatherBackgroundView = homeWeatherBackgroundView;
    this.homeWeatherMenuView = homeWeatherMenuView;
    this.homeWeatherNewsTitleBackView = homeWeatherNewsTitleBackView;
    this.homeWeatherNewsTitleCityView = homeWeatherNewsTitleCityView;
    this.homeWeatherNewsTitleGroup = homeWeatherNewsTitleGroup;
    this.homeWeatherNewsTitleLocationView = homeWeatherNewsTitleLocationView;
    this.homeWeatherNewsTitleTempView = homeWeatherNewsTitleTempView;
    this.homeWeatherNewsTitleWeatherView = homeWeatherNewsTitleWeatherView;
    this.homeWeatherNormalTitleGroup = homeWeatherNormalTitleGroup;
    this.homeWeatherStatusView = homeWeatherStatusView;
    this.homeWeatherTitleBar = homeWeatherTitleBar;
    this.homeWeatherTitleShareView = homeWeatherTitleShareView;
    this.homeWeatherTitleView = homeWeatherTitleView;
    this.homeWeatherViewPager = homeWeatherViewPager;
    this.ivRenderScript = ivRenderScript;
  }

  /**
   * Returns the same RelativeLayout that bind received, whether or not inflate attached it to a
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes from the XML are
   * not resolved against any container; the caller must add the returned root to a view itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies layout
    // parameters for the root; attaching by hand below keeps the returned root equal to the
    // inflated view rather than to the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout whose descendants include every id below;
   * otherwise the cast at construction or the missing-id path throws.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is stored before each lookup, so a break leaves it holding the view that failed, only the
    // first missing view in this order is reported, and later ones are never searched; for
    // example, if the menu view is absent, the background check passes, id becomes
    // R.id.home_weather_menu_view, the break fires, and the exception names that resource.
    missingId: {
      id = R.id.home_weather_background_view;
      FrameLayout homeWeatherBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherBackgroundView == null) {
        break missingId;
      }

      id = R.id.home_weather_menu_view;
      ImageView homeWeatherMenuView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherMenuView == null) {
        break missingId;
      }

      id = R.id.home_weather_news_title_back_view;
      TextView homeWeatherNewsTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleBackView == null) {
        break missingId;
      }

      id = R.id.home_weather_news_title_city_view;
      TextView homeWeatherNewsTitleCityView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleCityView == null) {
        break missingId;
      }

      id = R.id.home_weather_news_title_group;
      ConstraintLayout homeWeatherNewsTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleGroup == null) {
        break missingId;
      }

      id = R.id.home_weather_news_title_location_view;
      ImageView homeWeatherNewsTitleLocationView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleLocationView == null) {
        break missingId;
      }

      id = R.id.home_weather_news_title_temp_view;
      TextView homeWeatherNewsTitleTempView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleTempView == null) {
        break missingId;
      }

      id = R.id.home_weather_news_title_weather_view;
      ImageView homeWeatherNewsTitleWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleWeatherView == null) {
        break missingId;
      }

      id = R.id.home_weather_normal_title_group;
      ConstraintLayout homeWeatherNormalTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNormalTitleGroup == null) {
        break missingId;
      }

      id = R.id.home_weather_status_view;
      View homeWeatherStatusView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherStatusView == null) {
        break missingId;
      }

      id = R.id.home_weather_title_bar;
      FrameLayout homeWeatherTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleBar == null) {
        break missingId;
      }

      id = R.id.home_weather_title_share_view;
      ImageView homeWeatherTitleShareView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleShareView == null) {
        break missingId;
      }

      id = R.id.home_weather_title_view;
      WeatherTitleView homeWeatherTitleView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleView == null) {
        break missingId;
      }

      id = R.id.home_weather_view_pager;
      FixedViewPager homeWeatherViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherViewPager == null) {
        break missingId;
      }

      id = R.id.ivRenderScript;
      ImageView ivRenderScript = ViewBindings.findChildViewById(rootView, id);
      if (ivRenderScript == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout, even though every child was already found.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeWeatherBackgroundView,
          homeWeatherMenuView, homeWeatherNewsTitleBackView, homeWeatherNewsTitleCityView,
          homeWeatherNewsTitleGroup, homeWeatherNewsTitleLocationView, homeWeatherNewsTitleTempView,
          homeWeatherNewsTitleWeatherView, homeWeatherNormalTitleGroup, homeWeatherStatusView,
          homeWeatherTitleBar, homeWeatherTitleShareView, homeWeatherTitleView, homeWeatherViewPager,
          ivRenderScript);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that the layout did not provide ends here with an exception, so callers
    // never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
