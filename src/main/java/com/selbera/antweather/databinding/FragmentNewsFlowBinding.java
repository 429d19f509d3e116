/*
 * Binds the fragment_news_flow layout, whose RelativeLayout root holds a divider, a floating
 * refresh view, a tab strip and a pager. inflate builds the tree and delegates to bind. bind
 * searches the four ids in declaration order and constructs the holder only when every lookup
 * succeeds. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.FixedViewPager;
import com.selbera.antweather.home.news.widget.FloatingRefreshView;

public final class FragmentNewsFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fragmentNewsFlowDivider;

  @NonNull
  public final FloatingRefreshView fragmentNewsFlowRefreshView;

  @NonNull
  public final SlidingTabLayout fragmentNewsFlowTabLayout;

  @NonNull
  public final FixedViewPager fragmentNewsFlowViewPager;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentNewsFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull View fragmentNewsFlowDivider,
      @NonNull FloatingRefreshView fragmentNewsFlowRefreshView,
      @NonNull SlidingTabLayout fragmentNewsFlowTabLayout,
      @NonNull FixedViewPager fragmentNewsFlowViewPager) {
    this.rootView = rootView;
    this.fragmentNewsFlowDivider = fragmentNewsFlowDivider;
    this.fragmentNewsFlowRefreshView = fragmentNewsFlowRefreshView;
    this.fragmentNewsFlowTabLayout = fragmentNewsFlowTabLayout;
    this.fragmentNewsFlowViewPager = fragmentNewsFlowViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build layout params suited
    // to parent without adding the view. The optional addView below then controls attachment, and
    // the returned root stays the RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_news_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_news_flow_divider;
      // Declared as a plain View, so any view class with this id is accepted here.
      View fragmentNewsFlowDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowDivider == null) {
        break missingId;
      }

      id = R.id.fragment_news_flow_refresh_view;
      FloatingRefreshView fragmentNewsFlowRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowRefreshView == null) {
        break missingId;
      }

      id = R.id.fragment_news_flow_tab_layout;
      SlidingTabLayout fragmentNewsFlowTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_news_flow_view_pager;
      FixedViewPager fragmentNewsFlowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. A different root class fails
      // with ClassCastException, even after all four children were found.
      return new FragmentNewsFlowBinding((RelativeLayout) rootView, fragmentNewsFlowDivider,
          fragmentNewsFlowRefreshView, fragmentNewsFlowTabLayout, fragmentNewsFlowViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
