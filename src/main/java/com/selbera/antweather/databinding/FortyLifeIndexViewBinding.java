/*
 * Binds forty_life_index_view, a ConstraintLayout root with a title and description TextView, an
 * ImageView label and an inner LinearLayout, to final fields. Inflation goes through inflate,
 * which always finishes in bind. bind finds the children in a fixed order and builds the instance
 * only when all four exist. A missing child ends in a NullPointerException whose message carries
 * that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class FortyLifeIndexViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fortyLifeIndexDescView;

  @NonNull
  public final ImageView fortyLifeIndexIvLabel;

  /**
   * An inner LinearLayout exposed so callers can reach it directly, for example to add or change
   * its children.
   */
  @NonNull
  public final LinearLayout fortyLifeIndexLl;

  @NonNull
  public final TextView fortyLifeIndexTitleView;

  /**
   * Reached only from bind after every argument has been null-checked, which is why each parameter
   * is marked non-null.
   */
  private FortyLifeIndexViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fortyLifeIndexDescView, @NonNull ImageView fortyLifeIndexIvLabel,
      @NonNull LinearLayout fortyLifeIndexLl, @NonNull TextView fortyLifeIndexTitleView) {
    this.rootView = rootView;
    this.fortyLifeIndexDescView = fortyLifeIndexDescView;
    this.fortyLifeIndexIvLabel = fortyLifeIndexIvLabel;
    this.fortyLifeIndexLl = fortyLifeIndexLl;
    this.fortyLifeIndexTitleView = fortyLifeIndexTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyLifeIndexViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyLifeIndexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the ConstraintLayout
    // root that bind casts.
    View root = inflater.inflate(R.layout.forty_life_index_view, parent, false);
    if (attachToParent) {
      // Skipped when attachToParent is false; when it runs, parent cannot be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyLifeIndexViewBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: description, label image, inner layout, title. Only the first failure is
    // reported, because each break leaves the block immediately.
    missingId: {
      id = R.id.forty_life_index_desc_view;
      TextView fortyLifeIndexDescView = ViewBindings.findChildViewById(rootView, id);
      if (fortyLifeIndexDescView == null) {
        break missingId;
      }

      id = R.id.forty_life_index_iv_label;
      ImageView fortyLifeIndexIvLabel = ViewBindings.findChildViewById(rootView, id);
      if (fortyLifeIndexIvLabel == null) {
        break missingId;
      }

      id = R.id.forty_life_index_ll;
      LinearLayout fortyLifeIndexLl = ViewBindings.findChildViewById(rootView, id);
      if (fortyLifeIndexLl == null) {
        break missingId;
      }

      id = R.id.forty_life_index_title_view;
      TextView fortyLifeIndexTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fortyLifeIndexTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even though
      // all children were found.
      return new FortyLifeIndexViewBinding((ConstraintLayout) rootView, fortyLifeIndexDescView,
          fortyLifeIndexIvLabel, fortyLifeIndexLl, fortyLifeIndexTitleView);
    }
    // Converts the stored id of the failed lookup into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
