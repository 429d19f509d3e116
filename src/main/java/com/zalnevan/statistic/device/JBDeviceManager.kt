/*
 * Keeps the statistics device id and OAID in SPManager storage, and sends a device registration
 * request when no id is stored. While one request is running, callers of registerDeviceSafety wait
 * in mRegisterDeviceCallbacks, and mRegisterDeviceInProgress stops a second request from starting.
 * When JBStatHttpManager reports back, the flag is cleared and every waiting callback is told the
 * result. A caller is answered at once with success if an id is already stored.
 */
package com.zalnevan.statistic.device

import com.zalnevan.statistic.http.JBStatHttpManager
import com.dordenia.common.storage.SPManager

object JBDeviceManager {

    private const val SP_JB_DEVICE_ID_KEY = "sp_jb_device_id_key"
    private const val SP_JB_STAT_OAID_KEY = "sp_jb_stat_oaid_key"

    /**
     * Set when a request is sent and cleared in its completion callback, so only one request runs
     * at a time.
     */
    private var mRegisterDeviceInProgress = false
    /**
     * Holds the callers waiting for the current registration; all access synchronizes on the list
     * itself.
     */
    private val mRegisterDeviceCallbacks: MutableList<RegisterDeviceCb> = mutableListOf()

    /**
     * The waiting callers are taken out before any is told, so one that registers again from its
     * callback, or from another thread meanwhile, is queued for the next registration.
     */
    private fun callRegisterDeviceCallback(isSuccess: Boolean) {
        val callbacks = synchronized(mRegisterDeviceCallbacks) {
            mRegisterDeviceCallbacks.toList().also { mRegisterDeviceCallbacks.clear() }
        }
        for (cb in callbacks) {
            cb.onRegisterDeviceComplete(isSuccess)
        }
    }

    private fun registerDeviceActually() {
        mRegisterDeviceInProgress = true
        JBStatHttpManager.registerStatDevice(object : RegisterDeviceCb {
            override fun onRegisterDeviceComplete(isSuccess: Boolean) {
                // The flag clears before the callbacks run.
                mRegisterDeviceInProgress = false
                callRegisterDeviceCallback(isSuccess)
            }
        })
    }

    fun registerDeviceSafety(cb: RegisterDeviceCb?) {
        val jbStatDeviceId = getJBStatDeviceId()
        // A null and an empty stored id both count as unregistered.
        if (jbStatDeviceId.isNullOrEmpty()) {
            cb?.let {
                synchronized(mRegisterDeviceCallbacks) { mRegisterDeviceCallbacks.add(it) }
            }
            // Only a caller that arrives while no request is running starts one; later callers
            // just wait in the queue.
            if (!mRegisterDeviceInProgress) {
                registerDeviceActually()
            }
        } else {
            // Here cb runs synchronously on the caller's thread, without any request being sent.
            cb?.onRegisterDeviceComplete(true)
        }
    }

    /**
     * Returns null when nothing has been saved, because null is passed as the default.
     */
    fun getJBStatDeviceId(): String? {
        return SPManager.getString(SP_JB_DEVICE_ID_KEY, null)
    }
    fun getJBStatOaid(): String? {
        return SPManager.getString(SP_JB_STAT_OAID_KEY, null)
    }

    fun saveJBStatDeviceId(jbStatDeviceId: String?) {
        SPManager.putString(SP_JB_DEVICE_ID_KEY, jbStatDeviceId)
    }
    fun saveJBStatOaid(jbStatOaid: String?) {
        SPManager.putString(SP_JB_STAT_OAID_KEY, jbStatOaid)
    }

}
