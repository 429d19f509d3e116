/*
 * Interstitial events for the app; StarsAdInterstitial sends ad closes to its onAdClose.
 */
package com.selvavio.core.inter;

import com.selvavio.base.SABaseADListener;

public interface SAInterstitialListener extends SABaseADListener {
}
