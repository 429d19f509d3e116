/*
 * Binds a loading layout that is inflated straight into a caller's parent, so the parent becomes
 * the binding root. The one CircleBallAnimView child is found by id and kept as the only public
 * field.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.news.widget.CircleBallAnimView;

import java.util.Objects;

public final class NewsFlowLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleBallAnimView newsFlowToastLoadingView;

  private NewsFlowLoadingViewBinding(@NonNull View rootView,
      @NonNull CircleBallAnimView newsFlowToastLoadingView) {
    this.rootView = rootView;
    this.newsFlowToastLoadingView = newsFlowToastLoadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFlowLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout can only be added into an existing parent; a null parent
    // fails here with a message naming it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, so each call adds another
    // copy of them.
    inflater.inflate(R.layout.news_flow_loading_view, parent);
    // Binding the parent means the lookup runs over every child the parent holds, not only the
    // ones just added.
    return bind(parent);
  }

  @NonNull
  public static NewsFlowLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_flow_toast_loading_view;
      CircleBallAnimView newsFlowToastLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (newsFlowToastLoadingView == null) {
        break missingId;
      }

      return new NewsFlowLoadingViewBinding(rootView, newsFlowToastLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
