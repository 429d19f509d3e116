/*
 * Binds the weather_alert_dialog_layout layout. bind looks up the confirm text, the AlignTextView
 * content, the MaxHeightScrollView, the title background image and the title text by id, in that
 * order, and stores them with the root LinearLayout. The first missing view stops bind with a
 * NullPointerException naming its id. Either inflate overload goes through bind, so every binding
 * it returns has all five views.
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
import com.selbera.antweather.common.widget.AlignTextView;
import com.selbera.antweather.common.widget.MaxHeightScrollView;

public final class WeatherAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weatherAlertDialogConfirmView;

  /**
   * Typed as the project's AlignTextView, so the view with this id must be that class or a
   * subclass for the assignment in bind to hold.
   */
  @NonNull
  public final AlignTextView weatherAlertDialogContentView;

  /**
   * Typed as MaxHeightScrollView, which the layout's scroll view must match for bind to succeed.
   */
  @NonNull
  public final MaxHeightScrollView weatherAlertDialogScrollView;

  @NonNull
  public final ImageView weatherAlertDialogTitleBg;

  @NonNull
  public final TextView weatherAlertDialogTitleView;

  private WeatherAlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView weatherAlertDialogConfirmView,
      @NonNull AlignTextView weatherAlertDialogContentView,
      @NonNull MaxHeightScrollView weatherAlertDialogScrollView,
      @NonNull ImageView weatherAlertDialogTitleBg, @NonNull TextView weatherAlertDialogTitleView) {
    this.rootView = rootView;
    this.weatherAlertDialogConfirmView = weatherAlertDialogConfirmView;
    this.weatherAlertDialogContentView = weatherAlertDialogContentView;
    this.weatherAlertDialogScrollView = weatherAlertDialogScrollView;
    this.weatherAlertDialogTitleBg = weatherAlertDialogTitleBg;
    this.weatherAlertDialogTitleView = weatherAlertDialogTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done in the check below.
    View root = inflater.inflate(R.layout.weather_alert_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Labeled block: each null lookup breaks out to the error code, and later lookups are skipped.
    missingId: {
      id = R.id.weather_alert_dialog_confirm_view;
      TextView weatherAlertDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.weather_alert_dialog_content_view;
      // findChildViewById searches the whole subtree under the root, so this view is found even if
      // it is nested inside the scroll view.
      AlignTextView weatherAlertDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogContentView == null) {
        break missingId;
      }

      id = R.id.weather_alert_dialog_scroll_view;
      MaxHeightScrollView weatherAlertDialogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogScrollView == null) {
        break missingId;
      }

      id = R.id.weather_alert_dialog_title_bg;
      ImageView weatherAlertDialogTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogTitleBg == null) {
        break missingId;
      }

      id = R.id.weather_alert_dialog_title_view;
      TextView weatherAlertDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WeatherAlertDialogLayoutBinding((LinearLayout) rootView,
          weatherAlertDialogConfirmView, weatherAlertDialogContentView,
          weatherAlertDialogScrollView, weatherAlertDialogTitleBg, weatherAlertDialogTitleView);
    }
    // For example, if the confirm view exists but the content view does not, the message ends in a
    // name of the form package:id/weather_alert_dialog_content_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
