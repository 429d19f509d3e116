/*
 * Posts splash ad statistics through StatisticsManager, with one method for each stage of a
 * processor: request, success, failure, timeout, show, click and skip.
 */
package com.selbera.antweather.advertise.splash

import com.selbera.antweather.module.statistics.StatisticsManager

object SplashAdEventStat {

    /**
     * Processor names that can be passed to the methods below to build the event names.
     */
    const val PROCESSOR_STAT_CSJ = "csj"
    const val PROCESSOR_STAT_CX = "cx"
    const val PROCESSOR_STAT_BAI = "bd"
    const val PROCESSOR_STAT_SELF = "zalnevan"

    /**
     * Each method builds "kp_" plus the name plus a fixed stage suffix, so onRequestAdEvent("csj")
     * posts kp_csj_qq. A null or empty name posts nothing.
     */
    fun onRequestAdEvent(statProcessName: String?) {
        if (statProcessName.isNullOrEmpty()) return
        StatisticsManager.onEvent("kp_${statProcessName}_qq")
    }

    fun onSuccessAdEvent(statProcessName: String?) {
        if (statProcessName.isNullOrEmpty()) return
        StatisticsManager.onEvent("kp_${statProcessName}_qqcg")
    }

    fun onFailedAdEvent(statProcessName: String?) {
        if (statProcessName.isNullOrEmpty()) return
        StatisticsManager.onEvent("kp_${statProcessName}_qqsb")
    }

    fun onTimeoutEvent(statProcessName: String?) {
        if (statProcessName.isNullOrEmpty()) return
        StatisticsManager.onEvent("kp_${statProcessName}_qqcs")
    }

    fun onShowAdEvent(statProcessName: String?) {
        if (statProcessName.isNullOrEmpty()) return
        StatisticsManager.onEvent("kp_${statProcessName}_zx")
    }

    fun onClickAdEvent(statProcessName: String?) {
        if (statProcessName.isNullOrEmpty()) return
        StatisticsManager.onEvent("kp_${statProcessName}_dj")
    }

    fun onSkipAdEvent(statProcessName: String?) {
        if (statProcessName.isNullOrEmpty()) return
        StatisticsManager.onEvent("kp_${statProcessName}_djtg")
    }

}
