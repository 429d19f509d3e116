/*
 * Wraps the activity_main_setting layout so callers get typed references to its twelve required
 * child views instead of looking each one up themselves. Both inflate variants build the view tree
 * and pass its root to bind. bind looks up every id in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. Instances never change after
 * construction, and getRoot exposes the top-level LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.SwitchButton;

/**
 * Every view reference is final and annotated non-null, and the only way to get an instance is
 * through bind, which refuses to build one while any view is absent.
 */
public final class ActivityMainSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that class; callers
   * reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainSettingBackView;

  @NonNull
  public final ConstraintLayout mainSettingPushNotificationLayout;

  @NonNull
  public final SwitchButton mainSettingPushNotificationSwitch;

  @NonNull
  public final ConstraintLayout mainSettingReminderTimeLayout;

  @NonNull
  public final TextView mainSettingReminderTimeView;

  @NonNull
  public final ConstraintLayout mainSettingResidentNotificationLayout;

  @NonNull
  public final SwitchButton mainSettingResidentNotificationSwitch;

  /**
   * Declared as a plain View, so any widget class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View mainSettingStatusView;

  @NonNull
  public final TextView mainSettingTvPushNotification;

  @NonNull
  public final TextView mainSettingTvPushNotificationTip;

  @NonNull
  public final TextView mainSettingTvResidentNotification;

  @NonNull
  public final TextView mainSettingTvResidentNotificationTip;

  /**
   * Private so every instance comes from bind after all lookups have succeeded; it only stores the
   * references it is given.
   */
  private ActivityMainSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainSettingBackView,
      @NonNull ConstraintLayout mainSettingPushNotificationLayout,
      @NonNull SwitchButton mainSettingPushNotificationSwitch,
      @NonNull ConstraintLayout mainSettingReminderTimeLayout,
      @NonNull TextView mainSettingReminderTimeView,
      @NonNull ConstraintLayout mainSettingResidentNotificationLayout,
      @NonNull SwitchButton mainSettingResidentNotificationSwitch,
      @NonNull View mainSettingStatusView, @NonNull TextView mainSettingTvPushNotification,
      @NonNull TextView mainSettingTvPushNotificationTip,
      @NonNull TextView mainSettingTvResidentNotification,
      @NonNull TextView mainSettingTvResidentNotificationTip) {
    this.rootView = rootView;
    this.mainSettingBackView = mainSettingBackView;
    this.mainSettingPushNotificationLayout = mainSettingPushNotificationLayout;
    this.mainSettingPushNotificationSwitch = mainSettingPushNotificationSwitch;
    this.mainSettingReminderTimeLayout = mainSettingReminderTimeLayout;
    this.mainSettingReminderTimeView = mainSettingReminderTimeView;
    this.mainSettingResidentNotificationLayout = mainSettingResidentNotificationLayout;
    this.mainSettingResidentNotificationSwitch = mainSettingResidentNotificationSwitch;
    this.mainSettingStatusView = mainSettingStatusView;
    this.mainSettingTvPushNotification = mainSettingTvPushNotification;
    this.mainSettingTvPushNotificationTip = mainSettingTvPushNotificationTip;
    this.mainSettingTvResidentNotification = mainSettingTvResidentNotification;
    this.mainSettingTvResidentNotificationTip = mainSettingTvResidentNotificationTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the XML root's
    // layout attributes go unused until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually below means the parent, when given, only supplies
    // layout params during inflation. The returned View is then the layout root itself rather than
    // the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_main_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if main_setting_back_view is found but main_setting_push_notification_layout is
    // not, the block exits at the second check and the message names the push notification layout.
    missingId: {
      id = R.id.main_setting_back_view;
      // findChildViewById searches beneath rootView, so the root's own id is not matched here; a
      // null result skips all remaining checks.
      ImageView mainSettingBackView = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingBackView == null) {
        break missingId;
      }

      id = R.id.main_setting_push_notification_layout;
      ConstraintLayout mainSettingPushNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingPushNotificationLayout == null) {
        break missingId;
      }

      id = R.id.main_setting_push_notification_switch;
      SwitchButton mainSettingPushNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingPushNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.main_setting_reminder_time_layout;
      ConstraintLayout mainSettingReminderTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingReminderTimeLayout == null) {
        break missingId;
      }

      id = R.id.main_setting_reminder_time_view;
      TextView mainSettingReminderTimeView = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingReminderTimeView == null) {
        break missingId;
      }

      id = R.id.main_setting_resident_notification_layout;
      ConstraintLayout mainSettingResidentNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingResidentNotificationLayout == null) {
        break missingId;
      }

      id = R.id.main_setting_resident_notification_switch;
      SwitchButton mainSettingResidentNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingResidentNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.main_setting_status_view;
      View mainSettingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingStatusView == null) {
        break missingId;
      }

      id = R.id.main_setting_tv_push_notification;
      TextView mainSettingTvPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingTvPushNotification == null) {
        break missingId;
      }

      id = R.id.main_setting_tv_push_notification_tip;
      TextView mainSettingTvPushNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingTvPushNotificationTip == null) {
        break missingId;
      }

      id = R.id.main_setting_tv_resident_notification;
      TextView mainSettingTvResidentNotification = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingTvResidentNotification == null) {
        break missingId;
      }

      id = R.id.main_setting_tv_resident_notification_tip;
      TextView mainSettingTvResidentNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingTvResidentNotificationTip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast assumes the layout's root
      // element is a LinearLayout; any other root fails here with ClassCastException.
      return new ActivityMainSettingBinding((LinearLayout) rootView, mainSettingBackView,
          mainSettingPushNotificationLayout, mainSettingPushNotificationSwitch,
          mainSettingReminderTimeLayout, mainSettingReminderTimeView,
          mainSettingResidentNotificationLayout, mainSettingResidentNotificationSwitch,
          mainSettingStatusView, mainSettingTvPushNotification, mainSettingTvPushNotificationTip,
          mainSettingTvResidentNotification, mainSettingTvResidentNotificationTip);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so a caller never holds one with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
