/*
 * Binds the calendar_guide_install_dialog layout, whose root is a RelativeLayout, to typed fields
 * for a close image, a progress bar and two text views. The inflate overloads create the tree,
 * attaching it only on request, then defer to bind. bind checks four ids in order and throws a
 * NullPointerException naming the first one missing. The root is exposed twice: through getRoot
 * and as calendarGuideDialogContainerView.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class CalendarGuideInstallDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarGuideDialogCloseView;

  /**
   * The same object as rootView; bind assigns the cast root here rather than looking it up, so no
   * id check exists for this field.
   */
  @NonNull
  public final RelativeLayout calendarGuideDialogContainerView;

  @NonNull
  public final ProgressBar calendarGuideDialogProgressBar;

  @NonNull
  public final TextView calendarGuideDialogProgressView;

  @NonNull
  public final TextView calendarGuideDialogStatusView;

  private CalendarGuideInstallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarGuideDialogCloseView,
      @NonNull RelativeLayout calendarGuideDialogContainerView,
      @NonNull ProgressBar calendarGuideDialogProgressBar,
      @NonNull TextView calendarGuideDialogProgressView,
      @NonNull TextView calendarGuideDialogStatusView) {
    this.rootView = rootView;
    this.calendarGuideDialogCloseView = calendarGuideDialogCloseView;
    this.calendarGuideDialogContainerView = calendarGuideDialogContainerView;
    this.calendarGuideDialogProgressBar = calendarGuideDialogProgressBar;
    this.calendarGuideDialogProgressView = calendarGuideDialogProgressView;
    this.calendarGuideDialogStatusView = calendarGuideDialogStatusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarGuideInstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarGuideInstallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new view, not parent; attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_guide_install_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarGuideInstallDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_guide_dialog_close_view;
      ImageView calendarGuideDialogCloseView = ViewBindings.findChildViewById(rootView, id);
      if (calendarGuideDialogCloseView == null) {
        break missingId;
      }

      // The container is the root itself, so this cast runs between lookups and throws
      // ClassCastException for a root of another type. If the close view is missing, the break
      // comes first and this cast never runs.
      RelativeLayout calendarGuideDialogContainerView = (RelativeLayout) rootView;

      id = R.id.calendar_guide_dialog_progress_bar;
      ProgressBar calendarGuideDialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarGuideDialogProgressBar == null) {
        break missingId;
      }

      id = R.id.calendar_guide_dialog_progress_view;
      TextView calendarGuideDialogProgressView = ViewBindings.findChildViewById(rootView, id);
      if (calendarGuideDialogProgressView == null) {
        break missingId;
      }

      id = R.id.calendar_guide_dialog_status_view;
      TextView calendarGuideDialogStatusView = ViewBindings.findChildViewById(rootView, id);
      if (calendarGuideDialogStatusView == null) {
        break missingId;
      }

      return new CalendarGuideInstallDialogBinding((RelativeLayout) rootView,
          calendarGuideDialogCloseView, calendarGuideDialogContainerView,
          calendarGuideDialogProgressBar, calendarGuideDialogProgressView,
          calendarGuideDialogStatusView);
    }
    // id holds the last value assigned before the break; for example, it is
    // calendar_guide_dialog_status_view when only the status view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
