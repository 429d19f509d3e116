/*
 * Binds the views of the activity_satellite_cloud layout into one object holding typed, non-null
 * references. Both inflate overloads end in bind, which looks up seventeen ids under the root in a
 * fixed order and calls the private constructor only when every lookup succeeds; otherwise it
 * throws and names the first absent id. The layout ids carry the satellite_cloud prefix while the
 * fields carry the normeLia prefix, so the pairing of id to field is read from bind, not from the
 * names. An instance holds nothing but these final references and does no work after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.LoadingImageView;
import com.selbera.antweather.module.cloud.widget.MinutelyRainfallDetailView;
import com.selbera.antweather.module.cloud.widget.NormeLiaControlView;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing this concrete type.
 */
public final class ActivityNormeLiaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * ConstraintLayout type that bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView normeLiaBackView;

  @NonNull
  public final TextView normeLiaDetailView;

  /**
   * The locate control is recorded as three separate views (this FrameLayout,
   * normeLiaLocationLoadingView and normeLiaLocationView); the binding only holds them and does
   * not switch visibility between them.
   */
  @NonNull
  public final FrameLayout normeLiaLocateButton;

  @NonNull
  public final LoadingImageView normeLiaLocationLoadingView;

  @NonNull
  public final ImageView normeLiaLocationView;

  /**
   * Bound from satellite_cloud_map_container; bind only checks that it exists, and nothing here
   * adds children to it.
   */
  @NonNull
  public final FrameLayout normeLiaMapContainer;

  @NonNull
  public final NormeLiaControlView normeLiaRainfallControlView;

  @NonNull
  public final MinutelyRainfallDetailView normeLiaRainfallDetailView;

  @NonNull
  public final LinearLayout normeLiaRainfallIntensityIndView;

  /**
   * The refresh control has the same three-part shape as the locate control: a FrameLayout, a
   * LoadingImageView and an ImageView.
   */
  @NonNull
  public final FrameLayout normeLiaRefreshButton;

  @NonNull
  public final LoadingImageView normeLiaRefreshLoadingView;

  @NonNull
  public final ImageView normeLiaRefreshView;

  /**
   * Typed as plain View, so any widget class carrying satellite_cloud_status_view_holder passes
   * the lookup without a cast.
   */
  @NonNull
  public final View normeLiaStatusViewHolder;

  @NonNull
  public final ConstraintLayout normeLiaTitleBar;

  @NonNull
  public final TextView normeLiaTitleView;

  @NonNull
  public final ImageView normeLiaZoomInButton;

  @NonNull
  public final ImageView normeLiaZoomOutButton;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has passed
   * its null check.
   */
  private ActivityNormeLiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView normeLiaBackView, @NonNull TextView normeLiaDetailView,
      @NonNull FrameLayout normeLiaLocateButton,
      @NonNull LoadingImageView normeLiaLocationLoadingView,
      @NonNull ImageView normeLiaLocationView,
      @NonNull FrameLayout normeLiaMapContainer,
      @NonNull NormeLiaControlView normeLiaRainfallControlView,
      @NonNull MinutelyRainfallDetailView normeLiaRainfallDetailView,
      @NonNull LinearLayout normeLiaRainfallIntensityIndView,
      @NonNull FrameLayout normeLiaRefreshButton,
      @NonNull LoadingImageView normeLiaRefreshLoadingView,
      @NonNull ImageView normeLiaRefreshView, @NonNull View normeLiaStatusViewHolder,
      @NonNull ConstraintLayout normeLiaTitleBar, @NonNull TextView normeLiaTitleView,
      @NonNull ImageView normeLiaZoomInButton,
      @NonNull ImageView normeLiaZoomOutButton) {
    this.rootView = rootView;
    this.normeLiaBackView = normeLiaBackView;
    this.normeLiaDetailView = normeLiaDetailView;
    this.normeLiaLocateButton = normeLiaLocateButton;
    this.normeLiaLocationLoadingView = normeLiaLocationLoadingView;
    this.normeLiaLocationView = normeLiaLocationView;
    this.normeLiaMapContainer = normeLiaMapContainer;
    this.normeLiaRainfallControlView = normeLiaRainfallControlView;
    this.normeLiaRainfallDetailView = normeLiaRainfallDetailView;
    this.normeLiaRainfallIntensityIndView = normeLiaRainfallIntensityIndView;
    this.normeLiaRefreshButton = normeLiaRefreshButton;
    this.normeLiaRefreshLoadingView = normeLiaRefreshLoadingView;
    this.normeLiaRefreshView = normeLiaRefreshView;
    this.normeLiaStatusViewHolder = normeLiaStatusViewHolder;
    this.normeLiaTitleBar = normeLiaTitleBar;
    this.normeLiaTitleView = normeLiaTitleView;
    this.normeLiaZoomInButton = normeLiaZoomInButton;
    this.normeLiaZoomOutButton = normeLiaZoomOutButton;
  }

  /**
   * Returns the ConstraintLayout root itself, not normeLiaTitleBar, which is a separate
   * ConstraintLayout below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot derive layout params for the root and attaches it
   * nowhere, so the caller must put getRoot into a hierarchy itself.
   */
  @NonNull
  public static ActivityNormeLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormeLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without adding the view, so the root is attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_satellite_cloud, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure in bind leaves the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNormeLiaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.satellite_cloud_back_view;
      ImageView normeLiaBackView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaBackView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_detail_view;
      TextView normeLiaDetailView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaDetailView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_locate_button;
      FrameLayout normeLiaLocateButton = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaLocateButton == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_location_loading_view;
      LoadingImageView normeLiaLocationLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaLocationLoadingView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_location_view;
      ImageView normeLiaLocationView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaLocationView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_map_container;
      FrameLayout normeLiaMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaMapContainer == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_rainfall_control_view;
      NormeLiaControlView normeLiaRainfallControlView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaRainfallControlView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_rainfall_detail_view;
      MinutelyRainfallDetailView normeLiaRainfallDetailView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaRainfallDetailView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_rainfall_intensity_ind_view;
      LinearLayout normeLiaRainfallIntensityIndView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaRainfallIntensityIndView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_refresh_button;
      FrameLayout normeLiaRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaRefreshButton == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_refresh_loading_view;
      LoadingImageView normeLiaRefreshLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaRefreshLoadingView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_refresh_view;
      ImageView normeLiaRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaRefreshView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_status_view_holder;
      View normeLiaStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_title_bar;
      ConstraintLayout normeLiaTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaTitleBar == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_title_view;
      TextView normeLiaTitleView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaTitleView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_zoom_in_button;
      ImageView normeLiaZoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaZoomInButton == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_zoom_out_button;
      ImageView normeLiaZoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaZoomOutButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout; this is
      // checked only after all seventeen children were found.
      return new ActivityNormeLiaBinding((ConstraintLayout) rootView, normeLiaBackView,
          normeLiaDetailView, normeLiaLocateButton, normeLiaLocationLoadingView,
          normeLiaLocationView, normeLiaMapContainer, normeLiaRainfallControlView,
          normeLiaRainfallDetailView, normeLiaRainfallIntensityIndView,
          normeLiaRefreshButton, normeLiaRefreshLoadingView, normeLiaRefreshView,
          normeLiaStatusViewHolder, normeLiaTitleBar, normeLiaTitleView,
          normeLiaZoomInButton, normeLiaZoomOutButton);
    }
    // id still holds the value assigned just before the failing lookup; for example, if only
    // satellite_cloud_title_view is absent, every earlier lookup succeeds and that id's resource
    // name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a NullPointerException, rather than returning a partial binding, makes a
    // layout that lacks an id fail at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
