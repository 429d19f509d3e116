/*
 * Binds the loading toast-tip layout to a ViewBinding that holds its LinearLayout root and the one
 * TextView it needs. Inflation always goes through bind, which looks the TextView up by ID and
 * fails at once if it is absent, so a returned binding always has both fields set.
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

public final class CommonToastTipLoadingLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView commonToastTipCenterContent;
    @NonNull
    private final LinearLayout rootView;

    private CommonToastTipLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView commonToastTipCenterContent) {
        this.rootView = rootView;
        this.commonToastTipCenterContent = commonToastTipCenterContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonToastTipLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonToastTipLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only shapes the layout
        // parameters, and addView below does the attach, so attachToParent true with a null parent
        // throws.
        View root = inflater.inflate(R.layout.common_toast_tip_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonToastTipLoadingLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.common_toast_tip_center_content;
        TextView commonToastTipCenterContent = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The error message names the missing ID through getResourceName, and the cast in the
        // return line requires the root to be a LinearLayout.
        if (commonToastTipCenterContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CommonToastTipLoadingLayoutBinding((LinearLayout) rootView, commonToastTipCenterContent);
    }
}
