/*
 * Binds the home page layout, R.layout.activity_home_page, whose root is a DrawerLayout, to three
 * child containers and the drawer itself. inflate builds the tree and passes its root to bind.
 * bind finds each child by id and throws, naming the first missing id, if any is absent.
 * homePageDrawerLayout and the private root refer to the same object, so getRoot and that field
 * are interchangeable.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.tab.CommonTabLayout;

public final class ActivityHomePageBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout homePageContentContainer;

  @NonNull
  public final DrawerLayout homePageDrawerLayout;

  @NonNull
  public final FrameLayout homePageMenuContainer;

  @NonNull
  public final CommonTabLayout homePageTabContainer;

  private ActivityHomePageBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout homePageContentContainer, @NonNull DrawerLayout homePageDrawerLayout,
      @NonNull FrameLayout homePageMenuContainer, @NonNull CommonTabLayout homePageTabContainer) {
    this.rootView = rootView;
    this.homePageContentContainer = homePageContentContainer;
    this.homePageDrawerLayout = homePageDrawerLayout;
    this.homePageMenuContainer = homePageMenuContainer;
    this.homePageTabContainer = homePageTabContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, never by the inflater, so the returned view is
    // always the drawer root that bind casts.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block jumps to the error path with id set to the lookup that failed.
    missingId: {
      id = R.id.home_page_content_container;
      FrameLayout homePageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePageContentContainer == null) {
        break missingId;
      }

      // The drawer is the root itself, which findChildViewById does not search, so it is taken by
      // casting rootView; this needs no null check and cannot break out.
      DrawerLayout homePageDrawerLayout = (DrawerLayout) rootView;

      id = R.id.home_page_menu_container;
      FrameLayout homePageMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePageMenuContainer == null) {
        break missingId;
      }

      id = R.id.home_page_tab_container;
      CommonTabLayout homePageTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePageTabContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as homePageDrawerLayout.
      return new ActivityHomePageBinding((DrawerLayout) rootView, homePageContentContainer,
          homePageDrawerLayout, homePageMenuContainer, homePageTabContainer);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
