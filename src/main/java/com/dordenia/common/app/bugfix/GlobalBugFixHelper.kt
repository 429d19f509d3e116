/*
 * Stops the runtime's finalizer watchdog daemon by reflection, but only on devices accepted by the
 * DeviceUtils check and only below API 24. It first reads the daemon's static INSTANCE. It then
 * tries to null the thread field declared on the daemon's superclass, and falls back to that
 * superclass's stop method if that attempt throws. Every failure is printed and swallowed, so
 * callers never see an exception.
 */
package com.dordenia.common.app.bugfix

import android.annotation.SuppressLint
import android.os.Build
import com.dordenia.common.utils.DeviceUtils

object GlobalBugFixHelper {

    @SuppressLint("DiscouragedPrivateApi")
    fun fixAssetManagerTimeOut() {
        // On any other device or API level the call returns without doing anything.
        if (DeviceUtils.isOppoPhone() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                // 反射代码等同于
                // Daemons.FinalizerWatchdogDaemon watchdogDaemon = Daemons.FinalizerWatchdogDaemon.INSTANCE;
                val watchdogDaemonClass = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val instanceField = watchdogDaemonClass.getDeclaredField("INSTANCE")
                instanceField.isAccessible = true
                // INSTANCE is static, so get(null) reads it without a receiver object.
                val watchdogObj = instanceField.get(null)
                try {
                    // 1. 尝试将FinalizerWatchdogDaemon.thread置null
                    // Daemons.Daemon daemon = (Daemons.Daemon)watchdogDaemon;
                    // Field threadField = Daemons.Daemon.class.getDeclaredField("thread");
                    val threadField = watchdogDaemonClass.superclass?.getDeclaredField("thread")
                    // The lookup is on the superclass, not on FinalizerWatchdogDaemon itself. If
                    // superclass is null, the safe calls skip this attempt without throwing, so
                    // the stop fallback is not reached either.
                    threadField?.isAccessible = true
                    threadField?.set(watchdogObj, null)
                } catch (ex: Throwable) {
                    // 2. 失败走方案2调用stop函数
                    // FinalizerWatchdogDaemon.INSTANCE.stop();
                    val stopMethod = watchdogDaemonClass.superclass?.getDeclaredMethod("stop")
                    stopMethod?.isAccessible = true
                    // This runs only when some step of the first attempt threw. An exception here
                    // goes to the outer catch.
                    stopMethod?.invoke(watchdogObj)
                }
            } catch (ex: Throwable) {
                // A missing class, field or method ends up here and is only printed.
                ex.printStackTrace()
            }
        }
    }

}
