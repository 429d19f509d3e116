/*
 * Shows an icon beside a text label. A layout is inflated into this LinearLayout and its icon and
 * text views are kept, so callers can change both through setIcon and setText.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class StarsLogoView extends LinearLayout {
    public ImageView iconView;
    public TextView textView;

    public final void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The layout and the view ids are looked up by name in the host app's package at run time,
        // so resources with these exact names must exist. If the layout is missing, getLayout
        // throws. Passing attachToRoot as true adds the inflated views to this layout.
        View mView = mInflater.inflate(context.getResources().getLayout(context.getResources().getIdentifier("starsad_logo_layout", "layout", context.getPackageName())), this, true);
        iconView = mView.findViewById(context.getResources().getIdentifier("starsad_logo_icon", "id", context.getPackageName()));
        textView = mView.findViewById(context.getResources().getIdentifier("starsad_logo_text", "id", context.getPackageName()));
    }

    public StarsLogoView(Context context) {
        this(context, null);
    }

    public StarsLogoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setIcon(Drawable icon) {
        // The null checks make these setters do nothing when a view was not found in the inflated
        // layout.
        if (iconView != null) {
            iconView.setImageDrawable(icon);
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
