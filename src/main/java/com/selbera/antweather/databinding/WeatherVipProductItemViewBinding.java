/*
 * Turns the weather_vip_product_item_view layout into a holder of seven typed views: the root
 * ConstraintLayout, an inner content ConstraintLayout, four TextViews and an ImageView. The
 * no-parent inflate delegates to the three-argument form with a null parent and no attaching. That
 * form inflates, optionally adds the root to the parent, and calls bind. bind finds each child by
 * id in a fixed order and returns the holder. If any child is missing, it throws instead of
 * returning a partly filled holder.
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

public final class WeatherVipProductItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found by id beneath the root, distinct from the root itself.
   */
  @NonNull
  public final ConstraintLayout vipProductContentView;

  @NonNull
  public final TextView vipProductItemOriginPriceView;

  @NonNull
  public final TextView vipProductItemPriceView;

  @NonNull
  public final TextView vipProductItemTitleView;

  @NonNull
  public final TextView vipProductItemUnitView;

  @NonNull
  public final ImageView vipProductRecommendView;

  private WeatherVipProductItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vipProductContentView,
      @NonNull TextView vipProductItemOriginPriceView, @NonNull TextView vipProductItemPriceView,
      @NonNull TextView vipProductItemTitleView, @NonNull TextView vipProductItemUnitView,
      @NonNull ImageView vipProductRecommendView) {
    this.rootView = rootView;
    this.vipProductContentView = vipProductContentView;
    this.vipProductItemOriginPriceView = vipProductItemOriginPriceView;
    this.vipProductItemPriceView = vipProductItemPriceView;
    this.vipProductItemTitleView = vipProductItemTitleView;
    this.vipProductItemUnitView = vipProductItemUnitView;
    this.vipProductRecommendView = vipProductRecommendView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherVipProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherVipProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so the explicit addView below is the only
    // attach. Calling with attachToParent true and a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.weather_vip_product_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the freshly inflated root, so lookups stay inside this item even after it
    // is added to a parent with many similar items.
    return bind(root);
  }

  @NonNull
  public static WeatherVipProductItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the throw, leaving id at the failing view's id.
    // For example, if the title view is missing, the three earlier lookups succeed, id ends as
    // vip_product_item_title_view, and that name is reported.
    missingId: {
      id = R.id.vip_product_content_view;
      ConstraintLayout vipProductContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductContentView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_origin_price_view;
      TextView vipProductItemOriginPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemOriginPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_price_view;
      TextView vipProductItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_title_view;
      TextView vipProductItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemTitleView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_unit_view;
      TextView vipProductItemUnitView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemUnitView == null) {
        break missingId;
      }

      id = R.id.vip_product_recommend_view;
      ImageView vipProductRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductRecommendView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast raises ClassCastException after all six
      // lookups have passed.
      return new WeatherVipProductItemViewBinding((ConstraintLayout) rootView,
          vipProductContentView, vipProductItemOriginPriceView, vipProductItemPriceView,
          vipProductItemTitleView, vipProductItemUnitView, vipProductRecommendView);
    }
    // The numeric id is turned into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
