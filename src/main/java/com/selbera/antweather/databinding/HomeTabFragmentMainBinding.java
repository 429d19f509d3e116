/*
 * Binds the home_tab_fragment_main layout, collecting thirteen required views for the calendar
 * area and the title bar under a LinearLayout root. Both inflate overloads end in bind, which
 * resolves the ids in the same order as the fields. It returns a holder only after every lookup
 * succeeds. The first id not found stops the search and is reported by resource name in a
 * NullPointerException, so a returned binding has all fields set.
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
import com.selbera.antweather.common.month.CalendarMonthView;
import com.selbera.antweather.common.month.FloatMainWeekView;
import com.selbera.antweather.common.widget.CalScrollView;
import com.selbera.antweather.common.widget.TinyWeekHead;
import com.selbera.antweather.home.module.calendar.widget.HuangLiCardView;
import com.selbera.antweather.home.module.calendar.widget.OperatorReckonView;
import com.selbera.antweather.home.module.calendar.widget.OperatorToolsView;

public final class HomeTabFragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatMainWeekView calendarFloatWeekView;

  @NonNull
  public final HuangLiCardView calendarHuangliView;

  @NonNull
  public final CalendarMonthView calendarMonthView;

  @NonNull
  public final OperatorReckonView calendarOperatorReckonView;

  @NonNull
  public final OperatorToolsView calendarOperatorToolsView;

  @NonNull
  public final CalScrollView calendarScrollView;

  @NonNull
  public final View calendarStatusView;

  @NonNull
  public final TinyWeekHead calendarWeekHeaderView;

  @NonNull
  public final TextView titleBackToToday;

  @NonNull
  public final ImageView titleDateExtraImg;

  @NonNull
  public final TextView titleDateTextView;

  @NonNull
  public final LinearLayout titleDateViewLayout;

  @NonNull
  public final ImageView titleMoreActions;

  /**
   * Arguments are positional and several share a type, such as the two TextViews and the two
   * ImageViews. Reordering the parameters, or the call in bind, still compiles but wires the wrong
   * view into a field.
   */
  private HomeTabFragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull FloatMainWeekView calendarFloatWeekView,
      @NonNull HuangLiCardView calendarHuangliView,
      @NonNull CalendarMonthView calendarMonthView,
      @NonNull OperatorReckonView calendarOperatorReckonView,
      @NonNull OperatorToolsView calendarOperatorToolsView,
      @NonNull CalScrollView calendarScrollView, @NonNull View calendarStatusView,
      @NonNull TinyWeekHead calendarWeekHeaderView, @NonNull TextView titleBackToToday,
      @NonNull ImageView titleDateExtraImg, @NonNull TextView titleDateTextView,
      @NonNull LinearLayout titleDateViewLayout, @NonNull ImageView titleMoreActions) {
    this.rootView = rootView;
    this.calendarFloatWeekView = calendarFloatWeekView;
    this.calendarHuangliView = calendarHuangliView;
    this.calendarMonthView = calendarMonthView;
    this.calendarOperatorReckonView = calendarOperatorReckonView;
    this.calendarOperatorToolsView = calendarOperatorToolsView;
    this.calendarScrollView = calendarScrollView;
    this.calendarStatusView = calendarStatusView;
    this.calendarWeekHeaderView = calendarWeekHeaderView;
    this.titleBackToToday = titleBackToToday;
    this.titleDateExtraImg = titleDateExtraImg;
    this.titleDateTextView = titleDateTextView;
    this.titleDateViewLayout = titleDateViewLayout;
    this.titleMoreActions = titleMoreActions;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrowly so callers can use it without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned LinearLayout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_tab_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabFragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path can report exactly which one failed.
    // For example, if the first seven views resolve but calendar_week_header_view is absent, id
    // still holds that resource when the break runs, and the five title views are never searched.
    missingId: {
      id = R.id.calendar_float_week_view;
      // findChildViewById returns a generic type. A view with this id but of another class is
      // caught by the implicit cast as a ClassCastException, not reported as missing.
      FloatMainWeekView calendarFloatWeekView = ViewBindings.findChildViewById(rootView, id);
      if (calendarFloatWeekView == null) {
        break missingId;
      }

      id = R.id.calendar_huangli_view;
      HuangLiCardView calendarHuangliView = ViewBindings.findChildViewById(rootView, id);
      if (calendarHuangliView == null) {
        break missingId;
      }

      id = R.id.calendar_month_view;
      CalendarMonthView calendarMonthView = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthView == null) {
        break missingId;
      }

      id = R.id.calendar_operator_reckon_view;
      OperatorReckonView calendarOperatorReckonView = ViewBindings.findChildViewById(rootView, id);
      if (calendarOperatorReckonView == null) {
        break missingId;
      }

      id = R.id.calendar_operator_tools_view;
      OperatorToolsView calendarOperatorToolsView = ViewBindings.findChildViewById(rootView, id);
      if (calendarOperatorToolsView == null) {
        break missingId;
      }

      id = R.id.calendar_scroll_view;
      CalScrollView calendarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (calendarScrollView == null) {
        break missingId;
      }

      id = R.id.calendar_status_view;
      // Typed as a plain View, so the layout may use any view class for this id.
      View calendarStatusView = ViewBindings.findChildViewById(rootView, id);
      if (calendarStatusView == null) {
        break missingId;
      }

      id = R.id.calendar_week_header_view;
      TinyWeekHead calendarWeekHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekHeaderView == null) {
        break missingId;
      }

      id = R.id.title_back_to_today;
      TextView titleBackToToday = ViewBindings.findChildViewById(rootView, id);
      if (titleBackToToday == null) {
        break missingId;
      }

      id = R.id.title_date_extra_img;
      ImageView titleDateExtraImg = ViewBindings.findChildViewById(rootView, id);
      if (titleDateExtraImg == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleDateTextView == null) {
        break missingId;
      }

      id = R.id.title_date_view_layout;
      LinearLayout titleDateViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleDateViewLayout == null) {
        break missingId;
      }

      id = R.id.title_more_actions;
      ImageView titleMoreActions = ViewBindings.findChildViewById(rootView, id);
      if (titleMoreActions == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new HomeTabFragmentMainBinding((LinearLayout) rootView, calendarFloatWeekView,
          calendarHuangliView, calendarMonthView, calendarOperatorReckonView,
          calendarOperatorToolsView, calendarScrollView, calendarStatusView,
          calendarWeekHeaderView, titleBackToToday, titleDateExtraImg, titleDateTextView,
          titleDateViewLayout, titleMoreActions);
    }
    // The message uses the full resource name, for example package:id/title_more_actions when only
    // the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
