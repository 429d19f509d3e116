/*
 * Binds the vip_charge_tips_dialog_view layout. bind finds the confirm, content and title text
 * views by id and keeps them with the root ConstraintLayout. If any of them is missing, bind
 * throws a NullPointerException naming the first absent id, so a returned binding has every view
 * set.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class VipChargeTipsDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipChargeTipsConfirmView;

  @NonNull
  public final TextView vipChargeTipsContentView;

  @NonNull
  public final TextView vipChargeTipsTitleView;

  private VipChargeTipsDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vipChargeTipsConfirmView, @NonNull TextView vipChargeTipsContentView,
      @NonNull TextView vipChargeTipsTitleView) {
    this.rootView = rootView;
    this.vipChargeTipsConfirmView = vipChargeTipsConfirmView;
    this.vipChargeTipsContentView = vipChargeTipsContentView;
    this.vipChargeTipsTitleView = vipChargeTipsTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipChargeTipsDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipChargeTipsDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.vip_charge_tips_dialog_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipChargeTipsDialogViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Lookups go confirm, content, then title, and the first null one breaks out with id still
    // pointing at it.
    missingId: {
      id = R.id.vip_charge_tips_confirm_view;
      // The search covers the root's descendants but not the root itself.
      TextView vipChargeTipsConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTipsConfirmView == null) {
        break missingId;
      }

      id = R.id.vip_charge_tips_content_view;
      TextView vipChargeTipsContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTipsContentView == null) {
        break missingId;
      }

      id = R.id.vip_charge_tips_title_view;
      TextView vipChargeTipsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTipsTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VipChargeTipsDialogViewBinding((ConstraintLayout) rootView,
          vipChargeTipsConfirmView, vipChargeTipsContentView, vipChargeTipsTitleView);
    }
    // For example, with only the title missing, the message ends in a name of the form
    // package:id/vip_charge_tips_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
