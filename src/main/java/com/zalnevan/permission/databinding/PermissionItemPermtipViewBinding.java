/*
 * Binds the permission_item_permtip_view layout, a LinearLayout holding a title TextView and a
 * description TextView. inflate builds the view tree and hands it to bind, which finds both
 * children by id. bind fails with a NullPointerException naming the first id it cannot find;
 * getRoot returns the LinearLayout.
 */
package com.zalnevan.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.permission.R;

public final class PermissionItemPermtipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionItemDescView;

  @NonNull
  public final TextView permissionItemTitleView;

  private PermissionItemPermtipViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionItemDescView, @NonNull TextView permissionItemTitleView) {
    this.rootView = rootView;
    this.permissionItemDescView = permissionItemDescView;
    this.permissionItemTitleView = permissionItemTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionItemPermtipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionItemPermtipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; attaching
    // happens only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.permission_item_permtip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemPermtipViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The description is looked up before the title; on a miss, break skips the return and id
    // still names the view that was not found.
    missingId: {
      id = R.id.permission_item_desc_view;
      TextView permissionItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemDescView == null) {
        break missingId;
      }

      id = R.id.permission_item_title_view;
      TextView permissionItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemTitleView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout.
      return new PermissionItemPermtipViewBinding((LinearLayout) rootView, permissionItemDescView,
          permissionItemTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
