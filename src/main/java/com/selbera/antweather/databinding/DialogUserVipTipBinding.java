/*
 * Keeps direct references to the views of the dialog_user_vip_tip layout: a check box, a title
 * text, a content text and two action texts, all under a LinearLayout root. Callers either inflate
 * the layout through one of the two inflate overloads, both of which end in bind, or pass an
 * already inflated view straight to bind. bind looks up the five children in a fixed order and
 * builds the instance only when every lookup succeeds. Otherwise it throws, naming the first id
 * that was missing.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class DialogUserVipTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox userVipTipCb;

  @NonNull
  public final TextView userVipTipDialogContentView;

  @NonNull
  public final TextView userVipTipDialogTitleView;

  @NonNull
  public final TextView userVipTipNegativeView;

  @NonNull
  public final TextView userVipTipPositiveView;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private DialogUserVipTipBinding(@NonNull LinearLayout rootView, @NonNull CheckBox userVipTipCb,
      @NonNull TextView userVipTipDialogContentView, @NonNull TextView userVipTipDialogTitleView,
      @NonNull TextView userVipTipNegativeView, @NonNull TextView userVipTipPositiveView) {
    this.rootView = rootView;
    this.userVipTipCb = userVipTipCb;
    this.userVipTipDialogContentView = userVipTipDialogContentView;
    this.userVipTipDialogTitleView = userVipTipDialogTitleView;
    this.userVipTipNegativeView = userVipTipNegativeView;
    this.userVipTipPositiveView = userVipTipPositiveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserVipTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from it.
    // It still returns the layout's own root rather than the parent, which is the view bind must
    // search.
    View root = inflater.inflate(R.layout.dialog_user_vip_tip, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater; parent must be non-null whenever
      // attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserVipTipBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the code
    // after the block reports that exact view.
    missingId: {
      id = R.id.user_vip_tip_cb;
      CheckBox userVipTipCb = ViewBindings.findChildViewById(rootView, id);
      if (userVipTipCb == null) {
        break missingId;
      }

      id = R.id.user_vip_tip_dialog_content_view;
      TextView userVipTipDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (userVipTipDialogContentView == null) {
        break missingId;
      }

      id = R.id.user_vip_tip_dialog_title_view;
      TextView userVipTipDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (userVipTipDialogTitleView == null) {
        break missingId;
      }

      id = R.id.user_vip_tip_negative_view;
      TextView userVipTipNegativeView = ViewBindings.findChildViewById(rootView, id);
      if (userVipTipNegativeView == null) {
        break missingId;
      }

      id = R.id.user_vip_tip_positive_view;
      TextView userVipTipPositiveView = ViewBindings.findChildViewById(rootView, id);
      if (userVipTipPositiveView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogUserVipTipBinding((LinearLayout) rootView, userVipTipCb,
          userVipTipDialogContentView, userVipTipDialogTitleView, userVipTipNegativeView,
          userVipTipPositiveView);
    }
    // Only reached through a break, and it converts the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
