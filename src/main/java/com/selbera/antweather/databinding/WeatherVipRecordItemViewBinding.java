/*
 * Turns the weather_vip_record_item_view layout into a holder of its root ConstraintLayout and
 * four required TextViews. inflate builds the layout, optionally adds it to a parent, and hands
 * the root to bind. bind looks up the fee, method, time and title views in that order. It returns
 * a filled holder, or throws a NullPointerException naming the first view id it could not find.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class WeatherVipRecordItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipRecordItemFeeView;

  @NonNull
  public final TextView vipRecordItemMethodView;

  @NonNull
  public final TextView vipRecordItemTimeView;

  @NonNull
  public final TextView vipRecordItemTitleView;

  private WeatherVipRecordItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vipRecordItemFeeView, @NonNull TextView vipRecordItemMethodView,
      @NonNull TextView vipRecordItemTimeView, @NonNull TextView vipRecordItemTitleView) {
    this.rootView = rootView;
    this.vipRecordItemFeeView = vipRecordItemFeeView;
    this.vipRecordItemMethodView = vipRecordItemMethodView;
    this.vipRecordItemTimeView = vipRecordItemTimeView;
    this.vipRecordItemTitleView = vipRecordItemTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherVipRecordItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherVipRecordItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here, and attaching is left to the
    // flag below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.weather_vip_record_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherVipRecordItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block skips the return and reaches the throw with id holding the
    // lookup that failed. Because the order is fee, method, time, title, a layout lacking both
    // time and title reports only the time view.
    missingId: {
      id = R.id.vip_record_item_fee_view;
      TextView vipRecordItemFeeView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordItemFeeView == null) {
        break missingId;
      }

      id = R.id.vip_record_item_method_view;
      TextView vipRecordItemMethodView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordItemMethodView == null) {
        break missingId;
      }

      id = R.id.vip_record_item_time_view;
      TextView vipRecordItemTimeView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordItemTimeView == null) {
        break missingId;
      }

      id = R.id.vip_record_item_title_view;
      TextView vipRecordItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordItemTitleView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a
      // ConstraintLayout.
      return new WeatherVipRecordItemViewBinding((ConstraintLayout) rootView, vipRecordItemFeeView,
          vipRecordItemMethodView, vipRecordItemTimeView, vipRecordItemTitleView);
    }
    // The resource name built from the last id tried makes the exception message show which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
