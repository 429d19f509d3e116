/*
 * Reports whether an activity's requested orientation counts as portrait. Every value except
 * landscape and sensor landscape counts as portrait, including unspecified. A null activity gives
 * false, and so does a throw while reading the orientation, which is logged.
 */
package com.selbera.antweather.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo

import com.dordenia.common.log.Trace

object ScreenUtils {

    @SuppressLint("SwitchIntDef")
    fun isScreenPortrait(activity: Activity?): Boolean {
        var screenPortrait = false

        try {
            activity?.run {
                val orientation = requestedOrientation
                screenPortrait = when (orientation) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, // 0
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE // 6
                    -> false
                    else -> true
                }
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }

        return screenPortrait
    }
}
