/*
 * Binds the activity_push_time layout, which has a morning and an afternoon group of the same
 * shape: an enable layout with title, description and SwitchButton, and a time layout with its
 * text view. The two inflate overloads both delegate to bind. bind resolves fourteen ids in a
 * fixed order and builds the binding through the private constructor only if all are present. A
 * missing id stops the lookups at once and throws with that id's resource name. Each instance
 * stores only final references, so it reflects the tree it was bound to and never rebinds.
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
 * Because ViewBinding is implemented, callers that only need the root can use getRoot through the
 * interface.
 */
public final class ActivityPushTimeBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to LinearLayout, so layouts with another root type
   * cannot be bound here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pushTimeSettingAmEnableDesc;

  /**
   * The am enable group is recorded as four views (layout, title, description, switch); the pm
   * group below mirrors it field for field.
   */
  @NonNull
  public final ConstraintLayout pushTimeSettingAmEnableLayout;

  /**
   * SwitchButton is a project widget; the binding only stores it, and switch state and listeners
   * are left to the code that uses this binding.
   */
  @NonNull
  public final SwitchButton pushTimeSettingAmEnableSwitch;

  @NonNull
  public final TextView pushTimeSettingAmEnableTitle;

  /**
   * Time layout and time view are separate fields, so the container and its text can be handled
   * independently, e.g. a listener on the layout and text set on the view.
   */
  @NonNull
  public final ConstraintLayout pushTimeSettingAmTimeLayout;

  @NonNull
  public final TextView pushTimeSettingAmTimeView;

  @NonNull
  public final ImageView pushTimeSettingBackView;

  @NonNull
  public final TextView pushTimeSettingPmEnableDesc;

  @NonNull
  public final ConstraintLayout pushTimeSettingPmEnableLayout;

  @NonNull
  public final SwitchButton pushTimeSettingPmEnableSwitch;

  @NonNull
  public final TextView pushTimeSettingPmEnableTitle;

  @NonNull
  public final ConstraintLayout pushTimeSettingPmTimeLayout;

  @NonNull
  public final TextView pushTimeSettingPmTimeView;

  /**
   * Declared as plain View, so the lookup accepts any widget class with
   * push_time_setting_status_view.
   */
  @NonNull
  public final View pushTimeSettingStatusView;

  /**
   * Only bind calls this, so every stored reference has already been checked for null.
   */
  private ActivityPushTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pushTimeSettingAmEnableDesc,
      @NonNull ConstraintLayout pushTimeSettingAmEnableLayout,
      @NonNull SwitchButton pushTimeSettingAmEnableSwitch,
      @NonNull TextView pushTimeSettingAmEnableTitle,
      @NonNull ConstraintLayout pushTimeSettingAmTimeLayout,
      @NonNull TextView pushTimeSettingAmTimeView, @NonNull ImageView pushTimeSettingBackView,
      @NonNull TextView pushTimeSettingPmEnableDesc,
      @NonNull ConstraintLayout pushTimeSettingPmEnableLayout,
      @NonNull SwitchButton pushTimeSettingPmEnableSwitch,
      @NonNull TextView pushTimeSettingPmEnableTitle,
      @NonNull ConstraintLayout pushTimeSettingPmTimeLayout,
      @NonNull TextView pushTimeSettingPmTimeView, @NonNull View pushTimeSettingStatusView) {
    this.rootView = rootView;
    this.pushTimeSettingAmEnableDesc = pushTimeSettingAmEnableDesc;
    this.pushTimeSettingAmEnableLayout = pushTimeSettingAmEnableLayout;
    this.pushTimeSettingAmEnableSwitch = pushTimeSettingAmEnableSwitch;
    this.pushTimeSettingAmEnableTitle = pushTimeSettingAmEnableTitle;
    this.pushTimeSettingAmTimeLayout = pushTimeSettingAmTimeLayout;
    this.pushTimeSettingAmTimeView = pushTimeSettingAmTimeView;
    this.pushTimeSettingBackView = pushTimeSettingBackView;
    this.pushTimeSettingPmEnableDesc = pushTimeSettingPmEnableDesc;
    this.pushTimeSettingPmEnableLayout = pushTimeSettingPmEnableLayout;
    this.pushTimeSettingPmEnableSwitch = pushTimeSettingPmEnableSwitch;
    this.pushTimeSettingPmEnableTitle = pushTimeSettingPmEnableTitle;
    this.pushTimeSettingPmTimeLayout = pushTimeSettingPmTimeLayout;
    this.pushTimeSettingPmTimeView = pushTimeSettingPmTimeView;
    this.pushTimeSettingStatusView = pushTimeSettingStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with no parent and no attaching; the
   * returned root is not placed in any hierarchy.
   */
  @NonNull
  public static ActivityPushTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater uses parent only for layout params and
    // the explicit addView below does the single attach.
    View root = inflater.inflate(R.layout.activity_push_time, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required id is missing the exception comes
    // after the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPushTimeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order is fixed, with back view between the am and pm groups, and when several ids are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.push_time_setting_am_enable_desc;
      TextView pushTimeSettingAmEnableDesc = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingAmEnableDesc == null) {
        break missingId;
      }

      id = R.id.push_time_setting_am_enable_layout;
      ConstraintLayout pushTimeSettingAmEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingAmEnableLayout == null) {
        break missingId;
      }

      id = R.id.push_time_setting_am_enable_switch;
      SwitchButton pushTimeSettingAmEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingAmEnableSwitch == null) {
        break missingId;
      }

      id = R.id.push_time_setting_am_enable_title;
      TextView pushTimeSettingAmEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingAmEnableTitle == null) {
        break missingId;
      }

      id = R.id.push_time_setting_am_time_layout;
      ConstraintLayout pushTimeSettingAmTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingAmTimeLayout == null) {
        break missingId;
      }

      id = R.id.push_time_setting_am_time_view;
      TextView pushTimeSettingAmTimeView = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingAmTimeView == null) {
        break missingId;
      }

      id = R.id.push_time_setting_back_view;
      ImageView pushTimeSettingBackView = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingBackView == null) {
        break missingId;
      }

      id = R.id.push_time_setting_pm_enable_desc;
      TextView pushTimeSettingPmEnableDesc = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingPmEnableDesc == null) {
        break missingId;
      }

      id = R.id.push_time_setting_pm_enable_layout;
      ConstraintLayout pushTimeSettingPmEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingPmEnableLayout == null) {
        break missingId;
      }

      id = R.id.push_time_setting_pm_enable_switch;
      SwitchButton pushTimeSettingPmEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingPmEnableSwitch == null) {
        break missingId;
      }

      id = R.id.push_time_setting_pm_enable_title;
      TextView pushTimeSettingPmEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingPmEnableTitle == null) {
        break missingId;
      }

      id = R.id.push_time_setting_pm_time_layout;
      ConstraintLayout pushTimeSettingPmTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingPmTimeLayout == null) {
        break missingId;
      }

      id = R.id.push_time_setting_pm_time_view;
      TextView pushTimeSettingPmTimeView = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingPmTimeView == null) {
        break missingId;
      }

      id = R.id.push_time_setting_status_view;
      View pushTimeSettingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pushTimeSettingStatusView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all fourteen lookups succeed and throws
      // ClassCastException if the root has another type.
      return new ActivityPushTimeBinding((LinearLayout) rootView, pushTimeSettingAmEnableDesc,
          pushTimeSettingAmEnableLayout, pushTimeSettingAmEnableSwitch, pushTimeSettingAmEnableTitle,
          pushTimeSettingAmTimeLayout, pushTimeSettingAmTimeView, pushTimeSettingBackView,
          pushTimeSettingPmEnableDesc, pushTimeSettingPmEnableLayout, pushTimeSettingPmEnableSwitch,
          pushTimeSettingPmEnableTitle, pushTimeSettingPmTimeLayout, pushTimeSettingPmTimeView,
          pushTimeSettingStatusView);
    }
    // id holds the last id assigned before the break; for example, if
    // push_time_setting_pm_enable_switch is absent, the message names that id even if later ones
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every public field non-null for any binding that is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
