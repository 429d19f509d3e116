package com.dordenia.common.utils

import android.os.Build

/**
 * # 设备厂商助手
 * Matches the brand or the manufacturer, ignoring case.
 */
object DeviceUtils {

    fun isOppoPhone(): Boolean = isVendor("oppo")

    fun isHuaweiPhone(): Boolean = isVendor("huawei")

    private fun isVendor(name: String): Boolean {
        // Either value matching is enough; case is ignored, so "OPPO" matches.
        return SystemUtils.getSystemBrand().equals(name, true) || Build.MANUFACTURER.equals(name, true)
    }
}
