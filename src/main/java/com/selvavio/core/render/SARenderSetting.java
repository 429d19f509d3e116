/*
 * What a render adapter reports to its ad spot, the close, and reads from it: container and close
 * view.
 */
package com.selvavio.core.render;

import android.view.View;
import android.view.ViewGroup;

import com.selvavio.base.BaseAdapterEvent;
import com.selvavio.model.SdkSupplier;

public interface SARenderSetting extends BaseAdapterEvent {

    void adapterDidClosed(SdkSupplier sp);
    ViewGroup getAdContainer();
    View getCloseView();

}
