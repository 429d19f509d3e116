/*
 * Base of banner supplier adapters. Its constructor accepts only a banner setting and passes it
 * and the activity up unchanged.
 */
package com.selvavio.custom;

import android.app.Activity;

import com.selvavio.core.SABaseSupplierAdapter;
import com.selvavio.core.banner.SABannerSetting;

import java.lang.ref.SoftReference;

public abstract class SABannerCustomAdapter extends SABaseSupplierAdapter {
    public SABannerCustomAdapter(SoftReference<Activity> activity, SABannerSetting setting) {
        super(activity, setting);
    }
}
