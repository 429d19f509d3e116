/*
 * Binds the time select picker layout: a LinearLayout root with title, cancel and confirm text
 * views and two KiiSectionPicker views, one under an hour ID and one under a minute ID. inflate
 * builds the layout, adds it to a parent only when asked, and hands it to bind, which finds each
 * of the five children by ID before creating the binding. The constructor is private, so every
 * instance comes from bind and therefore holds only non-null views.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.picker.KiiSectionPicker;

public final class TimeSelectPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectRemindTimeCancelView;

  @NonNull
  public final TextView selectRemindTimeConfirmView;

  @NonNull
  public final TextView selectRemindTimeTitleView;

  @NonNull
  public final KiiSectionPicker timeSelectContentWheelHour;

  @NonNull
  public final KiiSectionPicker timeSelectContentWheelMinute;

  private TimeSelectPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectRemindTimeCancelView,
      @NonNull TextView selectRemindTimeConfirmView,
      @NonNull TextView selectRemindTimeTitleView,
      @NonNull KiiSectionPicker timeSelectContentWheelHour,
      @NonNull KiiSectionPicker timeSelectContentWheelMinute) {
    this.rootView = rootView;
    this.selectRemindTimeCancelView = selectRemindTimeCancelView;
    this.selectRemindTimeConfirmView = selectRemindTimeConfirmView;
    this.selectRemindTimeTitleView = selectRemindTimeTitleView;
    this.timeSelectContentWheelHour = timeSelectContentWheelHour;
    this.timeSelectContentWheelMinute = timeSelectContentWheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSelectPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller owns placement of the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_select_picker, parent, false);
    // attachToParent is honoured here rather than by the inflater, so the returned binding always
    // wraps the inflated root and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectPickerBinding bind(@NonNull View rootView) {
    int id;
    // The three text views are looked up before the two pickers; if, for example, only the minute
    // picker is absent, four lookups succeed, id ends as the minute picker's ID and the throw
    // below names it.
    missingId: {
      id = R.id.select_remind_time_cancel_view;
      TextView selectRemindTimeCancelView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindTimeCancelView == null) {
        break missingId;
      }

      id = R.id.select_remind_time_confirm_view;
      TextView selectRemindTimeConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindTimeConfirmView == null) {
        break missingId;
      }

      id = R.id.select_remind_time_title_view;
      TextView selectRemindTimeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindTimeTitleView == null) {
        break missingId;
      }

      id = R.id.time_select_content_wheel_hour;
      KiiSectionPicker timeSelectContentWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectContentWheelHour == null) {
        break missingId;
      }

      id = R.id.time_select_content_wheel_minute;
      KiiSectionPicker timeSelectContentWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectContentWheelMinute == null) {
        break missingId;
      }

      // The hour and minute pickers share the KiiSectionPicker type, so only the fields tell them
      // apart; the root must be a LinearLayout for the cast to pass.
      return new TimeSelectPickerBinding((LinearLayout) rootView, selectRemindTimeCancelView,
          selectRemindTimeConfirmView, selectRemindTimeTitleView, timeSelectContentWheelHour,
          timeSelectContentWheelMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
