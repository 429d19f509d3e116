/*
 * Binds the views of the activity_about_us layout to typed, final fields so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by id and passes them all to the private constructor.
 * bind can also be called directly on a tree inflated elsewhere. An instance is built only when
 * all seven child ids are found, so every public field holds a non-null view.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout. bind
   * casts the root to that class, so a layout whose root is another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutusLogoView;

  @NonNull
  public final ImageView rlBack;

  @NonNull
  public final RelativeLayout rlSecretProtocal;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlUserProtocal;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvTitle;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutusLogoView,
      @NonNull ImageView rlBack, @NonNull RelativeLayout rlSecretProtocal,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlUserProtocal,
      @NonNull View statusView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aboutusLogoView = aboutusLogoView;
    this.rlBack = rlBack;
    this.rlSecretProtocal = rlSecretProtocal;
    this.rlTitle = rlTitle;
    this.rlUserProtocal = rlUserProtocal;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent for layout
    // parameters without adding the view. Attaching is done on the next line instead, so a true
    // flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before the lookup, so a break leaves id holding the first
    // missing view. Lookups run in id-name order, aboutus_logo_view through tvTitle. For example,
    // if rlBack is absent, the block stops there, and the message names rlBack's resource rather
    // than any later id.
    missingId: {
      id = R.id.aboutus_logo_view;
      ImageView aboutusLogoView = ViewBindings.findChildViewById(rootView, id);
      if (aboutusLogoView == null) {
        break missingId;
      }

      id = R.id.rlBack;
      ImageView rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlSecretProtocal;
      RelativeLayout rlSecretProtocal = ViewBindings.findChildViewById(rootView, id);
      if (rlSecretProtocal == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlUserProtocal;
      RelativeLayout rlUserProtocal = ViewBindings.findChildViewById(rootView, id);
      if (rlUserProtocal == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutusLogoView, rlBack,
          rlSecretProtocal, rlTitle, rlUserProtocal, statusView, tvTitle);
    }
    // getResourceName turns the int id into its full resource name, with package, type and entry,
    // so the message shows the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
