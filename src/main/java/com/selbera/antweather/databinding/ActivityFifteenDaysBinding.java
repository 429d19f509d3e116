/*
 * Binds the fifteen-days layout, R.layout.activity_fifteen_days, to seven typed child views.
 * inflate creates the view tree and hands its root to bind. bind checks each id in turn and
 * constructs the binding only when all are present. Three of the fields use the app's own view
 * classes, FifteenSlidingTabLayout, OperatorAdView and FixedViewPager. For these, the class named
 * in the layout must match exactly, or the typed lookup fails at assignment.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.FixedViewPager;
import com.selbera.antweather.home.module.fifteen.widget.FifteenSlidingTabLayout;
import com.selbera.antweather.operator.OperatorAdView;

public final class ActivityFifteenDaysBinding implements ViewBinding {
  /**
   * Root view, held as LinearLayout because bind casts to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fifteenDaysBackView;

  @NonNull
  public final FifteenSlidingTabLayout fifteenDaysSlidingTab;

  @NonNull
  public final View fifteenDaysStatusView;

  @NonNull
  public final OperatorAdView fifteenDaysTitleAdView;

  @NonNull
  public final ImageView fifteenDaysTitleIvLoc;

  @NonNull
  public final TextView fifteenDaysTitleView;

  @NonNull
  public final FixedViewPager fifteenDaysViewPager;

  /**
   * Only bind calls this, after confirming every argument is non-null, so each public field is set
   * once and never reassigned.
   */
  private ActivityFifteenDaysBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fifteenDaysBackView,
      @NonNull FifteenSlidingTabLayout fifteenDaysSlidingTab, @NonNull View fifteenDaysStatusView,
      @NonNull OperatorAdView fifteenDaysTitleAdView, @NonNull ImageView fifteenDaysTitleIvLoc,
      @NonNull TextView fifteenDaysTitleView, @NonNull FixedViewPager fifteenDaysViewPager) {
    this.rootView = rootView;
    this.fifteenDaysBackView = fifteenDaysBackView;
    this.fifteenDaysSlidingTab = fifteenDaysSlidingTab;
    this.fifteenDaysStatusView = fifteenDaysStatusView;
    this.fifteenDaysTitleAdView = fifteenDaysTitleAdView;
    this.fifteenDaysTitleIvLoc = fifteenDaysTitleIvLoc;
    this.fifteenDaysTitleView = fifteenDaysTitleView;
    this.fifteenDaysViewPager = fifteenDaysViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFifteenDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFifteenDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so the value passed to bind is the
    // layout root rather than parent; parent, if given, is used for layout params.
    View root = inflater.inflate(R.layout.activity_fifteen_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFifteenDaysBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null ends the block. If fifteen_days_title_ad_view
    // and fifteen_days_view_pager were both missing, the exception would name only the ad view id.
    missingId: {
      id = R.id.fifteen_days_back_view;
      ImageView fifteenDaysBackView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDaysBackView == null) {
        break missingId;
      }

      id = R.id.fifteen_days_sliding_tab;
      // The generic lookup is cast to FifteenSlidingTabLayout at this assignment, so an element of
      // another class with this id throws ClassCastException rather than taking the break path.
      FifteenSlidingTabLayout fifteenDaysSlidingTab = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDaysSlidingTab == null) {
        break missingId;
      }

      id = R.id.fifteen_days_status_view;
      View fifteenDaysStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDaysStatusView == null) {
        break missingId;
      }

      id = R.id.fifteen_days_title_ad_view;
      OperatorAdView fifteenDaysTitleAdView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDaysTitleAdView == null) {
        break missingId;
      }

      id = R.id.fifteen_days_title_iv_loc;
      ImageView fifteenDaysTitleIvLoc = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDaysTitleIvLoc == null) {
        break missingId;
      }

      id = R.id.fifteen_days_title_view;
      TextView fifteenDaysTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDaysTitleView == null) {
        break missingId;
      }

      id = R.id.fifteen_days_view_pager;
      FixedViewPager fifteenDaysViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDaysViewPager == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null views; the root cast to
      // LinearLayout also happens here.
      return new ActivityFifteenDaysBinding((LinearLayout) rootView, fifteenDaysBackView,
          fifteenDaysSlidingTab, fifteenDaysStatusView, fifteenDaysTitleAdView,
          fifteenDaysTitleIvLoc, fifteenDaysTitleView, fifteenDaysViewPager);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
