/*
 * Binds the view_share_weather layout. bind finds the cancel text view and the RecyclerView by id
 * and keeps them with the root LinearLayout. A missing view makes bind throw a
 * NullPointerException naming the first absent id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ViewShareWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewShareCancelView;

  @NonNull
  public final RecyclerView viewShareRv;

  private ViewShareWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewShareCancelView, @NonNull RecyclerView viewShareRv) {
    this.rootView = rootView;
    this.viewShareCancelView = viewShareCancelView;
    this.viewShareRv = viewShareRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens in the check below.
    View root = inflater.inflate(R.layout.view_share_weather, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWeatherBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // The cancel view is checked first, so if both views are missing the message names
    // view_share_cancel_view.
    missingId: {
      id = R.id.view_share_cancel_view;
      TextView viewShareCancelView = ViewBindings.findChildViewById(rootView, id);
      if (viewShareCancelView == null) {
        break missingId;
      }

      id = R.id.view_share_rv;
      // The search covers the root's descendants but not the root itself.
      RecyclerView viewShareRv = ViewBindings.findChildViewById(rootView, id);
      if (viewShareRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewShareWeatherBinding((LinearLayout) rootView, viewShareCancelView, viewShareRv);
    }
    // Converts the numeric id into a resource name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
