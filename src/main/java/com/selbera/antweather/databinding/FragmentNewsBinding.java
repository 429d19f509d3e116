/*
 * Binds the fragment_news layout. inflate builds the view tree and passes it to bind, which looks
 * up the two required children by id and wraps them, with the root, in an immutable holder. The
 * lookups run in a fixed order. The first id that is not found ends the search with a
 * NullPointerException naming that resource, so a binding that is returned has every public field
 * set.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout newsFlowContainer;

  @NonNull
  public final View newsStatusView;

  private FragmentNewsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout newsFlowContainer, @NonNull View newsStatusView) {
    this.rootView = rootView;
    this.newsFlowContainer = newsFlowContainer;
    this.newsStatusView = newsStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so parent only supplies layout params and
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_flow_container;
      FrameLayout newsFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsFlowContainer == null) {
        break missingId;
      }

      id = R.id.news_status_view;
      View newsStatusView = ViewBindings.findChildViewById(rootView, id);
      if (newsStatusView == null) {
        break missingId;
      }

      return new FragmentNewsBinding((LinearLayout) rootView, newsFlowContainer, newsStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
