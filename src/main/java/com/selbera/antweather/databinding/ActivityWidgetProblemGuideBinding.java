/*
 * Binds the activity_widget_problem_guide layout, with two RecyclerView fields plus title and
 * status views under a LinearLayout root. Callers either inflate through one of the inflate
 * methods, which delegate to bind, or call bind on an existing tree. bind resolves each child in
 * sequence, and the first missing id stops it with an exception. The class only stores references
 * and sets up nothing on the views, such as adapters or listeners.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Instances come only from bind through the private constructor, and all fields are final.
 */
public final class ActivityWidgetProblemGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting its argument, so a non-LinearLayout root
   * throws ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of two separate RecyclerViews, found under widget_problem_guide_recycler_view_1; the
   * second uses the id ending in _2.
   */
  @NonNull
  public final RecyclerView widgetProblemGuideRecyclerView1;

  @NonNull
  public final RecyclerView widgetProblemGuideRecyclerView2;

  /**
   * Held as a plain View, so code using it gets only the base View API.
   */
  @NonNull
  public final View widgetProblemGuideStatusHolderView;

  @NonNull
  public final RelativeLayout widgetProblemGuideTitleBackView;

  @NonNull
  public final RelativeLayout widgetProblemGuideTitleBarLayout;

  @NonNull
  public final TextView widgetProblemGuideTitleView;

  /**
   * Stores the views without checking them, relying on bind to have rejected nulls.
   */
  private ActivityWidgetProblemGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView widgetProblemGuideRecyclerView1,
      @NonNull RecyclerView widgetProblemGuideRecyclerView2,
      @NonNull View widgetProblemGuideStatusHolderView,
      @NonNull RelativeLayout widgetProblemGuideTitleBackView,
      @NonNull RelativeLayout widgetProblemGuideTitleBarLayout,
      @NonNull TextView widgetProblemGuideTitleView) {
    this.rootView = rootView;
    this.widgetProblemGuideRecyclerView1 = widgetProblemGuideRecyclerView1;
    this.widgetProblemGuideRecyclerView2 = widgetProblemGuideRecyclerView2;
    this.widgetProblemGuideStatusHolderView = widgetProblemGuideStatusHolderView;
    this.widgetProblemGuideTitleBackView = widgetProblemGuideTitleBackView;
    this.widgetProblemGuideTitleBarLayout = widgetProblemGuideTitleBarLayout;
    this.widgetProblemGuideTitleView = widgetProblemGuideTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetProblemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false: the root is
    // returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetProblemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the result is the layout root. parent only supplies
    // layout params here, and adding happens below when requested.
    View root = inflater.inflate(R.layout.activity_widget_problem_guide, parent, false);
    // Attaching requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetProblemGuideBinding bind(@NonNull View rootView) {
    // Declared outside the block so it survives the break and identifies the failed lookup.
    int id;
    missingId: {
      // The two RecyclerViews are checked first, in index order. If both are missing, the error
      // reports recycler_view_1.
      id = R.id.widget_problem_guide_recycler_view_1;
      // Matches only views beneath rootView, and returns null when rootView is not a ViewGroup or
      // the id is absent.
      RecyclerView widgetProblemGuideRecyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideRecyclerView1 == null) {
        break missingId;
      }

      id = R.id.widget_problem_guide_recycler_view_2;
      RecyclerView widgetProblemGuideRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.widget_problem_guide_status_holder_view;
      View widgetProblemGuideStatusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideStatusHolderView == null) {
        break missingId;
      }

      id = R.id.widget_problem_guide_title_back_view;
      RelativeLayout widgetProblemGuideTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideTitleBackView == null) {
        break missingId;
      }

      id = R.id.widget_problem_guide_title_bar_layout;
      RelativeLayout widgetProblemGuideTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.widget_problem_guide_title_view;
      TextView widgetProblemGuideTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideTitleView == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned non-null views.
      return new ActivityWidgetProblemGuideBinding((LinearLayout) rootView,
          widgetProblemGuideRecyclerView1, widgetProblemGuideRecyclerView2,
          widgetProblemGuideStatusHolderView, widgetProblemGuideTitleBackView,
          widgetProblemGuideTitleBarLayout, widgetProblemGuideTitleView);
    }
    // Entered only via break. The id becomes a readable package:type/entry name, for example
    // ending in id/widget_problem_guide_recycler_view_2 if only that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
