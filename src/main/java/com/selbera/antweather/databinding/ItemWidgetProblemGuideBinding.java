/*
 * Binds the item_widget_problem_guide layout, a LinearLayout root holding one required ImageView
 * and one required TextView. inflate builds the view tree, optionally attaches it to parent, then
 * calls bind. bind looks up the image first and the text second and builds the holder only if both
 * are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ItemWidgetProblemGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetProblemGuideItemImageView;

  @NonNull
  public final TextView widgetProblemGuideItemTextView;

  private ItemWidgetProblemGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetProblemGuideItemImageView,
      @NonNull TextView widgetProblemGuideItemTextView) {
    this.rootView = rootView;
    this.widgetProblemGuideItemImageView = widgetProblemGuideItemImageView;
    this.widgetProblemGuideItemTextView = widgetProblemGuideItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetProblemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true; otherwise it is used only
   * for layout parameters, as the inflater is told not to attach.
   */
  @NonNull
  public static ItemWidgetProblemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_problem_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetProblemGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first view not
    // found, which is what the exception message reports.
    missingId: {
      id = R.id.widget_problem_guide_item_image_view;
      ImageView widgetProblemGuideItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideItemImageView == null) {
        break missingId;
      }

      id = R.id.widget_problem_guide_item_text_view;
      TextView widgetProblemGuideItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideItemTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new ItemWidgetProblemGuideBinding((LinearLayout) rootView,
          widgetProblemGuideItemImageView, widgetProblemGuideItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
