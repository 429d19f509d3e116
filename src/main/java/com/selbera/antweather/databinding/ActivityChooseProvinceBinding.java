/*
 * Binds the choose-province layout, R.layout.activity_choose_province, to sixteen typed child
 * views plus its root. inflate produces the root view and passes it to bind. bind resolves each
 * child by id in a fixed order and returns an instance only when none is missing; otherwise it
 * throws, naming the first absent id. Once built, the object only holds final references to views
 * in one inflated tree, so callers read fields such as etChooseSearch or recyclerProvince instead
 * of calling findViewById themselves.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ActivityChooseProvinceBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to LinearLayout; getRoot returns it for use as
   * the screen's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChooseSearch;

  @NonNull
  public final ImageView ivChooseSearch;

  @NonNull
  public final ImageView ivClearChooseSearch;

  @NonNull
  public final LinearLayout llProvince;

  @NonNull
  public final LinearLayout llSearchNoResult;

  @NonNull
  public final RecyclerView recyclerHotCity;

  @NonNull
  public final RecyclerView recyclerProvince;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NestedScrollView scrollViewChooseCity;

  @NonNull
  public final RecyclerView searchResultRecyclerview;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvHotCity;

  @NonNull
  public final TextView tvSearchNoResult;

  @NonNull
  public final TextView tvSelectProvince;

  @NonNull
  public final TextView tvTitle;

  private ActivityChooseProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChooseSearch, @NonNull ImageView ivChooseSearch,
      @NonNull ImageView ivClearChooseSearch, @NonNull LinearLayout llProvince,
      @NonNull LinearLayout llSearchNoResult, @NonNull RecyclerView recyclerHotCity,
      @NonNull RecyclerView recyclerProvince, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlTitle, @NonNull NestedScrollView scrollViewChooseCity,
      @NonNull RecyclerView searchResultRecyclerview, @NonNull View statusView,
      @NonNull TextView tvHotCity, @NonNull TextView tvSearchNoResult,
      @NonNull TextView tvSelectProvince, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etChooseSearch = etChooseSearch;
    this.ivChooseSearch = ivChooseSearch;
    this.ivClearChooseSearch = ivClearChooseSearch;
    this.llProvince = llProvince;
    this.llSearchNoResult = llSearchNoResult;
    this.recyclerHotCity = recyclerHotCity;
    this.recyclerProvince = recyclerProvince;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.scrollViewChooseCity = scrollViewChooseCity;
    this.searchResultRecyclerview = searchResultRecyclerview;
    this.statusView = statusView;
    this.tvHotCity = tvHotCity;
    this.tvSearchNoResult = tvSearchNoResult;
    this.tvSelectProvince = tvSelectProvince;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, for callers that set the root as an activity's
    // content view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below does the
    // attaching. This keeps the returned view the layout root that bind expects, while parent
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_choose_province, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks to attach; the root is added at the end of parent's
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseProvinceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the error path below; falling through to the
    // return means all sixteen views were found.
    missingId: {
      // Field names are camelCase while several ids are snake_case, so et_choose_search backs
      // etChooseSearch. When matching a field to the layout, search for the R.id name, not the
      // field name.
      id = R.id.et_choose_search;
      // findChildViewById searches the root's children, not the root itself. Its result is cast to
      // the declared type at assignment, so a view of another class under this id throws
      // ClassCastException here.
      EditText etChooseSearch = ViewBindings.findChildViewById(rootView, id);
      if (etChooseSearch == null) {
        break missingId;
      }

      id = R.id.iv_choose_search;
      ImageView ivChooseSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_choose_search;
      ImageView ivClearChooseSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearChooseSearch == null) {
        break missingId;
      }

      id = R.id.llProvince;
      LinearLayout llProvince = ViewBindings.findChildViewById(rootView, id);
      if (llProvince == null) {
        break missingId;
      }

      id = R.id.llSearchNoResult;
      LinearLayout llSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchNoResult == null) {
        break missingId;
      }

      id = R.id.recyclerHotCity;
      RecyclerView recyclerHotCity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHotCity == null) {
        break missingId;
      }

      id = R.id.recyclerProvince;
      RecyclerView recyclerProvince = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProvince == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Mixed-case id: scrollView_choose_city maps to the field scrollViewChooseCity.
      id = R.id.scrollView_choose_city;
      NestedScrollView scrollViewChooseCity = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChooseCity == null) {
        break missingId;
      }

      id = R.id.search_result_recyclerview;
      RecyclerView searchResultRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerview == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvHotCity;
      TextView tvHotCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCity == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView tvSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      id = R.id.tvSelectProvince;
      TextView tvSelectProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectProvince == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, such as the three RecyclerViews, so a swap would still compile and quietly wire the
      // wrong view.
      return new ActivityChooseProvinceBinding((LinearLayout) rootView, etChooseSearch,
          ivChooseSearch, ivClearChooseSearch, llProvince, llSearchNoResult, recyclerHotCity,
          recyclerProvince, rlBack, rlTitle, scrollViewChooseCity, searchResultRecyclerview,
          statusView, tvHotCity, tvSearchNoResult, tvSelectProvince, tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
