/*
 * Callback telling the caller that an update check flow has ended.
 */
package com.selbera.antweather.module.update

interface AppUpdateListener {
    fun onAppUpdateComplete()
}
