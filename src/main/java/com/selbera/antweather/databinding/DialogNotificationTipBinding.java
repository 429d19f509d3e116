/*
 * Keeps typed references to the RelativeLayout root of the dialog_notification_tip layout and its
 * six children: close and label image views, plus cancel, confirm, description and title text
 * views. Either inflate method hands the inflated tree to bind. bind checks the ids in the order
 * close, label, cancel, confirm, description, title and throws on the first absent one. A
 * successful bind therefore yields six non-null public fields that stay fixed for the life of the
 * binding.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class DialogNotificationTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogNotificationIvClose;

  @NonNull
  public final ImageView dialogNotificationIvLabel;

  @NonNull
  public final TextView dialogNotificationTvCancelView;

  @NonNull
  public final TextView dialogNotificationTvConfirmView;

  @NonNull
  public final TextView dialogNotificationTvDesc;

  @NonNull
  public final TextView dialogNotificationTvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private DialogNotificationTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogNotificationIvClose, @NonNull ImageView dialogNotificationIvLabel,
      @NonNull TextView dialogNotificationTvCancelView,
      @NonNull TextView dialogNotificationTvConfirmView,
      @NonNull TextView dialogNotificationTvDesc, @NonNull TextView dialogNotificationTvTitle) {
    this.rootView = rootView;
    this.dialogNotificationIvClose = dialogNotificationIvClose;
    this.dialogNotificationIvLabel = dialogNotificationIvLabel;
    this.dialogNotificationTvCancelView = dialogNotificationTvCancelView;
    this.dialogNotificationTvConfirmView = dialogNotificationTvConfirmView;
    this.dialogNotificationTvDesc = dialogNotificationTvDesc;
    this.dialogNotificationTvTitle = dialogNotificationTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which is what bind needs; addView then attaches it when requested, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dialog_notification_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Image views are checked before text views, so a layout missing both the close image and
      // the title text reports only dialog_notification_iv_close.
      id = R.id.dialog_notification_iv_close;
      ImageView dialogNotificationIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_notification_iv_label;
      ImageView dialogNotificationIvLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationIvLabel == null) {
        break missingId;
      }

      id = R.id.dialog_notification_tv_cancel_view;
      TextView dialogNotificationTvCancelView = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationTvCancelView == null) {
        break missingId;
      }

      id = R.id.dialog_notification_tv_confirm_view;
      TextView dialogNotificationTvConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationTvConfirmView == null) {
        break missingId;
      }

      id = R.id.dialog_notification_tv_desc;
      TextView dialogNotificationTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationTvDesc == null) {
        break missingId;
      }

      id = R.id.dialog_notification_tv_title;
      TextView dialogNotificationTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationTvTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the cast throws ClassCastException for any other class.
      return new DialogNotificationTipBinding((RelativeLayout) rootView,
          dialogNotificationIvClose, dialogNotificationIvLabel, dialogNotificationTvCancelView,
          dialogNotificationTvConfirmView, dialogNotificationTvDesc, dialogNotificationTvTitle);
    }
    // Example: with every view present except dialog_notification_tv_title, id holds that title id
    // here, and getResourceName supplies its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
