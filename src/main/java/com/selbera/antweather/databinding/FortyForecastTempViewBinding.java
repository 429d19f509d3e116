/*
 * Binds the forty_forecast_temp_view layout to typed fields: inflate builds the tree, bind
 * resolves ten child views under the root, and the private constructor stores them with the
 * LinearLayout root that getRoot returns. Besides eight TextViews, the holder carries a
 * FortyTempTrendView and a ConstraintLayout Guideline. Each is found through the same generic
 * lookup, which takes its target type from the variable it is assigned to. Construction happens
 * only after all ten lookups succeed, so every public field is non-null for the life of the
 * holder.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;
import com.selbera.antweather.home.module.main.widget.FortyTempTrendView;

public final class FortyForecastTempViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fortyForecastDateTitleView;

  /**
   * Typed as the app's FortyTempTrendView rather than a plain View, so callers reach its own
   * methods without casting.
   */
  @NonNull
  public final FortyTempTrendView fortyForecastTempCurveView;

  @NonNull
  public final TextView fortyForecastTempDescriptionTextView;

  /**
   * The Guideline is required like every other field; a layout without it cannot be bound.
   */
  @NonNull
  public final Guideline fortyForecastTempGuideLine;

  @NonNull
  public final TextView fortyForecastTempHighView;

  @NonNull
  public final TextView fortyForecastTempLowView;

  @NonNull
  public final TextView fortyForecastTempMiddleView;

  @NonNull
  public final TextView fortyForecastTempSeeMoreView;

  @NonNull
  public final TextView fortyForecastTempTitleTextView;

  @NonNull
  public final TextView fortyForecastTempTvDateOfAppearance;

  private FortyForecastTempViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fortyForecastDateTitleView, @NonNull FortyTempTrendView fortyForecastTempCurveView,
      @NonNull TextView fortyForecastTempDescriptionTextView, @NonNull Guideline fortyForecastTempGuideLine,
      @NonNull TextView fortyForecastTempHighView, @NonNull TextView fortyForecastTempLowView,
      @NonNull TextView fortyForecastTempMiddleView, @NonNull TextView fortyForecastTempSeeMoreView,
      @NonNull TextView fortyForecastTempTitleTextView,
      @NonNull TextView fortyForecastTempTvDateOfAppearance) {
    this.rootView = rootView;
    this.fortyForecastDateTitleView = fortyForecastDateTitleView;
    this.fortyForecastTempCurveView = fortyForecastTempCurveView;
    this.fortyForecastTempDescriptionTextView = fortyForecastTempDescriptionTextView;
    this.fortyForecastTempGuideLine = fortyForecastTempGuideLine;
    this.fortyForecastTempHighView = fortyForecastTempHighView;
    this.fortyForecastTempLowView = fortyForecastTempLowView;
    this.fortyForecastTempMiddleView = fortyForecastTempMiddleView;
    this.fortyForecastTempSeeMoreView = fortyForecastTempSeeMoreView;
    this.fortyForecastTempTitleTextView = fortyForecastTempTitleTextView;
    this.fortyForecastTempTvDateOfAppearance = fortyForecastTempTvDateOfAppearance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyForecastTempViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyForecastTempViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach set to false and attaching happens through addView below.
    // When attachToParent is true, parent has to be non-null or that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.forty_forecast_temp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyForecastTempViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, from the date title through the date-of-appearance text, and
    // id tracks the current one. The first null breaks out of this block with id still set to that
    // view, and none of the remaining views are looked up.
    missingId: {
      id = R.id.forty_forecast_date_title_view;
      TextView fortyForecastDateTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastDateTitleView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_curve_view;
      // The generic lookup casts whatever view carries this id to the declared type. If the layout
      // gives the id to a view that is not a FortyTempTrendView, the assignment throws
      // ClassCastException instead of yielding null.
      FortyTempTrendView fortyForecastTempCurveView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempCurveView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_description_text_view;
      TextView fortyForecastTempDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_guide_line;
      // A Guideline is itself a View, so it is found by the same search as the text views; its
      // type is checked only by the cast on assignment.
      Guideline fortyForecastTempGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempGuideLine == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_high_view;
      TextView fortyForecastTempHighView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempHighView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_low_view;
      TextView fortyForecastTempLowView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempLowView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_middle_view;
      TextView fortyForecastTempMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempMiddleView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_see_more_view;
      TextView fortyForecastTempSeeMoreView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempSeeMoreView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_title_text_view;
      TextView fortyForecastTempTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempTitleTextView == null) {
        break missingId;
      }

      id = R.id.forty_forecast_temp_tv_date_of_appearance;
      TextView fortyForecastTempTvDateOfAppearance = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempTvDateOfAppearance == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout; all ten children
      // are passed in the constructor's parameter order.
      return new FortyForecastTempViewBinding((LinearLayout) rootView, fortyForecastDateTitleView,
          fortyForecastTempCurveView, fortyForecastTempDescriptionTextView,
          fortyForecastTempGuideLine, fortyForecastTempHighView, fortyForecastTempLowView,
          fortyForecastTempMiddleView, fortyForecastTempSeeMoreView, fortyForecastTempTitleTextView,
          fortyForecastTempTvDateOfAppearance);
    }
    // Example: if the high, low and middle views exist but the see-more view does not, id holds
    // R.id.forty_forecast_temp_see_more_view. The message then ends with
    // id/forty_forecast_temp_see_more_view, and the title and date-of-appearance views go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
