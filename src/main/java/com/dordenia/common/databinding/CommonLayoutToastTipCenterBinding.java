/*
 * Binds the center toast-tip layout: it inflates the layout resource, finds the required TextView
 * child by its ID, and wraps the LinearLayout root and that TextView in an immutable ViewBinding.
 * Both inflate overloads end in bind, which is also the entry point for a view that was inflated
 * elsewhere.
 */
package com.dordenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenia.common.R;

public final class CommonLayoutToastTipCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView toastTipCenterContentView;

    private CommonLayoutToastTipCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView toastTipCenterContentView) {
        this.rootView = rootView;
        this.toastTipCenterContentView = toastTipCenterContentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonLayoutToastTipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutToastTipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters;
        // attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.common_layout_toast_tip_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLayoutToastTipCenterBinding bind(@NonNull View rootView) {
        int id = R.id.toast_tip_center_content_view;
        TextView toastTipCenterContentView = (TextView) ViewBindings.findChildViewById(rootView, id);
        // A missing child throws NullPointerException carrying the resource name of the ID; a root
        // that is not a LinearLayout fails the cast below with ClassCastException.
        if (toastTipCenterContentView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CommonLayoutToastTipCenterBinding((LinearLayout) rootView, toastTipCenterContentView);
    }
}
