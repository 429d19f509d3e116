/*
 * Collects the ten views of the profile layout into final fields, so profile code can reach the
 * avatar image, the user id and name text views, and the container rows, including the logout and
 * revoke rows. Callers either inflate through one of the two inflate methods or hand an existing
 * tree to bind. Either way, bind resolves each id in field order before the private constructor
 * runs. The root is taken by cast rather than by id, and getRoot returns that same LinearLayout.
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
 * Binds jbuser_activity_profile: the profile screen.
 */
public final class JbuserActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each container and each text or image view is a separate field with its own id; finding a
   * container does not stand in for finding a view inside it.
   */
  @NonNull
  public final LinearLayout jbuserProfileAvatarContainer;

  @NonNull
  public final ImageView jbuserProfileAvatarImage;

  @NonNull
  public final LinearLayout jbuserProfileLogoutContainer;

  @NonNull
  public final LinearLayout jbuserProfileRevokeContainer;

  /**
   * Typed as plain View, so any widget class with this id passes; this lookup can fail only by
   * absence.
   */
  @NonNull
  public final View jbuserProfileStatusViewHolder;

  @NonNull
  public final ImageView jbuserProfileTitleBackView;

  @NonNull
  public final LinearLayout jbuserProfileUseridContainer;

  @NonNull
  public final TextView jbuserProfileUseridTextView;

  @NonNull
  public final LinearLayout jbuserProfileUsernameContainer;

  @NonNull
  public final TextView jbuserProfileUsernameTextView;

  private JbuserActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jbuserProfileAvatarContainer,
      @NonNull ImageView jbuserProfileAvatarImage,
      @NonNull LinearLayout jbuserProfileLogoutContainer,
      @NonNull LinearLayout jbuserProfileRevokeContainer,
      @NonNull View jbuserProfileStatusViewHolder,
      @NonNull ImageView jbuserProfileTitleBackView,
      @NonNull LinearLayout jbuserProfileUseridContainer,
      @NonNull TextView jbuserProfileUseridTextView,
      @NonNull LinearLayout jbuserProfileUsernameContainer,
      @NonNull TextView jbuserProfileUsernameTextView) {
    this.rootView = rootView;
    this.jbuserProfileAvatarContainer = jbuserProfileAvatarContainer;
    this.jbuserProfileAvatarImage = jbuserProfileAvatarImage;
    this.jbuserProfileLogoutContainer = jbuserProfileLogoutContainer;
    this.jbuserProfileRevokeContainer = jbuserProfileRevokeContainer;
    this.jbuserProfileStatusViewHolder = jbuserProfileStatusViewHolder;
    this.jbuserProfileTitleBackView = jbuserProfileTitleBackView;
    this.jbuserProfileUseridContainer = jbuserProfileUseridContainer;
    this.jbuserProfileUseridTextView = jbuserProfileUseridTextView;
    this.jbuserProfileUsernameContainer = jbuserProfileUsernameContainer;
    this.jbuserProfileUsernameTextView = jbuserProfileUsernameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters without attaching, so root stays
    // the profile layout's own top view for bind. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.jbuser_activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every null result leaves this block early; falling through to the end is only possible after
    // a break.
    missingId: {
      id = R.id.jbuser_profile_avatar_container;
      // The search runs over the root's children and everything under them, so a view nested at
      // any depth is found.
      LinearLayout jbuserProfileAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileAvatarContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_image;
      ImageView jbuserProfileAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileAvatarImage == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_logout_container;
      LinearLayout jbuserProfileLogoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileLogoutContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_revoke_container;
      LinearLayout jbuserProfileRevokeContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileRevokeContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_status_view_holder;
      View jbuserProfileStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_title_back_view;
      ImageView jbuserProfileTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileTitleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_container;
      LinearLayout jbuserProfileUseridContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileUseridContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_text_view;
      TextView jbuserProfileUseridTextView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileUseridTextView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_container;
      LinearLayout jbuserProfileUsernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileUsernameContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_text_view;
      TextView jbuserProfileUsernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileUsernameTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast then fails with ClassCastException
      // if the top element is not a LinearLayout.
      return new JbuserActivityProfileBinding((LinearLayout) rootView,
          jbuserProfileAvatarContainer,
          jbuserProfileAvatarImage,
          jbuserProfileLogoutContainer,
          jbuserProfileRevokeContainer,
          jbuserProfileStatusViewHolder,
          jbuserProfileTitleBackView,
          jbuserProfileUseridContainer,
          jbuserProfileUseridTextView,
          jbuserProfileUsernameContainer,
          jbuserProfileUsernameTextView);
    }
    // id holds the last value assigned, which is the first id in lookup order that was not found.
    // For example, a layout missing both text views reports jbuser_profile_userid_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
