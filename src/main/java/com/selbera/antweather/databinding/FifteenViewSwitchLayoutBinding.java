/*
 * Gives typed access to the two TextViews of fifteen_view_switch_layout, a LinearLayout root whose
 * children are named for a list view and a trend view. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves both texts, builds the binding, or throws with the name
 * of the missing id. Callers get a fully populated instance or an exception.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class FifteenViewSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view named for the list option; it is required, so bind fails without it.
   */
  @NonNull
  public final TextView fifteenSwitchListView;

  /**
   * Text view named for the trend option; it is also required by bind.
   */
  @NonNull
  public final TextView fifteenSwitchTrendView;

  private FifteenViewSwitchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fifteenSwitchListView, @NonNull TextView fifteenSwitchTrendView) {
    this.rootView = rootView;
    this.fifteenSwitchListView = fifteenSwitchListView;
    this.fifteenSwitchTrendView = fifteenSwitchTrendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FifteenViewSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FifteenViewSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the inflated root is returned unattached so it can be
    // passed to bind.
    View root = inflater.inflate(R.layout.fifteen_view_switch_layout, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks to attach, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FifteenViewSwitchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for missing views: the list text is checked first,
    // then the trend text.
    missingId: {
      id = R.id.fifteen_switch_list_view;
      TextView fifteenSwitchListView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenSwitchListView == null) {
        break missingId;
      }

      id = R.id.fifteen_switch_trend_view;
      TextView fifteenSwitchTrendView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenSwitchTrendView == null) {
        break missingId;
      }

      // Reached only when both texts were found, and the root must be a LinearLayout for this
      // cast.
      return new FifteenViewSwitchLayoutBinding((LinearLayout) rootView, fifteenSwitchListView,
          fifteenSwitchTrendView);
    }
    // getResourceName gives the full resource name of the failed id, which is more readable than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
