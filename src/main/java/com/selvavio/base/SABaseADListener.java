/*
 * Listener callbacks for an ad's close, exposure, click, success and failure events.
 */
package com.selvavio.base;

import com.selvavio.open.api.StarsAdError;

public interface SABaseADListener {
    void onAdClose();

    void onAdExposure();

    void onAdClicked();

    void onAdSucceed();

    void onAdFailed(StarsAdError error);
}
