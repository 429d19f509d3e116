/*
 * Binds the view_data_loading layout, which has no child views referenced by id, so the binding
 * holds only the root RelativeLayout.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbera.antweather.R;

public final class ViewDataLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewDataLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_data_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataLoadingBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only null guard, and it reports
    // "rootView" rather than an id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new ViewDataLoadingBinding((RelativeLayout) rootView);
  }
}
