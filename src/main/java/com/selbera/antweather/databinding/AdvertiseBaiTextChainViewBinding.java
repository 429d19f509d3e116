/*
 * Wraps the close icon, container and text switcher of a one-line ad so callers reach them as
 * typed fields instead of repeated findViewById calls. Either inflate builds the layout and hands
 * the new root to bind. bind looks up each required child in a fixed order and builds the binding
 * only when all three are found; a missing child ends in a NullPointerException naming its
 * resource.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Binds advertise_bai_text_chain_view: one line of text ads in a switcher, with a close button.
 */
public final class AdvertiseBaiTextChainViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adBaiTextChainCloseView;

  @NonNull
  public final LinearLayout adBaiTextChainContainerView;

  @NonNull
  public final TextSwitcher adBaiTextChainTitleView;

  private AdvertiseBaiTextChainViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adBaiTextChainCloseView,
      @NonNull LinearLayout adBaiTextChainContainerView,
      @NonNull TextSwitcher adBaiTextChainTitleView) {
    this.rootView = rootView;
    this.adBaiTextChainCloseView = adBaiTextChainCloseView;
    this.adBaiTextChainContainerView = adBaiTextChainContainerView;
    this.adBaiTextChainTitleView = adBaiTextChainTitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseBaiTextChainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseBaiTextChainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the root's layout params without attaching it;
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.advertise_bai_text_chain_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseBaiTextChainViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view,
    // so control reaches the throw below only on failure.
    missingId: {
      id = R.id.ad_bai_text_chain_close_view;
      ImageView adBaiTextChainCloseView = ViewBindings.findChildViewById(rootView, id);
      if (adBaiTextChainCloseView == null) {
        break missingId;
      }

      id = R.id.ad_bai_text_chain_container_view;
      LinearLayout adBaiTextChainContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adBaiTextChainContainerView == null) {
        break missingId;
      }

      id = R.id.ad_bai_text_chain_title_view;
      TextSwitcher adBaiTextChainTitleView = ViewBindings.findChildViewById(rootView, id);
      if (adBaiTextChainTitleView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a FrameLayout; binding a view of any other type throws
      // ClassCastException here.
      return new AdvertiseBaiTextChainViewBinding((FrameLayout) rootView, adBaiTextChainCloseView, adBaiTextChainContainerView, adBaiTextChainTitleView);
    }
    // getResourceName turns the int id into a readable "package:id/name" string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
