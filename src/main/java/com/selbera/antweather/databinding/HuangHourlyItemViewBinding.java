/*
 * Holds final references to the six child views of the huang_hourly_item_view layout, so callers
 * can reach them without repeated findViewById calls. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks each child up by id and either builds the binding or
 * throws for the first id it cannot find. The constructor is private and bind calls it only after
 * all six lookups succeed, so every instance has all references set.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class HuangHourlyItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View huangHourlyBottomDivider;

  @NonNull
  public final ImageView huangHourlyItemFlag;

  @NonNull
  public final TextView huangHourlyItemName;

  @NonNull
  public final TextView huangHourlyItemTime;

  @NonNull
  public final View huangHourlyRightDivider;

  @NonNull
  public final LinearLayout huangHourlyTopLayout;

  private HuangHourlyItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull View huangHourlyBottomDivider, @NonNull ImageView huangHourlyItemFlag,
      @NonNull TextView huangHourlyItemName, @NonNull TextView huangHourlyItemTime,
      @NonNull View huangHourlyRightDivider, @NonNull LinearLayout huangHourlyTopLayout) {
    this.rootView = rootView;
    this.huangHourlyBottomDivider = huangHourlyBottomDivider;
    this.huangHourlyItemFlag = huangHourlyItemFlag;
    this.huangHourlyItemName = huangHourlyItemName;
    this.huangHourlyItemTime = huangHourlyItemTime;
    this.huangHourlyRightDivider = huangHourlyRightDivider;
    this.huangHourlyTopLayout = huangHourlyTopLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuangHourlyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuangHourlyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach false lets it build LayoutParams for that parent
    // from the root's layout attributes, while adding the view stays a separate step. With
    // attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.huang_hourly_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so when a null result breaks out of the labelled
   * block, id names the failed view. For example, if the bottom divider is found but the flag is
   * not, id is R.id.huang_hourly_item_flag and the later lookups never run.
   */
  @NonNull
  public static HuangHourlyItemViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.huang_hourly_bottom_divider;
      View huangHourlyBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (huangHourlyBottomDivider == null) {
        break missingId;
      }

      id = R.id.huang_hourly_item_flag;
      ImageView huangHourlyItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (huangHourlyItemFlag == null) {
        break missingId;
      }

      id = R.id.huang_hourly_item_name;
      TextView huangHourlyItemName = ViewBindings.findChildViewById(rootView, id);
      if (huangHourlyItemName == null) {
        break missingId;
      }

      id = R.id.huang_hourly_item_time;
      TextView huangHourlyItemTime = ViewBindings.findChildViewById(rootView, id);
      if (huangHourlyItemTime == null) {
        break missingId;
      }

      id = R.id.huang_hourly_right_divider;
      View huangHourlyRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (huangHourlyRightDivider == null) {
        break missingId;
      }

      id = R.id.huang_hourly_top_layout;
      LinearLayout huangHourlyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (huangHourlyTopLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even after every
      // child was found.
      return new HuangHourlyItemViewBinding((FrameLayout) rootView, huangHourlyBottomDivider,
          huangHourlyItemFlag, huangHourlyItemName, huangHourlyItemTime, huangHourlyRightDivider,
          huangHourlyTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
