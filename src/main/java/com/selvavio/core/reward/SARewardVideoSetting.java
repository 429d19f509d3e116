/*
 * Adapter-side view of a reward video spot: the shared events plus close, reward, completion and
 * skip reports.
 */
package com.selvavio.core.reward;

import com.selvavio.base.BaseAdapterEvent;
import com.selvavio.model.SdkSupplier;

public interface SARewardVideoSetting extends BaseAdapterEvent {

    void adapterDidClosed(SdkSupplier sp);

    void adapterAdReward(SdkSupplier sp);

    void adapterVideoComplete(SdkSupplier sp);

    void adapterVideoSkipped(SdkSupplier sp);
}
