/*
 * Binds the kii_section_picker layout into a parent the caller owns. inflate adds the inflated
 * layout straight into parent, and bind then treats parent itself as the root. getRoot therefore
 * returns the caller's container, typed only as View.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

public final class KiiSectionPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView kiiSectionPickerInput;

  private KiiSectionPickerBinding(@NonNull View rootView, @NonNull TextView kiiSectionPickerInput) {
    this.rootView = rootView;
    this.kiiSectionPickerInput = kiiSectionPickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KiiSectionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.kii_section_picker, parent);
    // bind receives parent rather than a separate layout root, and needs no cast because the root
    // is kept as a plain View.
    return bind(parent);
  }

  @NonNull
  public static KiiSectionPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.kii_section_picker_input;
      TextView kiiSectionPickerInput = ViewBindings.findChildViewById(rootView, id);
      if (kiiSectionPickerInput == null) {
        break missingId;
      }

      return new KiiSectionPickerBinding(rootView, kiiSectionPickerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
