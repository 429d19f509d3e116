/*
 * Adds to the shared events what a banner adapter can ask for: its container, a refresh interval,
 * and a dislike report.
 */
package com.selvavio.core.banner;

import android.view.ViewGroup;

import com.selvavio.base.BaseAdapterEvent;
import com.selvavio.model.SdkSupplier;

public interface SABannerSetting extends BaseAdapterEvent {

    ViewGroup getContainer();

    int getRefreshInterval();

    void adapterDidDislike(SdkSupplier sp);
}
