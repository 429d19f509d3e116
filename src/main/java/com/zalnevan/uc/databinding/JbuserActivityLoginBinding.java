/*
 * Holds typed references to the eleven views of the SMS login layout, letting login code reach the
 * phone and code inputs, the agreement checkbox, the login button and two login-type views
 * directly. Inflation flows through the two-argument inflate into bind, which looks up each id and
 * only then calls the private constructor, so a binding exists only when all eleven views were
 * found. The binding reads and changes no view state; it only stores the references for the life
 * of the object.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Binds jbuser_activity_login: the SMS login screen.
 */
public final class JbuserActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jbuserLoginLoginButton;

  @NonNull
  public final JBUserClearEditText jbuserLoginPhoneEditText;

  /**
   * Only the CheckBox reference is kept; whether it is checked must be read by the caller at the
   * time it matters.
   */
  @NonNull
  public final CheckBox jbuserLoginProtocolCheckbox;

  /**
   * This nested LinearLayout is distinct from the root, which bind obtains by casting rather than
   * by id.
   */
  @NonNull
  public final LinearLayout jbuserLoginProtocolContainer;

  @NonNull
  public final TextView jbuserLoginProtocolView;

  @NonNull
  public final TextView jbuserLoginSmscodeButtonView;

  @NonNull
  public final EditText jbuserLoginSmscodeEditText;

  @NonNull
  public final View jbuserLoginStatusViewHolder;

  @NonNull
  public final ImageView jbuserLoginTitleBackView;

  @NonNull
  public final TextView jbuserLoginTypeOnekeyView;

  @NonNull
  public final TextView jbuserLoginTypeWechatView;

  /**
   * Private so that bind, after its checks, is the one way to build an instance.
   */
  private JbuserActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jbuserLoginLoginButton,
      @NonNull JBUserClearEditText jbuserLoginPhoneEditText,
      @NonNull CheckBox jbuserLoginProtocolCheckbox,
      @NonNull LinearLayout jbuserLoginProtocolContainer,
      @NonNull TextView jbuserLoginProtocolView,
      @NonNull TextView jbuserLoginSmscodeButtonView,
      @NonNull EditText jbuserLoginSmscodeEditText,
      @NonNull View jbuserLoginStatusViewHolder,
      @NonNull ImageView jbuserLoginTitleBackView,
      @NonNull TextView jbuserLoginTypeOnekeyView,
      @NonNull TextView jbuserLoginTypeWechatView) {
    this.rootView = rootView;
    this.jbuserLoginLoginButton = jbuserLoginLoginButton;
    this.jbuserLoginPhoneEditText = jbuserLoginPhoneEditText;
    this.jbuserLoginProtocolCheckbox = jbuserLoginProtocolCheckbox;
    this.jbuserLoginProtocolContainer = jbuserLoginProtocolContainer;
    this.jbuserLoginProtocolView = jbuserLoginProtocolView;
    this.jbuserLoginSmscodeButtonView = jbuserLoginSmscodeButtonView;
    this.jbuserLoginSmscodeEditText = jbuserLoginSmscodeEditText;
    this.jbuserLoginStatusViewHolder = jbuserLoginStatusViewHolder;
    this.jbuserLoginTitleBackView = jbuserLoginTitleBackView;
    this.jbuserLoginTypeOnekeyView = jbuserLoginTypeOnekeyView;
    this.jbuserLoginTypeWechatView = jbuserLoginTypeWechatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false so that inflate returns the layout root instead of
    // parent. Attaching, when asked for, happens by hand on the next lines and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.jbuser_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, skipping the
    // constructor entirely.
    missingId: {
      // Lookups run in field order, so if both the login button and jbuser_login_type_wechat_view
      // were missing, the exception would name jbuser_login_login_button, the first checked.
      id = R.id.jbuser_login_login_button;
      TextView jbuserLoginLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginLoginButton == null) {
        break missingId;
      }

      id = R.id.jbuser_login_phone_edit_text;
      // If this id belonged to a plain EditText in the layout, the assignment's implicit cast to
      // JBUserClearEditText would throw ClassCastException, while the code field below accepts any
      // EditText.
      JBUserClearEditText jbuserLoginPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginPhoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_checkbox;
      CheckBox jbuserLoginProtocolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginProtocolCheckbox == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_container;
      LinearLayout jbuserLoginProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginProtocolContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_view;
      TextView jbuserLoginProtocolView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginProtocolView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_button_view;
      TextView jbuserLoginSmscodeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginSmscodeButtonView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_edit_text;
      EditText jbuserLoginSmscodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginSmscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_status_view_holder;
      View jbuserLoginStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_login_title_back_view;
      ImageView jbuserLoginTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginTitleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_onekey_view;
      TextView jbuserLoginTypeOnekeyView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginTypeOnekeyView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_wechat_view;
      TextView jbuserLoginTypeWechatView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginTypeWechatView == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout.
      return new JbuserActivityLoginBinding((LinearLayout) rootView,
          jbuserLoginLoginButton,
          jbuserLoginPhoneEditText,
          jbuserLoginProtocolCheckbox,
          jbuserLoginProtocolContainer,
          jbuserLoginProtocolView,
          jbuserLoginSmscodeButtonView,
          jbuserLoginSmscodeEditText,
          jbuserLoginStatusViewHolder,
          jbuserLoginTitleBackView,
          jbuserLoginTypeOnekeyView,
          jbuserLoginTypeWechatView);
    }
    // id still holds the value set just before the failing lookup, so getResourceName turns it
    // into the readable name carried by the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
