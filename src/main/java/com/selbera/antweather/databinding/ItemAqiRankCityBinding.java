/*
 * Holds final references to the seven child views of the item_aqi_rank_city layout (one image,
 * five text views and one plain view) under a ConstraintLayout root. inflate produces the root and
 * passes it to bind, which resolves the children by id in a fixed order. The first missing child
 * stops the search and raises a NullPointerException naming it; otherwise the private constructor
 * stores all seven.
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

public final class ItemAqiRankCityBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. Its type is fixed by the cast in bind, so the layout's root
   * element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAqiRankIvLocation;

  @NonNull
  public final TextView itemAqiRankTvAqiValue;

  @NonNull
  public final TextView itemAqiRankTvCityName;

  @NonNull
  public final TextView itemAqiRankTvLevel;

  @NonNull
  public final TextView itemAqiRankTvProvinceName;

  @NonNull
  public final TextView itemAqiRankTvRankCount;

  @NonNull
  public final View itemAqiRankView;

  /**
   * Stores the references without checks; bind is the only caller and has already rejected each
   * null lookup.
   */
  private ItemAqiRankCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAqiRankIvLocation, @NonNull TextView itemAqiRankTvAqiValue,
      @NonNull TextView itemAqiRankTvCityName, @NonNull TextView itemAqiRankTvLevel,
      @NonNull TextView itemAqiRankTvProvinceName, @NonNull TextView itemAqiRankTvRankCount,
      @NonNull View itemAqiRankView) {
    this.rootView = rootView;
    this.itemAqiRankIvLocation = itemAqiRankIvLocation;
    this.itemAqiRankTvAqiValue = itemAqiRankTvAqiValue;
    this.itemAqiRankTvCityName = itemAqiRankTvCityName;
    this.itemAqiRankTvLevel = itemAqiRankTvLevel;
    this.itemAqiRankTvProvinceName = itemAqiRankTvProvinceName;
    this.itemAqiRankTvRankCount = itemAqiRankTvRankCount;
    this.itemAqiRankView = itemAqiRankView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's own layout_ attributes have no parent to resolve
   * against and are not kept. Use the three-argument form when the view will go into a known
   * container.
   */
  @NonNull
  public static ItemAqiRankCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAqiRankCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aqi_rank_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAqiRankCityBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups go in declaration order. findChildViewById is generic, so each result is cast to the
    // declared widget type on assignment. A view of another type under the same id throws
    // ClassCastException here rather than returning null.
    missingId: {
      id = R.id.item_aqi_rank_iv_location;
      ImageView itemAqiRankIvLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemAqiRankIvLocation == null) {
        break missingId;
      }

      id = R.id.item_aqi_rank_tv_aqi_value;
      TextView itemAqiRankTvAqiValue = ViewBindings.findChildViewById(rootView, id);
      if (itemAqiRankTvAqiValue == null) {
        break missingId;
      }

      id = R.id.item_aqi_rank_tv_city_name;
      TextView itemAqiRankTvCityName = ViewBindings.findChildViewById(rootView, id);
      if (itemAqiRankTvCityName == null) {
        break missingId;
      }

      id = R.id.item_aqi_rank_tv_level;
      TextView itemAqiRankTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemAqiRankTvLevel == null) {
        break missingId;
      }

      id = R.id.item_aqi_rank_tv_province_name;
      TextView itemAqiRankTvProvinceName = ViewBindings.findChildViewById(rootView, id);
      if (itemAqiRankTvProvinceName == null) {
        break missingId;
      }

      id = R.id.item_aqi_rank_tv_rank_count;
      TextView itemAqiRankTvRankCount = ViewBindings.findChildViewById(rootView, id);
      if (itemAqiRankTvRankCount == null) {
        break missingId;
      }

      id = R.id.item_aqi_rank_view;
      View itemAqiRankView = ViewBindings.findChildViewById(rootView, id);
      if (itemAqiRankView == null) {
        break missingId;
      }

      return new ItemAqiRankCityBinding((ConstraintLayout) rootView, itemAqiRankIvLocation,
          itemAqiRankTvAqiValue, itemAqiRankTvCityName, itemAqiRankTvLevel,
          itemAqiRankTvProvinceName, itemAqiRankTvRankCount, itemAqiRankView);
    }
    // Runs only after a break. getResourceName renders the failed id as package:type/entry, for
    // example ending in id/item_aqi_rank_view if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
