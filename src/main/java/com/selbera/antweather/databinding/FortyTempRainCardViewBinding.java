/*
 * Exposes the single RecyclerView of the forty_temp_rain_card_view layout under a LinearLayout
 * root. The inflate overloads create the layout, optionally attach it to a parent, and call bind.
 * bind returns a binding only when the RecyclerView is present, and throws with its id name
 * otherwise.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class FortyTempRainCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bind requires; without it no binding is created.
   */
  @NonNull
  public final RecyclerView fortyTempRainCardRv;

  private FortyTempRainCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fortyTempRainCardRv) {
    this.rootView = rootView;
    this.fortyTempRainCardRv = fortyTempRainCardRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyTempRainCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyTempRainCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.forty_temp_rain_card_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyTempRainCardViewBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way to break is a missing RecyclerView, so the error always names
    // forty_temp_rain_card_rv.
    missingId: {
      id = R.id.forty_temp_rain_card_rv;
      RecyclerView fortyTempRainCardRv = ViewBindings.findChildViewById(rootView, id);
      if (fortyTempRainCardRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FortyTempRainCardViewBinding((LinearLayout) rootView, fortyTempRainCardRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
