/*
 * Gives typed, final access to the six views of the change phone layout, so screen code never
 * repeats id lookups. Both inflate overloads end in bind, which resolves every id in a fixed order
 * and passes the results to the private constructor. Callers then take getRoot as the screen's
 * content. When any id is absent from the inflated tree, bind throws instead of returning a
 * binding with null fields.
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
 * Binds jbuser_activity_change_phone: the change phone screen.
 */
public final class JbuserActivityChangePhoneBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JBUserClearEditText jbuserChangePhonePhoneEditText;

  @NonNull
  public final EditText jbuserChangePhoneSmscodeEditText;

  @NonNull
  public final View jbuserChangePhoneStatusViewHolder;

  @NonNull
  public final ImageView jbuserChangePhoneTitleBackView;

  @NonNull
  public final TextView jbuserPhoneChangeConfirmButton;

  @NonNull
  public final TextView jbuserPhoneChangeSmscodeGetView;

  private JbuserActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull JBUserClearEditText jbuserChangePhonePhoneEditText,
      @NonNull EditText jbuserChangePhoneSmscodeEditText,
      @NonNull View jbuserChangePhoneStatusViewHolder,
      @NonNull ImageView jbuserChangePhoneTitleBackView,
      @NonNull TextView jbuserPhoneChangeConfirmButton,
      @NonNull TextView jbuserPhoneChangeSmscodeGetView) {
    this.rootView = rootView;
    this.jbuserChangePhonePhoneEditText = jbuserChangePhonePhoneEditText;
    this.jbuserChangePhoneSmscodeEditText = jbuserChangePhoneSmscodeEditText;
    this.jbuserChangePhoneStatusViewHolder = jbuserChangePhoneStatusViewHolder;
    this.jbuserChangePhoneTitleBackView = jbuserChangePhoneTitleBackView;
    this.jbuserPhoneChangeConfirmButton = jbuserPhoneChangeConfirmButton;
    this.jbuserPhoneChangeSmscodeGetView = jbuserPhoneChangeSmscodeGetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and no container generates its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so root is the layout's own top view, which bind needs,
    // while a non-null parent still shapes its layout parameters. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.jbuser_activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means that a break leaves id naming the first absent view in
      // this order.
      id = R.id.jbuser_change_phone_phone_edit_text;
      // The lookup's generic result is cast on assignment, so a view with this id but an unrelated
      // class throws ClassCastException rather than yielding null.
      JBUserClearEditText jbuserChangePhonePhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhonePhoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_smscode_edit_text;
      EditText jbuserChangePhoneSmscodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneSmscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_status_view_holder;
      View jbuserChangePhoneStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_title_back_view;
      ImageView jbuserChangePhoneTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneTitleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_confirm_button;
      TextView jbuserPhoneChangeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserPhoneChangeConfirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_smscode_get_view;
      TextView jbuserPhoneChangeSmscodeGetView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserPhoneChangeSmscodeGetView == null) {
        break missingId;
      }

      // bind demands that the view handed to it be a LinearLayout; any other root type fails at
      // this cast.
      return new JbuserActivityChangePhoneBinding((LinearLayout) rootView,
          jbuserChangePhonePhoneEditText,
          jbuserChangePhoneSmscodeEditText,
          jbuserChangePhoneStatusViewHolder,
          jbuserChangePhoneTitleBackView,
          jbuserPhoneChangeConfirmButton,
          jbuserPhoneChangeSmscodeGetView);
    }
    // Only reached through break missingId. getResourceName gives the package:type/entry form, so
    // a layout lacking the SMS code field yields a message ending in
    // id/jbuser_change_phone_smscode_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
