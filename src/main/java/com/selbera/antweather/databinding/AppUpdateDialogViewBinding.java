/*
 * Binds the views of an app update dialog under a LinearLayout root: close, cancel and confirm
 * controls, title and message text, a progress bar with a text value beside it, and a top
 * guideline. Callers reach bind either directly or through an inflate overload, which inflates
 * detached and optionally adds the root to a parent first. bind resolves nine required children in
 * a fixed order, stops at the first one that is missing, and reports its resource name. The holder
 * keeps no other state, so the same binding can be read for as long as its views exist.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class AppUpdateDialogViewBinding implements ViewBinding {
  /**
   * The dialog's top node; bind casts the view it receives to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView updateDialogButtonCancel;

  @NonNull
  public final ImageView updateDialogButtonClose;

  @NonNull
  public final TextView updateDialogButtonConfirm;

  @NonNull
  public final TextView updateDialogContentMessageContent;

  @NonNull
  public final TextView updateDialogContentTitleContent;

  /**
   * Held together with updateDialogProgressValue, so callers can update the bar and its text from
   * one binding.
   */
  @NonNull
  public final ProgressBar updateDialogProgressBar;

  @NonNull
  public final TextView updateDialogProgressValue;

  @NonNull
  public final TextView updateDialogTitleText;

  /**
   * A ConstraintLayout guideline draws nothing, yet bind requires it like the visible views, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline updateDialogTopGuideline;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields.
   */
  private AppUpdateDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView updateDialogButtonCancel, @NonNull ImageView updateDialogButtonClose,
      @NonNull TextView updateDialogButtonConfirm,
      @NonNull TextView updateDialogContentMessageContent,
      @NonNull TextView updateDialogContentTitleContent,
      @NonNull ProgressBar updateDialogProgressBar, @NonNull TextView updateDialogProgressValue,
      @NonNull TextView updateDialogTitleText, @NonNull Guideline updateDialogTopGuideline) {
    this.rootView = rootView;
    this.updateDialogButtonCancel = updateDialogButtonCancel;
    this.updateDialogButtonClose = updateDialogButtonClose;
    this.updateDialogButtonConfirm = updateDialogButtonConfirm;
    this.updateDialogContentMessageContent = updateDialogContentMessageContent;
    this.updateDialogContentTitleContent = updateDialogContentTitleContent;
    this.updateDialogProgressBar = updateDialogProgressBar;
    this.updateDialogProgressValue = updateDialogProgressValue;
    this.updateDialogTitleText = updateDialogTitleText;
    this.updateDialogTopGuideline = updateDialogTopGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static AppUpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, with parent used only for layout params, and then adds the root when
   * attachToParent is true. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static AppUpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_update_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child, or ClassCastException if rootView
   * is not a LinearLayout.
   */
  @NonNull
  public static AppUpdateDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found,
    // which skips the return and goes to the throw.
    missingId: {
      id = R.id.update_dialog_button_cancel;
      TextView updateDialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.update_dialog_button_close;
      ImageView updateDialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogButtonClose == null) {
        break missingId;
      }

      id = R.id.update_dialog_button_confirm;
      TextView updateDialogButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogButtonConfirm == null) {
        break missingId;
      }

      id = R.id.update_dialog_content_message_content;
      TextView updateDialogContentMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogContentMessageContent == null) {
        break missingId;
      }

      id = R.id.update_dialog_content_title_content;
      TextView updateDialogContentTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogContentTitleContent == null) {
        break missingId;
      }

      id = R.id.update_dialog_progress_bar;
      ProgressBar updateDialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogProgressBar == null) {
        break missingId;
      }

      id = R.id.update_dialog_progress_value;
      TextView updateDialogProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogProgressValue == null) {
        break missingId;
      }

      id = R.id.update_dialog_title_text;
      TextView updateDialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogTitleText == null) {
        break missingId;
      }

      // Checked last, so with several views missing the message names the earliest one in this
      // order, not the guideline.
      id = R.id.update_dialog_top_guideline;
      Guideline updateDialogTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogTopGuideline == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the root cast happens only at this
      // point.
      return new AppUpdateDialogViewBinding((LinearLayout) rootView, updateDialogButtonCancel,
          updateDialogButtonClose, updateDialogButtonConfirm, updateDialogContentMessageContent,
          updateDialogContentTitleContent, updateDialogProgressBar, updateDialogProgressValue,
          updateDialogTitleText, updateDialogTopGuideline);
    }
    // For example, if the cancel, close and confirm views are found but the message view is not,
    // id holds the message view's ID and the text names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
