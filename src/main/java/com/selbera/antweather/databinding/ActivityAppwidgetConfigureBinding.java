/*
 * Holds typed references to the views of the activity_appwidget_configure layout so callers can
 * reach each one without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up every child by id in a fixed order and only then calls the private constructor. If any
 * id yields no view, no binding is created and a NullPointerException names the first id that was
 * missing. A finished binding keeps the root and each child in final fields and never changes them
 * afterwards.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements ViewBinding, so code that only knows that interface can still get the top view
 * through getRoot. Instances come only from bind, because the constructor is private.
 */
public final class ActivityAppwidgetConfigureBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as RelativeLayout because bind casts the view it receives
   * to that class. It is private and is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and marked non-null. bind passes a view to the constructor
   * only after checking it against null, so a caller can use these fields without null checks for
   * as long as the binding exists.
   */
  @NonNull
  public final AppCompatSeekBar widgetConfigureAlphaSeekBar;

  @NonNull
  public final TextView widgetConfigureAlphaTitleView;

  /**
   * The alpha seek bar, title and value fields are independent references. Nothing here links the
   * seek bar's progress to the value view's text, so any such update has to be wired up by the
   * code that uses the binding.
   */
  @NonNull
  public final TextView widgetConfigureAlphaValueView;

  /**
   * The declared type is also the type bind assigns the found view to. If the view under this id
   * is of another class, that assignment fails with a ClassCastException instead of returning
   * null.
   */
  @NonNull
  public final ConstraintLayout widgetConfigureAppwidgetAddGuideLayout;

  @NonNull
  public final TextView widgetConfigureAppwidgetCityTextView;

  @NonNull
  public final TextView widgetConfigureAppwidgetConditionDescView;

  @NonNull
  public final TextView widgetConfigureAppwidgetConditionTemperatureView;

  @NonNull
  public final LinearLayout widgetConfigureAppwidgetContentBgView;

  /**
   * TextClock is the platform widget that refreshes its own text from the system clock. This field
   * only references it, and nothing in this class sets its format.
   */
  @NonNull
  public final TextClock widgetConfigureAppwidgetDateClockView;

  @NonNull
  public final LinearLayout widgetConfigureAppwidgetDateConditionLayout;

  @NonNull
  public final LinearLayout widgetConfigureAppwidgetMoreContentContainer;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup. bind only
   * checks that the view is present.
   */
  @NonNull
  public final View widgetConfigureAppwidgetMoreContentDivider;

  @NonNull
  public final ConstraintLayout widgetConfigureAppwidgetMoreDayContainer;

  @NonNull
  public final SwitchButton widgetConfigureAppwidgetMoreDaySwitch;

  /**
   * The ImageView, TempView and WeekView fields come in sets with suffixes 1 to 4, and each is
   * bound from its own id. Adding a fifth entry needs a new id, field, constructor parameter and
   * lookup, with the same order kept in constructor and call.
   */
  @NonNull
  public final ImageView widgetConfigureAppwidgetMoreImageView1;

  @NonNull
  public final ImageView widgetConfigureAppwidgetMoreImageView2;

  @NonNull
  public final ImageView widgetConfigureAppwidgetMoreImageView3;

  @NonNull
  public final ImageView widgetConfigureAppwidgetMoreImageView4;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreTempView1;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreTempView2;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreTempView3;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreTempView4;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreWeekView1;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreWeekView2;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreWeekView3;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreWeekView4;

  @NonNull
  public final ConstraintLayout widgetConfigureAppwidgetProblemGuideLayout;

  @NonNull
  public final TextView widgetConfigureAppwidgetSettingCancel;

  /**
   * As far as this binding knows, cancel and confirm are plain TextViews rather than Buttons. Any
   * click handling is attached by whoever uses the binding, not here.
   */
  @NonNull
  public final TextView widgetConfigureAppwidgetSettingConfirm;

  @NonNull
  public final LinearLayout widgetConfigureAppwidgetSettingContainer;

  @NonNull
  public final TextView widgetConfigureAppwidgetTemperatureRangeView;

  @NonNull
  public final TextClock widgetConfigureAppwidgetTimeClockView;

  @NonNull
  public final ImageView widgetConfigureAppwidgetWeatherImageView;

  /**
   * The four colour ImageViews are separate fields with separate ids. Nothing in this class groups
   * them, so callers that treat them as a set must list them themselves.
   */
  @NonNull
  public final ImageView widgetConfigureColorBlackView;

  @NonNull
  public final ImageView widgetConfigureColorBlueView;

  @NonNull
  public final ImageView widgetConfigureColorGreenView;

  @NonNull
  public final ImageView widgetConfigureColorRedView;

  @NonNull
  public final TextView widgetConfigureColorTitleView;

  /**
   * Guideline is the ConstraintLayout helper type. It is bound like any other child, so removing
   * it from the layout also makes bind fail.
   */
  @NonNull
  public final Guideline widgetConfigureGuideLine;

  /**
   * Another field typed as plain View, so its lookup only checks that some view carries the id.
   */
  @NonNull
  public final View widgetConfigureStatusHolderView;

  /**
   * Receives every view in the order bind finds them. Many parameters share a type, such as the
   * seventeen TextViews and the ImageViews. Type checking therefore cannot catch two swapped
   * arguments, which would quietly wire a field to the wrong view.
   */
  private ActivityAppwidgetConfigureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar widgetConfigureAlphaSeekBar,
      @NonNull TextView widgetConfigureAlphaTitleView, @NonNull TextView widgetConfigureAlphaValueView,
      @NonNull ConstraintLayout widgetConfigureAppwidgetAddGuideLayout,
      @NonNull TextView widgetConfigureAppwidgetCityTextView,
      @NonNull TextView widgetConfigureAppwidgetConditionDescView,
      @NonNull TextView widgetConfigureAppwidgetConditionTemperatureView,
      @NonNull LinearLayout widgetConfigureAppwidgetContentBgView,
      @NonNull TextClock widgetConfigureAppwidgetDateClockView,
      @NonNull LinearLayout widgetConfigureAppwidgetDateConditionLayout,
      @NonNull LinearLayout widgetConfigureAppwidgetMoreContentContainer,
      @NonNull View widgetConfigureAppwidgetMoreContentDivider,
      @NonNull ConstraintLayout widgetConfigureAppwidgetMoreDayContainer,
      @NonNull SwitchButton widgetConfigureAppwidgetMoreDaySwitch,
      @NonNull ImageView widgetConfigureAppwidgetMoreImageView1,
      @NonNull ImageView widgetConfigureAppwidgetMoreImageView2,
      @NonNull ImageView widgetConfigureAppwidgetMoreImageView3,
      @NonNull ImageView widgetConfigureAppwidgetMoreImageView4,
      @NonNull TextView widgetConfigureAppwidgetMoreTempView1,
      @NonNull TextView widgetConfigureAppwidgetMoreTempView2,
      @NonNull TextView widgetConfigureAppwidgetMoreTempView3,
      @NonNull TextView widgetConfigureAppwidgetMoreTempView4,
      @NonNull TextView widgetConfigureAppwidgetMoreWeekView1,
      @NonNull TextView widgetConfigureAppwidgetMoreWeekView2,
      @NonNull TextView widgetConfigureAppwidgetMoreWeekView3,
      @NonNull TextView widgetConfigureAppwidgetMoreWeekView4,
      @NonNull ConstraintLayout widgetConfigureAppwidgetProblemGuideLayout,
      @NonNull TextView widgetConfigureAppwidgetSettingCancel,
      @NonNull TextView widgetConfigureAppwidgetSettingConfirm,
      @NonNull LinearLayout widgetConfigureAppwidgetSettingContainer,
      @NonNull TextView widgetConfigureAppwidgetTemperatureRangeView,
      @NonNull TextClock widgetConfigureAppwidgetTimeClockView,
      @NonNull ImageView widgetConfigureAppwidgetWeatherImageView,
      @NonNull ImageView widgetConfigureColorBlackView, @NonNull ImageView widgetConfigureColorBlueView,
      @NonNull ImageView widgetConfigureColorGreenView, @NonNull ImageView widgetConfigureColorRedView,
      @NonNull TextView widgetConfigureColorTitleView, @NonNull Guideline widgetConfigureGuideLine,
      @NonNull View widgetConfigureStatusHolderView) {
    // Only stores references and does not inspect or change any view. The cast and the null checks
    // happen in bind beforehand, so the constructor cannot fail once it is reached.
    this.rootView = rootView;
    this.widgetConfigureAlphaSeekBar = widgetConfigureAlphaSeekBar;
    this.widgetConfigureAlphaTitleView = widgetConfigureAlphaTitleView;
    this.widgetConfigureAlphaValueView = widgetConfigureAlphaValueView;
    this.widgetConfigureAppwidgetAddGuideLayout = widgetConfigureAppwidgetAddGuideLayout;
    this.widgetConfigureAppwidgetCityTextView = widgetConfigureAppwidgetCityTextView;
    this.widgetConfigureAppwidgetConditionDescView = widgetConfigureAppwidgetConditionDescView;
    this.widgetConfigureAppwidgetConditionTemperatureView = widgetConfigureAppwidgetConditionTemperatureView;
    this.widgetConfigureAppwidgetContentBgView = widgetConfigureAppwidgetContentBgView;
    this.widgetConfigureAppwidgetDateClockView = widgetConfigureAppwidgetDateClockView;
    this.widgetConfigureAppwidgetDateConditionLayout = widgetConfigureAppwidgetDateConditionLayout;
    this.widgetConfigureAppwidgetMoreContentContainer = widgetConfigureAppwidgetMoreContentContainer;
    this.widgetConfigureAppwidgetMoreContentDivider = widgetConfigureAppwidgetMoreContentDivider;
    this.widgetConfigureAppwidgetMoreDayContainer = widgetConfigureAppwidgetMoreDayContainer;
    this.widgetConfigureAppwidgetMoreDaySwitch = widgetConfigureAppwidgetMoreDaySwitch;
    this.widgetConfigureAppwidgetMoreImageView1 = widgetConfigureAppwidgetMoreImageView1;
    this.widgetConfigureAppwidgetMoreImageView2 = widgetConfigureAppwidgetMoreImageView2;
    this.widgetConfigureAppwidgetMoreImageView3 = widgetConfigureAppwidgetMoreImageView3;
    this.widgetConfigureAppwidgetMoreImageView4 = widgetConfigureAppwidgetMoreImageView4;
    this.widgetConfigureAppwidgetMoreTempView1 = widgetConfigureAppwidgetMoreTempView1;
    this.widgetConfigureAppwidgetMoreTempView2 = widgetConfigureAppwidgetMoreTempView2;
    this.widgetConfigureAppwidgetMoreTempView3 = widgetConfigureAppwidgetMoreTempView3;
    this.widgetConfigureAppwidgetMoreTempView4 = widgetConfigureAppwidgetMoreTempView4;
    this.widgetConfigureAppwidgetMoreWeekView1 = widgetConfigureAppwidgetMoreWeekView1;
    this.widgetConfigureAppwidgetMoreWeekView2 = widgetConfigureAppwidgetMoreWeekView2;
    this.widgetConfigureAppwidgetMoreWeekView3 = widgetConfigureAppwidgetMoreWeekView3;
    this.widgetConfigureAppwidgetMoreWeekView4 = widgetConfigureAppwidgetMoreWeekView4;
    this.widgetConfigureAppwidgetProblemGuideLayout = widgetConfigureAppwidgetProblemGuideLayout;
    this.widgetConfigureAppwidgetSettingCancel = widgetConfigureAppwidgetSettingCancel;
    this.widgetConfigureAppwidgetSettingConfirm = widgetConfigureAppwidgetSettingConfirm;
    this.widgetConfigureAppwidgetSettingContainer = widgetConfigureAppwidgetSettingContainer;
    this.widgetConfigureAppwidgetTemperatureRangeView = widgetConfigureAppwidgetTemperatureRangeView;
    this.widgetConfigureAppwidgetTimeClockView = widgetConfigureAppwidgetTimeClockView;
    this.widgetConfigureAppwidgetWeatherImageView = widgetConfigureAppwidgetWeatherImageView;
    this.widgetConfigureColorBlackView = widgetConfigureColorBlackView;
    this.widgetConfigureColorBlueView = widgetConfigureColorBlueView;
    this.widgetConfigureColorGreenView = widgetConfigureColorGreenView;
    this.widgetConfigureColorRedView = widgetConfigureColorRedView;
    this.widgetConfigureColorTitleView = widgetConfigureColorTitleView;
    this.widgetConfigureGuideLine = widgetConfigureGuideLine;
    this.widgetConfigureStatusHolderView = widgetConfigureStatusHolderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to the constructor. This is the layout's own
    // top view, never the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and nothing
    // is attached. The caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. With true,
    // LayoutInflater returns the parent instead of the layout's root, and bind would then search
    // and cast the wrong view. Passing parent still lets the inflater create layout parameters
    // suited to that container.
    View root = inflater.inflate(R.layout.activity_appwidget_configure, parent, false);
    // Attachment is done by hand after inflation. addView is called directly on parent, so a
    // caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so inflating and binding an existing view share one lookup path and one
    // failure behaviour. When attachToParent is true, the root has already been added to the
    // parent by the time bind could throw.
    return bind(root);
  }

  /**
   * Accepts any already inflated root of this layout. The view must be a RelativeLayout and must
   * contain every id looked up below; otherwise the method throws rather than return a partly
   * filled binding.
   */
  @NonNull
  public static ActivityAppwidgetConfigureBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the return at its end.
    // Control then falls through to the exception after the block, so the return is the only
    // normal way out.
    missingId: {
      // The id is assigned before each lookup, so on failure it still holds the id just tried. For
      // example, if this first lookup misses, the exception names widget_configure_alpha_seek_bar.
      id = R.id.widget_configure_alpha_seek_bar;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // carries the id. The result type comes from the declared local, so a view of another class
      // under this id throws ClassCastException here instead of returning null.
      AppCompatSeekBar widgetConfigureAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAlphaSeekBar == null) {
        // Stops at the first missing view and checks no later ids. The error therefore reports
        // only one absent id, even if several are gone.
        break missingId;
      }

      id = R.id.widget_configure_alpha_title_view;
      TextView widgetConfigureAlphaTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAlphaTitleView == null) {
        break missingId;
      }

      id = R.id.widget_configure_alpha_value_view;
      TextView widgetConfigureAlphaValueView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAlphaValueView == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_add_guide_layout;
      ConstraintLayout widgetConfigureAppwidgetAddGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetAddGuideLayout == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_city_text_view;
      TextView widgetConfigureAppwidgetCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetCityTextView == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_condition_desc_view;
      TextView widgetConfigureAppwidgetConditionDescView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetConditionDescView == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_condition_temperature_view;
      TextView widgetConfigureAppwidgetConditionTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetConditionTemperatureView == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_content_bg_view;
      LinearLayout widgetConfigureAppwidgetContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetContentBgView == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_date_clock_view;
      TextClock widgetConfigureAppwidgetDateClockView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetDateClockView == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_date_condition_layout;
      LinearLayout widgetConfigureAppwidgetDateConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetDateConditionLayout == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_content_container;
      LinearLayout widgetConfigureAppwidgetMoreContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreContentContainer == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_content_divider;
      View widgetConfigureAppwidgetMoreContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreContentDivider == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_day_container;
      ConstraintLayout widgetConfigureAppwidgetMoreDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreDayContainer == null) {
        break missingId;
      }

      // This lookup expects the view with this id to be a SwitchButton from
      // com.selbera.antweather.common.widget. A plain platform switch under the same id would not
      // match this type.
      id = R.id.widget_configure_appwidget_more_day_switch;
      SwitchButton widgetConfigureAppwidgetMoreDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreDaySwitch == null) {
        break missingId;
      }

      // The numbered lookups run 1 to 4 for the images, then the temps, then the weeks. This order
      // decides only which id is reported when several are missing.
      id = R.id.widget_configure_appwidget_more_image_view_1;
      ImageView widgetConfigureAppwidgetMoreImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreImageView1 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_image_view_2;
      ImageView widgetConfigureAppwidgetMoreImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreImageView2 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_image_view_3;
      ImageView widgetConfigureAppwidgetMoreImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreImageView3 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_image_view_4;
      ImageView widgetConfigureAppwidgetMoreImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreImageView4 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_temp_view_1;
      TextView widgetConfigureAppwidgetMoreTempView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreTempView1 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_temp_view_2;
      TextView widgetConfigureAppwidgetMoreTempView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreTempView2 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_temp_view_3;
      TextView widgetConfigureAppwidgetMoreTempView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreTempView3 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_temp_view_4;
      TextView widgetConfigureAppwidgetMoreTempView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreTempView4 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_week_view_1;
      TextView widgetConfigureAppwidgetMoreWeekView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreWeekView1 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_week_view_2;
      TextView widgetConfigureAppwidgetMoreWeekView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreWeekView2 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_week_view_3;
      TextView widgetConfigureAppwidgetMoreWeekView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreWeekView3 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_more_week_view_4;
      TextView widgetConfigureAppwidgetMoreWeekView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreWeekView4 == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_problem_guide_layout;
      ConstraintLayout widgetConfigureAppwidgetProblemGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetProblemGuideLayout == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_setting_cancel;
      TextView widgetConfigureAppwidgetSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetSettingCancel == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_setting_confirm;
      TextView widgetConfigureAppwidgetSettingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetSettingConfirm == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_setting_container;
      LinearLayout widgetConfigureAppwidgetSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetSettingContainer == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_temperature_range_view;
      TextView widgetConfigureAppwidgetTemperatureRangeView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetTemperatureRangeView == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_time_clock_view;
      TextClock widgetConfigureAppwidgetTimeClockView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetTimeClockView == null) {
        break missingId;
      }

      id = R.id.widget_configure_appwidget_weather_image_view;
      ImageView widgetConfigureAppwidgetWeatherImageView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetWeatherImageView == null) {
        break missingId;
      }

      id = R.id.widget_configure_color_black_view;
      ImageView widgetConfigureColorBlackView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorBlackView == null) {
        break missingId;
      }

      id = R.id.widget_configure_color_blue_view;
      ImageView widgetConfigureColorBlueView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorBlueView == null) {
        break missingId;
      }

      id = R.id.widget_configure_color_green_view;
      ImageView widgetConfigureColorGreenView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorGreenView == null) {
        break missingId;
      }

      id = R.id.widget_configure_color_red_view;
      ImageView widgetConfigureColorRedView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorRedView == null) {
        break missingId;
      }

      id = R.id.widget_configure_color_title_view;
      TextView widgetConfigureColorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorTitleView == null) {
        break missingId;
      }

      id = R.id.widget_configure_guide_line;
      Guideline widgetConfigureGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureGuideLine == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local is non-null, which is what makes the non-null
      // annotations on the fields hold.
      id = R.id.widget_configure_status_holder_view;
      View widgetConfigureStatusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureStatusHolderView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed. A root of another type
      // that has every id throws ClassCastException here, while a root missing an id still reports
      // that id first. The argument list repeats the constructor's parameter order exactly.
      return new ActivityAppwidgetConfigureBinding((RelativeLayout) rootView,
          widgetConfigureAlphaSeekBar, widgetConfigureAlphaTitleView, widgetConfigureAlphaValueView,
          widgetConfigureAppwidgetAddGuideLayout, widgetConfigureAppwidgetCityTextView,
          widgetConfigureAppwidgetConditionDescView,
          widgetConfigureAppwidgetConditionTemperatureView, widgetConfigureAppwidgetContentBgView,
          widgetConfigureAppwidgetDateClockView, widgetConfigureAppwidgetDateConditionLayout,
          widgetConfigureAppwidgetMoreContentContainer, widgetConfigureAppwidgetMoreContentDivider,
          widgetConfigureAppwidgetMoreDayContainer, widgetConfigureAppwidgetMoreDaySwitch,
          widgetConfigureAppwidgetMoreImageView1, widgetConfigureAppwidgetMoreImageView2,
          widgetConfigureAppwidgetMoreImageView3, widgetConfigureAppwidgetMoreImageView4,
          widgetConfigureAppwidgetMoreTempView1, widgetConfigureAppwidgetMoreTempView2,
          widgetConfigureAppwidgetMoreTempView3, widgetConfigureAppwidgetMoreTempView4,
          widgetConfigureAppwidgetMoreWeekView1, widgetConfigureAppwidgetMoreWeekView2,
          widgetConfigureAppwidgetMoreWeekView3, widgetConfigureAppwidgetMoreWeekView4,
          widgetConfigureAppwidgetProblemGuideLayout, widgetConfigureAppwidgetSettingCancel,
          widgetConfigureAppwidgetSettingConfirm, widgetConfigureAppwidgetSettingContainer,
          widgetConfigureAppwidgetTemperatureRangeView, widgetConfigureAppwidgetTimeClockView,
          widgetConfigureAppwidgetWeatherImageView, widgetConfigureColorBlackView,
          widgetConfigureColorBlueView, widgetConfigureColorGreenView, widgetConfigureColorRedView,
          widgetConfigureColorTitleView, widgetConfigureGuideLine, widgetConfigureStatusHolderView);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into package:type/entry form, so a missing alpha seek bar is reported by a name ending in
    // id/widget_configure_alpha_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads need no throws clause.
    // Because this runs before the constructor, no binding object is ever left partly built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
