/*
 * Binds the view_layout_refresh_header layout. bind finds its single NewsLoadingView child by id
 * and stores it with the root LinearLayout. If that child is missing, bind throws a
 * NullPointerException naming the id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.news.widget.NewsLoadingView;

public final class ViewLayoutRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsLoadingView fragmentNewsChannelLoadingView;

  private ViewLayoutRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull NewsLoadingView fragmentNewsChannelLoadingView) {
    this.rootView = rootView;
    this.fragmentNewsChannelLoadingView = fragmentNewsChannelLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_layout_refresh_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutRefreshHeaderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // There is one lookup, so a break here always reports fragment_news_channel_loading_view.
    missingId: {
      id = R.id.fragment_news_channel_loading_view;
      // The search covers the root's descendants but not the root, so the loading view must sit
      // below the root.
      NewsLoadingView fragmentNewsChannelLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelLoadingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewLayoutRefreshHeaderBinding((LinearLayout) rootView,
          fragmentNewsChannelLoadingView);
    }
    // Turns the id into a name of the form package:id/fragment_news_channel_loading_view for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
