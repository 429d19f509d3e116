/*
 * Binds the three child views of the share-image layout to typed final fields, so callers can read
 * them without repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required id in a fixed order and builds
 * the instance only when all are found; otherwise it throws, naming the first absent id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.module.share.widget.ShareWeatherView;

public final class ActivityShareImageBinding implements ViewBinding {
  /**
   * Root of the layout, held as a LinearLayout because bind casts the passed view to that type;
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actShareImageShareBill;

  @NonNull
  public final ShareWeatherView actShareImageShareView;

  @NonNull
  public final View actShareImageStatusView;

  private ActivityShareImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actShareImageShareBill, @NonNull ShareWeatherView actShareImageShareView,
      @NonNull View actShareImageStatusView) {
    this.rootView = rootView;
    this.actShareImageShareBill = actShareImageShareBill;
    this.actShareImageShareView = actShareImageShareView;
    this.actShareImageStatusView = actShareImageStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container applies the root's layout_ attributes, and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false so that the inflater can build layout
    // params from it; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_share_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareImageBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.act_share_image_share_bill;
      ImageView actShareImageShareBill = ViewBindings.findChildViewById(rootView, id);
      if (actShareImageShareBill == null) {
        break missingId;
      }

      id = R.id.act_share_image_share_view;
      ShareWeatherView actShareImageShareView = ViewBindings.findChildViewById(rootView, id);
      if (actShareImageShareView == null) {
        break missingId;
      }

      id = R.id.act_share_image_status_view;
      View actShareImageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (actShareImageStatusView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new ActivityShareImageBinding((LinearLayout) rootView, actShareImageShareBill,
          actShareImageShareView, actShareImageStatusView);
    }
    // getResourceName gives the package:type/entry form, so a missing status view is reported
    // under its act_share_image_status_view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
