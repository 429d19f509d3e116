/*
 * Binds six views of the splash layout to typed final fields: an advertise container, a logo, skip
 * text, a countdown row and its text, and a default image holder. Creation runs from inflate to
 * bind: inflate builds the tree from the splash layout resource and optionally attaches it. bind
 * then resolves the ids in declared order and constructs the binding only once all six are found.
 * A missing view stops the lookup at once and surfaces as a NullPointerException naming that id,
 * so later ids are never checked.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Root kept as a RelativeLayout to match the cast in bind; getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout splashAdvertiseContainer;

  @NonNull
  public final ImageView splashAppLogoView;

  @NonNull
  public final TextView splashAppSkipView;

  @NonNull
  public final LinearLayout splashCountDownLayout;

  @NonNull
  public final TextView splashCountDownView;

  @NonNull
  public final ImageView splashDefaultImageHolder;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout splashAdvertiseContainer, @NonNull ImageView splashAppLogoView,
      @NonNull TextView splashAppSkipView, @NonNull LinearLayout splashCountDownLayout,
      @NonNull TextView splashCountDownView, @NonNull ImageView splashDefaultImageHolder) {
    this.rootView = rootView;
    this.splashAdvertiseContainer = splashAdvertiseContainer;
    this.splashAppLogoView = splashAppLogoView;
    this.splashAppSkipView = splashAppSkipView;
    this.splashCountDownLayout = splashCountDownLayout;
    this.splashCountDownView = splashCountDownView;
    this.splashDefaultImageHolder = splashDefaultImageHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent: no container applies the root's
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false lets the inflater derive layout params from
    // that parent. addView below does the attaching, so the root passed to bind is always the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.splash_advertise_container;
      FrameLayout splashAdvertiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdvertiseContainer == null) {
        break missingId;
      }

      id = R.id.splash_app_logo_view;
      ImageView splashAppLogoView = ViewBindings.findChildViewById(rootView, id);
      if (splashAppLogoView == null) {
        break missingId;
      }

      id = R.id.splash_app_skip_view;
      TextView splashAppSkipView = ViewBindings.findChildViewById(rootView, id);
      if (splashAppSkipView == null) {
        break missingId;
      }

      id = R.id.splash_count_down_layout;
      LinearLayout splashCountDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashCountDownLayout == null) {
        break missingId;
      }

      id = R.id.splash_count_down_view;
      TextView splashCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (splashCountDownView == null) {
        break missingId;
      }

      id = R.id.splash_default_image_holder;
      ImageView splashDefaultImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (splashDefaultImageHolder == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a RelativeLayout; any other root fails here even
      // after all six children were found.
      return new ActivitySplashBinding((RelativeLayout) rootView, splashAdvertiseContainer,
          splashAppLogoView, splashAppSkipView, splashCountDownLayout, splashCountDownView,
          splashDefaultImageHolder);
    }
    // id holds whichever lookup failed first. If both the skip text and the countdown text are
    // absent, only splash_app_skip_view is reported, because the block is left at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
