/*
 * Binds the live_index_popup_view layout, a FrameLayout root with a single required TextView.
 * inflate creates the root, attaches it to parent only when asked, and calls bind. bind finds the
 * TextView or throws a NullPointerException naming its id.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class LiveIndexPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView liveIndexPopupTextView;

  private LiveIndexPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView liveIndexPopupTextView) {
    this.rootView = rootView;
    this.liveIndexPopupTextView = liveIndexPopupTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not applied and the caller must
   * supply layout parameters when adding the view.
   */
  @NonNull
  public static LiveIndexPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveIndexPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_index_popup_view, parent, false);
    // Requires a non-null parent; the inflater was told not to attach so that it returns the
    // FrameLayout root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveIndexPopupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.live_index_popup_text_view;
      TextView liveIndexPopupTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexPopupTextView == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind is passed a view of another type.
      return new LiveIndexPopupViewBinding((FrameLayout) rootView, liveIndexPopupTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
