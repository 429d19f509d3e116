/*
 * Binds the views of the activity_aqi_explain layout to 27 typed, final fields: back and title
 * views, a ConstraintLayout, a NestedScrollView and a set of six levels. The levels appear as
 * parallel groups. For each of Good, Liang, Light, Middle, Heavy and Heavyest there is an
 * ImageView, a TextView and a TextView with the Desc suffix. Both inflate overloads end in bind,
 * which requires every child and passes them in a fixed order to the private constructor. When any
 * child is missing, bind throws instead of binding part of the layout.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ActivityAqiExplainBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the root to LinearLayout, so if the layout's
   * root changes class, bind fails with ClassCastException before any field is usable.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * airExplainBackView is an ImageView, while aqiExplainRlBack is a RelativeLayout. They come from
   * separate ids, so the layout must contain both, and findChildViewById finds them even when one
   * is nested inside the other.
   */
  @NonNull
  public final ImageView airExplainBackView;

  @NonNull
  public final TextView airQualityTitleView;

  @NonNull
  public final ConstraintLayout aqiExplainConstraintLevel;

  /**
   * The six level ImageViews. Each pairs with the TextView and the Desc TextView of the same
   * suffix; for example, aqiExplainIvHeavy goes with aqiExplainTvLevelHeavy and
   * aqiExplainTvLevelHeavyDesc.
   */
  @NonNull
  public final ImageView aqiExplainIvGood;

  @NonNull
  public final ImageView aqiExplainIvHeavy;

  @NonNull
  public final ImageView aqiExplainIvHeavyest;

  @NonNull
  public final ImageView aqiExplainIvLiang;

  @NonNull
  public final ImageView aqiExplainIvLight;

  @NonNull
  public final ImageView aqiExplainIvMiddle;

  @NonNull
  public final LinearLayout aqiExplainLlIsWhat;

  @NonNull
  public final RelativeLayout aqiExplainRlBack;

  @NonNull
  public final RelativeLayout aqiExplainRlTitle;

  /**
   * Held as NestedScrollView so its own methods are usable without a cast. The cast happens when
   * bind assigns the lookup result, so a view of an unrelated class with this id throws
   * ClassCastException there.
   */
  @NonNull
  public final NestedScrollView aqiExplainScrollView;

  /**
   * Typed as the base View class, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View aqiExplainStatusView;

  /**
   * The level TextViews come in pairs, a name and then its Desc, one pair per level.
   * aqiExplainTvLevelTitle, the last field, stands apart from the pairs.
   */
  @NonNull
  public final TextView aqiExplainTvLevelGood;

  @NonNull
  public final TextView aqiExplainTvLevelGoodDesc;

  @NonNull
  public final TextView aqiExplainTvLevelHeavy;

  @NonNull
  public final TextView aqiExplainTvLevelHeavyDesc;

  @NonNull
  public final TextView aqiExplainTvLevelHeavyest;

  @NonNull
  public final TextView aqiExplainTvLevelHeavyestDesc;

  @NonNull
  public final TextView aqiExplainTvLevelLiang;

  @NonNull
  public final TextView aqiExplainTvLevelLiangDesc;

  @NonNull
  public final TextView aqiExplainTvLevelLight;

  @NonNull
  public final TextView aqiExplainTvLevelLightDesc;

  @NonNull
  public final TextView aqiExplainTvLevelMiddle;

  @NonNull
  public final TextView aqiExplainTvLevelMiddleDesc;

  @NonNull
  public final TextView aqiExplainTvLevelTitle;

  /**
   * Receives views that bind has already checked for null. Its 28 parameters are positional, and
   * many share the TextView type, so swapping two arguments would still compile but would store
   * views in the wrong fields.
   */
  private ActivityAqiExplainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView airExplainBackView, @NonNull TextView airQualityTitleView,
      @NonNull ConstraintLayout aqiExplainConstraintLevel, @NonNull ImageView aqiExplainIvGood,
      @NonNull ImageView aqiExplainIvHeavy, @NonNull ImageView aqiExplainIvHeavyest,
      @NonNull ImageView aqiExplainIvLiang, @NonNull ImageView aqiExplainIvLight,
      @NonNull ImageView aqiExplainIvMiddle, @NonNull LinearLayout aqiExplainLlIsWhat,
      @NonNull RelativeLayout aqiExplainRlBack, @NonNull RelativeLayout aqiExplainRlTitle,
      @NonNull NestedScrollView aqiExplainScrollView, @NonNull View aqiExplainStatusView,
      @NonNull TextView aqiExplainTvLevelGood, @NonNull TextView aqiExplainTvLevelGoodDesc,
      @NonNull TextView aqiExplainTvLevelHeavy, @NonNull TextView aqiExplainTvLevelHeavyDesc,
      @NonNull TextView aqiExplainTvLevelHeavyest, @NonNull TextView aqiExplainTvLevelHeavyestDesc,
      @NonNull TextView aqiExplainTvLevelLiang, @NonNull TextView aqiExplainTvLevelLiangDesc,
      @NonNull TextView aqiExplainTvLevelLight, @NonNull TextView aqiExplainTvLevelLightDesc,
      @NonNull TextView aqiExplainTvLevelMiddle, @NonNull TextView aqiExplainTvLevelMiddleDesc,
      @NonNull TextView aqiExplainTvLevelTitle) {
    this.rootView = rootView;
    this.airExplainBackView = airExplainBackView;
    this.airQualityTitleView = airQualityTitleView;
    this.aqiExplainConstraintLevel = aqiExplainConstraintLevel;
    this.aqiExplainIvGood = aqiExplainIvGood;
    this.aqiExplainIvHeavy = aqiExplainIvHeavy;
    this.aqiExplainIvHeavyest = aqiExplainIvHeavyest;
    this.aqiExplainIvLiang = aqiExplainIvLiang;
    this.aqiExplainIvLight = aqiExplainIvLight;
    this.aqiExplainIvMiddle = aqiExplainIvMiddle;
    this.aqiExplainLlIsWhat = aqiExplainLlIsWhat;
    this.aqiExplainRlBack = aqiExplainRlBack;
    this.aqiExplainRlTitle = aqiExplainRlTitle;
    this.aqiExplainScrollView = aqiExplainScrollView;
    this.aqiExplainStatusView = aqiExplainStatusView;
    this.aqiExplainTvLevelGood = aqiExplainTvLevelGood;
    this.aqiExplainTvLevelGoodDesc = aqiExplainTvLevelGoodDesc;
    this.aqiExplainTvLevelHeavy = aqiExplainTvLevelHeavy;
    this.aqiExplainTvLevelHeavyDesc = aqiExplainTvLevelHeavyDesc;
    this.aqiExplainTvLevelHeavyest = aqiExplainTvLevelHeavyest;
    this.aqiExplainTvLevelHeavyestDesc = aqiExplainTvLevelHeavyestDesc;
    this.aqiExplainTvLevelLiang = aqiExplainTvLevelLiang;
    this.aqiExplainTvLevelLiangDesc = aqiExplainTvLevelLiangDesc;
    this.aqiExplainTvLevelLight = aqiExplainTvLevelLight;
    this.aqiExplainTvLevelLightDesc = aqiExplainTvLevelLightDesc;
    this.aqiExplainTvLevelMiddle = aqiExplainTvLevelMiddle;
    this.aqiExplainTvLevelMiddleDesc = aqiExplainTvLevelMiddleDesc;
    this.aqiExplainTvLevelTitle = aqiExplainTvLevelTitle;
  }

  /**
   * The covariant return type lets callers use the root as a LinearLayout directly, for example
   * when passing it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAqiExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAqiExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent only supplies layout parameters.
    // Attaching is done separately, and only when asked; a true flag with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_aqi_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAqiExplainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so on a break, id names the first absent view. The 27
    // checks run in id-name order. For example, a layout missing both aqi_explain_iv_light and
    // aqi_explain_tv_level_good reports only aqi_explain_iv_light, because it is checked earlier.
    missingId: {
      id = R.id.air_explain_back_view;
      ImageView airExplainBackView = ViewBindings.findChildViewById(rootView, id);
      if (airExplainBackView == null) {
        break missingId;
      }

      id = R.id.air_quality_title_view;
      TextView airQualityTitleView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTitleView == null) {
        break missingId;
      }

      id = R.id.aqi_explain_constraint_level;
      ConstraintLayout aqiExplainConstraintLevel = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainConstraintLevel == null) {
        break missingId;
      }

      // The six ImageView lookups run alphabetically by id: good, heavy, heavyest, liang, light,
      // middle. That order decides which level is reported first when several are absent.
      id = R.id.aqi_explain_iv_good;
      ImageView aqiExplainIvGood = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainIvGood == null) {
        break missingId;
      }

      id = R.id.aqi_explain_iv_heavy;
      ImageView aqiExplainIvHeavy = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainIvHeavy == null) {
        break missingId;
      }

      id = R.id.aqi_explain_iv_heavyest;
      ImageView aqiExplainIvHeavyest = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainIvHeavyest == null) {
        break missingId;
      }

      id = R.id.aqi_explain_iv_liang;
      ImageView aqiExplainIvLiang = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainIvLiang == null) {
        break missingId;
      }

      id = R.id.aqi_explain_iv_light;
      ImageView aqiExplainIvLight = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainIvLight == null) {
        break missingId;
      }

      id = R.id.aqi_explain_iv_middle;
      ImageView aqiExplainIvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainIvMiddle == null) {
        break missingId;
      }

      id = R.id.aqi_explain_ll_is_what;
      LinearLayout aqiExplainLlIsWhat = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainLlIsWhat == null) {
        break missingId;
      }

      id = R.id.aqi_explain_rl_back;
      RelativeLayout aqiExplainRlBack = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainRlBack == null) {
        break missingId;
      }

      id = R.id.aqi_explain_rl_title;
      RelativeLayout aqiExplainRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainRlTitle == null) {
        break missingId;
      }

      id = R.id.aqi_explain_scroll_view;
      NestedScrollView aqiExplainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainScrollView == null) {
        break missingId;
      }

      id = R.id.aqi_explain_status_view;
      View aqiExplainStatusView = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainStatusView == null) {
        break missingId;
      }

      // The twelve level TextView lookups alternate a name id and its _desc id, and
      // aqi_explain_tv_level_title closes the sequence. A missing _desc view is reported even when
      // its name view is present.
      id = R.id.aqi_explain_tv_level_good;
      TextView aqiExplainTvLevelGood = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelGood == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_good_desc;
      TextView aqiExplainTvLevelGoodDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelGoodDesc == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_heavy;
      TextView aqiExplainTvLevelHeavy = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelHeavy == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_heavy_desc;
      TextView aqiExplainTvLevelHeavyDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelHeavyDesc == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_heavyest;
      TextView aqiExplainTvLevelHeavyest = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelHeavyest == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_heavyest_desc;
      TextView aqiExplainTvLevelHeavyestDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelHeavyestDesc == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_liang;
      TextView aqiExplainTvLevelLiang = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelLiang == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_liang_desc;
      TextView aqiExplainTvLevelLiangDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelLiangDesc == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_light;
      TextView aqiExplainTvLevelLight = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelLight == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_light_desc;
      TextView aqiExplainTvLevelLightDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelLightDesc == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_middle;
      TextView aqiExplainTvLevelMiddle = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelMiddle == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_middle_desc;
      TextView aqiExplainTvLevelMiddleDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelMiddleDesc == null) {
        break missingId;
      }

      id = R.id.aqi_explain_tv_level_title;
      TextView aqiExplainTvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainTvLevelTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast to LinearLayout
      // is the only check not tied to an id; it fails with ClassCastException instead of the
      // missing-view message.
      return new ActivityAqiExplainBinding((LinearLayout) rootView, airExplainBackView,
          airQualityTitleView, aqiExplainConstraintLevel, aqiExplainIvGood, aqiExplainIvHeavy,
          aqiExplainIvHeavyest, aqiExplainIvLiang, aqiExplainIvLight, aqiExplainIvMiddle,
          aqiExplainLlIsWhat, aqiExplainRlBack, aqiExplainRlTitle, aqiExplainScrollView,
          aqiExplainStatusView, aqiExplainTvLevelGood, aqiExplainTvLevelGoodDesc,
          aqiExplainTvLevelHeavy, aqiExplainTvLevelHeavyDesc, aqiExplainTvLevelHeavyest,
          aqiExplainTvLevelHeavyestDesc, aqiExplainTvLevelLiang, aqiExplainTvLevelLiangDesc,
          aqiExplainTvLevelLight, aqiExplainTvLevelLightDesc, aqiExplainTvLevelMiddle,
          aqiExplainTvLevelMiddleDesc, aqiExplainTvLevelTitle);
    }
    // getResourceName gives the id's full resource name, with package, type and entry, so the
    // exception text shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
