/*
 * Binds a footer layout whose root is a LinearLayout holding one ImageView, which is found by id
 * and kept as the only public field. Inflation goes through inflate, which inflates without
 * attaching and then calls bind. bind can also wrap a view tree built elsewhere.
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

public final class NewsFlowRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsRefreshFooterLoadingView;

  private NewsFlowRefreshFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView newsRefreshFooterLoadingView) {
    this.rootView = rootView;
    this.newsRefreshFooterLoadingView = newsRefreshFooterLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFlowRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFlowRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, when requested, is done by addView,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.news_flow_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFlowRefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_refresh_footer_loading_view;
      ImageView newsRefreshFooterLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (newsRefreshFooterLoadingView == null) {
        break missingId;
      }

      return new NewsFlowRefreshFooterBinding((LinearLayout) rootView, newsRefreshFooterLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
