/*
 * Binds the fragment_menu layout, whose root must be a RelativeLayout, to typed references for
 * nine child views covering the top title bar, the city list, the bottom settings area and a
 * status placeholder. The two inflate overloads create the tree from the layout resource and pass
 * it to bind, which looks up each view by id in a fixed order and builds the object only when all
 * of them are found. If any is absent, a NullPointerException naming that id is thrown, so a
 * returned binding never holds a null field.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.menu.widget.MenuRecyclerView;

/**
 * Fields are final and set once by the private constructor; getRoot returns the RelativeLayout
 * that fragments use as their content view.
 */
public final class FragmentMenuBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LinearLayout fragMenuLlUserLoginStatus;

   @NonNull
   public final LinearLayout menuBottomContainerView;

   @NonNull
   public final FrameLayout menuBottomSettingView;

   @NonNull
   public final FrameLayout menuMiddleAddCityView;

   @NonNull
   public final MenuRecyclerView menuMiddleCityRecyclerView;

   /**
    * Typed as plain View, so any view class under menu_status_view_placeholder passes the lookup
    * as long as it exists.
    */
   @NonNull
   public final View menuStatusViewPlaceholder;

   @NonNull
   public final ImageView menuTopBackView;

   @NonNull
   public final TextView menuTopEditButton;

   @NonNull
   public final RelativeLayout menuTopTitleLayout;

   /**
    * Private, so instances come only from bind or inflate, which have checked every argument for
    * null first.
    */
   private FragmentMenuBinding(@NonNull RelativeLayout rootView,
       @NonNull LinearLayout fragMenuLlUserLoginStatus,
       @NonNull LinearLayout menuBottomContainerView,
       @NonNull FrameLayout menuBottomSettingView,
       @NonNull FrameLayout menuMiddleAddCityView,
       @NonNull MenuRecyclerView menuMiddleCityRecyclerView, @NonNull View menuStatusViewPlaceholder,
       @NonNull ImageView menuTopBackView, @NonNull TextView menuTopEditButton,
       @NonNull RelativeLayout menuTopTitleLayout) {
     this.rootView = rootView;
     this.fragMenuLlUserLoginStatus = fragMenuLlUserLoginStatus;
     this.menuBottomContainerView = menuBottomContainerView;
     this.menuBottomSettingView = menuBottomSettingView;
     this.menuMiddleAddCityView = menuMiddleAddCityView;
     this.menuMiddleCityRecyclerView = menuMiddleCityRecyclerView;
     this.menuStatusViewPlaceholder = menuStatusViewPlaceholder;
     this.menuTopBackView = menuTopBackView;
     this.menuTopEditButton = menuTopEditButton;
     this.menuTopTitleLayout = menuTopTitleLayout;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * The parent, when given, only supplies layout params during inflation; attaching is done below
    * with addView, which needs a non-null parent whenever attachToParent is true.
    */
   @NonNull
   public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.fragment_menu, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentMenuBinding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first child view that is missing.
     int id;
     // Stores each id before its lookup so the break leaves the failing id in id; because lookups
     // follow the written order, a layout missing both frag_menu_ll_user_login_status and
     // menu_top_title_layout reports the first.
     missingId: {
       id = R.id.frag_menu_ll_user_login_status;
       // If a view with this id exists but is not a LinearLayout, the assignment throws
       // ClassCastException rather than taking the missing-view path.
       LinearLayout fragMenuLlUserLoginStatus = ViewBindings.findChildViewById(rootView, id);
       if (fragMenuLlUserLoginStatus == null) {
         break missingId;
       }

       id = R.id.menu_bottom_container_view;
       LinearLayout menuBottomContainerView = ViewBindings.findChildViewById(rootView, id);
       if (menuBottomContainerView == null) {
         break missingId;
       }

       id = R.id.menu_bottom_setting_view;
       FrameLayout menuBottomSettingView = ViewBindings.findChildViewById(rootView, id);
       if (menuBottomSettingView == null) {
         break missingId;
       }

       id = R.id.menu_middle_add_city_view;
       FrameLayout menuMiddleAddCityView = ViewBindings.findChildViewById(rootView, id);
       if (menuMiddleAddCityView == null) {
         break missingId;
       }

       id = R.id.menu_middle_city_recycler_view;
       MenuRecyclerView menuMiddleCityRecyclerView = ViewBindings.findChildViewById(rootView, id);
       if (menuMiddleCityRecyclerView == null) {
         break missingId;
       }

       id = R.id.menu_status_view_placeholder;
       View menuStatusViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
       if (menuStatusViewPlaceholder == null) {
         break missingId;
       }

       id = R.id.menu_top_back_view;
       ImageView menuTopBackView = ViewBindings.findChildViewById(rootView, id);
       if (menuTopBackView == null) {
         break missingId;
       }

       id = R.id.menu_top_edit_button;
       TextView menuTopEditButton = ViewBindings.findChildViewById(rootView, id);
       if (menuTopEditButton == null) {
         break missingId;
       }

       id = R.id.menu_top_title_layout;
       RelativeLayout menuTopTitleLayout = ViewBindings.findChildViewById(rootView, id);
       if (menuTopTitleLayout == null) {
         break missingId;
       }

       // Cast requires the layout root to be a RelativeLayout; any other root class throws
       // ClassCastException even after every child was found.
       return new FragmentMenuBinding((RelativeLayout) rootView, fragMenuLlUserLoginStatus,
           menuBottomContainerView, menuBottomSettingView, menuMiddleAddCityView,
           menuMiddleCityRecyclerView, menuStatusViewPlaceholder, menuTopBackView, menuTopEditButton,
           menuTopTitleLayout);
     }
     // Only reached through a break, since the block otherwise returns; the numeric id is turned
     // into its full resource name in the package:type/entry form for the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
