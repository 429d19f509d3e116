/*
 * Ad spot for render-type ads. The constructor marks the type, bindView stores the container and
 * close view that adapters read back through the getters, and adapterDidClosed records the close
 * before telling the listener. Until bindView runs, both getters return null.
 */
package com.selvavio.core.render;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvavio.core.StarsAdBaseAdspot;
import com.selvavio.model.SdkSupplier;
import com.selvavio.model.StarsAdType;

public class StarsAdRender extends StarsAdBaseAdspot implements SARenderSetting {

    private SARenderListener listener;
    private ViewGroup adContainer;
    private View closeView;

    public StarsAdRender(Activity activity, String posId) {
        super(activity, posId);
        // Assigned after the base constructor has run, so RENDER is the type seen from then on.
        adType = StarsAdType.RENDER;
    }



    @Override
    public void adapterDidClosed(SdkSupplier sp) {
        updateSupplier("adapterDidClosed", sp);
        // With no listener set, the close is only recorded through updateSupplier.
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public void bindView(ViewGroup adContainer, View closeView) {
        this.adContainer = adContainer;
        this.closeView = closeView;
    }

    @Override
    public void initSdkSupplier() {
        // Any Throwable from initAdapter is printed and swallowed, so callers of initSdkSupplier
        // never see the failure.
        try {
            initAdapter("cx", this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Passes the listener to the base class as well and keeps its own typed reference for
     * onAdClose.
     */
    public void setADListener(SARenderListener listener) {
        super.setADListener(listener);
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public View getCloseView() {
        return closeView;
    }

}
