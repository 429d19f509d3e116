package com.selvavio.core.splash;

import android.view.ViewGroup;

import com.selvavio.base.BaseAdapterEvent;
import com.selvavio.model.SdkSupplier;

/**
 * Adapter-side view of a splash spot: the container to show in, and the two ways a splash ends.
 */
public interface SASplashSetting extends BaseAdapterEvent {

    /**
     * SASplashCustomAdapter reads this once, in its constructor, when loadOnly builds it.
     */
    ViewGroup getAdContainer();

    void adapterDidSkip(SdkSupplier sp);

    void adapterDidTimeOver(SdkSupplier sp);
}
