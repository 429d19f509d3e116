/*
 * Provides an initialize entry point that ignores its context and does no work.
 */
package com.selbera.antweather.advertise.provider.gromore

import android.content.Context

object GroMoreProviderManager {

    fun initialize(context: Context) {
    }
}
