/*
 * Binds the fragment_layout_news_channel layout, whose root must be a LinearLayout, to typed
 * references for its five child views, covering the retry button, the empty view, the recycler
 * list, its refresh container and the tips view. Both inflate overloads create the tree and pass
 * it to bind, which looks up each view by id and throws a NullPointerException naming the first
 * one absent, so a returned object never holds a null field.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selbera.antweather.R;
import com.selbera.antweather.home.news.widget.NewsFlowToastView;

/**
 * Fields are final and set only through the private constructor, which bind calls after all five
 * lookups succeed.
 */
public final class FragmentLayoutNewsChannelBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView emptyDataRetryButton;

   @NonNull
   public final LinearLayout fragmentNewsChannelEmptyView;

   @NonNull
   public final RecyclerView fragmentNewsChannelRecyclerView;

   @NonNull
   public final SmartRefreshLayout fragmentNewsChannelRefreshLayout;

   @NonNull
   public final NewsFlowToastView fragmentNewsChannelTipsView;

   private FragmentLayoutNewsChannelBinding(@NonNull LinearLayout rootView,
       @NonNull TextView emptyDataRetryButton, @NonNull LinearLayout fragmentNewsChannelEmptyView,
       @NonNull RecyclerView fragmentNewsChannelRecyclerView,
       @NonNull SmartRefreshLayout fragmentNewsChannelRefreshLayout,
       @NonNull NewsFlowToastView fragmentNewsChannelTipsView) {
     this.rootView = rootView;
     this.emptyDataRetryButton = emptyDataRetryButton;
     this.fragmentNewsChannelEmptyView = fragmentNewsChannelEmptyView;
     this.fragmentNewsChannelRecyclerView = fragmentNewsChannelRecyclerView;
     this.fragmentNewsChannelRefreshLayout = fragmentNewsChannelRefreshLayout;
     this.fragmentNewsChannelTipsView = fragmentNewsChannelTipsView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentLayoutNewsChannelBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentLayoutNewsChannelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with attachToParent false so the returned view is the layout root; a non-null
     // parent still supplies layout params, and addView below does the attaching, which throws if
     // attachToParent is true and parent is null.
     View root = inflater.inflate(R.layout.fragment_layout_news_channel, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentLayoutNewsChannelBinding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first child view that is missing.
     int id;
     // Each id is stored before its lookup so the break leaves the failing id in id; lookups go in
     // written order, so if the retry button and the tips view are both missing, the retry button
     // is reported.
     missingId: {
       id = R.id.empty_data_retry_button;
       // A view found under this id but of a class other than TextView makes the assignment throw
       // ClassCastException instead of reaching the missing-view path.
       TextView emptyDataRetryButton = ViewBindings.findChildViewById(rootView, id);
       if (emptyDataRetryButton == null) {
         break missingId;
       }

       id = R.id.fragment_news_channel_empty_view;
       LinearLayout fragmentNewsChannelEmptyView = ViewBindings.findChildViewById(rootView, id);
       if (fragmentNewsChannelEmptyView == null) {
         break missingId;
       }

       id = R.id.fragment_news_channel_recycler_view;
       RecyclerView fragmentNewsChannelRecyclerView = ViewBindings.findChildViewById(rootView, id);
       if (fragmentNewsChannelRecyclerView == null) {
         break missingId;
       }

       id = R.id.fragment_news_channel_refresh_layout;
       SmartRefreshLayout fragmentNewsChannelRefreshLayout = ViewBindings.findChildViewById(rootView, id);
       if (fragmentNewsChannelRefreshLayout == null) {
         break missingId;
       }

       id = R.id.fragment_news_channel_tips_view;
       NewsFlowToastView fragmentNewsChannelTipsView = ViewBindings.findChildViewById(rootView, id);
       if (fragmentNewsChannelTipsView == null) {
         break missingId;
       }

       // The root cast needs a LinearLayout; any other root class throws ClassCastException here.
       return new FragmentLayoutNewsChannelBinding((LinearLayout) rootView, emptyDataRetryButton,
           fragmentNewsChannelEmptyView, fragmentNewsChannelRecyclerView,
           fragmentNewsChannelRefreshLayout, fragmentNewsChannelTipsView);
     }
     // Only reached through a break; the id is turned into its full resource name in the
     // package:type/entry form for a readable message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
