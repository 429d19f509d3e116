/*
 * Adapts a UtilsOwner and an integer selector to the Callback2 interface, so one class can serve
 * as several callbacks: the selector fixed at construction decides which UtilsKt function receives
 * the owner and the CallbackData on each apply.
 */
package com.dordenia.common.utils;

import host.UtilsOwner;
import callback.CallbackData;
import callback.Callback2;

public final class UtilsCallback implements Callback2 {
    public final int type;
    public final UtilsOwner target;

    public UtilsCallback(UtilsOwner target, int i) {
        this.type = i;
        this.target = target;
    }

    // Dispatches to one of the UtilsKt handlers selected by type
    @Override
    public final void apply(CallbackData callbackData) {
        switch (this.type) {
            case 0:
                UtilsKt.onPrimaryCallback(this.target, callbackData);
                return;
            case 1:
                UtilsKt.onSecondaryCallback(this.target, callbackData);
                return;
            case 2:
                UtilsKt.onTertiaryCallback(this.target, callbackData);
                return;
            // Any selector other than 0, 1 or 2, negative values included, falls through to
            // onDefaultCallback.
            default:
                UtilsKt.onDefaultCallback(this.target, callbackData);
                return;
        }
    }
}
