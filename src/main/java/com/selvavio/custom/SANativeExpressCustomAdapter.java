/*
 * Base of native express supplier adapters. Its constructor accepts only an SANativeExpressSetting
 * and passes it with the activity reference to SABaseSupplierAdapter.
 */
package com.selvavio.custom;

import android.app.Activity;

import com.selvavio.core.SABaseSupplierAdapter;
import com.selvavio.core.nati.SANativeExpressSetting;

import java.lang.ref.SoftReference;

public abstract class SANativeExpressCustomAdapter extends SABaseSupplierAdapter {
    public SANativeExpressCustomAdapter(SoftReference<Activity> activity, SANativeExpressSetting setting) {
        super(activity, setting);
    }
}
