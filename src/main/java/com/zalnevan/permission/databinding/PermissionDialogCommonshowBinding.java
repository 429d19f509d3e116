/*
 * Inflates the permission_dialog_commonshow layout and keeps its FrameLayout root and its
 * RecyclerView child. The RecyclerView is found by id in bind. Both inflate overloads end in bind,
 * which throws NullPointerException naming the resource when the child is absent.
 */
package com.zalnevan.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.permission.R;

public final class PermissionDialogCommonshowBinding
    implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView permissionDialogRecyclerView;

  private PermissionDialogCommonshowBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView permissionDialogRecyclerView) {
    this.rootView = rootView;
    this.permissionDialogRecyclerView = permissionDialogRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogCommonshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogCommonshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_dialog_commonshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogCommonshowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, so the
    // message below names that view.
    missingId: {
      id = R.id.permission_dialog_recycler_view;
      RecyclerView permissionDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PermissionDialogCommonshowBinding((FrameLayout) rootView,
          permissionDialogRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
