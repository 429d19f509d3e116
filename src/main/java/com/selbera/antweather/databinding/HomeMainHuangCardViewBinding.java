/*
 * Holds typed references to the twelve child views of the home_main_huang_card_view layout.
 * inflate adds the layout's views straight into the given parent and then binds that parent,
 * instead of returning a new root, so getRoot returns the caller's container. bind looks up each
 * view by id under the root and hands all of them to the private constructor, or throws naming the
 * first id it cannot find.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class HomeMainHuangCardViewBinding implements ViewBinding {
  /**
   * For bindings made by inflate this is the parent container, not a view created from the layout;
   * bind stores whatever view it was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView huangliLunarAdvertiseView;

  @NonNull
  public final TextView huangliLunarDateView;

  @NonNull
  public final TextView huangliLunarExtraView;

  @NonNull
  public final ImageView huangliLunarImageView;

  @NonNull
  public final TextView huangliLunarJi;

  @NonNull
  public final TextView huangliLunarJie;

  @NonNull
  public final LinearLayout huangliLunarJieContainer;

  @NonNull
  public final View huangliLunarJieDivider;

  @NonNull
  public final TextView huangliLunarMore;

  @NonNull
  public final TextView huangliLunarWeekView;

  @NonNull
  public final TextView huangliLunarYi;

  @NonNull
  public final LinearLayout huangliYijiLayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private HomeMainHuangCardViewBinding(@NonNull View rootView,
      @NonNull ImageView huangliLunarAdvertiseView, @NonNull TextView huangliLunarDateView,
      @NonNull TextView huangliLunarExtraView, @NonNull ImageView huangliLunarImageView,
      @NonNull TextView huangliLunarJi, @NonNull TextView huangliLunarJie,
      @NonNull LinearLayout huangliLunarJieContainer, @NonNull View huangliLunarJieDivider,
      @NonNull TextView huangliLunarMore, @NonNull TextView huangliLunarWeekView,
      @NonNull TextView huangliLunarYi, @NonNull LinearLayout huangliYijiLayout) {
    this.rootView = rootView;
    this.huangliLunarAdvertiseView = huangliLunarAdvertiseView;
    this.huangliLunarDateView = huangliLunarDateView;
    this.huangliLunarExtraView = huangliLunarExtraView;
    this.huangliLunarImageView = huangliLunarImageView;
    this.huangliLunarJi = huangliLunarJi;
    this.huangliLunarJie = huangliLunarJie;
    this.huangliLunarJieContainer = huangliLunarJieContainer;
    this.huangliLunarJieDivider = huangliLunarJieDivider;
    this.huangliLunarMore = huangliLunarMore;
    this.huangliLunarWeekView = huangliLunarWeekView;
    this.huangliLunarYi = huangliLunarYi;
    this.huangliYijiLayout = huangliYijiLayout;
  }

  /**
   * Returns the view passed to bind without any cast, so any View type is accepted as the root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No variant takes a null parent or an attach flag: the layout always goes into parent.
   */
  @NonNull
  public static HomeMainHuangCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because the root is non-null, and it returns
    // parent itself, so the result is ignored and parent is bound instead.
    inflater.inflate(R.layout.home_main_huang_card_view, parent);
    // Lookups search the whole subtree of parent, so the ids below should be unique there; a view
    // already under parent with the same id could be found in place of this layout's one.
    return bind(parent);
  }

  @NonNull
  public static HomeMainHuangCardViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so the break leaves it on the first view not found; for
    // example, a missing huangli_lunar_ji view stops the search after four successful lookups, and
    // the last seven views are never checked.
    missingId: {
      id = R.id.huangli_lunar_advertise_view;
      ImageView huangliLunarAdvertiseView = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarAdvertiseView == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_date_view;
      TextView huangliLunarDateView = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarDateView == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_extra_view;
      TextView huangliLunarExtraView = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarExtraView == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_image_view;
      ImageView huangliLunarImageView = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarImageView == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_ji;
      TextView huangliLunarJi = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarJi == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_jie;
      TextView huangliLunarJie = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarJie == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_jie_container;
      LinearLayout huangliLunarJieContainer = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarJieContainer == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_jie_divider;
      View huangliLunarJieDivider = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarJieDivider == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_more;
      TextView huangliLunarMore = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarMore == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_week_view;
      TextView huangliLunarWeekView = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarWeekView == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_yi;
      TextView huangliLunarYi = ViewBindings.findChildViewById(rootView, id);
      if (huangliLunarYi == null) {
        break missingId;
      }

      id = R.id.huangli_yiji_layout;
      LinearLayout huangliYijiLayout = ViewBindings.findChildViewById(rootView, id);
      if (huangliYijiLayout == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root is passed on as it is, with no
      // cast.
      return new HomeMainHuangCardViewBinding(rootView, huangliLunarAdvertiseView,
          huangliLunarDateView, huangliLunarExtraView, huangliLunarImageView, huangliLunarJi,
          huangliLunarJie, huangliLunarJieContainer, huangliLunarJieDivider, huangliLunarMore,
          huangliLunarWeekView, huangliLunarYi, huangliYijiLayout);
    }
    // Converts the numeric id to its full resource name for the message; an id unknown to these
    // resources would make this call throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
