/*
 * Holds the login dialog layout's root and its two image views, so callers don't need to look them
 * up again. A binding comes from inflate, which builds the layout and passes its root to bind, or
 * from bind alone on a view inflated elsewhere. bind checks each required view in turn and throws,
 * naming the first one that is absent.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class AppLoginDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 关闭按钮.
   */
  @NonNull
  public final ImageView appLoginCloseView;

  /**
   * 登录.
   */
  @NonNull
  public final ImageView appLoginLoginView;

  private AppLoginDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appLoginCloseView, @NonNull ImageView appLoginLoginView) {
    this.rootView = rootView;
    this.appLoginCloseView = appLoginCloseView;
    this.appLoginLoginView = appLoginLoginView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLoginDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLoginDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent.
    // Parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.app_login_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLoginDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id. For example, if the
    // close view exists but the login view does not, the message names app_login_login_view.
    missingId: {
      id = R.id.app_login_close_view;
      ImageView appLoginCloseView = ViewBindings.findChildViewById(rootView, id);
      if (appLoginCloseView == null) {
        break missingId;
      }

      id = R.id.app_login_login_view;
      ImageView appLoginLoginView = ViewBindings.findChildViewById(rootView, id);
      if (appLoginLoginView == null) {
        break missingId;
      }

      return new AppLoginDialogViewBinding((RelativeLayout) rootView, appLoginCloseView,
          appLoginLoginView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
