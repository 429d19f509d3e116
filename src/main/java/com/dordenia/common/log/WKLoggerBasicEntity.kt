/*
 * Builds the header line of a log file from the moment the entity was created, the app's package
 * and version, and the device's brand, model and Android version.
 */
package com.dordenia.common.log

import com.dordenia.common.CommonManager
import com.dordenia.common.utils.SystemUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * First line of each new log file: when it was started and on which app and device.
 */
class WKLoggerBasicEntity : WKLoggerEntity() {

    /**
     * This is taken at construction, so the header shows when the file was started, not when
     * getSimpleMessage runs.
     */
    private val timeMillis = System.currentTimeMillis()

    override fun getSimpleMessage(): String {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault()).format(Date(timeMillis))
        // If reading the package or version throws, for example before CommonManager is
        // initialized, the app part is empty and the header still shows the device.
        val app = runCatching {
            val context = CommonManager.baseContext
            "${SystemUtils.getPackageName(context)} ${SystemUtils.getVersionName(context)}-${SystemUtils.getVersionCode(context)}"
        }.getOrDefault("")
        return "==== $time [$app] [${SystemUtils.getSystemBrand()} ${SystemUtils.getSystemModel()}," +
                " Android ${SystemUtils.getSystemVersion()}] ===="
    }
}
