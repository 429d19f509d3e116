/*
 * Binds the appwidget_content_layout_1x1 layout: a linear root holding city, condition and
 * temperature texts and a weather image. inflate builds the layout and passes its root to bind,
 * which looks up each child by id in a fixed order and stops at the first one missing. The binding
 * only keeps the views it found in final fields; filling them is left to the caller.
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

public final class AppwidgetContentLayout1x1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appwidgetCityTextView;

  @NonNull
  public final TextView appwidgetConditionDescView;

  @NonNull
  public final TextView appwidgetConditionTemperatureView;

  /**
   * Same object as rootView, because the layout root is itself the content layout (see bind).
   */
  @NonNull
  public final LinearLayout appwidgetContentLayout;

  @NonNull
  public final ImageView appwidgetWeatherImageView;

  private AppwidgetContentLayout1x1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView appwidgetCityTextView, @NonNull TextView appwidgetConditionDescView,
      @NonNull TextView appwidgetConditionTemperatureView,
      @NonNull LinearLayout appwidgetContentLayout, @NonNull ImageView appwidgetWeatherImageView) {
    this.rootView = rootView;
    this.appwidgetCityTextView = appwidgetCityTextView;
    this.appwidgetConditionDescView = appwidgetConditionDescView;
    this.appwidgetConditionTemperatureView = appwidgetConditionTemperatureView;
    this.appwidgetContentLayout = appwidgetContentLayout;
    this.appwidgetWeatherImageView = appwidgetWeatherImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetContentLayout1x1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetContentLayout1x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent. Parent still
    // supplies layout parameters, and attaching happens by hand so the returned view is always
    // this layout's root.
    View root = inflater.inflate(R.layout.appwidget_content_layout_1x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetContentLayout1x1Binding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the missing one for the
    // error message.
    int id;
    missingId: {
      id = R.id.appwidget_city_text_view;
      TextView appwidgetCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetCityTextView == null) {
        break missingId;
      }

      id = R.id.appwidget_condition_desc_view;
      TextView appwidgetConditionDescView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetConditionDescView == null) {
        break missingId;
      }

      id = R.id.appwidget_condition_temperature_view;
      TextView appwidgetConditionTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetConditionTemperatureView == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below the root and here the root
      // itself is the content layout. A root of another type makes this cast throw
      // ClassCastException.
      LinearLayout appwidgetContentLayout = (LinearLayout) rootView;

      id = R.id.appwidget_weather_image_view;
      ImageView appwidgetWeatherImageView = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetWeatherImageView == null) {
        break missingId;
      }

      return new AppwidgetContentLayout1x1Binding((LinearLayout) rootView, appwidgetCityTextView,
          appwidgetConditionDescView, appwidgetConditionTemperatureView, appwidgetContentLayout,
          appwidgetWeatherImageView);
    }
    // getResourceName gives the package:type/entry form. For example, if only the image is absent,
    // the name ends in id/appwidget_weather_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
