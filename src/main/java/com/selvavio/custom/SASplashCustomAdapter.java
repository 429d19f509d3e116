/*
 * Base of splash supplier adapters. It keeps the splash setting for skip and time-over reports and
 * reads the container once, in the constructor, so the setting must already return it by then.
 */
package com.selvavio.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.core.SABaseSupplierAdapter;
import com.selvavio.core.splash.SASplashSetting;

import java.lang.ref.SoftReference;

public abstract class SASplashCustomAdapter extends SABaseSupplierAdapter {
    protected SASplashSetting mSplashSetting;
    protected ViewGroup adContainer;

    public SASplashCustomAdapter(SoftReference<Activity> activity, SASplashSetting setting) {
        super(activity, setting);
        this.mSplashSetting = setting;
        this.adContainer = setting.getAdContainer();
    }
}
