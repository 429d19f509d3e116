/*
 * Binds the three text views of the avatar dialog (cancel, pick picture and take picture) to final
 * fields. bind resolves each by id before constructing, so a returned binding never holds a null
 * view.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Binds jbuser_dialog_modify_avatar: the avatar source dialog.
 */
public final class JbuserDialogModifyAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same resource id as the nickname dialog binding's cancel field. Since each binding
   * searches only its own inflated tree, neither ever sees the other's view.
   */
  @NonNull
  public final TextView jbuserProfileModifyCancelView;

  @NonNull
  public final TextView jbuserProfilePickPicture;

  @NonNull
  public final TextView jbuserProfileTakePicture;

  private JbuserDialogModifyAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jbuserProfileModifyCancelView,
      @NonNull TextView jbuserProfilePickPicture,
      @NonNull TextView jbuserProfileTakePicture) {
    this.rootView = rootView;
    this.jbuserProfileModifyCancelView = jbuserProfileModifyCancelView;
    this.jbuserProfilePickPicture = jbuserProfilePickPicture;
    this.jbuserProfileTakePicture = jbuserProfileTakePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserDialogModifyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserDialogModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the dialog root; if attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserDialogModifyAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jbuser_profile_modify_cancel_view;
      TextView jbuserProfileModifyCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyCancelView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_pick_picture;
      // Unlike the nickname dialog, this layout needs pick and take picture views in place of a
      // confirm view and an edit field.
      TextView jbuserProfilePickPicture = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfilePickPicture == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_take_picture;
      TextView jbuserProfileTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileTakePicture == null) {
        break missingId;
      }

      // The dialog root must be a LinearLayout, or this cast throws ClassCastException.
      return new JbuserDialogModifyAvatarBinding((LinearLayout) rootView,
          jbuserProfileModifyCancelView,
          jbuserProfilePickPicture,
          jbuserProfileTakePicture);
    }
    // id is whichever of the three lookups failed first, in the order cancel, pick, take.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
