package com.selvavio.core.splash;

import com.selvavio.base.SABaseADListener;

/**
 * Splash events; skip and the end of the countdown both arrive as onAdClose.
 */
public interface SASplashListener extends SABaseADListener {
}
