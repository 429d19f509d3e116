/*
 * Binds the VIP charge screen's layout to typed fields, so activity code can reach its views
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which always end in bind, or passes an already inflated root straight to bind. bind
 * resolves every required child by resource id in a fixed order and wraps the two included layouts
 * in their own binding objects. It then builds the instance through the private constructor, and
 * if any child is absent it throws instead of returning a partly filled object. The fields never
 * change after construction.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Each public field is final and non-null once construction succeeds, because the private
 * constructor is called only from bind, which never reaches it while any lookup came back null.
 */
public final class ActivityWeatherVipChargeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind requires it to be
   * a LinearLayout and casts it on the way in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipChargeAlipayCheckView;

  @NonNull
  public final ImageView vipChargeAlipayImageView;

  @NonNull
  public final ConstraintLayout vipChargeAlipayLayout;

  @NonNull
  public final TextView vipChargeAlipayTitleView;

  @NonNull
  public final ImageView vipChargeBackView;

  @NonNull
  public final RecyclerView vipChargeChooseRecyclerView;

  @NonNull
  public final TextView vipChargeChooseTitleView;

  @NonNull
  public final NestedScrollView vipChargeContentLayout;

  @NonNull
  public final ImageView vipChargeCopyWechatButton;

  /**
   * Holds the binding built by ViewDataEmptyBinding.bind over the included empty-state view rather
   * than the raw View, which this class does not keep as a separate field.
   */
  @NonNull
  public final ViewDataEmptyBinding vipChargeEmptyLayout;

  /**
   * Like the empty-state field, this is the included loading layout's binding object, not the view
   * it was built from.
   */
  @NonNull
  public final ViewDataLoadingBinding vipChargeLoadingLayout;

  @NonNull
  public final TextView vipChargeMethodTitleView;

  @NonNull
  public final TextView vipChargeNoticeTitleView;

  @NonNull
  public final TextView vipChargeNoticeView;

  @NonNull
  public final TextView vipChargeRecordView;

  @NonNull
  public final TextView vipChargeServiceButton;

  @NonNull
  public final LinearLayout vipChargeServiceWechatContainer;

  @NonNull
  public final TextView vipChargeServiceWechatView;

  @NonNull
  public final TextView vipChargeStartPayButton;

  /**
   * Typed only as View because bind looks it up as a plain View, so code needing a narrower type
   * has to cast it itself.
   */
  @NonNull
  public final View vipChargeStatusView;

  @NonNull
  public final TextView vipChargeTitleView;

  @NonNull
  public final TextView vipChargeTopbarView;

  @NonNull
  public final ImageView vipChargeUserAvatarView;

  @NonNull
  public final ConstraintLayout vipChargeUserContainerView;

  @NonNull
  public final TextView vipChargeUserDescView;

  @NonNull
  public final TextView vipChargeUserNameView;

  @NonNull
  public final ImageView vipChargeWeipayCheckView;

  @NonNull
  public final ImageView vipChargeWeipayImageView;

  @NonNull
  public final ConstraintLayout vipChargeWeipayLayout;

  @NonNull
  public final TextView vipChargeWeipayTitleView;

  /**
   * Private, so instances come only from bind; it stores each argument unchanged, and the argument
   * order must match the call at the end of bind, since many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private ActivityWeatherVipChargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vipChargeAlipayCheckView, @NonNull ImageView vipChargeAlipayImageView,
      @NonNull ConstraintLayout vipChargeAlipayLayout, @NonNull TextView vipChargeAlipayTitleView,
      @NonNull ImageView vipChargeBackView, @NonNull RecyclerView vipChargeChooseRecyclerView,
      @NonNull TextView vipChargeChooseTitleView, @NonNull NestedScrollView vipChargeContentLayout,
      @NonNull ImageView vipChargeCopyWechatButton, @NonNull ViewDataEmptyBinding vipChargeEmptyLayout,
      @NonNull ViewDataLoadingBinding vipChargeLoadingLayout,
      @NonNull TextView vipChargeMethodTitleView, @NonNull TextView vipChargeNoticeTitleView,
      @NonNull TextView vipChargeNoticeView, @NonNull TextView vipChargeRecordView,
      @NonNull TextView vipChargeServiceButton,
      @NonNull LinearLayout vipChargeServiceWechatContainer,
      @NonNull TextView vipChargeServiceWechatView, @NonNull TextView vipChargeStartPayButton,
      @NonNull View vipChargeStatusView, @NonNull TextView vipChargeTitleView,
      @NonNull TextView vipChargeTopbarView, @NonNull ImageView vipChargeUserAvatarView,
      @NonNull ConstraintLayout vipChargeUserContainerView,
      @NonNull TextView vipChargeUserDescView, @NonNull TextView vipChargeUserNameView,
      @NonNull ImageView vipChargeWeipayCheckView, @NonNull ImageView vipChargeWeipayImageView,
      @NonNull ConstraintLayout vipChargeWeipayLayout,
      @NonNull TextView vipChargeWeipayTitleView) {
    this.rootView = rootView;
    this.vipChargeAlipayCheckView = vipChargeAlipayCheckView;
    this.vipChargeAlipayImageView = vipChargeAlipayImageView;
    this.vipChargeAlipayLayout = vipChargeAlipayLayout;
    this.vipChargeAlipayTitleView = vipChargeAlipayTitleView;
    this.vipChargeBackView = vipChargeBackView;
    this.vipChargeChooseRecyclerView = vipChargeChooseRecyclerView;
    this.vipChargeChooseTitleView = vipChargeChooseTitleView;
    this.vipChargeContentLayout = vipChargeContentLayout;
    this.vipChargeCopyWechatButton = vipChargeCopyWechatButton;
    this.vipChargeEmptyLayout = vipChargeEmptyLayout;
    this.vipChargeLoadingLayout = vipChargeLoadingLayout;
    this.vipChargeMethodTitleView = vipChargeMethodTitleView;
    this.vipChargeNoticeTitleView = vipChargeNoticeTitleView;
    this.vipChargeNoticeView = vipChargeNoticeView;
    this.vipChargeRecordView = vipChargeRecordView;
    this.vipChargeServiceButton = vipChargeServiceButton;
    this.vipChargeServiceWechatContainer = vipChargeServiceWechatContainer;
    this.vipChargeServiceWechatView = vipChargeServiceWechatView;
    this.vipChargeStartPayButton = vipChargeStartPayButton;
    this.vipChargeStatusView = vipChargeStatusView;
    this.vipChargeTitleView = vipChargeTitleView;
    this.vipChargeTopbarView = vipChargeTopbarView;
    this.vipChargeUserAvatarView = vipChargeUserAvatarView;
    this.vipChargeUserContainerView = vipChargeUserContainerView;
    this.vipChargeUserDescView = vipChargeUserDescView;
    this.vipChargeUserNameView = vipChargeUserNameView;
    this.vipChargeWeipayCheckView = vipChargeWeipayCheckView;
    this.vipChargeWeipayImageView = vipChargeWeipayImageView;
    this.vipChargeWeipayLayout = vipChargeWeipayLayout;
    this.vipChargeWeipayTitleView = vipChargeWeipayTitleView;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to attach when the layout
   * was inflated without a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the returned root is
   * not in any hierarchy yet and got no layout parameters from a parent.
   */
  @NonNull
  public static ActivityWeatherVipChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityWeatherVipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag forced to false, so the inflater returns the layout's own root
    // rather than the parent; passing parent still lets that root get layout parameters suited to
    // the parent.
    View root = inflater.inflate(R.layout.activity_weather_vip_charge, parent, false);
    // Attaching is done here by hand, so bind below always receives the inflated layout root
    // whichever way the flag was set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout; it throws ClassCastException if the root
   * is not a LinearLayout, and NullPointerException if a required child id is absent.
   */
  @NonNull
  public static ActivityWeatherVipChargeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the block and is reported by name.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a lookup fails and the block is left, id
      // still holds the failing id. Lookups run in field order: if both the back view and the
      // title view were missing, only the back view would be reported, because it is checked
      // first.
      id = R.id.vip_charge_alipay_check_view;
      ImageView vipChargeAlipayCheckView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeAlipayCheckView == null) {
        break missingId;
      }

      id = R.id.vip_charge_alipay_image_view;
      ImageView vipChargeAlipayImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeAlipayImageView == null) {
        break missingId;
      }

      id = R.id.vip_charge_alipay_layout;
      ConstraintLayout vipChargeAlipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeAlipayLayout == null) {
        break missingId;
      }

      id = R.id.vip_charge_alipay_title_view;
      TextView vipChargeAlipayTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeAlipayTitleView == null) {
        break missingId;
      }

      id = R.id.vip_charge_back_view;
      ImageView vipChargeBackView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBackView == null) {
        break missingId;
      }

      id = R.id.vip_charge_choose_recycler_view;
      RecyclerView vipChargeChooseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeChooseRecyclerView == null) {
        break missingId;
      }

      id = R.id.vip_charge_choose_title_view;
      TextView vipChargeChooseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeChooseTitleView == null) {
        break missingId;
      }

      id = R.id.vip_charge_content_layout;
      NestedScrollView vipChargeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeContentLayout == null) {
        break missingId;
      }

      id = R.id.vip_charge_copy_wechat_button;
      ImageView vipChargeCopyWechatButton = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeCopyWechatButton == null) {
        break missingId;
      }

      // The included empty-state layout is first found as a plain View and, only after the null
      // check, handed to its own binding class; just that binding is passed to the constructor.
      id = R.id.vip_charge_empty_layout;
      View vipChargeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeEmptyLayout == null) {
        break missingId;
      }
      ViewDataEmptyBinding binding_vipChargeEmptyLayout = ViewDataEmptyBinding.bind(vipChargeEmptyLayout);

      // Same two-step handling as the empty-state include: find the included root, check it, then
      // wrap it.
      id = R.id.vip_charge_loading_layout;
      View vipChargeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeLoadingLayout == null) {
        break missingId;
      }
      ViewDataLoadingBinding binding_vipChargeLoadingLayout = ViewDataLoadingBinding.bind(vipChargeLoadingLayout);

      id = R.id.vip_charge_method_title_view;
      TextView vipChargeMethodTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeMethodTitleView == null) {
        break missingId;
      }

      id = R.id.vip_charge_notice_title_view;
      TextView vipChargeNoticeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeNoticeTitleView == null) {
        break missingId;
      }

      id = R.id.vip_charge_notice_view;
      TextView vipChargeNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeNoticeView == null) {
        break missingId;
      }

      id = R.id.vip_charge_record_view;
      TextView vipChargeRecordView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRecordView == null) {
        break missingId;
      }

      id = R.id.vip_charge_service_button;
      TextView vipChargeServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeServiceButton == null) {
        break missingId;
      }

      id = R.id.vip_charge_service_wechat_container;
      LinearLayout vipChargeServiceWechatContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeServiceWechatContainer == null) {
        break missingId;
      }

      id = R.id.vip_charge_service_wechat_view;
      TextView vipChargeServiceWechatView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeServiceWechatView == null) {
        break missingId;
      }

      id = R.id.vip_charge_start_pay_button;
      TextView vipChargeStartPayButton = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeStartPayButton == null) {
        break missingId;
      }

      id = R.id.vip_charge_status_view;
      View vipChargeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeStatusView == null) {
        break missingId;
      }

      id = R.id.vip_charge_title_view;
      TextView vipChargeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTitleView == null) {
        break missingId;
      }

      id = R.id.vip_charge_topbar_view;
      TextView vipChargeTopbarView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTopbarView == null) {
        break missingId;
      }

      id = R.id.vip_charge_user_avatar_view;
      ImageView vipChargeUserAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeUserAvatarView == null) {
        break missingId;
      }

      id = R.id.vip_charge_user_container_view;
      ConstraintLayout vipChargeUserContainerView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeUserContainerView == null) {
        break missingId;
      }

      id = R.id.vip_charge_user_desc_view;
      TextView vipChargeUserDescView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeUserDescView == null) {
        break missingId;
      }

      id = R.id.vip_charge_user_name_view;
      TextView vipChargeUserNameView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeUserNameView == null) {
        break missingId;
      }

      id = R.id.vip_charge_weipay_check_view;
      ImageView vipChargeWeipayCheckView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeWeipayCheckView == null) {
        break missingId;
      }

      id = R.id.vip_charge_weipay_image_view;
      ImageView vipChargeWeipayImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeWeipayImageView == null) {
        break missingId;
      }

      id = R.id.vip_charge_weipay_layout;
      ConstraintLayout vipChargeWeipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeWeipayLayout == null) {
        break missingId;
      }

      id = R.id.vip_charge_weipay_title_view;
      TextView vipChargeWeipayTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeWeipayTitleView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView to LinearLayout happens
      // here, so a wrong root type surfaces as ClassCastException only after all children were
      // found.
      return new ActivityWeatherVipChargeBinding((LinearLayout) rootView, vipChargeAlipayCheckView,
          vipChargeAlipayImageView, vipChargeAlipayLayout, vipChargeAlipayTitleView,
          vipChargeBackView, vipChargeChooseRecyclerView, vipChargeChooseTitleView,
          vipChargeContentLayout, vipChargeCopyWechatButton, binding_vipChargeEmptyLayout,
          binding_vipChargeLoadingLayout, vipChargeMethodTitleView, vipChargeNoticeTitleView,
          vipChargeNoticeView, vipChargeRecordView, vipChargeServiceButton,
          vipChargeServiceWechatContainer, vipChargeServiceWechatView, vipChargeStartPayButton,
          vipChargeStatusView, vipChargeTitleView, vipChargeTopbarView, vipChargeUserAvatarView,
          vipChargeUserContainerView, vipChargeUserDescView, vipChargeUserNameView,
          vipChargeWeipayCheckView, vipChargeWeipayImageView, vipChargeWeipayLayout,
          vipChargeWeipayTitleView);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // "com.selbera.antweather:id/vip_charge_back_view".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; the message
    // names the first missing view, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
