/*
 * Wraps a live-index layout whose LinearLayout root holds a title, a CirclePageIndicator and a
 * LiveIndexViewPager, exposing each as a typed field. Both inflate overloads create the root
 * detached, optionally add it to a parent, and then call bind. bind finds the three children in
 * order and throws, naming the first missing id. Nothing here links the indicator to the pager, so
 * callers must wire that relation after binding.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.widget.CirclePageIndicator;
import com.selbera.antweather.home.module.main.widget.LiveIndexViewPager;

public final class FortyWeatherLiveIndexViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveIndexTitleTextView;

  @NonNull
  public final CirclePageIndicator lunarIndexItemIndicator;

  @NonNull
  public final LiveIndexViewPager lunarIndexItemViewPager;

  private FortyWeatherLiveIndexViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveIndexTitleTextView, @NonNull CirclePageIndicator lunarIndexItemIndicator,
      @NonNull LiveIndexViewPager lunarIndexItemViewPager) {
    this.rootView = rootView;
    this.liveIndexTitleTextView = liveIndexTitleTextView;
    this.lunarIndexItemIndicator = lunarIndexItemIndicator;
    this.lunarIndexItemViewPager = lunarIndexItemViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyWeatherLiveIndexViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent, and the root's XML layout params are dropped
    // because there is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyWeatherLiveIndexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the root's LayoutParams, and
    // attaching happens below. A true attachToParent with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.forty_weather_live_index_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyWeatherLiveIndexViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the block with id set to that lookup's id. Success skips the throw
    // by returning inside the block.
    missingId: {
      id = R.id.live_index_title_text_view;
      TextView liveIndexTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexTitleTextView == null) {
        break missingId;
      }

      id = R.id.lunar_index_item_indicator;
      CirclePageIndicator lunarIndexItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lunarIndexItemIndicator == null) {
        break missingId;
      }

      id = R.id.lunar_index_item_view_pager;
      LiveIndexViewPager lunarIndexItemViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lunarIndexItemViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type makes bind
      // throw ClassCastException even when all three children exist.
      return new FortyWeatherLiveIndexViewBinding((LinearLayout) rootView, liveIndexTitleTextView,
          lunarIndexItemIndicator, lunarIndexItemViewPager);
    }
    // For example, if only the pager is missing, id is R.id.lunar_index_item_view_pager and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
