/*
 * Holds typed references to the views of one jbuser_item_view_revoke_reason row: the LinearLayout
 * root, an ImageView and a TextView. The inflate overloads create the row and pass it to bind.
 * bind finds both children by ID and builds the binding, or throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.zalnevan.uc.databinding;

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

import com.zalnevan.uc.R;

/**
 * Binds jbuser_item_view_revoke_reason: one revoke reason row.
 */
public final class JbuserItemViewRevokeReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jbuserRevokeItemCheckbox;

  @NonNull
  public final TextView jbuserRevokeItemReason;

  private JbuserItemViewRevokeReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jbuserRevokeItemCheckbox,
      @NonNull TextView jbuserRevokeItemReason) {
    this.rootView = rootView;
    this.jbuserRevokeItemCheckbox = jbuserRevokeItemCheckbox;
    this.jbuserRevokeItemReason = jbuserRevokeItemReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserItemViewRevokeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserItemViewRevokeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below. A non-null parent still supplies layout
    // params, and passing true requires one.
    View root = inflater.inflate(R.layout.jbuser_item_view_revoke_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserItemViewRevokeReasonBinding bind(@NonNull View rootView) {
    int id;
    // The label gives both lookups one shared error exit. id keeps the ID checked last, so the
    // message names the view that was missing.
    missingId: {
      id = R.id.jbuser_revoke_item_checkbox;
      ImageView jbuserRevokeItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeItemCheckbox == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_item_reason;
      TextView jbuserRevokeItemReason = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeItemReason == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires the row's root to be a LinearLayout.
      return new JbuserItemViewRevokeReasonBinding((LinearLayout) rootView,
          jbuserRevokeItemCheckbox,
          jbuserRevokeItemReason);
    }
    // If the checkbox is missing, the reason view is never looked up and the message carries the
    // checkbox's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
