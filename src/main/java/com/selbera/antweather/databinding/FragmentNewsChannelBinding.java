/*
 * Binds the fragment_news_channel layout, gathering six required children: a retry button, an
 * empty view, a loading view, a list, a refresh container and a tips view. Either inflate entry
 * point inflates the layout, optionally attaches it, and passes the root to bind. bind resolves
 * each id in turn and builds the holder only once all six are found. The root must be a
 * LinearLayout, because bind casts it before constructing the binding.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selbera.antweather.R;
import com.selbera.antweather.home.news.widget.NewsFlowToastView;
import com.selbera.antweather.home.news.widget.NewsLoadingView;

public final class FragmentNewsChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDataRetryButton;

  @NonNull
  public final LinearLayout fragmentNewsChannelEmptyView;

  @NonNull
  public final NewsLoadingView fragmentNewsChannelLoadingView;

  @NonNull
  public final RecyclerView fragmentNewsChannelRecyclerView;

  @NonNull
  public final SmartRefreshLayout fragmentNewsChannelRefreshView;

  @NonNull
  public final NewsFlowToastView fragmentNewsChannelTipsView;

  private FragmentNewsChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDataRetryButton, @NonNull LinearLayout fragmentNewsChannelEmptyView,
      @NonNull NewsLoadingView fragmentNewsChannelLoadingView,
      @NonNull RecyclerView fragmentNewsChannelRecyclerView,
      @NonNull SmartRefreshLayout fragmentNewsChannelRefreshView,
      @NonNull NewsFlowToastView fragmentNewsChannelTipsView) {
    this.rootView = rootView;
    this.emptyDataRetryButton = emptyDataRetryButton;
    this.fragmentNewsChannelEmptyView = fragmentNewsChannelEmptyView;
    this.fragmentNewsChannelLoadingView = fragmentNewsChannelLoadingView;
    this.fragmentNewsChannelRecyclerView = fragmentNewsChannelRecyclerView;
    this.fragmentNewsChannelRefreshView = fragmentNewsChannelRefreshView;
    this.fragmentNewsChannelTipsView = fragmentNewsChannelTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-generated layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_channel, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps the returned root equal to
    // the inflated layout rather than the parent. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsChannelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource being looked up, so a break leaves it naming the first missing
    // view. For example, if the retry button and empty view resolve but the loading view does not,
    // the message names fragment_news_channel_loading_view and the last three ids are never
    // searched.
    missingId: {
      id = R.id.empty_data_retry_button;
      TextView emptyDataRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataRetryButton == null) {
        break missingId;
      }

      id = R.id.fragment_news_channel_empty_view;
      LinearLayout fragmentNewsChannelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelEmptyView == null) {
        break missingId;
      }

      id = R.id.fragment_news_channel_loading_view;
      // The result is cast to the declared type on assignment. A view that carries this id but is
      // of another class throws ClassCastException instead of being reported as missing.
      NewsLoadingView fragmentNewsChannelLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelLoadingView == null) {
        break missingId;
      }

      id = R.id.fragment_news_channel_recycler_view;
      RecyclerView fragmentNewsChannelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_news_channel_refresh_view;
      SmartRefreshLayout fragmentNewsChannelRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelRefreshView == null) {
        break missingId;
      }

      id = R.id.fragment_news_channel_tips_view;
      NewsFlowToastView fragmentNewsChannelTipsView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelTipsView == null) {
        break missingId;
      }

      return new FragmentNewsChannelBinding((LinearLayout) rootView, emptyDataRetryButton,
          fragmentNewsChannelEmptyView, fragmentNewsChannelLoadingView,
          fragmentNewsChannelRecyclerView, fragmentNewsChannelRefreshView,
          fragmentNewsChannelTipsView);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: package:id/empty_data_retry_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
