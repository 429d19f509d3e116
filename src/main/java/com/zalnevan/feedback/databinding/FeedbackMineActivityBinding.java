/*
 * Binds the feedback_mine_activity layout into one object with typed fields for a title bar, a
 * status holder, a RecyclerView and three included sub-layouts (data empty, no network, loading),
 * each wrapped in its own binding. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up every required child by id in a fixed order and then builds the binding. If
 * a view is absent, it throws and names the first id it could not find.
 */
package com.zalnevan.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.R;

public final class FeedbackMineActivityBinding implements ViewBinding {
  /**
   * The layout's top element; bind casts the given root to LinearLayout, so the layout must start
   * with one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included sub-layouts are held as their own bindings rather than raw views, so their inner
   * views are reached through these fields, e.g.
   * feedbackMineNoNetwork.feedbackEmptyDataRetryButton.
   */
  @NonNull
  public final FeedbackViewDataEmptyBinding feedbackMineDataEmpty;

  @NonNull
  public final FeedbackViewNoNetworkBinding feedbackMineNoNetwork;

  @NonNull
  public final RecyclerView feedbackMineRecyclerView;

  @NonNull
  public final View feedbackMineStatusHolder;

  @NonNull
  public final ImageView feedbackMineTitleBack;

  @NonNull
  public final TextView feedbackMineTitleView;

  @NonNull
  public final FeedbackViewLoadingBinding feedbackMineViewLoading;

  private FeedbackMineActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackViewDataEmptyBinding feedbackMineDataEmpty,
      @NonNull FeedbackViewNoNetworkBinding feedbackMineNoNetwork,
      @NonNull RecyclerView feedbackMineRecyclerView, @NonNull View feedbackMineStatusHolder,
      @NonNull ImageView feedbackMineTitleBack, @NonNull TextView feedbackMineTitleView,
      @NonNull FeedbackViewLoadingBinding feedbackMineViewLoading) {
    this.rootView = rootView;
    this.feedbackMineDataEmpty = feedbackMineDataEmpty;
    this.feedbackMineNoNetwork = feedbackMineNoNetwork;
    this.feedbackMineRecyclerView = feedbackMineRecyclerView;
    this.feedbackMineStatusHolder = feedbackMineStatusHolder;
    this.feedbackMineTitleBack = feedbackMineTitleBack;
    this.feedbackMineTitleView = feedbackMineTitleView;
    this.feedbackMineViewLoading = feedbackMineViewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater does not generate layout params for the root from any
   * container.
   */
  @NonNull
  public static FeedbackMineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are generated from it; attaching is
    // done by the addView call below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_mine_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMineActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block to
    // the throw below. For example, a layout without feedback_mine_recycler_view binds both
    // included views first and then fails with that id's resource name.
    missingId: {
      id = R.id.feedback_mine_data_empty;
      View feedbackMineDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineDataEmpty == null) {
        break missingId;
      }
      // The nested bind takes the found child as its root, so the empty layout's ids are searched
      // beneath it; if one of them is missing, that nested bind throws before this method goes on.
      FeedbackViewDataEmptyBinding binding_feedbackMineDataEmpty = FeedbackViewDataEmptyBinding.bind(feedbackMineDataEmpty);

      id = R.id.feedback_mine_no_network;
      View feedbackMineNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineNoNetwork == null) {
        break missingId;
      }
      FeedbackViewNoNetworkBinding binding_feedbackMineNoNetwork = FeedbackViewNoNetworkBinding.bind(feedbackMineNoNetwork);

      id = R.id.feedback_mine_recycler_view;
      RecyclerView feedbackMineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineRecyclerView == null) {
        break missingId;
      }

      id = R.id.feedback_mine_status_holder;
      View feedbackMineStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineStatusHolder == null) {
        break missingId;
      }

      id = R.id.feedback_mine_title_back;
      ImageView feedbackMineTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineTitleBack == null) {
        break missingId;
      }

      id = R.id.feedback_mine_title_view;
      TextView feedbackMineTitleView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineTitleView == null) {
        break missingId;
      }

      id = R.id.feedback_mine_view_loading;
      View feedbackMineViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineViewLoading == null) {
        break missingId;
      }
      FeedbackViewLoadingBinding binding_feedbackMineViewLoading = FeedbackViewLoadingBinding.bind(feedbackMineViewLoading);

      // The cast requires the root to be a LinearLayout; another root type fails with
      // ClassCastException rather than the missing-view error.
      return new FeedbackMineActivityBinding((LinearLayout) rootView, binding_feedbackMineDataEmpty,
          binding_feedbackMineNoNetwork, feedbackMineRecyclerView, feedbackMineStatusHolder,
          feedbackMineTitleBack, feedbackMineTitleView, binding_feedbackMineViewLoading);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
