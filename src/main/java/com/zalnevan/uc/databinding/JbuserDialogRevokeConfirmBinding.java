/*
 * Holds typed references to the views of the jbuser_dialog_revoke_confirm layout: a LinearLayout
 * root, four TextViews and the EditText for the SMS code. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind, which is the only caller of the private
 * constructor. bind looks up the five children in a fixed order. It either returns a binding whose
 * fields are all non-null or throws, so a binding never holds a missing view.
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
 * Binds jbuser_dialog_revoke_confirm: the revoke confirm dialog with its SMS code.
 */
public final class JbuserDialogRevokeConfirmBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jbuserRevokeConfirmCancelView;

  @NonNull
  public final TextView jbuserRevokeConfirmConfirmView;

  @NonNull
  public final TextView jbuserRevokeConfirmDescView;

  @NonNull
  public final TextView jbuserRevokeConfirmSmscodeButton;

  @NonNull
  public final EditText jbuserRevokeConfirmSmscodeEdittext;

  private JbuserDialogRevokeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jbuserRevokeConfirmCancelView,
      @NonNull TextView jbuserRevokeConfirmConfirmView,
      @NonNull TextView jbuserRevokeConfirmDescView,
      @NonNull TextView jbuserRevokeConfirmSmscodeButton,
      @NonNull EditText jbuserRevokeConfirmSmscodeEdittext) {
    this.rootView = rootView;
    this.jbuserRevokeConfirmCancelView = jbuserRevokeConfirmCancelView;
    this.jbuserRevokeConfirmConfirmView = jbuserRevokeConfirmConfirmView;
    this.jbuserRevokeConfirmDescView = jbuserRevokeConfirmDescView;
    this.jbuserRevokeConfirmSmscodeButton = jbuserRevokeConfirmSmscodeButton;
    this.jbuserRevokeConfirmSmscodeEdittext = jbuserRevokeConfirmSmscodeEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserDialogRevokeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserDialogRevokeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below. A non-null parent still lets the inflater
    // create layout params for the root.
    View root = inflater.inflate(R.layout.jbuser_dialog_revoke_confirm, parent, false);
    // A caller passing true must also pass a parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserDialogRevokeConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID of the lookup that
    // failed.
    int id;
    // Each failed lookup breaks out of this labelled block to the one shared error path below, and
    // only a full set of views reaches the return.
    missingId: {
      id = R.id.jbuser_revoke_confirm_cancel_view;
      TextView jbuserRevokeConfirmCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmCancelView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_confirm_view;
      TextView jbuserRevokeConfirmConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmConfirmView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_desc_view;
      TextView jbuserRevokeConfirmDescView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmDescView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_button;
      TextView jbuserRevokeConfirmSmscodeButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmSmscodeButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_edittext;
      EditText jbuserRevokeConfirmSmscodeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmSmscodeEdittext == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new JbuserDialogRevokeConfirmBinding((LinearLayout) rootView,
          jbuserRevokeConfirmCancelView,
          jbuserRevokeConfirmConfirmView,
          jbuserRevokeConfirmDescView,
          jbuserRevokeConfirmSmscodeButton,
          jbuserRevokeConfirmSmscodeEdittext);
    }
    // Turns the numeric ID into its resource name for the message. For example, if the desc view
    // is absent, lookups stop at the third one, id holds R.id.jbuser_revoke_confirm_desc_view, and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
