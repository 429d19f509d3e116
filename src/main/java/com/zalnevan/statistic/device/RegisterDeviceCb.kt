/*
 * Receives the outcome of a device registration; JBDeviceManager passes true when a stored id
 * already exists.
 */
package com.zalnevan.statistic.device

interface RegisterDeviceCb {
    fun onRegisterDeviceComplete(isSuccess: Boolean)
}
