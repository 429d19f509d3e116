/*
 * Keeps typed references to the root ConstraintLayout and to the description text, icon and title
 * views of the cond_detail_index_view layout. Both inflate methods end in bind, and bind can also
 * be called on a view tree that was inflated elsewhere. bind resolves the three children by id in
 * a fixed order and throws on the first one it cannot find, so a constructed binding holds every
 * view.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class CondDetailIndexViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView condDetailIndexDescView;

  @NonNull
  public final ImageView condDetailIndexIconView;

  @NonNull
  public final TextView condDetailIndexTitleView;

  private CondDetailIndexViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView condDetailIndexDescView, @NonNull ImageView condDetailIndexIconView,
      @NonNull TextView condDetailIndexTitleView) {
    this.rootView = rootView;
    this.condDetailIndexDescView = condDetailIndexDescView;
    this.condDetailIndexIconView = condDetailIndexIconView;
    this.condDetailIndexTitleView = condDetailIndexTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CondDetailIndexViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CondDetailIndexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching happens by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cond_detail_index_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CondDetailIndexViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cond_detail_index_desc_view;
      TextView condDetailIndexDescView = ViewBindings.findChildViewById(rootView, id);
      if (condDetailIndexDescView == null) {
        break missingId;
      }

      id = R.id.cond_detail_index_icon_view;
      ImageView condDetailIndexIconView = ViewBindings.findChildViewById(rootView, id);
      if (condDetailIndexIconView == null) {
        break missingId;
      }

      id = R.id.cond_detail_index_title_view;
      TextView condDetailIndexTitleView = ViewBindings.findChildViewById(rootView, id);
      if (condDetailIndexTitleView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root class raises
      // ClassCastException here.
      return new CondDetailIndexViewBinding((ConstraintLayout) rootView, condDetailIndexDescView,
          condDetailIndexIconView, condDetailIndexTitleView);
    }
    // If the desc view is found but the icon is not, id still holds cond_detail_index_icon_view,
    // and its full package:type/entry name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
