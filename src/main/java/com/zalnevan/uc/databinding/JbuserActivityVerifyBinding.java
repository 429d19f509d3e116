/*
 * Exposes the single WebView of the verify layout, bound inside a FrameLayout root that bind gets
 * by cast.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Binds jbuser_activity_verify: the captcha web page.
 */
public final class JbuserActivityVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView jbuserVerifyWebview;

  private JbuserActivityVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull WebView jbuserVerifyWebview) {
    this.rootView = rootView;
    this.jbuserVerifyWebview = jbuserVerifyWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.jbuser_activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jbuser_verify_webview;
      // The search covers only the root's descendants, so the WebView must sit below the
      // FrameLayout; a WebView as the top element would not be found here.
      WebView jbuserVerifyWebview = ViewBindings.findChildViewById(rootView, id);
      if (jbuserVerifyWebview == null) {
        break missingId;
      }

      // Fails with ClassCastException if the top element is not a FrameLayout.
      return new JbuserActivityVerifyBinding((FrameLayout) rootView,
          jbuserVerifyWebview);
    }
    // With one lookup, the only name this can report is jbuser_verify_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
