/*
 * Callbacks an adapter uses to report success, failure, click and exposure, each passing the
 * SdkSupplier involved, plus a getter for that adapter's supplier.
 */
package com.selvavio.base;

import com.selvavio.model.SdkSupplier;
import com.selvavio.open.api.StarsAdError;

public interface BaseAdapterEvent {
    void adapterDidSucceed(SdkSupplier supplier);

    void adapterDidFailed(StarsAdError error, SdkSupplier supplier);

    void adapterDidClicked(SdkSupplier supplier);

    void adapterDidExposure(SdkSupplier supplier);

    SdkSupplier getSupplierInf();
}
