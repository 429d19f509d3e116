/*
 * Wraps the activity_personal_center layout and resolves its twenty required child views into
 * typed public fields. These include three ids prefixed main_setting_ alongside the
 * personal_center_ ones. Callers either inflate the layout, which builds the tree and passes its
 * root to bind, or call bind directly on a tree that already exists. bind checks each id in
 * declaration order and either returns a complete, unchanging binding or throws with the resource
 * name of the first id that is absent. getRoot returns the ConstraintLayout that bind cast the
 * root to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.SwitchButton;

/**
 * The view types declared here are the ones bind asks for. If the layout gives an id a different
 * widget class, the typed assignment of the lookup result fails instead of returning null.
 */
public final class ActivityPersonalCenterBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that class; getRoot is
   * the only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These three main_setting_ views are looked up inside this layout's own tree, so they are
   * separate objects from any views held by an ActivityMainSettingBinding.
   */
  @NonNull
  public final ConstraintLayout mainSettingPersonalizedRecommendLayout;

  @NonNull
  public final SwitchButton mainSettingPersonalizedRecommendSwitch;

  @NonNull
  public final TextView mainSettingTvPersonalizedRecommend;

  @NonNull
  public final ConstraintLayout personalCenterAboutUsLayout;

  @NonNull
  public final ConstraintLayout personalCenterBindLayout;

  @NonNull
  public final TextView personalCenterBindResult;

  @NonNull
  public final TextView personalCenterBindResultArrow;

  @NonNull
  public final TextView personalCenterBindTvName;

  @NonNull
  public final ConstraintLayout personalCenterFeedbackLayout;

  @NonNull
  public final ImageView personalCenterIvBack;

  /**
   * Typed as LinearLayout, so the view under this id must be that class or a subclass for the
   * assignment in bind to hold.
   */
  @NonNull
  public final LinearLayout personalCenterLlOtherSetting;

  @NonNull
  public final ConstraintLayout personalCenterMoreSettingLayout;

  /**
   * Requested as RelativeLayout, unlike the ConstraintLayout rows around it; a change of container
   * class in the layout must be mirrored here and in bind.
   */
  @NonNull
  public final RelativeLayout personalCenterRlTitle;

  /**
   * Declared as a plain View, so any widget class with this id passes the lookup.
   */
  @NonNull
  public final View personalCenterStatusView;

  @NonNull
  public final ConstraintLayout personalCenterVersionLayout;

  @NonNull
  public final TextView personalCenterVersionName;

  @NonNull
  public final TextView personalCenterWidgetNewVersionTag;

  @NonNull
  public final TextView personalCenterWidgetSettingArrow;

  @NonNull
  public final ConstraintLayout personalCenterWidgetSettingLayout;

  /**
   * Also a plain View; bind only requires that something with this id exists beneath the root.
   */
  @NonNull
  public final View personalCenterWidgetSettingRedPoint;

  /**
   * Private so instances exist only after bind has found all twenty views; it just copies each
   * argument into the matching final field.
   */
  private ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainSettingPersonalizedRecommendLayout,
      @NonNull SwitchButton mainSettingPersonalizedRecommendSwitch,
      @NonNull TextView mainSettingTvPersonalizedRecommend,
      @NonNull ConstraintLayout personalCenterAboutUsLayout,
      @NonNull ConstraintLayout personalCenterBindLayout,
      @NonNull TextView personalCenterBindResult,
      @NonNull TextView personalCenterBindResultArrow,
      @NonNull TextView personalCenterBindTvName,
      @NonNull ConstraintLayout personalCenterFeedbackLayout,
      @NonNull ImageView personalCenterIvBack,
      @NonNull LinearLayout personalCenterLlOtherSetting,
      @NonNull ConstraintLayout personalCenterMoreSettingLayout,
      @NonNull RelativeLayout personalCenterRlTitle, @NonNull View personalCenterStatusView,
      @NonNull ConstraintLayout personalCenterVersionLayout,
      @NonNull TextView personalCenterVersionName,
      @NonNull TextView personalCenterWidgetNewVersionTag,
      @NonNull TextView personalCenterWidgetSettingArrow,
      @NonNull ConstraintLayout personalCenterWidgetSettingLayout,
      @NonNull View personalCenterWidgetSettingRedPoint) {
    this.rootView = rootView;
    this.mainSettingPersonalizedRecommendLayout = mainSettingPersonalizedRecommendLayout;
    this.mainSettingPersonalizedRecommendSwitch = mainSettingPersonalizedRecommendSwitch;
    this.mainSettingTvPersonalizedRecommend = mainSettingTvPersonalizedRecommend;
    this.personalCenterAboutUsLayout = personalCenterAboutUsLayout;
    this.personalCenterBindLayout = personalCenterBindLayout;
    this.personalCenterBindResult = personalCenterBindResult;
    this.personalCenterBindResultArrow = personalCenterBindResultArrow;
    this.personalCenterBindTvName = personalCenterBindTvName;
    this.personalCenterFeedbackLayout = personalCenterFeedbackLayout;
    this.personalCenterIvBack = personalCenterIvBack;
    this.personalCenterLlOtherSetting = personalCenterLlOtherSetting;
    this.personalCenterMoreSettingLayout = personalCenterMoreSettingLayout;
    this.personalCenterRlTitle = personalCenterRlTitle;
    this.personalCenterStatusView = personalCenterStatusView;
    this.personalCenterVersionLayout = personalCenterVersionLayout;
    this.personalCenterVersionName = personalCenterVersionName;
    this.personalCenterWidgetNewVersionTag = personalCenterWidgetNewVersionTag;
    this.personalCenterWidgetSettingArrow = personalCenterWidgetSettingArrow;
    this.personalCenterWidgetSettingLayout = personalCenterWidgetSettingLayout;
    this.personalCenterWidgetSettingRedPoint = personalCenterWidgetSettingRedPoint;
  }

  /**
   * Returns the same root instance on every call, since the field is final and set once in the
   * constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent.
    // When parent is non-null it still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    // A true attachToParent with a null parent fails here, because parent is dereferenced without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if a required view is missing the root stays added to
    // parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in a fixed order and stop at the first null, so only one missing id is ever
    // reported. If both personal_center_bind_layout and personal_center_version_name were absent,
    // the message would name the bind layout, which is checked fifth, and never reach the
    // fifteenth check.
    missingId: {
      id = R.id.main_setting_personalized_recommend_layout;
      // findChildViewById searches beneath rootView rather than the root itself, and returns null
      // both when the id is absent and when rootView has no children to search.
      ConstraintLayout mainSettingPersonalizedRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingPersonalizedRecommendLayout == null) {
        break missingId;
      }

      id = R.id.main_setting_personalized_recommend_switch;
      SwitchButton mainSettingPersonalizedRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingPersonalizedRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.main_setting_tv_personalized_recommend;
      TextView mainSettingTvPersonalizedRecommend = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingTvPersonalizedRecommend == null) {
        break missingId;
      }

      id = R.id.personal_center_about_us_layout;
      ConstraintLayout personalCenterAboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterAboutUsLayout == null) {
        break missingId;
      }

      id = R.id.personal_center_bind_layout;
      ConstraintLayout personalCenterBindLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterBindLayout == null) {
        break missingId;
      }

      id = R.id.personal_center_bind_result;
      TextView personalCenterBindResult = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterBindResult == null) {
        break missingId;
      }

      id = R.id.personal_center_bind_result_arrow;
      TextView personalCenterBindResultArrow = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterBindResultArrow == null) {
        break missingId;
      }

      id = R.id.personal_center_bind_tv_name;
      TextView personalCenterBindTvName = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterBindTvName == null) {
        break missingId;
      }

      id = R.id.personal_center_feedback_layout;
      ConstraintLayout personalCenterFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.personal_center_iv_back;
      ImageView personalCenterIvBack = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterIvBack == null) {
        break missingId;
      }

      id = R.id.personal_center_ll_other_setting;
      // Declaring the local as LinearLayout makes the generic lookup return that type; a view of
      // an unrelated class under this id fails at the assignment rather than breaking out.
      LinearLayout personalCenterLlOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterLlOtherSetting == null) {
        break missingId;
      }

      id = R.id.personal_center_more_setting_layout;
      ConstraintLayout personalCenterMoreSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterMoreSettingLayout == null) {
        break missingId;
      }

      id = R.id.personal_center_rl_title;
      RelativeLayout personalCenterRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterRlTitle == null) {
        break missingId;
      }

      id = R.id.personal_center_status_view;
      View personalCenterStatusView = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterStatusView == null) {
        break missingId;
      }

      id = R.id.personal_center_version_layout;
      ConstraintLayout personalCenterVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterVersionLayout == null) {
        break missingId;
      }

      id = R.id.personal_center_version_name;
      TextView personalCenterVersionName = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterVersionName == null) {
        break missingId;
      }

      id = R.id.personal_center_widget_new_version_tag;
      TextView personalCenterWidgetNewVersionTag = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterWidgetNewVersionTag == null) {
        break missingId;
      }

      id = R.id.personal_center_widget_setting_arrow;
      TextView personalCenterWidgetSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterWidgetSettingArrow == null) {
        break missingId;
      }

      id = R.id.personal_center_widget_setting_layout;
      ConstraintLayout personalCenterWidgetSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterWidgetSettingLayout == null) {
        break missingId;
      }

      id = R.id.personal_center_widget_setting_red_point;
      View personalCenterWidgetSettingRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterWidgetSettingRedPoint == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast requires the layout's root element
      // to be a ConstraintLayout, otherwise a ClassCastException is thrown here instead of the
      // missing-view exception.
      return new ActivityPersonalCenterBinding((ConstraintLayout) rootView,
          mainSettingPersonalizedRecommendLayout, mainSettingPersonalizedRecommendSwitch,
          mainSettingTvPersonalizedRecommend, personalCenterAboutUsLayout,
          personalCenterBindLayout, personalCenterBindResult, personalCenterBindResultArrow,
          personalCenterBindTvName, personalCenterFeedbackLayout, personalCenterIvBack,
          personalCenterLlOtherSetting, personalCenterMoreSettingLayout, personalCenterRlTitle,
          personalCenterStatusView, personalCenterVersionLayout, personalCenterVersionName,
          personalCenterWidgetNewVersionTag, personalCenterWidgetSettingArrow,
          personalCenterWidgetSettingLayout, personalCenterWidgetSettingRedPoint);
    }
    // Reached only by a break; id still holds the failing lookup, and getResourceName turns it
    // into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers either get a complete binding or handle this
    // exception, and no field is ever left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
