/*
 * Base of reward video supplier adapters. rewardSetting keeps the setting typed as
 * SARewardVideoSetting, so subclasses can report close, reward, completion and skip without
 * casting.
 */
package com.selvavio.custom;

import android.app.Activity;

import com.selvavio.core.SABaseSupplierAdapter;
import com.selvavio.core.reward.SARewardVideoSetting;

import java.lang.ref.SoftReference;

public abstract class SARewardCustomAdapter extends SABaseSupplierAdapter {
    protected SARewardVideoSetting rewardSetting;

    public SARewardCustomAdapter(SoftReference<Activity> activity, SARewardVideoSetting setting) {
        super(activity, setting);
        this.rewardSetting = setting;
    }
}
