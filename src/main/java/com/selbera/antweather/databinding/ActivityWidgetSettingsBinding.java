/*
 * Gives typed access to the views of the widget settings screen layout: it inflates that layout or
 * takes a root inflated elsewhere, looks up 42 required child views by id, and returns one object
 * holding a final reference to each. Both inflate overloads end in bind, so every lookup and the
 * missing-view check live in one place. A returned instance never holds a null view, because if
 * any expected id is absent, construction fails with an exception naming that id. The root must be
 * a RelativeLayout, and the object keeps no state beyond these references.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.SwitchButton;

/**
 * The private constructor means instances come only from bind. The fields are final, so a binding
 * keeps pointing at the same view objects for its whole life, even if the view tree is later
 * changed.
 */
public final class ActivityWidgetSettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and non-null once bind returns. Bind stores the first view it finds
   * under the root for that field's layout id, then passes it in through the constructor.
   */
  @NonNull
  public final AppCompatSeekBar widgetSettingAlphaSeekBar;

  @NonNull
  public final TextView widgetSettingAlphaTitleView;

  @NonNull
  public final TextView widgetSettingAlphaValueView;

  @NonNull
  public final ConstraintLayout widgetSettingAppwidgetAddGuideLayout;

  @NonNull
  public final TextView widgetSettingAppwidgetCityTextView;

  @NonNull
  public final TextView widgetSettingAppwidgetConditionDescView;

  @NonNull
  public final TextView widgetSettingAppwidgetConditionTemperatureView;

  @NonNull
  public final LinearLayout widgetSettingAppwidgetContentBgView;

  @NonNull
  public final FrameLayout widgetSettingAppwidgetContentLayout;

  @NonNull
  public final TextClock widgetSettingAppwidgetDateClockView;

  @NonNull
  public final LinearLayout widgetSettingAppwidgetDateConditionLayout;

  @NonNull
  public final LinearLayout widgetSettingAppwidgetMoreContentContainer;

  /**
   * Typed as plain View, so bind accepts any view class at this id and only checks that one
   * exists; the status holder view below works the same way.
   */
  @NonNull
  public final View widgetSettingAppwidgetMoreContentDivider;

  @NonNull
  public final ConstraintLayout widgetSettingAppwidgetMoreDayContainer;

  /**
   * The layout must declare the app's own SwitchButton, or a subclass, at this id. Otherwise the
   * typed assignment in bind throws a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final SwitchButton widgetSettingAppwidgetMoreDaySwitch;

  /**
   * The numbered slots 1 to 4 of the image, temperature and week groups are separate fields with
   * no array linking them. Code that fills them by index must choose the matching field for each
   * number itself.
   */
  @NonNull
  public final ImageView widgetSettingAppwidgetMoreImageView1;

  @NonNull
  public final ImageView widgetSettingAppwidgetMoreImageView2;

  @NonNull
  public final ImageView widgetSettingAppwidgetMoreImageView3;

  @NonNull
  public final ImageView widgetSettingAppwidgetMoreImageView4;

  @NonNull
  public final TextView widgetSettingAppwidgetMoreTempView1;

  @NonNull
  public final TextView widgetSettingAppwidgetMoreTempView2;

  @NonNull
  public final TextView widgetSettingAppwidgetMoreTempView3;

  @NonNull
  public final TextView widgetSettingAppwidgetMoreTempView4;

  @NonNull
  public final TextView widgetSettingAppwidgetMoreWeekView1;

  @NonNull
  public final TextView widgetSettingAppwidgetMoreWeekView2;

  @NonNull
  public final TextView widgetSettingAppwidgetMoreWeekView3;

  @NonNull
  public final TextView widgetSettingAppwidgetMoreWeekView4;

  @NonNull
  public final ConstraintLayout widgetSettingAppwidgetProblemGuideLayout;

  @NonNull
  public final ConstraintLayout widgetSettingAppwidgetSettingContainer;

  @NonNull
  public final TextView widgetSettingAppwidgetTemperatureRangeView;

  @NonNull
  public final TextClock widgetSettingAppwidgetTimeClockView;

  @NonNull
  public final ImageView widgetSettingAppwidgetWeatherImageView;

  @NonNull
  public final ImageView widgetSettingColorBlackView;

  @NonNull
  public final ImageView widgetSettingColorBlueView;

  @NonNull
  public final ImageView widgetSettingColorGreenView;

  @NonNull
  public final ImageView widgetSettingColorRedView;

  @NonNull
  public final TextView widgetSettingColorTitleView;

  /**
   * A ConstraintLayout positioning helper, bound like any other view. Removing it from the layout
   * makes bind fail even though it draws nothing.
   */
  @NonNull
  public final Guideline widgetSettingGuideLine;

  @NonNull
  public final View widgetSettingStatusHolderView;

  @NonNull
  public final ImageView widgetSettingTitleBackView;

  @NonNull
  public final RelativeLayout widgetSettingTitleBarLayout;

  @NonNull
  public final TextView widgetSettingTitleView;

  /**
   * Only bind can build an instance, and only after all 42 lookups have succeeded. The arguments
   * are positional and many share a type, so swapping two TextView arguments would still compile
   * and would silently bind the wrong views.
   */
  private ActivityWidgetSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar widgetSettingAlphaSeekBar,
      @NonNull TextView widgetSettingAlphaTitleView, @NonNull TextView widgetSettingAlphaValueView,
      @NonNull ConstraintLayout widgetSettingAppwidgetAddGuideLayout,
      @NonNull TextView widgetSettingAppwidgetCityTextView,
      @NonNull TextView widgetSettingAppwidgetConditionDescView,
      @NonNull TextView widgetSettingAppwidgetConditionTemperatureView,
      @NonNull LinearLayout widgetSettingAppwidgetContentBgView,
      @NonNull FrameLayout widgetSettingAppwidgetContentLayout,
      @NonNull TextClock widgetSettingAppwidgetDateClockView,
      @NonNull LinearLayout widgetSettingAppwidgetDateConditionLayout,
      @NonNull LinearLayout widgetSettingAppwidgetMoreContentContainer,
      @NonNull View widgetSettingAppwidgetMoreContentDivider,
      @NonNull ConstraintLayout widgetSettingAppwidgetMoreDayContainer,
      @NonNull SwitchButton widgetSettingAppwidgetMoreDaySwitch,
      @NonNull ImageView widgetSettingAppwidgetMoreImageView1,
      @NonNull ImageView widgetSettingAppwidgetMoreImageView2,
      @NonNull ImageView widgetSettingAppwidgetMoreImageView3,
      @NonNull ImageView widgetSettingAppwidgetMoreImageView4,
      @NonNull TextView widgetSettingAppwidgetMoreTempView1,
      @NonNull TextView widgetSettingAppwidgetMoreTempView2,
      @NonNull TextView widgetSettingAppwidgetMoreTempView3,
      @NonNull TextView widgetSettingAppwidgetMoreTempView4,
      @NonNull TextView widgetSettingAppwidgetMoreWeekView1,
      @NonNull TextView widgetSettingAppwidgetMoreWeekView2,
      @NonNull TextView widgetSettingAppwidgetMoreWeekView3,
      @NonNull TextView widgetSettingAppwidgetMoreWeekView4,
      @NonNull ConstraintLayout widgetSettingAppwidgetProblemGuideLayout,
      @NonNull ConstraintLayout widgetSettingAppwidgetSettingContainer,
      @NonNull TextView widgetSettingAppwidgetTemperatureRangeView,
      @NonNull TextClock widgetSettingAppwidgetTimeClockView,
      @NonNull ImageView widgetSettingAppwidgetWeatherImageView,
      @NonNull ImageView widgetSettingColorBlackView, @NonNull ImageView widgetSettingColorBlueView,
      @NonNull ImageView widgetSettingColorGreenView, @NonNull ImageView widgetSettingColorRedView,
      @NonNull TextView widgetSettingColorTitleView, @NonNull Guideline widgetSettingGuideLine,
      @NonNull View widgetSettingStatusHolderView, @NonNull ImageView widgetSettingTitleBackView,
      @NonNull RelativeLayout widgetSettingTitleBarLayout, @NonNull TextView widgetSettingTitleView) {
    // These are plain assignments with no checks. The non-null guarantee comes from bind, which
    // never reaches the constructor with a null view.
    this.rootView = rootView;
    this.widgetSettingAlphaSeekBar = widgetSettingAlphaSeekBar;
    this.widgetSettingAlphaTitleView = widgetSettingAlphaTitleView;
    this.widgetSettingAlphaValueView = widgetSettingAlphaValueView;
    this.widgetSettingAppwidgetAddGuideLayout = widgetSettingAppwidgetAddGuideLayout;
    this.widgetSettingAppwidgetCityTextView = widgetSettingAppwidgetCityTextView;
    this.widgetSettingAppwidgetConditionDescView = widgetSettingAppwidgetConditionDescView;
    this.widgetSettingAppwidgetConditionTemperatureView = widgetSettingAppwidgetConditionTemperatureView;
    this.widgetSettingAppwidgetContentBgView = widgetSettingAppwidgetContentBgView;
    this.widgetSettingAppwidgetContentLayout = widgetSettingAppwidgetContentLayout;
    this.widgetSettingAppwidgetDateClockView = widgetSettingAppwidgetDateClockView;
    this.widgetSettingAppwidgetDateConditionLayout = widgetSettingAppwidgetDateConditionLayout;
    this.widgetSettingAppwidgetMoreContentContainer = widgetSettingAppwidgetMoreContentContainer;
    this.widgetSettingAppwidgetMoreContentDivider = widgetSettingAppwidgetMoreContentDivider;
    this.widgetSettingAppwidgetMoreDayContainer = widgetSettingAppwidgetMoreDayContainer;
    this.widgetSettingAppwidgetMoreDaySwitch = widgetSettingAppwidgetMoreDaySwitch;
    this.widgetSettingAppwidgetMoreImageView1 = widgetSettingAppwidgetMoreImageView1;
    this.widgetSettingAppwidgetMoreImageView2 = widgetSettingAppwidgetMoreImageView2;
    this.widgetSettingAppwidgetMoreImageView3 = widgetSettingAppwidgetMoreImageView3;
    this.widgetSettingAppwidgetMoreImageView4 = widgetSettingAppwidgetMoreImageView4;
    this.widgetSettingAppwidgetMoreTempView1 = widgetSettingAppwidgetMoreTempView1;
    this.widgetSettingAppwidgetMoreTempView2 = widgetSettingAppwidgetMoreTempView2;
    this.widgetSettingAppwidgetMoreTempView3 = widgetSettingAppwidgetMoreTempView3;
    this.widgetSettingAppwidgetMoreTempView4 = widgetSettingAppwidgetMoreTempView4;
    this.widgetSettingAppwidgetMoreWeekView1 = widgetSettingAppwidgetMoreWeekView1;
    this.widgetSettingAppwidgetMoreWeekView2 = widgetSettingAppwidgetMoreWeekView2;
    this.widgetSettingAppwidgetMoreWeekView3 = widgetSettingAppwidgetMoreWeekView3;
    this.widgetSettingAppwidgetMoreWeekView4 = widgetSettingAppwidgetMoreWeekView4;
    this.widgetSettingAppwidgetProblemGuideLayout = widgetSettingAppwidgetProblemGuideLayout;
    this.widgetSettingAppwidgetSettingContainer = widgetSettingAppwidgetSettingContainer;
    this.widgetSettingAppwidgetTemperatureRangeView = widgetSettingAppwidgetTemperatureRangeView;
    this.widgetSettingAppwidgetTimeClockView = widgetSettingAppwidgetTimeClockView;
    this.widgetSettingAppwidgetWeatherImageView = widgetSettingAppwidgetWeatherImageView;
    this.widgetSettingColorBlackView = widgetSettingColorBlackView;
    this.widgetSettingColorBlueView = widgetSettingColorBlueView;
    this.widgetSettingColorGreenView = widgetSettingColorGreenView;
    this.widgetSettingColorRedView = widgetSettingColorRedView;
    this.widgetSettingColorTitleView = widgetSettingColorTitleView;
    this.widgetSettingGuideLine = widgetSettingGuideLine;
    this.widgetSettingStatusHolderView = widgetSettingStatusHolderView;
    this.widgetSettingTitleBackView = widgetSettingTitleBackView;
    this.widgetSettingTitleBarLayout = widgetSettingTitleBarLayout;
    this.widgetSettingTitleView = widgetSettingTitleView;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout return type, so callers get
   * the layout type without casting. This is the top of the bound tree, the view to show or
   * attach.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly with no null check.
   */
  @NonNull
  public static ActivityWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching. The inflater uses parent only to build matching
    // layout params for the root, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_widget_settings, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs. If bind then throws for a missing view, the root
      // stays added to parent, and the caller never receives a binding for it.
      parent.addView(root);
    }
    // The lookups run on the new root whether or not it was attached, so a layout missing any
    // required id makes this call throw.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, which must be a RelativeLayout and hold each required id
   * among its descendants. ViewBindings.findChildViewById checks the root's children in order and
   * returns the first match in their subtrees, so the root's own id is never matched. If two views
   * share an id, the earlier subtree wins.
   */
  @NonNull
  public static ActivityWidgetSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed, and the error path below can name it.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks to the error path after
    // the block, and only when all 42 lookups succeed does the return inside the block run.
    // Leaving the block without returning therefore always means a view is missing.
    missingId: {
      // Setting id before each lookup means that at a break it always belongs to the view just not
      // found. For example, if the seek bar exists but the alpha title view does not, id ends as
      // R.id.widget_setting_alpha_title_view.
      id = R.id.widget_setting_alpha_seek_bar;
      // The generic result is cast to the declared type on assignment. If the layout puts a
      // different view class at this id, a ClassCastException is thrown here rather than the
      // missing-view exception.
      AppCompatSeekBar widgetSettingAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant has this id. The search stops at the first missing view, so later
      // ids are never looked up, and a layout missing several views reports only the earliest one
      // in this order.
      if (widgetSettingAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.widget_setting_alpha_title_view;
      TextView widgetSettingAlphaTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAlphaTitleView == null) {
        break missingId;
      }

      id = R.id.widget_setting_alpha_value_view;
      TextView widgetSettingAlphaValueView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAlphaValueView == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_add_guide_layout;
      ConstraintLayout widgetSettingAppwidgetAddGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetAddGuideLayout == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_city_text_view;
      TextView widgetSettingAppwidgetCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetCityTextView == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_condition_desc_view;
      TextView widgetSettingAppwidgetConditionDescView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetConditionDescView == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_condition_temperature_view;
      TextView widgetSettingAppwidgetConditionTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetConditionTemperatureView == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_content_bg_view;
      LinearLayout widgetSettingAppwidgetContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetContentBgView == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_content_layout;
      FrameLayout widgetSettingAppwidgetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetContentLayout == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_date_clock_view;
      TextClock widgetSettingAppwidgetDateClockView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetDateClockView == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_date_condition_layout;
      LinearLayout widgetSettingAppwidgetDateConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetDateConditionLayout == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_content_container;
      LinearLayout widgetSettingAppwidgetMoreContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreContentContainer == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_content_divider;
      View widgetSettingAppwidgetMoreContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreContentDivider == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_day_container;
      ConstraintLayout widgetSettingAppwidgetMoreDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreDayContainer == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_day_switch;
      SwitchButton widgetSettingAppwidgetMoreDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreDaySwitch == null) {
        break missingId;
      }

      // Each of the four numbered views in the image, temperature and week groups is looked up
      // separately. A layout that drops any one slot fails bind rather than leaving that field
      // unset.
      id = R.id.widget_setting_appwidget_more_image_view_1;
      ImageView widgetSettingAppwidgetMoreImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreImageView1 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_image_view_2;
      ImageView widgetSettingAppwidgetMoreImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreImageView2 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_image_view_3;
      ImageView widgetSettingAppwidgetMoreImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreImageView3 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_image_view_4;
      ImageView widgetSettingAppwidgetMoreImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreImageView4 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_temp_view_1;
      TextView widgetSettingAppwidgetMoreTempView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreTempView1 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_temp_view_2;
      TextView widgetSettingAppwidgetMoreTempView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreTempView2 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_temp_view_3;
      TextView widgetSettingAppwidgetMoreTempView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreTempView3 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_temp_view_4;
      TextView widgetSettingAppwidgetMoreTempView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreTempView4 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_week_view_1;
      TextView widgetSettingAppwidgetMoreWeekView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreWeekView1 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_week_view_2;
      TextView widgetSettingAppwidgetMoreWeekView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreWeekView2 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_week_view_3;
      TextView widgetSettingAppwidgetMoreWeekView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreWeekView3 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_more_week_view_4;
      TextView widgetSettingAppwidgetMoreWeekView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetMoreWeekView4 == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_problem_guide_layout;
      ConstraintLayout widgetSettingAppwidgetProblemGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetProblemGuideLayout == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_setting_container;
      ConstraintLayout widgetSettingAppwidgetSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetSettingContainer == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_temperature_range_view;
      TextView widgetSettingAppwidgetTemperatureRangeView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetTemperatureRangeView == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_time_clock_view;
      TextClock widgetSettingAppwidgetTimeClockView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetTimeClockView == null) {
        break missingId;
      }

      id = R.id.widget_setting_appwidget_weather_image_view;
      ImageView widgetSettingAppwidgetWeatherImageView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingAppwidgetWeatherImageView == null) {
        break missingId;
      }

      id = R.id.widget_setting_color_black_view;
      ImageView widgetSettingColorBlackView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingColorBlackView == null) {
        break missingId;
      }

      id = R.id.widget_setting_color_blue_view;
      ImageView widgetSettingColorBlueView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingColorBlueView == null) {
        break missingId;
      }

      id = R.id.widget_setting_color_green_view;
      ImageView widgetSettingColorGreenView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingColorGreenView == null) {
        break missingId;
      }

      id = R.id.widget_setting_color_red_view;
      ImageView widgetSettingColorRedView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingColorRedView == null) {
        break missingId;
      }

      id = R.id.widget_setting_color_title_view;
      TextView widgetSettingColorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingColorTitleView == null) {
        break missingId;
      }

      // A Guideline has no visible content, yet it is still required. Deleting it from the layout
      // breaks bind just as deleting a visible view would.
      id = R.id.widget_setting_guide_line;
      Guideline widgetSettingGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingGuideLine == null) {
        break missingId;
      }

      id = R.id.widget_setting_status_holder_view;
      View widgetSettingStatusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingStatusHolderView == null) {
        break missingId;
      }

      id = R.id.widget_setting_title_back_view;
      ImageView widgetSettingTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingTitleBackView == null) {
        break missingId;
      }

      // The title bar is itself a nested RelativeLayout. The title back and title views are still
      // searched from the root, not from inside this bar, so their place in the tree does not
      // matter as long as their ids are found.
      id = R.id.widget_setting_title_bar_layout;
      RelativeLayout widgetSettingTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.widget_setting_title_view;
      TextView widgetSettingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSettingTitleView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to RelativeLayout
      // comes after all lookups, so a root of another type that holds every id still fails here
      // with a ClassCastException.
      return new ActivityWidgetSettingsBinding((RelativeLayout) rootView, widgetSettingAlphaSeekBar,
          widgetSettingAlphaTitleView, widgetSettingAlphaValueView,
          widgetSettingAppwidgetAddGuideLayout, widgetSettingAppwidgetCityTextView,
          widgetSettingAppwidgetConditionDescView, widgetSettingAppwidgetConditionTemperatureView,
          widgetSettingAppwidgetContentBgView, widgetSettingAppwidgetContentLayout,
          widgetSettingAppwidgetDateClockView, widgetSettingAppwidgetDateConditionLayout,
          widgetSettingAppwidgetMoreContentContainer, widgetSettingAppwidgetMoreContentDivider,
          widgetSettingAppwidgetMoreDayContainer, widgetSettingAppwidgetMoreDaySwitch,
          widgetSettingAppwidgetMoreImageView1, widgetSettingAppwidgetMoreImageView2,
          widgetSettingAppwidgetMoreImageView3, widgetSettingAppwidgetMoreImageView4,
          widgetSettingAppwidgetMoreTempView1, widgetSettingAppwidgetMoreTempView2,
          widgetSettingAppwidgetMoreTempView3, widgetSettingAppwidgetMoreTempView4,
          widgetSettingAppwidgetMoreWeekView1, widgetSettingAppwidgetMoreWeekView2,
          widgetSettingAppwidgetMoreWeekView3, widgetSettingAppwidgetMoreWeekView4,
          widgetSettingAppwidgetProblemGuideLayout, widgetSettingAppwidgetSettingContainer,
          widgetSettingAppwidgetTemperatureRangeView, widgetSettingAppwidgetTimeClockView,
          widgetSettingAppwidgetWeatherImageView, widgetSettingColorBlackView,
          widgetSettingColorBlueView, widgetSettingColorGreenView, widgetSettingColorRedView,
          widgetSettingColorTitleView, widgetSettingGuideLine, widgetSettingStatusHolderView,
          widgetSettingTitleBackView, widgetSettingTitleBarLayout, widgetSettingTitleView);
    }
    // This local shares its name with the block label without conflict, since Java keeps labels
    // and variables in separate namespaces. getResourceName returns the full package:type/entry
    // form, such as <package>:id/widget_setting_title_view when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, both inflate methods
    // and every field. Callers that want to recover from a mismatched layout must catch this
    // exception around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
