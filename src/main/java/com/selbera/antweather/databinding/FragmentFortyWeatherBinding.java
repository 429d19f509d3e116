/*
 * Binds the fragment_forty_weather layout to typed references so callers reach its views without
 * their own lookups. bind looks up twenty-two child views by resource id, wraps one of them in its
 * own ViewNetworkErrorBinding, and hands them all to the private constructor, so a returned object
 * never holds a null field. Both inflate overloads build the view tree from the layout resource
 * and then pass it through bind, so every way of getting an instance runs the same checks. A
 * missing child ends the lookup with a NullPointerException that names the id, and the root itself
 * must be a LinearLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.CustomScrollView;
import com.selbera.antweather.common.widget.LoadingImageView;
import com.selbera.antweather.home.module.forty.advertise.AdFortyBottomView;
import com.selbera.antweather.home.module.forty.advertise.AdFortyLowerLeftView;
import com.selbera.antweather.home.module.forty.advertise.AdFortyMiddleView;
import com.selbera.antweather.home.module.forty.widget.FortyTempRainCardView;
import com.selbera.antweather.home.module.forty.widget.FortyWeatherDetailCardView;
import com.selbera.antweather.home.module.forty.widget.FortyWeatherViewPager;
import com.selbera.antweather.home.module.forty.widget.FortyWeatherWeekHeadView;
import com.selbera.antweather.home.module.main.widget.CirclePageIndicator;
import com.selbera.antweather.home.module.main.widget.FortyForecastRainView;
import com.selbera.antweather.home.module.main.widget.FortyForecastTempView;
import com.selbera.antweather.operator.OperatorAdView;

/**
 * Holds one reference per looked-up view plus the root; all fields are final and set once by the
 * private constructor, so they stay bound to the same view tree for the life of the object.
 */
public final class FragmentFortyWeatherBinding implements ViewBinding {
   /**
    * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it
    * is the view the fragment returns as its content.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LoadingImageView airQualityProgressView;

   @NonNull
   public final FortyForecastRainView fortyFragWeatherForecastRainView;

   @NonNull
   public final FortyForecastTempView fortyFragWeatherForecastTempView;

   @NonNull
   public final FortyTempRainCardView fortyFragWeatherTempRainView;

   @NonNull
   public final ImageView fortyWeatherBackView;

   @NonNull
   public final CirclePageIndicator fortyWeatherCalendarIndicator;

   @NonNull
   public final FortyWeatherViewPager fortyWeatherCalendarViewPager;

   @NonNull
   public final CustomScrollView fortyWeatherContentLayout;

   @NonNull
   public final FortyWeatherDetailCardView fortyWeatherDetailCardView;

   /**
    * Unlike the other fields this holds a nested binding object rather than a view, built in bind
    * from the view found under forty_weather_empty_layout.
    */
   @NonNull
   public final ViewNetworkErrorBinding fortyWeatherEmptyLayout;

   @NonNull
   public final AdFortyLowerLeftView fortyWeatherFragLeftAdView;

   @NonNull
   public final ImageView fortyWeatherIndicatorNextView;

   @NonNull
   public final ImageView fortyWeatherIndicatorPrevView;

   @NonNull
   public final TextView fortyWeatherIndicatorTextView;

   @NonNull
   public final LinearLayout fortyWeatherLoadingLayout;

   @NonNull
   public final AdFortyMiddleView fortyWeatherNormalAdvertiseView;

   /**
    * Typed as plain View, so bind accepts any view class under forty_weather_status_view and only
    * checks that one exists.
    */
   @NonNull
   public final View fortyWeatherStatusView;

   @NonNull
   public final OperatorAdView fortyWeatherTitleAdView;

   @NonNull
   public final ImageView fortyWeatherTitleLocationView;

   @NonNull
   public final AppCompatTextView fortyWeatherTitleView;

   @NonNull
   public final AdFortyBottomView fortyWeatherVideoAdvertiseView;

   @NonNull
   public final FortyWeatherWeekHeadView fortyWeatherWeekHeadView;

   /**
    * Private, so the only ways to get an instance are bind and the inflate overloads, which
    * guarantee every argument has been found and is non-null.
    */
   private FragmentFortyWeatherBinding(@NonNull LinearLayout rootView,
       @NonNull LoadingImageView airQualityProgressView,
       @NonNull FortyForecastRainView fortyFragWeatherForecastRainView,
       @NonNull FortyForecastTempView fortyFragWeatherForecastTempView,
       @NonNull FortyTempRainCardView fortyFragWeatherTempRainView,
       @NonNull ImageView fortyWeatherBackView,
       @NonNull CirclePageIndicator fortyWeatherCalendarIndicator,
       @NonNull FortyWeatherViewPager fortyWeatherCalendarViewPager,
       @NonNull CustomScrollView fortyWeatherContentLayout,
       @NonNull FortyWeatherDetailCardView fortyWeatherDetailCardView,
       @NonNull ViewNetworkErrorBinding fortyWeatherEmptyLayout,
       @NonNull AdFortyLowerLeftView fortyWeatherFragLeftAdView,
       @NonNull ImageView fortyWeatherIndicatorNextView,
       @NonNull ImageView fortyWeatherIndicatorPrevView,
       @NonNull TextView fortyWeatherIndicatorTextView,
       @NonNull LinearLayout fortyWeatherLoadingLayout,
       @NonNull AdFortyMiddleView fortyWeatherNormalAdvertiseView,
       @NonNull View fortyWeatherStatusView, @NonNull OperatorAdView fortyWeatherTitleAdView,
       @NonNull ImageView fortyWeatherTitleLocationView,
       @NonNull AppCompatTextView fortyWeatherTitleView,
       @NonNull AdFortyBottomView fortyWeatherVideoAdvertiseView,
       @NonNull FortyWeatherWeekHeadView fortyWeatherWeekHeadView) {
     // Plain assignments with no checks of their own; the non-null rule is kept by bind, which
     // returns before this constructor runs if any view is missing.
     this.rootView = rootView;
     this.airQualityProgressView = airQualityProgressView;
     this.fortyFragWeatherForecastRainView = fortyFragWeatherForecastRainView;
     this.fortyFragWeatherForecastTempView = fortyFragWeatherForecastTempView;
     this.fortyFragWeatherTempRainView = fortyFragWeatherTempRainView;
     this.fortyWeatherBackView = fortyWeatherBackView;
     this.fortyWeatherCalendarIndicator = fortyWeatherCalendarIndicator;
     this.fortyWeatherCalendarViewPager = fortyWeatherCalendarViewPager;
     this.fortyWeatherContentLayout = fortyWeatherContentLayout;
     this.fortyWeatherDetailCardView = fortyWeatherDetailCardView;
     this.fortyWeatherEmptyLayout = fortyWeatherEmptyLayout;
     this.fortyWeatherFragLeftAdView = fortyWeatherFragLeftAdView;
     this.fortyWeatherIndicatorNextView = fortyWeatherIndicatorNextView;
     this.fortyWeatherIndicatorPrevView = fortyWeatherIndicatorPrevView;
     this.fortyWeatherIndicatorTextView = fortyWeatherIndicatorTextView;
     this.fortyWeatherLoadingLayout = fortyWeatherLoadingLayout;
     this.fortyWeatherNormalAdvertiseView = fortyWeatherNormalAdvertiseView;
     this.fortyWeatherStatusView = fortyWeatherStatusView;
     this.fortyWeatherTitleAdView = fortyWeatherTitleAdView;
     this.fortyWeatherTitleLocationView = fortyWeatherTitleLocationView;
     this.fortyWeatherTitleView = fortyWeatherTitleView;
     this.fortyWeatherVideoAdvertiseView = fortyWeatherVideoAdvertiseView;
     this.fortyWeatherWeekHeadView = fortyWeatherWeekHeadView;
   }

   /**
    * Return type is narrowed to LinearLayout, matching the cast bind applies to the root.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Shortcut for inflating without a parent; the root then gets no layout params from any parent
    * and is not attached anywhere.
    */
   @NonNull
   public static FragmentFortyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * When a parent is given it is used only to build layout params for the root; attaching is done
    * separately below so that bind always receives the inflated layout root.
    */
   @NonNull
   public static FragmentFortyWeatherBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false here keeps inflate returning the layout's own root instead of the parent,
     // which is what bind and the LinearLayout cast expect.
     View root = inflater.inflate(R.layout.fragment_forty_weather, parent, false);
     // A true attachToParent needs a non-null parent, because addView is then called on it
     // directly and a null parent throws a NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Accepts a view already inflated from fragment_forty_weather, for example one a fragment
    * received from its own inflation; the same checks run as for inflate.
    */
   @NonNull
   public static FragmentFortyWeatherBinding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first child view that is missing.
     int id;
     // Each step stores its id in id before the lookup, so when a lookup returns null the break
     // leaves id holding exactly the id that failed.
     missingId: {
       // Lookups run in the order written, so the first missing id in this order is the one
       // reported; if both forty_weather_back_view and forty_weather_title_view are absent, the
       // back view is named.
       id = R.id.air_quality_progress_view;
       // findChildViewById searches the descendants of rootView; if a view with this id exists but
       // has a different class, the assignment throws ClassCastException rather than reaching the
       // missing-view path.
       LoadingImageView airQualityProgressView = ViewBindings.findChildViewById(rootView, id);
       if (airQualityProgressView == null) {
         break missingId;
       }

       id = R.id.forty_frag_weather_forecast_rain_view;
       FortyForecastRainView fortyFragWeatherForecastRainView = ViewBindings.findChildViewById(rootView, id);
       if (fortyFragWeatherForecastRainView == null) {
         break missingId;
       }

       id = R.id.forty_frag_weather_forecast_temp_view;
       FortyForecastTempView fortyFragWeatherForecastTempView = ViewBindings.findChildViewById(rootView, id);
       if (fortyFragWeatherForecastTempView == null) {
         break missingId;
       }

       id = R.id.forty_frag_weather_temp_rain_view;
       FortyTempRainCardView fortyFragWeatherTempRainView = ViewBindings.findChildViewById(rootView, id);
       if (fortyFragWeatherTempRainView == null) {
         break missingId;
       }

       id = R.id.forty_weather_back_view;
       ImageView fortyWeatherBackView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherBackView == null) {
         break missingId;
       }

       id = R.id.forty_weather_calendar_indicator;
       CirclePageIndicator fortyWeatherCalendarIndicator = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherCalendarIndicator == null) {
         break missingId;
       }

       id = R.id.forty_weather_calendar_view_pager;
       FortyWeatherViewPager fortyWeatherCalendarViewPager = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherCalendarViewPager == null) {
         break missingId;
       }

       id = R.id.forty_weather_content_layout;
       CustomScrollView fortyWeatherContentLayout = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherContentLayout == null) {
         break missingId;
       }

       id = R.id.forty_weather_detail_card_view;
       FortyWeatherDetailCardView fortyWeatherDetailCardView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherDetailCardView == null) {
         break missingId;
       }

       // Looked up as plain View because it is wrapped below instead of being stored directly.
       id = R.id.forty_weather_empty_layout;
       View fortyWeatherEmptyLayout = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherEmptyLayout == null) {
         break missingId;
       }
       // Built before the remaining lookups, so if a later view is missing this nested binding is
       // simply discarded along with everything else found so far.
       ViewNetworkErrorBinding bindingFortyWeatherEmptyLayout = ViewNetworkErrorBinding.bind(fortyWeatherEmptyLayout);

       id = R.id.forty_weather_frag_left_ad_view;
       AdFortyLowerLeftView fortyWeatherFragLeftAdView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherFragLeftAdView == null) {
         break missingId;
       }

       id = R.id.forty_weather_indicator_next_view;
       ImageView fortyWeatherIndicatorNextView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherIndicatorNextView == null) {
         break missingId;
       }

       id = R.id.forty_weather_indicator_prev_view;
       ImageView fortyWeatherIndicatorPrevView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherIndicatorPrevView == null) {
         break missingId;
       }

       id = R.id.forty_weather_indicator_text_view;
       TextView fortyWeatherIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherIndicatorTextView == null) {
         break missingId;
       }

       id = R.id.forty_weather_loading_layout;
       LinearLayout fortyWeatherLoadingLayout = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherLoadingLayout == null) {
         break missingId;
       }

       id = R.id.forty_weather_normal_advertise_view;
       AdFortyMiddleView fortyWeatherNormalAdvertiseView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherNormalAdvertiseView == null) {
         break missingId;
       }

       id = R.id.forty_weather_status_view;
       View fortyWeatherStatusView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherStatusView == null) {
         break missingId;
       }

       id = R.id.forty_weather_title_ad_view;
       OperatorAdView fortyWeatherTitleAdView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherTitleAdView == null) {
         break missingId;
       }

       id = R.id.forty_weather_title_location_view;
       ImageView fortyWeatherTitleLocationView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherTitleLocationView == null) {
         break missingId;
       }

       id = R.id.forty_weather_title_view;
       AppCompatTextView fortyWeatherTitleView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherTitleView == null) {
         break missingId;
       }

       id = R.id.forty_weather_video_advertise_view;
       AdFortyBottomView fortyWeatherVideoAdvertiseView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherVideoAdvertiseView == null) {
         break missingId;
       }

       // Last required view; reaching the return below means all twenty-two lookups succeeded.
       id = R.id.forty_weather_week_head_view;
       FortyWeatherWeekHeadView fortyWeatherWeekHeadView = ViewBindings.findChildViewById(rootView, id);
       if (fortyWeatherWeekHeadView == null) {
         break missingId;
       }

       // The cast assumes the layout root is a LinearLayout; a root of another class throws
       // ClassCastException here even though every child was found.
       return new FragmentFortyWeatherBinding((LinearLayout) rootView, airQualityProgressView,
           fortyFragWeatherForecastRainView, fortyFragWeatherForecastTempView,
           fortyFragWeatherTempRainView, fortyWeatherBackView, fortyWeatherCalendarIndicator,
           fortyWeatherCalendarViewPager, fortyWeatherContentLayout, fortyWeatherDetailCardView,
           bindingFortyWeatherEmptyLayout, fortyWeatherFragLeftAdView, fortyWeatherIndicatorNextView,
           fortyWeatherIndicatorPrevView, fortyWeatherIndicatorTextView, fortyWeatherLoadingLayout,
           fortyWeatherNormalAdvertiseView, fortyWeatherStatusView, fortyWeatherTitleAdView,
           fortyWeatherTitleLocationView, fortyWeatherTitleView, fortyWeatherVideoAdvertiseView,
           fortyWeatherWeekHeadView);
     }
     // Turns the numeric id left by the break into its full resource name in the
     // package:type/entry form, so the message shows a readable id instead of a number.
     String missingId = rootView.getResources().getResourceName(id);
     // Reached only through a break, since the block otherwise ends in a return; a missing view
     // always surfaces as this exception and never as a null field.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
