/*
 * Binds the revoke layout's four views, among them the reason list and the confirm button, to
 * typed fields. bind fetches each by id and fails fast with the first missing id; the inflate
 * overloads only produce the view tree and delegate to it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Binds jbuser_activity_revoke: the revoke account screen.
 */
public final class JbuserActivityRevokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jbuserRevokeConfirmButton;

  /**
   * Only the reference is stored. No adapter or layout manager is set here, so the list shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView jbuserRevokeReasonRecyclerView;

  @NonNull
  public final View jbuserRevokeStatusViewHolder;

  @NonNull
  public final ImageView jbuserRevokeTitleBackView;

  private JbuserActivityRevokeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jbuserRevokeConfirmButton,
      @NonNull RecyclerView jbuserRevokeReasonRecyclerView,
      @NonNull View jbuserRevokeStatusViewHolder,
      @NonNull ImageView jbuserRevokeTitleBackView) {
    this.rootView = rootView;
    this.jbuserRevokeConfirmButton = jbuserRevokeConfirmButton;
    this.jbuserRevokeReasonRecyclerView = jbuserRevokeReasonRecyclerView;
    this.jbuserRevokeStatusViewHolder = jbuserRevokeStatusViewHolder;
    this.jbuserRevokeTitleBackView = jbuserRevokeTitleBackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root carries no container-generated layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps inflate returning the root view rather than parent; parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.jbuser_activity_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityRevokeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jbuser_revoke_confirm_button;
      TextView jbuserRevokeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_reason_recycler_view;
      // Assignment casts the found view to RecyclerView, so a different widget class under this id
      // throws ClassCastException.
      RecyclerView jbuserRevokeReasonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeReasonRecyclerView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_status_view_holder;
      View jbuserRevokeStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_title_back_view;
      ImageView jbuserRevokeTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeTitleBackView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the four fields are all non-null at this point.
      return new JbuserActivityRevokeBinding((LinearLayout) rootView,
          jbuserRevokeConfirmButton,
          jbuserRevokeReasonRecyclerView,
          jbuserRevokeStatusViewHolder,
          jbuserRevokeTitleBackView);
    }
    // Formed only after a break, using the id of the first view that could not be found, e.g.
    // jbuser_revoke_reason_recycler_view when the list alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
