/*
 * Binds a pre-alert item row whose LinearLayout root holds an alert image and an alert text.
 * inflate builds the row, adds it to a parent only when asked, and then passes it to bind, which
 * looks up both children and throws naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class PreAlertItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TextView tvAlert;

  private PreAlertItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlert,
      @NonNull TextView tvAlert) {
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.tvAlert = tvAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreAlertItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreAlertItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so addView below is the only place the row joins parent; this
    // keeps the inflater returning the row itself rather than parent, which bind needs as its
    // root.
    View root = inflater.inflate(R.layout.pre_alert_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreAlertItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayout for this cast to
      // pass.
      return new PreAlertItemViewBinding((LinearLayout) rootView, ivAlert, tvAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
