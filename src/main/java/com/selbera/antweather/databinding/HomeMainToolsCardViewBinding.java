/*
 * Holds typed references to the nine child views of the home_main_tools_card_view layout: a
 * MeasuredGridView and matching left and right groups, each with a container, image, title and
 * description view. inflate puts the layout's views into the given parent and binds that parent,
 * so getRoot returns the caller's container. bind can also be used on an existing tree. Any
 * missing id makes bind throw rather than return a partial binding.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.common.widget.MeasuredGridView;

public final class HomeMainToolsCardViewBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate, this is the caller's parent rather than a view built
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MeasuredGridView toolsCardGridView;

  @NonNull
  public final ConstraintLayout toolsCardLeftContainer;

  @NonNull
  public final TextView toolsCardLeftDescView;

  @NonNull
  public final ImageView toolsCardLeftImageView;

  @NonNull
  public final TextView toolsCardLeftTitleView;

  @NonNull
  public final ConstraintLayout toolsCardRightContainer;

  @NonNull
  public final TextView toolsCardRightDescView;

  @NonNull
  public final ImageView toolsCardRightImageView;

  @NonNull
  public final TextView toolsCardRightTitleView;

  /**
   * Private; bind calls it only once every lookup has succeeded, so no field is null.
   */
  private HomeMainToolsCardViewBinding(@NonNull View rootView,
      @NonNull MeasuredGridView toolsCardGridView,
      @NonNull ConstraintLayout toolsCardLeftContainer, @NonNull TextView toolsCardLeftDescView,
      @NonNull ImageView toolsCardLeftImageView, @NonNull TextView toolsCardLeftTitleView,
      @NonNull ConstraintLayout toolsCardRightContainer, @NonNull TextView toolsCardRightDescView,
      @NonNull ImageView toolsCardRightImageView, @NonNull TextView toolsCardRightTitleView) {
    this.rootView = rootView;
    this.toolsCardGridView = toolsCardGridView;
    this.toolsCardLeftContainer = toolsCardLeftContainer;
    this.toolsCardLeftDescView = toolsCardLeftDescView;
    this.toolsCardLeftImageView = toolsCardLeftImageView;
    this.toolsCardLeftTitleView = toolsCardLeftTitleView;
    this.toolsCardRightContainer = toolsCardRightContainer;
    this.toolsCardRightDescView = toolsCardRightDescView;
    this.toolsCardRightImageView = toolsCardRightImageView;
    this.toolsCardRightTitleView = toolsCardRightTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent: the layout is always attached and never returned on its own.
   */
  @NonNull
  public static HomeMainToolsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against null at run time, since @NonNull is only an annotation; the
    // NullPointerException message is parent, and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attaching inflate returns parent, not a new root, so its return value is dropped and
    // parent is bound; bind therefore searches everything already inside parent too.
    inflater.inflate(R.layout.home_main_tools_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeMainToolsCardViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Checks run in declaration order and id always holds the id just looked up; for example, if
    // both the right title view and the grid view are absent, only the grid view, which is checked
    // first, is named in the exception.
    missingId: {
      id = R.id.tools_card_grid_view;
      MeasuredGridView toolsCardGridView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardGridView == null) {
        break missingId;
      }

      id = R.id.tools_card_left_container;
      ConstraintLayout toolsCardLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardLeftContainer == null) {
        break missingId;
      }

      id = R.id.tools_card_left_desc_view;
      TextView toolsCardLeftDescView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardLeftDescView == null) {
        break missingId;
      }

      id = R.id.tools_card_left_image_view;
      ImageView toolsCardLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardLeftImageView == null) {
        break missingId;
      }

      id = R.id.tools_card_left_title_view;
      TextView toolsCardLeftTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardLeftTitleView == null) {
        break missingId;
      }

      id = R.id.tools_card_right_container;
      ConstraintLayout toolsCardRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardRightContainer == null) {
        break missingId;
      }

      id = R.id.tools_card_right_desc_view;
      TextView toolsCardRightDescView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardRightDescView == null) {
        break missingId;
      }

      id = R.id.tools_card_right_image_view;
      ImageView toolsCardRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardRightImageView == null) {
        break missingId;
      }

      id = R.id.tools_card_right_title_view;
      TextView toolsCardRightTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardRightTitleView == null) {
        break missingId;
      }

      // Reached only when all nine views are non-null; they are passed in the same order as the
      // fields are declared.
      return new HomeMainToolsCardViewBinding(rootView, toolsCardGridView, toolsCardLeftContainer,
          toolsCardLeftDescView, toolsCardLeftImageView, toolsCardLeftTitleView,
          toolsCardRightContainer, toolsCardRightDescView, toolsCardRightImageView,
          toolsCardRightTitleView);
    }
    // Builds the message from the full resource name, and the throw that follows means callers
    // never see a binding with missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
