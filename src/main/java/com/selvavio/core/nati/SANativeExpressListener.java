/*
 * Adds render success and render failure callbacks to the base ad listener events.
 */
package com.selvavio.core.nati;

import com.selvavio.base.SABaseADListener;

public interface SANativeExpressListener extends SABaseADListener {
    void onAdRenderSuccess();
    void onAdRenderFailed();
}
