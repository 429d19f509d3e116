/*
 * Binds the activity_widget_image_guide layout to six typed view fields under a LinearLayout root.
 * The inflate overloads create the hierarchy and then call bind. bind finds each required child by
 * id in a fixed order and builds the instance through the private constructor. If a lookup fails,
 * bind stops at that id and throws, naming it by its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Only bind creates instances, and every view field is final.
 */
public final class ActivityWidgetImageGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, so that view has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetImageGuideBackToLastPage;

  @NonNull
  public final LinearLayout widgetImageGuideContentContainer;

  /**
   * Typed as a plain View, so only the generic View API is available without a cast.
   */
  @NonNull
  public final View widgetImageGuideStatusHolderView;

  @NonNull
  public final RelativeLayout widgetImageGuideTitleBackView;

  @NonNull
  public final RelativeLayout widgetImageGuideTitleBarLayout;

  @NonNull
  public final TextView widgetImageGuideTitleView;

  /**
   * Assigns the arguments as given; the non-null checks were already made in bind.
   */
  private ActivityWidgetImageGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widgetImageGuideBackToLastPage,
      @NonNull LinearLayout widgetImageGuideContentContainer,
      @NonNull View widgetImageGuideStatusHolderView,
      @NonNull RelativeLayout widgetImageGuideTitleBackView,
      @NonNull RelativeLayout widgetImageGuideTitleBarLayout,
      @NonNull TextView widgetImageGuideTitleView) {
    this.rootView = rootView;
    this.widgetImageGuideBackToLastPage = widgetImageGuideBackToLastPage;
    this.widgetImageGuideContentContainer = widgetImageGuideContentContainer;
    this.widgetImageGuideStatusHolderView = widgetImageGuideStatusHolderView;
    this.widgetImageGuideTitleBackView = widgetImageGuideTitleBackView;
    this.widgetImageGuideTitleBarLayout = widgetImageGuideTitleBarLayout;
    this.widgetImageGuideTitleView = widgetImageGuideTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetImageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetImageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root, not parent. It is
    // added to parent only when asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_widget_image_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetImageGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, while id keeps the
    // value that failed.
    missingId: {
      // Lookups follow field order, from back_to_last_page through title_view. If two ids are
      // missing, only the first is reported.
      id = R.id.widget_image_guide_back_to_last_page;
      // The search covers descendants of rootView and yields null for a missing id or for a
      // rootView that is not a ViewGroup.
      TextView widgetImageGuideBackToLastPage = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideBackToLastPage == null) {
        break missingId;
      }

      id = R.id.widget_image_guide_content_container;
      LinearLayout widgetImageGuideContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideContentContainer == null) {
        break missingId;
      }

      id = R.id.widget_image_guide_status_holder_view;
      View widgetImageGuideStatusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideStatusHolderView == null) {
        break missingId;
      }

      id = R.id.widget_image_guide_title_back_view;
      RelativeLayout widgetImageGuideTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideTitleBackView == null) {
        break missingId;
      }

      id = R.id.widget_image_guide_title_bar_layout;
      RelativeLayout widgetImageGuideTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.widget_image_guide_title_view;
      TextView widgetImageGuideTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideTitleView == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The LinearLayout cast is the last step that can
      // fail.
      return new ActivityWidgetImageGuideBinding((LinearLayout) rootView,
          widgetImageGuideBackToLastPage, widgetImageGuideContentContainer,
          widgetImageGuideStatusHolderView, widgetImageGuideTitleBackView,
          widgetImageGuideTitleBarLayout, widgetImageGuideTitleView);
    }
    // Converts the numeric id that failed into its package:type/entry name for the exception
    // message. For example, an absent title view gives a name ending in
    // id/widget_image_guide_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, so no caller ever receives a binding with a null view
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
