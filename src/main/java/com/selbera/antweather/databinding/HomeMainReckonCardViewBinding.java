/*
 * Binds the home_main_reckon_card_view layout by inflating it straight into a required parent and
 * then binding that parent. The binding's root is therefore the caller's ViewGroup rather than a
 * new view, and its only child reference is the grid view.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.MeasuredGridView;

import java.util.Objects;

public final class HomeMainReckonCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MeasuredGridView reckonCardGridView;

  private HomeMainReckonCardViewBinding(@NonNull View rootView,
      @NonNull MeasuredGridView reckonCardGridView) {
    this.rootView = rootView;
    this.reckonCardGridView = reckonCardGridView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainReckonCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation work.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root and returns that root, which is why
    // bind receives parent.
    inflater.inflate(R.layout.home_main_reckon_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeMainReckonCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reckon_card_grid_view;
      MeasuredGridView reckonCardGridView = ViewBindings.findChildViewById(rootView, id);
      if (reckonCardGridView == null) {
        break missingId;
      }

      return new HomeMainReckonCardViewBinding(rootView, reckonCardGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
