/*
 * Callback for the end of the splash ad flow; its default body does nothing.
 */
package com.selbera.antweather.advertise.splash

interface AdSplashListener {
    fun onSplashComplete() {}
}
