/*
 * Base of interstitial supplier adapters. The constructor narrows the setting to
 * SAInterstitialSetting and passes it and the activity to the base class.
 */
package com.selvavio.custom;

import android.app.Activity;

import com.selvavio.core.SABaseSupplierAdapter;
import com.selvavio.core.inter.SAInterstitialSetting;

import java.lang.ref.SoftReference;

public abstract class SAInterstitialCustomAdapter extends SABaseSupplierAdapter {
    public SAInterstitialCustomAdapter(SoftReference<Activity> activity, SAInterstitialSetting setting) {
        super(activity, setting);
    }
}
