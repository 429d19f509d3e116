/*
 * Collects a play button, a seek bar and five time labels from the satellite cloud control layout
 * and keeps them as final fields. inflate adds the layout's views into a parent the caller must
 * supply, then binds against that parent, so getRoot returns the parent and not a view of the
 * layout. bind looks the seven ids up in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that id's resource.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

import java.util.Objects;

/**
 * Binding for the satellite cloud play controls, whose views are added into a given parent, which
 * then serves as root.
 */
public final class NormeLiaControlLayoutBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind. It is not created by this binding, so
   * it may hold other children besides these controls.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView normeLiaControlPlayButton;

  @NonNull
  public final SeekBar normeLiaControlSeekBar;

  @NonNull
  public final TextView normeLiaControlTimeView0;

  @NonNull
  public final TextView normeLiaControlTimeView1;

  @NonNull
  public final TextView normeLiaControlTimeView2;

  @NonNull
  public final TextView normeLiaControlTimeView3;

  @NonNull
  public final TextView normeLiaControlTimeView4;

  /**
   * Private: instances come only from bind, after every view has been found, so no public field is
   * ever null.
   */
  private NormeLiaControlLayoutBinding(@NonNull View rootView,
      @NonNull ImageView normeLiaControlPlayButton, @NonNull SeekBar normeLiaControlSeekBar,
      @NonNull TextView normeLiaControlTimeView0, @NonNull TextView normeLiaControlTimeView1,
      @NonNull TextView normeLiaControlTimeView2, @NonNull TextView normeLiaControlTimeView3,
      @NonNull TextView normeLiaControlTimeView4) {
    this.rootView = rootView;
    this.normeLiaControlPlayButton = normeLiaControlPlayButton;
    this.normeLiaControlSeekBar = normeLiaControlSeekBar;
    this.normeLiaControlTimeView0 = normeLiaControlTimeView0;
    this.normeLiaControlTimeView1 = normeLiaControlTimeView1;
    this.normeLiaControlTimeView2 = normeLiaControlTimeView2;
    this.normeLiaControlTimeView3 = normeLiaControlTimeView3;
    this.normeLiaControlTimeView4 = normeLiaControlTimeView4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always attached to the parent; there is no variant that inflates without one.
   */
  @NonNull
  public static NormeLiaControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both where the views go and the root that is searched, so a null parent is
    // rejected here before inflating.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.satellite_cloud_control_layout, parent);
    // The lookup runs under the parent, so it finds the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static NormeLiaControlLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being tried. When the labelled block is left early, it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor below.
    missingId: {
      id = R.id.satellite_cloud_control_play_button;
      ImageView normeLiaControlPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaControlPlayButton == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_control_seek_bar;
      SeekBar normeLiaControlSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaControlSeekBar == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_control_time_view_0;
      TextView normeLiaControlTimeView0 = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaControlTimeView0 == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_control_time_view_1;
      TextView normeLiaControlTimeView1 = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaControlTimeView1 == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_control_time_view_2;
      TextView normeLiaControlTimeView2 = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaControlTimeView2 == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_control_time_view_3;
      TextView normeLiaControlTimeView3 = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaControlTimeView3 == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_control_time_view_4;
      TextView normeLiaControlTimeView4 = ViewBindings.findChildViewById(rootView, id);
      if (normeLiaControlTimeView4 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new NormeLiaControlLayoutBinding(rootView, normeLiaControlPlayButton,
          normeLiaControlSeekBar, normeLiaControlTimeView0, normeLiaControlTimeView1,
          normeLiaControlTimeView2, normeLiaControlTimeView3, normeLiaControlTimeView4);
    }
    // Example: the play button is found but the seek bar is not. id still holds
    // R.id.satellite_cloud_control_seek_bar, so the message names the seek bar, and the play
    // button already found is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
