/*
 * Base of render supplier adapters. It keeps the setting typed as SARenderSetting in
 * mRenderSetting, so subclasses can reach its methods without a cast, and also passes it to the
 * base class.
 */
package com.selvavio.custom;

import android.app.Activity;

import com.selvavio.core.SABaseSupplierAdapter;
import com.selvavio.core.render.SARenderSetting;

import java.lang.ref.SoftReference;

public abstract class SARenderCustomAdapter extends SABaseSupplierAdapter {
    protected SARenderSetting mRenderSetting;

    public SARenderCustomAdapter(SoftReference<Activity> activity, SARenderSetting setting) {
        super(activity, setting);
        this.mRenderSetting = setting;
    }
}
