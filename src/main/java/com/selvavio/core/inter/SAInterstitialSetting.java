/*
 * Adapter-side view of an interstitial spot: the shared events plus a close report.
 */
package com.selvavio.core.inter;

import com.selvavio.base.BaseAdapterEvent;
import com.selvavio.model.SdkSupplier;

public interface SAInterstitialSetting extends BaseAdapterEvent {

    void adapterDidClosed(SdkSupplier sp);
}
