/*
 * Wraps a city row layout whose root is a ConstraintLayout and keeps direct references to eleven
 * public view fields. Ten of these are found by id and one is the root itself. Both inflate
 * overloads inflate the layout without attaching it and pass the result to bind. bind looks up
 * each required child in turn, stops at the first one absent, and runs the private constructor
 * only when all are present. The instance keeps no other state, so each field keeps pointing to
 * the view found at bind time.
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

public final class MenuCityItemNormalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout menuCityItemCityContainer;

  @NonNull
  public final TextView menuCityItemCityName;

  @NonNull
  public final ConstraintLayout menuCityItemContainer;

  @NonNull
  public final ImageView menuCityItemDeleteView;

  @NonNull
  public final ImageView menuCityItemLocationTag;

  @NonNull
  public final ImageView menuCityItemLocationView;

  @NonNull
  public final TextView menuCityItemRemindButton;

  @NonNull
  public final TextView menuCityItemRemindCityFlag;

  @NonNull
  public final ImageView menuCityItemSortDragView;

  @NonNull
  public final ImageView menuCityItemWeatherIcon;

  @NonNull
  public final TextView menuCityItemWeatherTemp;

  private MenuCityItemNormalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout menuCityItemCityContainer, @NonNull TextView menuCityItemCityName,
      @NonNull ConstraintLayout menuCityItemContainer, @NonNull ImageView menuCityItemDeleteView,
      @NonNull ImageView menuCityItemLocationTag, @NonNull ImageView menuCityItemLocationView,
      @NonNull TextView menuCityItemRemindButton, @NonNull TextView menuCityItemRemindCityFlag,
      @NonNull ImageView menuCityItemSortDragView, @NonNull ImageView menuCityItemWeatherIcon,
      @NonNull TextView menuCityItemWeatherTemp) {
    this.rootView = rootView;
    this.menuCityItemCityContainer = menuCityItemCityContainer;
    this.menuCityItemCityName = menuCityItemCityName;
    this.menuCityItemContainer = menuCityItemContainer;
    this.menuCityItemDeleteView = menuCityItemDeleteView;
    this.menuCityItemLocationTag = menuCityItemLocationTag;
    this.menuCityItemLocationView = menuCityItemLocationView;
    this.menuCityItemRemindButton = menuCityItemRemindButton;
    this.menuCityItemRemindCityFlag = menuCityItemRemindCityFlag;
    this.menuCityItemSortDragView = menuCityItemSortDragView;
    this.menuCityItemWeatherIcon = menuCityItemWeatherIcon;
    this.menuCityItemWeatherTemp = menuCityItemWeatherTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCityItemNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCityItemNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent given here only supplies the root's
    // layout params. Attaching is done by the explicit addView below; with attachToParent true and
    // a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.menu_city_item_normal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCityItemNormalViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this labelled block to the single error path below, so the
    // method never returns null.
    missingId: {
      id = R.id.menu_city_item_city_container;
      LinearLayout menuCityItemCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemCityContainer == null) {
        break missingId;
      }

      id = R.id.menu_city_item_city_name;
      TextView menuCityItemCityName = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemCityName == null) {
        break missingId;
      }

      // The root itself is used here rather than a child lookup. This cast runs after two lookups,
      // so a root of the wrong type is only reported once those first two views have been found.
      ConstraintLayout menuCityItemContainer = (ConstraintLayout) rootView;

      id = R.id.menu_city_item_delete_view;
      ImageView menuCityItemDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemDeleteView == null) {
        break missingId;
      }

      id = R.id.menu_city_item_location_tag;
      ImageView menuCityItemLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemLocationTag == null) {
        break missingId;
      }

      id = R.id.menu_city_item_location_view;
      ImageView menuCityItemLocationView = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemLocationView == null) {
        break missingId;
      }

      id = R.id.menu_city_item_remind_button;
      TextView menuCityItemRemindButton = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemRemindButton == null) {
        break missingId;
      }

      id = R.id.menu_city_item_remind_city_flag;
      TextView menuCityItemRemindCityFlag = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemRemindCityFlag == null) {
        break missingId;
      }

      id = R.id.menu_city_item_sort_drag_view;
      ImageView menuCityItemSortDragView = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemSortDragView == null) {
        break missingId;
      }

      id = R.id.menu_city_item_weather_icon;
      ImageView menuCityItemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemWeatherIcon == null) {
        break missingId;
      }

      id = R.id.menu_city_item_weather_temp;
      TextView menuCityItemWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (menuCityItemWeatherTemp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null.
      return new MenuCityItemNormalViewBinding((ConstraintLayout) rootView,
          menuCityItemCityContainer, menuCityItemCityName, menuCityItemContainer,
          menuCityItemDeleteView, menuCityItemLocationTag, menuCityItemLocationView,
          menuCityItemRemindButton, menuCityItemRemindCityFlag, menuCityItemSortDragView,
          menuCityItemWeatherIcon, menuCityItemWeatherTemp);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, if
    // only the last lookup failed, the name ends in id/menu_city_item_weather_temp.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to catch this
    // failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
