/*
 * Binds the VIP record screen's layout to typed fields: a RecyclerView, an included loading
 * layout, an empty-state TextView, and a RelativeLayout with its own text, image and retry views.
 * inflate always passes the inflated root to bind. bind looks up every required child by id in
 * fixed order, wraps the included loading layout in its own binding, and builds the instance
 * through the private constructor. A missing child makes bind throw with that child's resource
 * name instead of returning.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Fields are final and filled once by the private constructor, which only bind calls, so a
 * successful bind leaves none of them null.
 */
public final class ActivityWeatherVipRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewNetworkErrorDescView;

  @NonNull
  public final ImageView viewNetworkErrorImageView;

  @NonNull
  public final TextView viewNetworkErrorRetryButton;

  @NonNull
  public final ImageView vipRecordBackView;

  @NonNull
  public final RecyclerView vipRecordContentLayout;

  @NonNull
  public final TextView vipRecordEmptyLayout;

  @NonNull
  public final RelativeLayout vipRecordErrorLayout;

  @NonNull
  public final ViewDataLoadingBinding vipRecordLoadingLayout;

  @NonNull
  public final View vipRecordStatusView;

  @NonNull
  public final TextView vipRecordTitleView;

  private ActivityWeatherVipRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewNetworkErrorDescView, @NonNull ImageView viewNetworkErrorImageView,
      @NonNull TextView viewNetworkErrorRetryButton, @NonNull ImageView vipRecordBackView,
      @NonNull RecyclerView vipRecordContentLayout, @NonNull TextView vipRecordEmptyLayout,
      @NonNull RelativeLayout vipRecordErrorLayout,
      @NonNull ViewDataLoadingBinding vipRecordLoadingLayout, @NonNull View vipRecordStatusView,
      @NonNull TextView vipRecordTitleView) {
    this.rootView = rootView;
    this.viewNetworkErrorDescView = viewNetworkErrorDescView;
    this.viewNetworkErrorImageView = viewNetworkErrorImageView;
    this.viewNetworkErrorRetryButton = viewNetworkErrorRetryButton;
    this.vipRecordBackView = vipRecordBackView;
    this.vipRecordContentLayout = vipRecordContentLayout;
    this.vipRecordEmptyLayout = vipRecordEmptyLayout;
    this.vipRecordErrorLayout = vipRecordErrorLayout;
    this.vipRecordLoadingLayout = vipRecordLoadingLayout;
    this.vipRecordStatusView = vipRecordStatusView;
    this.vipRecordTitleView = vipRecordTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherVipRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back, with the optional parent
    // used only for layout parameters; when attaching is asked for, it is done by hand and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_weather_vip_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, and NullPointerException naming
   * the first required child that is absent.
   */
  @NonNull
  public static ActivityWeatherVipRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the block and is reported by name.
    int id;
    missingId: {
      // The network-error views are looked up directly under rootView like every other child, so
      // they end up as flat fields here, whereas the loading layout is wrapped in a nested
      // binding.
      id = R.id.view_network_error_desc_view;
      TextView viewNetworkErrorDescView = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkErrorDescView == null) {
        break missingId;
      }

      id = R.id.view_network_error_image_view;
      ImageView viewNetworkErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkErrorImageView == null) {
        break missingId;
      }

      id = R.id.view_network_error_retry_button;
      TextView viewNetworkErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkErrorRetryButton == null) {
        break missingId;
      }

      id = R.id.vip_record_back_view;
      ImageView vipRecordBackView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordBackView == null) {
        break missingId;
      }

      id = R.id.vip_record_content_layout;
      RecyclerView vipRecordContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordContentLayout == null) {
        break missingId;
      }

      id = R.id.vip_record_empty_layout;
      TextView vipRecordEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordEmptyLayout == null) {
        break missingId;
      }

      id = R.id.vip_record_error_layout;
      RelativeLayout vipRecordErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordErrorLayout == null) {
        break missingId;
      }

      // Found as a plain View first; only after the null check is it wrapped by
      // ViewDataLoadingBinding, and that binding object, not the view, goes to the constructor.
      id = R.id.vip_record_loading_layout;
      View vipRecordLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordLoadingLayout == null) {
        break missingId;
      }
      ViewDataLoadingBinding binding_vipRecordLoadingLayout = ViewDataLoadingBinding.bind(vipRecordLoadingLayout);

      id = R.id.vip_record_status_view;
      View vipRecordStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordStatusView == null) {
        break missingId;
      }

      id = R.id.vip_record_title_view;
      TextView vipRecordTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordTitleView == null) {
        break missingId;
      }

      // Reached only after all ten child lookups succeed; the cast of rootView to LinearLayout
      // happens here, after them.
      return new ActivityWeatherVipRecordBinding((LinearLayout) rootView, viewNetworkErrorDescView,
          viewNetworkErrorImageView, viewNetworkErrorRetryButton, vipRecordBackView,
          vipRecordContentLayout, vipRecordEmptyLayout, vipRecordErrorLayout,
          binding_vipRecordLoadingLayout, vipRecordStatusView, vipRecordTitleView);
    }
    // id still holds the value set just before the failed lookup, so the message names that child
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
