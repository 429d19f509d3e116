/*
 * Binds a layout that is inflated straight into a caller's parent, keeping the parent as root. It
 * holds the two AppCompatImageView children, found by id. There is only the two-argument inflate,
 * and it always attaches, so this binding offers no way to inflate without attaching.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

import java.util.Objects;

public final class OperatorImageStyleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView operatorImageStyleCloseView;

  @NonNull
  public final AppCompatImageView operatorImageStyleImageView;

  private OperatorImageStyleViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView operatorImageStyleCloseView,
      @NonNull AppCompatImageView operatorImageStyleImageView) {
    this.rootView = rootView;
    this.operatorImageStyleCloseView = operatorImageStyleCloseView;
    this.operatorImageStyleImageView = operatorImageStyleImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorImageStyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation, with a message naming it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent; calling this twice on one parent adds them twice.
    inflater.inflate(R.layout.operator_image_style_view, parent);
    // bind searches the parent, so the lookups run over every child it holds, not only the ones
    // just added.
    return bind(parent);
  }

  @NonNull
  public static OperatorImageStyleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close view is checked first, so if both views are missing the error names the close
      // view's id.
      id = R.id.operator_image_style_close_view;
      AppCompatImageView operatorImageStyleCloseView = ViewBindings.findChildViewById(rootView, id);
      if (operatorImageStyleCloseView == null) {
        break missingId;
      }

      id = R.id.operator_image_style_image_view;
      AppCompatImageView operatorImageStyleImageView = ViewBindings.findChildViewById(rootView, id);
      if (operatorImageStyleImageView == null) {
        break missingId;
      }

      return new OperatorImageStyleViewBinding(rootView, operatorImageStyleCloseView,
          operatorImageStyleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
