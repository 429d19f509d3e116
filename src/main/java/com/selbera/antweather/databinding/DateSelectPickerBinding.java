/*
 * Keeps typed references to the LinearLayout root of the date_select_picker layout and its six
 * children: the cancel and confirm text views, three KiiSectionPicker views with ids for day,
 * month and year, and a TabSelectorView. Each inflate method hands the inflated tree to bind. bind
 * looks up each id in order and throws NullPointerException naming the first missing one, so all
 * public fields are non-null once a binding exists.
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
import com.selbera.antweather.common.widget.TabSelectorView;

public final class DateSelectPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateSelectButtonCancel;

  @NonNull
  public final TextView dateSelectButtonConfirm;

  @NonNull
  public final KiiSectionPicker dateSelectContentWheelDay;

  @NonNull
  public final KiiSectionPicker dateSelectContentWheelMonth;

  @NonNull
  public final KiiSectionPicker dateSelectContentWheelYear;

  @NonNull
  public final TabSelectorView dateSelectTabSelectorView;

  private DateSelectPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateSelectButtonCancel, @NonNull TextView dateSelectButtonConfirm,
      @NonNull KiiSectionPicker dateSelectContentWheelDay,
      @NonNull KiiSectionPicker dateSelectContentWheelMonth,
      @NonNull KiiSectionPicker dateSelectContentWheelYear,
      @NonNull TabSelectorView dateSelectTabSelectorView) {
    this.rootView = rootView;
    this.dateSelectButtonCancel = dateSelectButtonCancel;
    this.dateSelectButtonConfirm = dateSelectButtonConfirm;
    this.dateSelectContentWheelDay = dateSelectContentWheelDay;
    this.dateSelectContentWheelMonth = dateSelectContentWheelMonth;
    this.dateSelectContentWheelYear = dateSelectContentWheelYear;
    this.dateSelectTabSelectorView = dateSelectTabSelectorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateSelectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attaching under this method's
    // control; with attachToParent true, the parent has to be non-null.
    View root = inflater.inflate(R.layout.date_select_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSelectPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.date_select_button_cancel;
      // findChildViewById returns a generic type, so the assignment to a typed local casts the
      // result; a view with this id but another class raises ClassCastException rather than
      // breaking out.
      TextView dateSelectButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectButtonCancel == null) {
        break missingId;
      }

      id = R.id.date_select_button_confirm;
      TextView dateSelectButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectButtonConfirm == null) {
        break missingId;
      }

      // The three picker lookups go day, month, year; with day present and month absent, the block
      // exits with id equal to date_select_content_wheel_month.
      id = R.id.date_select_content_wheel_day;
      KiiSectionPicker dateSelectContentWheelDay = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectContentWheelDay == null) {
        break missingId;
      }

      id = R.id.date_select_content_wheel_month;
      KiiSectionPicker dateSelectContentWheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectContentWheelMonth == null) {
        break missingId;
      }

      id = R.id.date_select_content_wheel_year;
      KiiSectionPicker dateSelectContentWheelYear = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectContentWheelYear == null) {
        break missingId;
      }

      // The tab selector is checked last, so it is only looked up after both buttons and all three
      // pickers were found.
      id = R.id.date_select_tab_selector_view;
      TabSelectorView dateSelectTabSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectTabSelectorView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root, matching the type that getRoot returns.
      return new DateSelectPickerBinding((LinearLayout) rootView, dateSelectButtonCancel,
          dateSelectButtonConfirm, dateSelectContentWheelDay, dateSelectContentWheelMonth,
          dateSelectContentWheelYear, dateSelectTabSelectorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
