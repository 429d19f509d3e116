/*
 * Wraps the fifteen_daily_detail_card_view layout, exposing its RecyclerView. Unlike bindings that
 * own their root, inflate here adds the layout straight into a required parent and then binds
 * against that parent. As a result, getRoot returns the caller's container. bind throws if the
 * RecyclerView cannot be found under the given root.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

import java.util.Objects;

public final class FifteenDailyDetailCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView fifteenDailyCondRecyclerView;

  private FifteenDailyDetailCardViewBinding(@NonNull View rootView,
      @NonNull RecyclerView fifteenDailyCondRecyclerView) {
    this.rootView = rootView;
    this.fifteenDailyCondRecyclerView = fifteenDailyCondRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FifteenDailyDetailCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fifteen_daily_cond_recycler_view;
      RecyclerView fifteenDailyCondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyCondRecyclerView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works as the root.
      return new FifteenDailyDetailCardViewBinding(rootView, fifteenDailyCondRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FifteenDailyDetailCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because the layout cannot be inflated without a
    // container to receive it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.fifteen_daily_detail_card_view, parent);
    // The search starts at parent, because that is where the inflated views now live.
    return bind(parent);
  }
}
