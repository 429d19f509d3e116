/*
 * Binds the nickname dialog's cancel and confirm text views and its edit field to final fields. If
 * the layout lacks any of them, bind fails with the first missing id.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Binds jbuser_dialog_modify_name: the nickname dialog.
 */
public final class JbuserDialogModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jbuserProfileModifyCancelView;

  @NonNull
  public final TextView jbuserProfileModifyConfirmView;

  /**
   * Only the EditText reference is kept. The binding neither reads nor limits the entered text, so
   * checks on an empty or overlong name belong to the caller.
   */
  @NonNull
  public final EditText jbuserProfileModifyEditView;

  private JbuserDialogModifyNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jbuserProfileModifyCancelView,
      @NonNull TextView jbuserProfileModifyConfirmView,
      @NonNull EditText jbuserProfileModifyEditView) {
    this.rootView = rootView;
    this.jbuserProfileModifyCancelView = jbuserProfileModifyCancelView;
    this.jbuserProfileModifyConfirmView = jbuserProfileModifyConfirmView;
    this.jbuserProfileModifyEditView = jbuserProfileModifyEditView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserDialogModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserDialogModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes root the dialog's own top view; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserDialogModifyNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cancel id is shared with the avatar dialog layout, which causes no clash because
      // lookups stay inside rootView.
      id = R.id.jbuser_profile_modify_cancel_view;
      TextView jbuserProfileModifyCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyCancelView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_confirm_view;
      TextView jbuserProfileModifyConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyConfirmView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_edit_view;
      // Any EditText subclass passes the implicit cast; another widget class under this id throws
      // ClassCastException.
      EditText jbuserProfileModifyEditView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyEditView == null) {
        break missingId;
      }

      return new JbuserDialogModifyNameBinding((LinearLayout) rootView,
          jbuserProfileModifyCancelView,
          jbuserProfileModifyConfirmView,
          jbuserProfileModifyEditView);
    }
    // Built only after a break; e.g. a layout missing just the edit field reports
    // jbuser_profile_modify_edit_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
