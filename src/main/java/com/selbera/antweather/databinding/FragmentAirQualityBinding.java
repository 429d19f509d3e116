/*
 * Binds the air-quality screen's layout to typed fields, so a caller can reach each of its views
 * without repeated lookups. Creation always ends in bind. The inflate overloads build the view
 * tree from the fragment_air_quality layout and pass its root to bind. Bind looks up each of 28
 * required child views by ID. It then either returns a binding holding them all or throws, naming
 * the first ID it could not find. The resulting object only stores references; its constructor
 * does nothing to the views themselves.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.CustomScrollView;
import com.selbera.antweather.common.widget.LoadingImageView;
import com.selbera.antweather.home.module.aqi.advertise.AdAqiBottomView;
import com.selbera.antweather.home.module.aqi.advertise.AdAqiLowerLeftView;
import com.selbera.antweather.home.module.aqi.advertise.AdAqiMiddleView;
import com.selbera.antweather.home.module.aqi.widget.AqiDailyTrendView;
import com.selbera.antweather.home.module.aqi.widget.AqiHourlyTrendView;
import com.selbera.antweather.operator.OperatorAdView;

/**
 * Holds the root LinearLayout and one final field per required child view. Every field is assigned
 * once by the private constructor, so an instance obtained from bind or inflate carries no null
 * view references.
 */
public final class FragmentAirQualityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it was given to LinearLayout
   * before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView airQualityBackView;

  @NonNull
  public final CustomScrollView airQualityContentLayout;

  @NonNull
  public final AqiDailyTrendView airQualityDailyTrendView;

  @NonNull
  public final LinearLayout airQualityEmptyLayout;

  @NonNull
  public final AqiHourlyTrendView airQualityHourlyTrendView;

  @NonNull
  public final AdAqiLowerLeftView airQualityLeftAdView;

  @NonNull
  public final LinearLayout airQualityLlPolluteView;

  @NonNull
  public final LinearLayout airQualityLoadingLayout;

  @NonNull
  public final LoadingImageView airQualityProgressView;

  @NonNull
  public final TextView airQualityPublishTimeView;

  @NonNull
  public final RecyclerView airQualityRecyclerView;

  @NonNull
  public final TextView airQualityRetryButton;

  /**
   * Typed as plain View, so any kind of view carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View airQualityStatusView;

  @NonNull
  public final TextView airQualitySuggestTipsView;

  @NonNull
  public final OperatorAdView airQualityTitleAdView;

  @NonNull
  public final ImageView airQualityTitleLocationView;

  @NonNull
  public final AppCompatTextView airQualityTitleView;

  @NonNull
  public final AdAqiMiddleView aqiQualityAbove48hAdView;

  @NonNull
  public final AdAqiBottomView aqiQualityBottomAdView;

  @NonNull
  public final TextView aqiQualityDailyTrendTitleView;

  @NonNull
  public final TextView aqiQualityHourlyTrendTitleView;

  @NonNull
  public final TextView aqiQualityRankDescView;

  @NonNull
  public final ImageView fragAqiIvAqi;

  @NonNull
  public final LinearLayout fragAqiLlAqiStatus;

  @NonNull
  public final RelativeLayout fragAqiRlIcon;

  @NonNull
  public final TextView fragAqiTvAqi;

  @NonNull
  public final TextView fragAqiTvAqiDesc;

  @NonNull
  public final TextView fragAqiTvAqiIndex;

  /**
   * Private, so instances come only from bind, which checks every reference before calling here.
   * The argument order must match the call in bind exactly: many adjacent parameters share a type,
   * such as the TextViews, and a swapped pair would still compile while wiring the wrong views to
   * the fields.
   */
  private FragmentAirQualityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView airQualityBackView, @NonNull CustomScrollView airQualityContentLayout,
      @NonNull AqiDailyTrendView airQualityDailyTrendView,
      @NonNull LinearLayout airQualityEmptyLayout,
      @NonNull AqiHourlyTrendView airQualityHourlyTrendView,
      @NonNull AdAqiLowerLeftView airQualityLeftAdView,
      @NonNull LinearLayout airQualityLlPolluteView,
      @NonNull LinearLayout airQualityLoadingLayout,
      @NonNull LoadingImageView airQualityProgressView,
      @NonNull TextView airQualityPublishTimeView, @NonNull RecyclerView airQualityRecyclerView,
      @NonNull TextView airQualityRetryButton, @NonNull View airQualityStatusView,
      @NonNull TextView airQualitySuggestTipsView,
      @NonNull OperatorAdView airQualityTitleAdView,
      @NonNull ImageView airQualityTitleLocationView,
      @NonNull AppCompatTextView airQualityTitleView,
      @NonNull AdAqiMiddleView aqiQualityAbove48hAdView,
      @NonNull AdAqiBottomView aqiQualityBottomAdView,
      @NonNull TextView aqiQualityDailyTrendTitleView,
      @NonNull TextView aqiQualityHourlyTrendTitleView,
      @NonNull TextView aqiQualityRankDescView, @NonNull ImageView fragAqiIvAqi,
      @NonNull LinearLayout fragAqiLlAqiStatus, @NonNull RelativeLayout fragAqiRlIcon,
      @NonNull TextView fragAqiTvAqi, @NonNull TextView fragAqiTvAqiDesc,
      @NonNull TextView fragAqiTvAqiIndex) {
    this.rootView = rootView;
    this.airQualityBackView = airQualityBackView;
    this.airQualityContentLayout = airQualityContentLayout;
    this.airQualityDailyTrendView = airQualityDailyTrendView;
    this.airQualityEmptyLayout = airQualityEmptyLayout;
    this.airQualityHourlyTrendView = airQualityHourlyTrendView;
    this.airQualityLeftAdView = airQualityLeftAdView;
    this.airQualityLlPolluteView = airQualityLlPolluteView;
    this.airQualityLoadingLayout = airQualityLoadingLayout;
    this.airQualityProgressView = airQualityProgressView;
    this.airQualityPublishTimeView = airQualityPublishTimeView;
    this.airQualityRecyclerView = airQualityRecyclerView;
    this.airQualityRetryButton = airQualityRetryButton;
    this.airQualityStatusView = airQualityStatusView;
    this.airQualitySuggestTipsView = airQualitySuggestTipsView;
    this.airQualityTitleAdView = airQualityTitleAdView;
    this.airQualityTitleLocationView = airQualityTitleLocationView;
    this.airQualityTitleView = airQualityTitleView;
    this.aqiQualityAbove48hAdView = aqiQualityAbove48hAdView;
    this.aqiQualityBottomAdView = aqiQualityBottomAdView;
    this.aqiQualityDailyTrendTitleView = aqiQualityDailyTrendTitleView;
    this.aqiQualityHourlyTrendTitleView = aqiQualityHourlyTrendTitleView;
    this.aqiQualityRankDescView = aqiQualityRankDescView;
    this.fragAqiIvAqi = fragAqiIvAqi;
    this.fragAqiLlAqiStatus = fragAqiLlAqiStatus;
    this.fragAqiRlIcon = fragAqiRlIcon;
    this.fragAqiTvAqi = fragAqiTvAqi;
    this.fragAqiTvAqiDesc = fragAqiTvAqiDesc;
    this.fragAqiTvAqiIndex = fragAqiTvAqiIndex;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use layout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment. With a null parent the inflater has no
   * container to build layout parameters from, so the root's layout attributes from the XML are
   * not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentAirQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true the parent must be non-null,
   * because the root is then added to it with addView. When false, the parent, if given, only lets
   * the inflater create fitting layout parameters.
   */
  @NonNull
  public static FragmentAirQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater would return the parent
    // instead of the layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_air_quality, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own top view, which is the
    // view bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view already inflated from this layout. Lookups run in a fixed order and stop
   * at the first null, so only one missing view is reported per call even when several are absent.
   * rootView must be a LinearLayout, or the cast at the end fails after every lookup has passed.
   */
  @NonNull
  public static FragmentAirQualityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below, naming its ID.
    int id;
    // id is reassigned before each lookup and is left as is on break, so after the labelled block
    // it holds exactly the ID that failed. Example: if the back view is found but the content
    // layout is not, the second check breaks with id equal to R.id.air_quality_content_layout.
    missingId: {
      id = R.id.air_quality_back_view;
      // findChildViewById yields null rather than throwing when nothing under rootView has the ID.
      // Its generic result is cast to the local's declared type, so a view with the right ID but a
      // different class raises a ClassCastException here instead of taking the missing-view path.
      ImageView airQualityBackView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityBackView == null) {
        break missingId;
      }

      id = R.id.air_quality_content_layout;
      CustomScrollView airQualityContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (airQualityContentLayout == null) {
        break missingId;
      }

      id = R.id.air_quality_daily_trend_view;
      AqiDailyTrendView airQualityDailyTrendView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDailyTrendView == null) {
        break missingId;
      }

      id = R.id.air_quality_empty_layout;
      LinearLayout airQualityEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (airQualityEmptyLayout == null) {
        break missingId;
      }

      id = R.id.air_quality_hourly_trend_view;
      AqiHourlyTrendView airQualityHourlyTrendView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityHourlyTrendView == null) {
        break missingId;
      }

      id = R.id.air_quality_left_ad_view;
      AdAqiLowerLeftView airQualityLeftAdView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityLeftAdView == null) {
        break missingId;
      }

      id = R.id.air_quality_ll_pollute_view;
      LinearLayout airQualityLlPolluteView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityLlPolluteView == null) {
        break missingId;
      }

      id = R.id.air_quality_loading_layout;
      LinearLayout airQualityLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (airQualityLoadingLayout == null) {
        break missingId;
      }

      id = R.id.air_quality_progress_view;
      LoadingImageView airQualityProgressView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityProgressView == null) {
        break missingId;
      }

      id = R.id.air_quality_publish_time_view;
      TextView airQualityPublishTimeView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPublishTimeView == null) {
        break missingId;
      }

      id = R.id.air_quality_recycler_view;
      RecyclerView airQualityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityRecyclerView == null) {
        break missingId;
      }

      id = R.id.air_quality_retry_button;
      TextView airQualityRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (airQualityRetryButton == null) {
        break missingId;
      }

      id = R.id.air_quality_status_view;
      // The only lookup typed as plain View, so this step can fail on absence but never on class.
      View airQualityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityStatusView == null) {
        break missingId;
      }

      id = R.id.air_quality_suggest_tips_view;
      TextView airQualitySuggestTipsView = ViewBindings.findChildViewById(rootView, id);
      if (airQualitySuggestTipsView == null) {
        break missingId;
      }

      id = R.id.air_quality_title_ad_view;
      OperatorAdView airQualityTitleAdView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTitleAdView == null) {
        break missingId;
      }

      id = R.id.air_quality_title_location_view;
      ImageView airQualityTitleLocationView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTitleLocationView == null) {
        break missingId;
      }

      id = R.id.air_quality_title_view;
      AppCompatTextView airQualityTitleView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTitleView == null) {
        break missingId;
      }

      id = R.id.aqi_quality_above_48h_ad_view;
      AdAqiMiddleView aqiQualityAbove48hAdView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityAbove48hAdView == null) {
        break missingId;
      }

      id = R.id.aqi_quality_bottom_ad_view;
      AdAqiBottomView aqiQualityBottomAdView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityBottomAdView == null) {
        break missingId;
      }

      id = R.id.aqi_quality_daily_trend_title_view;
      TextView aqiQualityDailyTrendTitleView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityDailyTrendTitleView == null) {
        break missingId;
      }

      id = R.id.aqi_quality_hourly_trend_title_view;
      TextView aqiQualityHourlyTrendTitleView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityHourlyTrendTitleView == null) {
        break missingId;
      }

      id = R.id.aqi_quality_rank_desc_view;
      TextView aqiQualityRankDescView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityRankDescView == null) {
        break missingId;
      }

      id = R.id.frag_aqi_iv_aqi;
      ImageView fragAqiIvAqi = ViewBindings.findChildViewById(rootView, id);
      if (fragAqiIvAqi == null) {
        break missingId;
      }

      id = R.id.frag_aqi_ll_aqi_status;
      LinearLayout fragAqiLlAqiStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragAqiLlAqiStatus == null) {
        break missingId;
      }

      id = R.id.frag_aqi_rl_icon;
      RelativeLayout fragAqiRlIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragAqiRlIcon == null) {
        break missingId;
      }

      id = R.id.frag_aqi_tv_aqi;
      TextView fragAqiTvAqi = ViewBindings.findChildViewById(rootView, id);
      if (fragAqiTvAqi == null) {
        break missingId;
      }

      id = R.id.frag_aqi_tv_aqi_desc;
      TextView fragAqiTvAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (fragAqiTvAqiDesc == null) {
        break missingId;
      }

      // Last of the 28 checks; getting past it means every required child was found.
      id = R.id.frag_aqi_tv_aqi_index;
      TextView fragAqiTvAqiIndex = ViewBindings.findChildViewById(rootView, id);
      if (fragAqiTvAqiIndex == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to LinearLayout here, after all
      // searches, so a root of another type surfaces as a ClassCastException rather than the
      // missing-view error.
      return new FragmentAirQualityBinding((LinearLayout) rootView, airQualityBackView,
          airQualityContentLayout, airQualityDailyTrendView, airQualityEmptyLayout,
          airQualityHourlyTrendView, airQualityLeftAdView, airQualityLlPolluteView,
          airQualityLoadingLayout, airQualityProgressView, airQualityPublishTimeView,
          airQualityRecyclerView, airQualityRetryButton, airQualityStatusView,
          airQualitySuggestTipsView, airQualityTitleAdView, airQualityTitleLocationView,
          airQualityTitleView, aqiQualityAbove48hAdView, aqiQualityBottomAdView,
          aqiQualityDailyTrendTitleView, aqiQualityHourlyTrendTitleView, aqiQualityRankDescView,
          fragAqiIvAqi, fragAqiLlAqiStatus, fragAqiRlIcon, fragAqiTvAqi, fragAqiTvAqiDesc,
          fragAqiTvAqiIndex);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form, so the message
    // shows a readable name ending in id/air_quality_retry_button, for instance, rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so callers of either inflate overload see the same
    // NullPointerException when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
