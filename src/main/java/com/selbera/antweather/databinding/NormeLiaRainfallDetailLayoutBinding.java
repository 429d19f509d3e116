/*
 * Binds the rainfall detail layout's minutely curve view and title text, so callers reach them
 * through typed fields instead of repeated ID lookups. inflate adds the layout's views straight
 * into a required parent and then hands that parent to bind, so the binding's root is the parent
 * itself. bind checks each required ID in turn and throws if any is absent.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.module.cloud.widget.MinutelyRainfallCurveView;

import java.util.Objects;

public final class NormeLiaRainfallDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MinutelyRainfallCurveView normeLiaRainfallDetailCurveView;

  @NonNull
  public final TextView normeLiaRainfallDetailTitleView;

  private NormeLiaRainfallDetailLayoutBinding(@NonNull View rootView,
      @NonNull MinutelyRainfallCurveView normeLiaRainfallDetailCurveView,
      @NonNull TextView normeLiaRainfallDetailTitleView) {
    this.rootView = rootView;
    this.normeLiaRainfallDetailCurveView = normeLiaRainfallDetailCurveView;
    this.normeLiaRainfallDetailTitleView = normeLiaRainfallDetailTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NormeLiaRainfallDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why the lookup in
    // bind runs on parent rather than on a separate inflated root.
    inflater.inflate(R.layout.satellite_cloud_rainfall_detail_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NormeLiaRainfallDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still
    // holding the ID that was not found; for example, if the curve view is present but the title
    // is not, id is the title's ID and the message names that resource.
    missingId: {
      id = R.id.satellite_cloud_rainfall_detail_curve_view;
      MinutelyRainfallCurveView normeLiaRainfallDetailCurveView =
          ViewBindings.findChildViewById(rootView, id);
      if (normeLiaRainfallDetailCurveView == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_rainfall_detail_title_view;
      TextView normeLiaRainfallDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaRainfallDetailTitleView == null) {
        break missingId;
      }

      return new NormeLiaRainfallDetailLayoutBinding(rootView,
          normeLiaRainfallDetailCurveView, normeLiaRainfallDetailTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
