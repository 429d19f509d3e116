package com.selvavio.core.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.core.StarsAdBaseAdspot;
import com.selvavio.model.SdkSupplier;
import com.selvavio.model.StarsAdType;

/**
 * Splash spot: loads from the cx and qm suppliers of the slot and shows the winner in the
 * container.
 */
public class StarsAdSplash extends StarsAdBaseAdspot implements SASplashSetting {
    /**
     * Final, so every adapter of every load shows in the same container.
     */
    private final ViewGroup adContainer;
    private SASplashListener listener;
    /** Whether the splash has an activity of its own; kept for the app's call, no supplier reads it. */
    private boolean showInSingleActivity;

    public StarsAdSplash(Activity activity, ViewGroup adContainer, String posId) {
        super(activity, posId);
        this.adContainer = adContainer;
        adType = StarsAdType.SPLASH;
    }

    /**
     * The typed listener is kept too, since skip and time-over go to its onAdClose; the base
     * setter alone drops them.
     */
    public void setADListener(SASplashListener listener) {
        super.setADListener(listener);
        this.listener = listener;
    }

    public void setShowInSingleActivity(boolean showInSingleActivity) {
        this.showInSingleActivity = showInSingleActivity;
    }

    @Override
    public void initSdkSupplier() {
        // Only cx and qm entries of the slot's config get loaded.
        initAdapter("cx", this);
        initAdapter("qm", this);
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public void adapterDidSkip(SdkSupplier sp) {
        updateSupplier("adapterDidSkip", sp);
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void adapterDidTimeOver(SdkSupplier sp) {
        updateSupplier("adapterDidTimeOver", sp);
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
