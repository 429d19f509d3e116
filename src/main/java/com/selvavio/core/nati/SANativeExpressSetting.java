/*
 * Contract between a native express ad spot and its adapters: adapters report render result and
 * close for a supplier, and read container, size, mute and video duration settings.
 */
package com.selvavio.core.nati;

import android.view.View;
import android.view.ViewGroup;

import com.selvavio.base.BaseAdapterEvent;
import com.selvavio.model.SdkSupplier;

public interface SANativeExpressSetting extends BaseAdapterEvent {

    void adapterRenderFailed(SdkSupplier sp);
    void adapterRenderSuccess(SdkSupplier sp);
    void adapterDidClosed(SdkSupplier sp);

    ViewGroup getAdContainer();
    int getExpressViewWidth();
    int getExpressViewHeight();
    boolean isVideoMute();
    int getYlhMaxVideoDuration();
    /**
     * Lets the adapter hand back the ad view it built.
     */
    void setNativeExpressADView(View view);

}
