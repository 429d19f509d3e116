/*
 * Registers itself as the setting for both supplier tags, so their adapters report closes straight
 * to it. It keeps the typed listener beside the base class's copy so that adapterDidClosed can
 * reach onAdClose.
 */
package com.selvavio.core.inter;

import android.app.Activity;

import com.selvavio.core.StarsAdBaseAdspot;
import com.selvavio.model.SdkSupplier;
import com.selvavio.model.StarsAdType;

/**
 * Interstitial spot: loads from the cx and qm suppliers of the slot and shows the winner.
 */
public class StarsAdInterstitial extends StarsAdBaseAdspot implements SAInterstitialSetting {
    private SAInterstitialListener listener;

    public StarsAdInterstitial(Activity activity, String posId) {
        super(activity, posId);
        adType = StarsAdType.INTERSTITIAL;
    }

    /**
     * Overloads the base setter rather than overriding it. A listener passed through the base type
     * sets only the base copy, and closes are then dropped.
     */
    public void setADListener(SAInterstitialListener listener) {
        super.setADListener(listener);
        this.listener = listener;
    }

    @Override
    public void initSdkSupplier() {
        initAdapter("cx", this);
        initAdapter("qm", this);
    }

    @Override
    public void adapterDidClosed(SdkSupplier sp) {
        updateSupplier("adapterDidClosed", sp);
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
