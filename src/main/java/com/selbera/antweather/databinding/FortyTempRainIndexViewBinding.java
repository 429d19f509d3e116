/*
 * Wraps an inflated temperature-and-rain index layout so its three children are reached through
 * typed fields rather than repeated id lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves the children in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id it could not find. The root is cast to
 * ConstraintLayout, so a layout with a different root type fails inside bind.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class FortyTempRainIndexViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tempRainIndexDescView;

  @NonNull
  public final ImageView tempRainIndexIconView;

  @NonNull
  public final TextView tempRainIndexMoreView;

  private FortyTempRainIndexViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tempRainIndexDescView, @NonNull ImageView tempRainIndexIconView,
      @NonNull TextView tempRainIndexMoreView) {
    this.rootView = rootView;
    this.tempRainIndexDescView = tempRainIndexDescView;
    this.tempRainIndexIconView = tempRainIndexIconView;
    this.tempRainIndexMoreView = tempRainIndexMoreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyTempRainIndexViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not turned into LayoutParams, and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyTempRainIndexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that fit it. Attaching is a separate
    // step, so one path serves both choices. If attachToParent is true, parent must be non-null,
    // or addView is called on null.
    View root = inflater.inflate(R.layout.forty_temp_rain_index_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyTempRainIndexViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, so control
    // falls through to the throw. A complete run returns from inside the block and never reaches
    // it.
    missingId: {
      id = R.id.temp_rain_index_desc_view;
      TextView tempRainIndexDescView = ViewBindings.findChildViewById(rootView, id);
      if (tempRainIndexDescView == null) {
        break missingId;
      }

      id = R.id.temp_rain_index_icon_view;
      ImageView tempRainIndexIconView = ViewBindings.findChildViewById(rootView, id);
      if (tempRainIndexIconView == null) {
        break missingId;
      }

      id = R.id.temp_rain_index_more_view;
      TextView tempRainIndexMoreView = ViewBindings.findChildViewById(rootView, id);
      if (tempRainIndexMoreView == null) {
        break missingId;
      }

      return new FortyTempRainIndexViewBinding((ConstraintLayout) rootView, tempRainIndexDescView,
          tempRainIndexIconView, tempRainIndexMoreView);
    }
    // For example, if the icon lookup fails, id is R.id.temp_rain_index_icon_view and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
