/*
 * Holds typed references to the views of the activity_aqi_rank layout, whose root is a
 * LinearLayout, so callers can reach each view without their own id lookups. Both inflate methods
 * build the layout and hand it to bind, and bind can also be called directly on a view that
 * already exists. bind finds the twenty-three required child views by id and stops at the first
 * one that is absent, throwing with that id's name. Otherwise it passes all of them to the private
 * constructor, so a built instance never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.LoadingImageView;

/**
 * Final with a private constructor, so bind is the only place an instance is made. Each public
 * field is therefore the non-null view found under the id with the same name in snake case.
 */
public final class ActivityAqiRankBinding implements ViewBinding {
  /**
   * The layout's top-level view as passed to bind. It is kept private and exposed only through
   * getRoot, which returns the view a caller places on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * LoadingImageView is this app's own widget class. The binding only stores it and calls none of
   * its methods.
   */
  @NonNull
  public final LoadingImageView airQualityProgressView;

  @NonNull
  public final ImageView airRankBackView;

  @NonNull
  public final LinearLayout airRankContentLayout;

  @NonNull
  public final LinearLayout airRankLoadingLayout;

  @NonNull
  public final TextView airRankTitleView;

  /**
   * No adapter or layout manager is set here, so the caller must supply both before the list shows
   * any rows.
   */
  @NonNull
  public final RecyclerView aqiRankCityRv;

  @NonNull
  public final ConstraintLayout aqiRankConsPk;

  @NonNull
  public final ImageView aqiRankIvAqiBad;

  @NonNull
  public final ImageView aqiRankIvAqiGood;

  @NonNull
  public final ImageView aqiRankIvSort;

  @NonNull
  public final LinearLayout aqiRankLlRankSort;

  @NonNull
  public final RelativeLayout aqiRankRlBack;

  @NonNull
  public final RelativeLayout aqiRankRlDesc;

  @NonNull
  public final RelativeLayout aqiRankRlTitle;

  /**
   * Declared as plain View, so only View members are available without a cast. bind accepts
   * whatever view carries this id.
   */
  @NonNull
  public final View aqiRankStatusView;

  @NonNull
  public final TextView aqiRankTvBadAqi;

  @NonNull
  public final TextView aqiRankTvBadCity;

  @NonNull
  public final TextView aqiRankTvGoodAqi;

  @NonNull
  public final TextView aqiRankTvGoodCity;

  @NonNull
  public final TextView aqiRankTvPublishTime;

  @NonNull
  public final TextView aqiRankTvRankCityDesc;

  @NonNull
  public final TextView aqiRankTvRankDesc;

  @NonNull
  public final TextView aqiRankTvSortName;

  /**
   * Only copies references and checks nothing itself. It relies on bind having verified that each
   * argument is non-null and passed in declared order.
   */
  private ActivityAqiRankBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingImageView airQualityProgressView, @NonNull ImageView airRankBackView,
      @NonNull LinearLayout airRankContentLayout, @NonNull LinearLayout airRankLoadingLayout,
      @NonNull TextView airRankTitleView, @NonNull RecyclerView aqiRankCityRv,
      @NonNull ConstraintLayout aqiRankConsPk, @NonNull ImageView aqiRankIvAqiBad,
      @NonNull ImageView aqiRankIvAqiGood, @NonNull ImageView aqiRankIvSort,
      @NonNull LinearLayout aqiRankLlRankSort, @NonNull RelativeLayout aqiRankRlBack,
      @NonNull RelativeLayout aqiRankRlDesc, @NonNull RelativeLayout aqiRankRlTitle,
      @NonNull View aqiRankStatusView, @NonNull TextView aqiRankTvBadAqi,
      @NonNull TextView aqiRankTvBadCity, @NonNull TextView aqiRankTvGoodAqi,
      @NonNull TextView aqiRankTvGoodCity, @NonNull TextView aqiRankTvPublishTime,
      @NonNull TextView aqiRankTvRankCityDesc, @NonNull TextView aqiRankTvRankDesc,
      @NonNull TextView aqiRankTvSortName) {
    this.rootView = rootView;
    this.airQualityProgressView = airQualityProgressView;
    this.airRankBackView = airRankBackView;
    this.airRankContentLayout = airRankContentLayout;
    this.airRankLoadingLayout = airRankLoadingLayout;
    this.airRankTitleView = airRankTitleView;
    this.aqiRankCityRv = aqiRankCityRv;
    this.aqiRankConsPk = aqiRankConsPk;
    this.aqiRankIvAqiBad = aqiRankIvAqiBad;
    this.aqiRankIvAqiGood = aqiRankIvAqiGood;
    this.aqiRankIvSort = aqiRankIvSort;
    this.aqiRankLlRankSort = aqiRankLlRankSort;
    this.aqiRankRlBack = aqiRankRlBack;
    this.aqiRankRlDesc = aqiRankRlDesc;
    this.aqiRankRlTitle = aqiRankRlTitle;
    this.aqiRankStatusView = aqiRankStatusView;
    this.aqiRankTvBadAqi = aqiRankTvBadAqi;
    this.aqiRankTvBadCity = aqiRankTvBadCity;
    this.aqiRankTvGoodAqi = aqiRankTvGoodAqi;
    this.aqiRankTvGoodCity = aqiRankTvGoodCity;
    this.aqiRankTvPublishTime = aqiRankTvPublishTime;
    this.aqiRankTvRankCityDesc = aqiRankTvRankCityDesc;
    this.aqiRankTvRankDesc = aqiRankTvRankDesc;
    this.aqiRankTvSortName = aqiRankTvSortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAqiRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout parameters from a parent
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAqiRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent without adding the view. Attaching stays under this method's control below.
    View root = inflater.inflate(R.layout.activity_aqi_rank, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind throws for a missing view, the
    // inflated root stays attached.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout. A root of any other type passes the id checks and then
   * fails the cast before the constructor with a ClassCastException.
   */
  @NonNull
  public static ActivityAqiRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Views are checked in this fixed order, so when several ids are absent the error names only
      // the earliest. For example, if both air_rank_back_view and aqi_rank_city_rv are missing,
      // the message names air_rank_back_view.
      id = R.id.air_quality_progress_view;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the id. If the view found is not of the declared local type, the assignment fails with a
      // ClassCastException instead.
      LoadingImageView airQualityProgressView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityProgressView == null) {
        break missingId;
      }

      id = R.id.air_rank_back_view;
      ImageView airRankBackView = ViewBindings.findChildViewById(rootView, id);
      if (airRankBackView == null) {
        break missingId;
      }

      id = R.id.air_rank_content_layout;
      LinearLayout airRankContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (airRankContentLayout == null) {
        break missingId;
      }

      id = R.id.air_rank_loading_layout;
      LinearLayout airRankLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (airRankLoadingLayout == null) {
        break missingId;
      }

      id = R.id.air_rank_title_view;
      TextView airRankTitleView = ViewBindings.findChildViewById(rootView, id);
      if (airRankTitleView == null) {
        break missingId;
      }

      id = R.id.aqi_rank_city_rv;
      RecyclerView aqiRankCityRv = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankCityRv == null) {
        break missingId;
      }

      id = R.id.aqi_rank_cons_pk;
      ConstraintLayout aqiRankConsPk = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankConsPk == null) {
        break missingId;
      }

      id = R.id.aqi_rank_iv_aqi_bad;
      ImageView aqiRankIvAqiBad = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankIvAqiBad == null) {
        break missingId;
      }

      id = R.id.aqi_rank_iv_aqi_good;
      ImageView aqiRankIvAqiGood = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankIvAqiGood == null) {
        break missingId;
      }

      id = R.id.aqi_rank_iv_sort;
      ImageView aqiRankIvSort = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankIvSort == null) {
        break missingId;
      }

      id = R.id.aqi_rank_ll_rank_sort;
      LinearLayout aqiRankLlRankSort = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankLlRankSort == null) {
        break missingId;
      }

      id = R.id.aqi_rank_rl_back;
      RelativeLayout aqiRankRlBack = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankRlBack == null) {
        break missingId;
      }

      id = R.id.aqi_rank_rl_desc;
      RelativeLayout aqiRankRlDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankRlDesc == null) {
        break missingId;
      }

      id = R.id.aqi_rank_rl_title;
      RelativeLayout aqiRankRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankRlTitle == null) {
        break missingId;
      }

      id = R.id.aqi_rank_status_view;
      View aqiRankStatusView = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankStatusView == null) {
        break missingId;
      }

      id = R.id.aqi_rank_tv_bad_aqi;
      TextView aqiRankTvBadAqi = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvBadAqi == null) {
        break missingId;
      }

      id = R.id.aqi_rank_tv_bad_city;
      TextView aqiRankTvBadCity = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvBadCity == null) {
        break missingId;
      }

      id = R.id.aqi_rank_tv_good_aqi;
      TextView aqiRankTvGoodAqi = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvGoodAqi == null) {
        break missingId;
      }

      id = R.id.aqi_rank_tv_good_city;
      TextView aqiRankTvGoodCity = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvGoodCity == null) {
        break missingId;
      }

      id = R.id.aqi_rank_tv_publish_time;
      TextView aqiRankTvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvPublishTime == null) {
        break missingId;
      }

      id = R.id.aqi_rank_tv_rank_city_desc;
      TextView aqiRankTvRankCityDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvRankCityDesc == null) {
        break missingId;
      }

      id = R.id.aqi_rank_tv_rank_desc;
      TextView aqiRankTvRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvRankDesc == null) {
        break missingId;
      }

      id = R.id.aqi_rank_tv_sort_name;
      TextView aqiRankTvSortName = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvSortName == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The argument order must match the
      // constructor's parameter order, because many neighbouring parameters share a type and a
      // swap would still compile.
      return new ActivityAqiRankBinding((LinearLayout) rootView, airQualityProgressView,
          airRankBackView, airRankContentLayout, airRankLoadingLayout, airRankTitleView,
          aqiRankCityRv, aqiRankConsPk, aqiRankIvAqiBad, aqiRankIvAqiGood, aqiRankIvSort,
          aqiRankLlRankSort, aqiRankRlBack, aqiRankRlDesc, aqiRankRlTitle, aqiRankStatusView,
          aqiRankTvBadAqi, aqiRankTvBadCity, aqiRankTvGoodAqi, aqiRankTvGoodCity,
          aqiRankTvPublishTime, aqiRankTvRankCityDesc, aqiRankTvRankDesc, aqiRankTvSortName);
    }
    // Reached only through a break, so id still holds the id of the lookup that failed.
    // getResourceName turns it into the full package:type/entry form, such as a name ending in
    // id/air_rank_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
