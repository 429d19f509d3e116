/*
 * Binds a dialog's content layout and exposes its four text views and one image view as final
 * fields. inflate builds the layout, using the parent only for layout params, adds it to the
 * parent when asked, and passes the new root to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only when all five exist; otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Binds life_index_dialog_view: a LinearLayout root with the live index dialog's texts and button.
 */
public final class LifeIndexDialogViewBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so callers get the concrete root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lifeIndexDialogCityCondView;

  @NonNull
  public final TextView lifeIndexDialogConfirmView;

  @NonNull
  public final TextView lifeIndexDialogContentView;

  @NonNull
  public final ImageView lifeIndexDialogLocationView;

  @NonNull
  public final TextView lifeIndexDialogTitleView;

  private LifeIndexDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lifeIndexDialogCityCondView,
      @NonNull TextView lifeIndexDialogConfirmView,
      @NonNull TextView lifeIndexDialogContentView,
      @NonNull ImageView lifeIndexDialogLocationView,
      @NonNull TextView lifeIndexDialogTitleView) {
    this.rootView = rootView;
    this.lifeIndexDialogCityCondView = lifeIndexDialogCityCondView;
    this.lifeIndexDialogConfirmView = lifeIndexDialogConfirmView;
    this.lifeIndexDialogContentView = lifeIndexDialogContentView;
    this.lifeIndexDialogLocationView = lifeIndexDialogLocationView;
    this.lifeIndexDialogTitleView = lifeIndexDialogTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here even when attachToParent is true, so attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.life_index_dialog_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the code after the block knows which lookup failed.
    missingId: {
      id = R.id.life_index_dialog_city_cond_view;
      TextView lifeIndexDialogCityCondView = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDialogCityCondView == null) {
        break missingId;
      }

      id = R.id.life_index_dialog_confirm_view;
      TextView lifeIndexDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.life_index_dialog_content_view;
      TextView lifeIndexDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDialogContentView == null) {
        break missingId;
      }

      id = R.id.life_index_dialog_location_view;
      ImageView lifeIndexDialogLocationView = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDialogLocationView == null) {
        break missingId;
      }

      id = R.id.life_index_dialog_title_view;
      TextView lifeIndexDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDialogTitleView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a root of another type throws
      // ClassCastException only after all five lookups have succeeded.
      return new LifeIndexDialogViewBinding((LinearLayout) rootView, lifeIndexDialogCityCondView,
          lifeIndexDialogConfirmView,
          lifeIndexDialogContentView,
          lifeIndexDialogLocationView,
          lifeIndexDialogTitleView);
    }
    // Example: if the location image is missing, lookups one to three pass, id is
    // R.id.life_index_dialog_location_view, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
