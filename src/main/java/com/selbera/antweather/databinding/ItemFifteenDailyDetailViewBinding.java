/*
 * Binds the item_fifteen_daily_detail_view layout, a ConstraintLayout root with a title text, an
 * icon image and a description text. Both inflate overloads route through bind, which checks the
 * three ids in the order desc, icon, title. It stops at the first one it cannot find and reports
 * it by resource name; otherwise it hands all three views to the private constructor.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ItemFifteenDailyDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dailyDetailIndexDescView;

  @NonNull
  public final ImageView dailyDetailIndexIconView;

  @NonNull
  public final TextView dailyDetailIndexTitleView;

  private ItemFifteenDailyDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dailyDetailIndexDescView, @NonNull ImageView dailyDetailIndexIconView,
      @NonNull TextView dailyDetailIndexTitleView) {
    this.rootView = rootView;
    this.dailyDetailIndexDescView = dailyDetailIndexDescView;
    this.dailyDetailIndexIconView = dailyDetailIndexIconView;
    this.dailyDetailIndexTitleView = dailyDetailIndexTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parentless form drops the root's layout_ attributes, since the inflater has no parent to
   * build LayoutParams for.
   */
  @NonNull
  public static ItemFifteenDailyDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFifteenDailyDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fifteen_daily_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFifteenDailyDetailViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several are missing. With both icon
    // and title absent, only daily_detail_index_icon_view is named, because the block is left at
    // the first null.
    missingId: {
      id = R.id.daily_detail_index_desc_view;
      TextView dailyDetailIndexDescView = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailIndexDescView == null) {
        break missingId;
      }

      id = R.id.daily_detail_index_icon_view;
      ImageView dailyDetailIndexIconView = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailIndexIconView == null) {
        break missingId;
      }

      id = R.id.daily_detail_index_title_view;
      TextView dailyDetailIndexTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailIndexTitleView == null) {
        break missingId;
      }

      return new ItemFifteenDailyDetailViewBinding((ConstraintLayout) rootView,
          dailyDetailIndexDescView, dailyDetailIndexIconView, dailyDetailIndexTitleView);
    }
    // The exception is a NullPointerException, so callers see a missing view as that type rather
    // than as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
