/*
 * Reads the active network from the system ConnectivityManager to tell whether the device is
 * online and whether that connection is mobile data. Both checks share getConnectivityManager, and
 * both turn a null context, a missing service or a thrown error into false.
 */
package com.dordenia.common.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * # 网络状态助手
 * Needs android.permission.ACCESS_NETWORK_STATE; any failure reads as no network.
 */
object NetworkUtils {

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context?): Boolean {
        return runCatching { getConnectivityManager(context)?.activeNetworkInfo?.isConnected }
            .getOrNull() ?: false
    }

    /**
     * True when the active connection is mobile data.
     */
    @Suppress("DEPRECATION")
    fun isCurrentUseMobile(context: Context?): Boolean {
        val networkInfo = runCatching { getConnectivityManager(context)?.activeNetworkInfo }.getOrNull()
        // A connected Wi-Fi network gives false here, as does a mobile network that is not yet
        // connected.
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
    }

    private fun getConnectivityManager(context: Context?): ConnectivityManager? {
        return context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }
}
