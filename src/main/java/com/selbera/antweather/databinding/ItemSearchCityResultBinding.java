/*
 * Binds the item_search_city_result layout, whose RelativeLayout root holds one required TextView
 * that callers reach through a public field. inflate creates the view and hands it to bind. bind
 * looks up that single child and throws with its resource name if it is absent.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class ItemSearchCityResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSearchCityName;

  private ItemSearchCityResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSearchCityName) {
    this.rootView = rootView;
    this.tvSearchCityName = tvSearchCityName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since attaching calls
   * parent.addView; otherwise the inflater gets parent only to build suitable layout parameters.
   */
  @NonNull
  public static ItemSearchCityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_city_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCityResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_search_city_name;
      TextView tvSearchCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCityName == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, so passing a view of another type throws
      // ClassCastException even when the child was found.
      return new ItemSearchCityResultBinding((RelativeLayout) rootView, tvSearchCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
