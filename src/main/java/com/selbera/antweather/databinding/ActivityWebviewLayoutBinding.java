/*
 * Gives typed access to the views of the activity_webview_layout hierarchy, so callers do not need
 * repeated findViewById calls. Both inflate overloads build the hierarchy and pass its root to
 * bind, which looks up every required child by id and then calls the private constructor. bind can
 * also be called directly on a view that was inflated elsewhere. The instance only holds
 * references to views in that tree. If any child is missing, bind throws instead of returning a
 * binding with a null field.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.module.web.widget.WebProgressBar;

/**
 * The constructor is private, so instances come only from bind, and each field is final and set
 * once.
 */
public final class ActivityWebviewLayoutBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts it to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout webviewCloseContainer;

  @NonNull
  public final ImageView webviewCloseView;

  /**
   * Holds a binding rather than a raw view: bind passes the child found under webview_data_empty
   * to ViewDataEmptyBinding.bind and keeps the result.
   */
  @NonNull
  public final ViewDataEmptyBinding webviewDataEmpty;

  /**
   * Built the same way as webviewDataEmpty, from the webview_data_loading child through
   * ViewDataLoadingBinding.bind.
   */
  @NonNull
  public final ViewDataLoadingBinding webviewDataLoading;

  @NonNull
  public final WebProgressBar webviewProgressBar;

  @NonNull
  public final View webviewStatusBar;

  @NonNull
  public final ImageView webviewTitleBack;

  @NonNull
  public final ImageView webviewTitleRefresh;

  @NonNull
  public final TextView webviewTitleView;

  @NonNull
  public final WebView webviewWebview;

  /**
   * Does no checks of its own, because bind has already confirmed that every argument is non-null
   * before calling it.
   */
  private ActivityWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout webviewCloseContainer, @NonNull ImageView webviewCloseView,
      @NonNull ViewDataEmptyBinding webviewDataEmpty,
      @NonNull ViewDataLoadingBinding webviewDataLoading,
      @NonNull WebProgressBar webviewProgressBar, @NonNull View webviewStatusBar,
      @NonNull ImageView webviewTitleBack, @NonNull ImageView webviewTitleRefresh,
      @NonNull TextView webviewTitleView, @NonNull WebView webviewWebview) {
    this.rootView = rootView;
    this.webviewCloseContainer = webviewCloseContainer;
    this.webviewCloseView = webviewCloseView;
    this.webviewDataEmpty = webviewDataEmpty;
    this.webviewDataLoading = webviewDataLoading;
    this.webviewProgressBar = webviewProgressBar;
    this.webviewStatusBar = webviewStatusBar;
    this.webviewTitleBack = webviewTitleBack;
    this.webviewTitleRefresh = webviewTitleRefresh;
    this.webviewTitleView = webviewTitleView;
    this.webviewWebview = webviewWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root. attachToRoot is always
    // false here, so the call returns the layout root itself rather than the parent, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_webview_layout, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Each id is stored before its lookup. Lookups run in field order, so when several views are
      // missing, the error names the first one.
      id = R.id.webview_close_container;
      // findChildViewById searches the descendants of rootView. It returns null when nothing
      // matches or when rootView is not a ViewGroup.
      LinearLayout webviewCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewCloseContainer == null) {
        break missingId;
      }

      id = R.id.webview_close_view;
      ImageView webviewCloseView = ViewBindings.findChildViewById(rootView, id);
      if (webviewCloseView == null) {
        break missingId;
      }

      id = R.id.webview_data_empty;
      View webviewDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (webviewDataEmpty == null) {
        break missingId;
      }
      // The included child is wrapped as soon as it is found, before the remaining lookups, so any
      // exception from ViewDataEmptyBinding.bind comes out of this call.
      ViewDataEmptyBinding binding_webviewDataEmpty = ViewDataEmptyBinding.bind(webviewDataEmpty);

      id = R.id.webview_data_loading;
      View webviewDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (webviewDataLoading == null) {
        break missingId;
      }
      ViewDataLoadingBinding binding_webviewDataLoading = ViewDataLoadingBinding.bind(webviewDataLoading);

      id = R.id.webview_progress_bar;
      WebProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      id = R.id.webview_status_bar;
      View webviewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewStatusBar == null) {
        break missingId;
      }

      id = R.id.webview_title_back;
      ImageView webviewTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleBack == null) {
        break missingId;
      }

      id = R.id.webview_title_refresh;
      ImageView webviewTitleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleRefresh == null) {
        break missingId;
      }

      id = R.id.webview_title_view;
      TextView webviewTitleView = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleView == null) {
        break missingId;
      }

      id = R.id.webview_webview;
      WebView webviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewWebview == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded.
      return new ActivityWebviewLayoutBinding((LinearLayout) rootView, webviewCloseContainer,
          webviewCloseView, binding_webviewDataEmpty, binding_webviewDataLoading,
          webviewProgressBar, webviewStatusBar, webviewTitleBack, webviewTitleRefresh,
          webviewTitleView, webviewWebview);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing web view gives a message ending in id/webview_webview.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding, and a layout mismatch shows
    // up at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
