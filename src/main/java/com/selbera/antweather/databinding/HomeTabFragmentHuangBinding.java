/*
 * Gives typed access to the views of the home_tab_fragment_huang layout through one public final
 * field per view plus getRoot. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up all 43 child views by resource ID, in a fixed order, and only if every
 * lookup succeeds passes them with the root to the private constructor. The first ID that cannot
 * be found stops the lookups and raises a NullPointerException naming that ID, so a binding object
 * never holds a null view. Instances keep no state beyond these references, which are assigned
 * once in the constructor and never change.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.MeasuredGridView;

public final class HomeTabFragmentHuangBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. It is the view given to bind, cast to
   * LinearLayout, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds a descendant of rootView found by its matching ID in bind; callers
   * read the fields directly instead of calling findViewById.
   */
  @NonNull
  public final TextView huangTabLunarTextView;

  @NonNull
  public final TextView huangTabNumberTextView;

  /**
   * Declared as plain View, so bind accepts any view class under this ID. Only the other fields'
   * declared types restrict which classes their lookups accept.
   */
  @NonNull
  public final View huangTabStatusView;

  @NonNull
  public final ImageView huangliBackButton;

  @NonNull
  public final ImageView huangliCompassImage;

  /**
   * Both divider fields are plain View as well, so these lookups cannot fail on type, only on
   * absence.
   */
  @NonNull
  public final View huangliDividerBottom;

  @NonNull
  public final View huangliDividerTop;

  @NonNull
  public final ImageView huangliForwardButton;

  /**
   * The three Guideline fields need views of that ConstraintLayout class under their IDs; a view
   * of another class with the same ID fails the lookup's implicit cast.
   */
  @NonNull
  public final Guideline huangliGuideLineLeft;

  @NonNull
  public final Guideline huangliGuideLineMiddle;

  @NonNull
  public final Guideline huangliGuideLineRight;

  @NonNull
  public final TextView huangliHourlyGoodBadTitle;

  @NonNull
  public final TextView huangliTabFiveElementTitle;

  @NonNull
  public final TextView huangliTabFiveElementValue;

  @NonNull
  public final TextView huangliTabGodBlessDirection;

  @NonNull
  public final TextView huangliTabGodBlessTitle;

  @NonNull
  public final TextView huangliTabGodDutyTitle;

  @NonNull
  public final TextView huangliTabGodDutyValue;

  @NonNull
  public final TextView huangliTabGodFetusTitle;

  @NonNull
  public final TextView huangliTabGodFetusValue;

  @NonNull
  public final TextView huangliTabGodHappyDirection;

  @NonNull
  public final TextView huangliTabGodHappyTitle;

  @NonNull
  public final TextView huangliTabGodWealthDirection;

  @NonNull
  public final TextView huangliTabGodWealthTitle;

  @NonNull
  public final TextView huangliTabLunarChongView;

  @NonNull
  public final TextView huangliTabLunarExtraView;

  /**
   * Typed as the app's own MeasuredGridView, so the layout must declare that exact class or a
   * subclass under this ID, not a plain GridView.
   */
  @NonNull
  public final MeasuredGridView huangliTabLunarHourlyGridView;

  @NonNull
  public final TextView huangliTabLunarHourlyInfo;

  @NonNull
  public final TextView huangliTabLunarHourlyJi;

  @NonNull
  public final TextView huangliTabLunarHourlyTime;

  @NonNull
  public final TextView huangliTabLunarHourlyYi;

  @NonNull
  public final TextView huangliTabLunarJiView;

  @NonNull
  public final TextView huangliTabLunarYiView;

  @NonNull
  public final TextView huangliTabPengzuTitle;

  @NonNull
  public final TextView huangliTabPengzuValue;

  /**
   * NestedScrollView from androidx.core; a framework ScrollView under this ID would fail the cast
   * in bind.
   */
  @NonNull
  public final NestedScrollView huangliTabScrollView;

  @NonNull
  public final ImageView huangliTabSearchLuckyView;

  @NonNull
  public final TextView huangliTabStarsTitle;

  @NonNull
  public final TextView huangliTabStarsValue;

  @NonNull
  public final TextView titleBackToToday;

  @NonNull
  public final ImageView titleDateExtraImg;

  @NonNull
  public final TextView titleDateTextView;

  /**
   * A LinearLayout found inside the hierarchy, separate from rootView, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout titleDateViewLayout;

  /**
   * Private, so bind is the only way to build an instance. Every argument has already been checked
   * for null there, which is what makes the NonNull annotations hold.
   */
  private HomeTabFragmentHuangBinding(@NonNull LinearLayout rootView,
      @NonNull TextView huangTabLunarTextView, @NonNull TextView huangTabNumberTextView,
      @NonNull View huangTabStatusView, @NonNull ImageView huangliBackButton,
      @NonNull ImageView huangliCompassImage, @NonNull View huangliDividerBottom,
      @NonNull View huangliDividerTop, @NonNull ImageView huangliForwardButton,
      @NonNull Guideline huangliGuideLineLeft, @NonNull Guideline huangliGuideLineMiddle,
      @NonNull Guideline huangliGuideLineRight, @NonNull TextView huangliHourlyGoodBadTitle,
      @NonNull TextView huangliTabFiveElementTitle, @NonNull TextView huangliTabFiveElementValue,
      @NonNull TextView huangliTabGodBlessDirection, @NonNull TextView huangliTabGodBlessTitle,
      @NonNull TextView huangliTabGodDutyTitle, @NonNull TextView huangliTabGodDutyValue,
      @NonNull TextView huangliTabGodFetusTitle, @NonNull TextView huangliTabGodFetusValue,
      @NonNull TextView huangliTabGodHappyDirection, @NonNull TextView huangliTabGodHappyTitle,
      @NonNull TextView huangliTabGodWealthDirection, @NonNull TextView huangliTabGodWealthTitle,
      @NonNull TextView huangliTabLunarChongView, @NonNull TextView huangliTabLunarExtraView,
      @NonNull MeasuredGridView huangliTabLunarHourlyGridView,
      @NonNull TextView huangliTabLunarHourlyInfo, @NonNull TextView huangliTabLunarHourlyJi,
      @NonNull TextView huangliTabLunarHourlyTime, @NonNull TextView huangliTabLunarHourlyYi,
      @NonNull TextView huangliTabLunarJiView, @NonNull TextView huangliTabLunarYiView,
      @NonNull TextView huangliTabPengzuTitle, @NonNull TextView huangliTabPengzuValue,
      @NonNull NestedScrollView huangliTabScrollView,
      @NonNull ImageView huangliTabSearchLuckyView, @NonNull TextView huangliTabStarsTitle,
      @NonNull TextView huangliTabStarsValue, @NonNull TextView titleBackToToday,
      @NonNull ImageView titleDateExtraImg, @NonNull TextView titleDateTextView,
      @NonNull LinearLayout titleDateViewLayout) {
    // Plain field assignments in declaration order; the constructor does no lookups or checks of
    // its own.
    this.rootView = rootView;
    this.huangTabLunarTextView = huangTabLunarTextView;
    this.huangTabNumberTextView = huangTabNumberTextView;
    this.huangTabStatusView = huangTabStatusView;
    this.huangliBackButton = huangliBackButton;
    this.huangliCompassImage = huangliCompassImage;
    this.huangliDividerBottom = huangliDividerBottom;
    this.huangliDividerTop = huangliDividerTop;
    this.huangliForwardButton = huangliForwardButton;
    this.huangliGuideLineLeft = huangliGuideLineLeft;
    this.huangliGuideLineMiddle = huangliGuideLineMiddle;
    this.huangliGuideLineRight = huangliGuideLineRight;
    this.huangliHourlyGoodBadTitle = huangliHourlyGoodBadTitle;
    this.huangliTabFiveElementTitle = huangliTabFiveElementTitle;
    this.huangliTabFiveElementValue = huangliTabFiveElementValue;
    this.huangliTabGodBlessDirection = huangliTabGodBlessDirection;
    this.huangliTabGodBlessTitle = huangliTabGodBlessTitle;
    this.huangliTabGodDutyTitle = huangliTabGodDutyTitle;
    this.huangliTabGodDutyValue = huangliTabGodDutyValue;
    this.huangliTabGodFetusTitle = huangliTabGodFetusTitle;
    this.huangliTabGodFetusValue = huangliTabGodFetusValue;
    this.huangliTabGodHappyDirection = huangliTabGodHappyDirection;
    this.huangliTabGodHappyTitle = huangliTabGodHappyTitle;
    this.huangliTabGodWealthDirection = huangliTabGodWealthDirection;
    this.huangliTabGodWealthTitle = huangliTabGodWealthTitle;
    this.huangliTabLunarChongView = huangliTabLunarChongView;
    this.huangliTabLunarExtraView = huangliTabLunarExtraView;
    this.huangliTabLunarHourlyGridView = huangliTabLunarHourlyGridView;
    this.huangliTabLunarHourlyInfo = huangliTabLunarHourlyInfo;
    this.huangliTabLunarHourlyJi = huangliTabLunarHourlyJi;
    this.huangliTabLunarHourlyTime = huangliTabLunarHourlyTime;
    this.huangliTabLunarHourlyYi = huangliTabLunarHourlyYi;
    this.huangliTabLunarJiView = huangliTabLunarJiView;
    this.huangliTabLunarYiView = huangliTabLunarYiView;
    this.huangliTabPengzuTitle = huangliTabPengzuTitle;
    this.huangliTabPengzuValue = huangliTabPengzuValue;
    this.huangliTabScrollView = huangliTabScrollView;
    this.huangliTabSearchLuckyView = huangliTabSearchLuckyView;
    this.huangliTabStarsTitle = huangliTabStarsTitle;
    this.huangliTabStarsValue = huangliTabStarsValue;
    this.titleBackToToday = titleBackToToday;
    this.titleDateExtraImg = titleDateExtraImg;
    this.titleDateTextView = titleDateTextView;
    this.titleDateViewLayout = titleDateViewLayout;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
   * it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false. With a
   * null parent the inflater has no ViewGroup to build LayoutParams from, so layout_ attributes on
   * the layout's root element are not turned into LayoutParams.
   */
  @NonNull
  public static HomeTabFragmentHuangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; otherwise the addView call below throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static HomeTabFragmentHuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted. A non-null parent is still used
    // to create the root's LayoutParams, and the method returns the layout's own root rather than
    // the parent. That is the view bind needs.
    View root = inflater.inflate(R.layout.home_tab_fragment_huang, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the returned root equal to the layout root in both
      // cases. With attachToParent true, inflate would return the parent instead, and bind would
      // try to cast the parent.
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout that lacks a required ID fails right
    // after inflation.
    return bind(root);
  }

  @NonNull
  public static HomeTabFragmentHuangBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first failure. If, say, both
      // huang_tab_status_view and huangli_back_button were absent, the exception would name only
      // huang_tab_status_view, the one checked earlier.
      id = R.id.huang_tab_lunar_text_view;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // Its generic result is cast to the declared type on assignment, so a view of an unrelated
      // class throws ClassCastException here rather than taking the missing-view path.
      TextView huangTabLunarTextView = ViewBindings.findChildViewById(rootView, id);
      if (huangTabLunarTextView == null) {
        break missingId;
      }

      id = R.id.huang_tab_number_text_view;
      TextView huangTabNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (huangTabNumberTextView == null) {
        break missingId;
      }

      id = R.id.huang_tab_status_view;
      // Any view class passes this check, since the local is a plain View.
      View huangTabStatusView = ViewBindings.findChildViewById(rootView, id);
      if (huangTabStatusView == null) {
        break missingId;
      }

      id = R.id.huangli_back_button;
      ImageView huangliBackButton = ViewBindings.findChildViewById(rootView, id);
      if (huangliBackButton == null) {
        break missingId;
      }

      id = R.id.huangli_compass_image;
      ImageView huangliCompassImage = ViewBindings.findChildViewById(rootView, id);
      if (huangliCompassImage == null) {
        break missingId;
      }

      id = R.id.huangli_divider_bottom;
      View huangliDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (huangliDividerBottom == null) {
        break missingId;
      }

      id = R.id.huangli_divider_top;
      View huangliDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (huangliDividerTop == null) {
        break missingId;
      }

      id = R.id.huangli_forward_button;
      ImageView huangliForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (huangliForwardButton == null) {
        break missingId;
      }

      id = R.id.huangli_guide_line_left;
      // The Guideline lookups run one after another like the rest; none depends on an earlier
      // result, only on the order of the failure checks.
      Guideline huangliGuideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (huangliGuideLineLeft == null) {
        break missingId;
      }

      id = R.id.huangli_guide_line_middle;
      Guideline huangliGuideLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (huangliGuideLineMiddle == null) {
        break missingId;
      }

      id = R.id.huangli_guide_line_right;
      Guideline huangliGuideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (huangliGuideLineRight == null) {
        break missingId;
      }

      id = R.id.huangli_hourly_good_bad_title;
      TextView huangliHourlyGoodBadTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliHourlyGoodBadTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_five_element_title;
      TextView huangliTabFiveElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabFiveElementTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_five_element_value;
      TextView huangliTabFiveElementValue = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabFiveElementValue == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_bless_direction;
      TextView huangliTabGodBlessDirection = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodBlessDirection == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_bless_title;
      TextView huangliTabGodBlessTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodBlessTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_duty_title;
      TextView huangliTabGodDutyTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodDutyTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_duty_value;
      TextView huangliTabGodDutyValue = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodDutyValue == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_fetus_title;
      TextView huangliTabGodFetusTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodFetusTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_fetus_value;
      TextView huangliTabGodFetusValue = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodFetusValue == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_happy_direction;
      TextView huangliTabGodHappyDirection = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodHappyDirection == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_happy_title;
      TextView huangliTabGodHappyTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodHappyTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_wealth_direction;
      TextView huangliTabGodWealthDirection = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodWealthDirection == null) {
        break missingId;
      }

      id = R.id.huangli_tab_god_wealth_title;
      TextView huangliTabGodWealthTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabGodWealthTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_chong_view;
      TextView huangliTabLunarChongView = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarChongView == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_extra_view;
      TextView huangliTabLunarExtraView = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarExtraView == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_hourly_grid_view;
      // A match must be a MeasuredGridView instance for the implicit cast to succeed.
      MeasuredGridView huangliTabLunarHourlyGridView = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarHourlyGridView == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_hourly_info;
      TextView huangliTabLunarHourlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarHourlyInfo == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_hourly_ji;
      TextView huangliTabLunarHourlyJi = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarHourlyJi == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_hourly_time;
      TextView huangliTabLunarHourlyTime = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarHourlyTime == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_hourly_yi;
      TextView huangliTabLunarHourlyYi = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarHourlyYi == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_ji_view;
      TextView huangliTabLunarJiView = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarJiView == null) {
        break missingId;
      }

      id = R.id.huangli_tab_lunar_yi_view;
      TextView huangliTabLunarYiView = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabLunarYiView == null) {
        break missingId;
      }

      id = R.id.huangli_tab_pengzu_title;
      TextView huangliTabPengzuTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabPengzuTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_pengzu_value;
      TextView huangliTabPengzuValue = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabPengzuValue == null) {
        break missingId;
      }

      id = R.id.huangli_tab_scroll_view;
      // Same cast rule: the view under this ID must be an androidx NestedScrollView.
      NestedScrollView huangliTabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabScrollView == null) {
        break missingId;
      }

      id = R.id.huangli_tab_search_lucky_view;
      ImageView huangliTabSearchLuckyView = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabSearchLuckyView == null) {
        break missingId;
      }

      id = R.id.huangli_tab_stars_title;
      TextView huangliTabStarsTitle = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabStarsTitle == null) {
        break missingId;
      }

      id = R.id.huangli_tab_stars_value;
      TextView huangliTabStarsValue = ViewBindings.findChildViewById(rootView, id);
      if (huangliTabStarsValue == null) {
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
      // Last of the 43 lookups; reaching the return below means every required view was found.
      LinearLayout titleDateViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleDateViewLayout == null) {
        break missingId;
      }

      // The root cast happens only here. A hierarchy whose root is not a LinearLayout therefore
      // passes all the ID checks and then throws ClassCastException instead of the missing-view
      // exception.
      return new HomeTabFragmentHuangBinding((LinearLayout) rootView, huangTabLunarTextView,
          huangTabNumberTextView, huangTabStatusView, huangliBackButton, huangliCompassImage,
          huangliDividerBottom, huangliDividerTop, huangliForwardButton, huangliGuideLineLeft,
          huangliGuideLineMiddle, huangliGuideLineRight, huangliHourlyGoodBadTitle,
          huangliTabFiveElementTitle, huangliTabFiveElementValue, huangliTabGodBlessDirection,
          huangliTabGodBlessTitle, huangliTabGodDutyTitle, huangliTabGodDutyValue,
          huangliTabGodFetusTitle, huangliTabGodFetusValue, huangliTabGodHappyDirection,
          huangliTabGodHappyTitle, huangliTabGodWealthDirection, huangliTabGodWealthTitle,
          huangliTabLunarChongView, huangliTabLunarExtraView, huangliTabLunarHourlyGridView,
          huangliTabLunarHourlyInfo, huangliTabLunarHourlyJi, huangliTabLunarHourlyTime,
          huangliTabLunarHourlyYi, huangliTabLunarJiView, huangliTabLunarYiView,
          huangliTabPengzuTitle, huangliTabPengzuValue, huangliTabScrollView,
          huangliTabSearchLuckyView, huangliTabStarsTitle, huangliTabStarsValue,
          titleBackToToday, titleDateExtraImg, titleDateTextView, titleDateViewLayout);
    }
    // Only reached through a break, so id holds the first missing ID. getResourceName turns it
    // into a name such as package:id/huangli_divider_top; an ID absent from the app's resources
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for the missing view, with a message that gives the resource name
    // rather than the bare integer, so the failing entry in the layout can be found from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
