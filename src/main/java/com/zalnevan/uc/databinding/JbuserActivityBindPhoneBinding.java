/*
 * Finds the views of the bind phone layout by id and holds them as fields, so the screen needs no
 * lookups of its own. inflate builds the view tree. bind looks up each of the nine required ids
 * under the root, then either returns a binding with every field set or throws, naming the first
 * id that is missing. The layout's root must be a LinearLayout.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;
import com.zalnevan.uc.widget.JBUserClearEditText;

/**
 * Binds jbuser_activity_bind_phone: the bind phone screen.
 */
public final class JbuserActivityBindPhoneBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jbuserBindPhoneConfirmButton;

  @NonNull
  public final LinearLayout jbuserBindPhoneHasBindContainer;

  @NonNull
  public final LinearLayout jbuserBindPhoneNoBindContainer;

  @NonNull
  public final JBUserClearEditText jbuserBindPhonePhoneEditText;

  @NonNull
  public final TextView jbuserBindPhonePhoneTextView;

  @NonNull
  public final EditText jbuserBindPhoneSmscodeEditText;

  @NonNull
  public final View jbuserBindPhoneStatusViewHolder;

  @NonNull
  public final ImageView jbuserBindPhoneTitleBackView;

  @NonNull
  public final TextView jbuserPhoneChangeSmscodeGetView;

  private JbuserActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jbuserBindPhoneConfirmButton,
      @NonNull LinearLayout jbuserBindPhoneHasBindContainer,
      @NonNull LinearLayout jbuserBindPhoneNoBindContainer,
      @NonNull JBUserClearEditText jbuserBindPhonePhoneEditText,
      @NonNull TextView jbuserBindPhonePhoneTextView,
      @NonNull EditText jbuserBindPhoneSmscodeEditText,
      @NonNull View jbuserBindPhoneStatusViewHolder,
      @NonNull ImageView jbuserBindPhoneTitleBackView,
      @NonNull TextView jbuserPhoneChangeSmscodeGetView) {
    this.rootView = rootView;
    this.jbuserBindPhoneConfirmButton = jbuserBindPhoneConfirmButton;
    this.jbuserBindPhoneHasBindContainer = jbuserBindPhoneHasBindContainer;
    this.jbuserBindPhoneNoBindContainer = jbuserBindPhoneNoBindContainer;
    this.jbuserBindPhonePhoneEditText = jbuserBindPhonePhoneEditText;
    this.jbuserBindPhonePhoneTextView = jbuserBindPhonePhoneTextView;
    this.jbuserBindPhoneSmscodeEditText = jbuserBindPhoneSmscodeEditText;
    this.jbuserBindPhoneStatusViewHolder = jbuserBindPhoneStatusViewHolder;
    this.jbuserBindPhoneTitleBackView = jbuserBindPhoneTitleBackView;
    this.jbuserPhoneChangeSmscodeGetView = jbuserPhoneChangeSmscodeGetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static JbuserActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params while addView below does the attaching. bind therefore always receives the layout's
    // root, not the parent.
    View root = inflater.inflate(R.layout.jbuser_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityBindPhoneBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view for the
    // exception message.
    int id;
    // A labelled block: any missing view breaks out of it to the throw below. Control never
    // reaches the end of the block, because its last step returns.
    missingId: {
      id = R.id.jbuser_bind_phone_confirm_button;
      // findChildViewById searches below the root, not the root itself, and the views are checked
      // in this fixed order.
      TextView jbuserBindPhoneConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneConfirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_has_bind_container;
      LinearLayout jbuserBindPhoneHasBindContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneHasBindContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_no_bind_container;
      LinearLayout jbuserBindPhoneNoBindContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneNoBindContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_phone_edit_text;
      JBUserClearEditText jbuserBindPhonePhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhonePhoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_phone_text_view;
      TextView jbuserBindPhonePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhonePhoneTextView == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_smscode_edit_text;
      EditText jbuserBindPhoneSmscodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneSmscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_status_view_holder;
      View jbuserBindPhoneStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_title_back_view;
      ImageView jbuserBindPhoneTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneTitleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_smscode_get_view;
      TextView jbuserPhoneChangeSmscodeGetView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserPhoneChangeSmscodeGetView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new JbuserActivityBindPhoneBinding((LinearLayout) rootView,
          jbuserBindPhoneConfirmButton,
          jbuserBindPhoneHasBindContainer,
          jbuserBindPhoneNoBindContainer,
          jbuserBindPhonePhoneEditText,
          jbuserBindPhonePhoneTextView,
          jbuserBindPhoneSmscodeEditText,
          jbuserBindPhoneStatusViewHolder,
          jbuserBindPhoneTitleBackView,
          jbuserPhoneChangeSmscodeGetView);
    }
    // getResourceName turns the int id into its full resource name, so the message reads
    // package:id/name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
