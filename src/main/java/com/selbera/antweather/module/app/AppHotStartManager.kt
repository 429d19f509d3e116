/*
 * Decides, when the process returns to the foreground, whether to relaunch SplashActivity and
 * whether to show the Baping advertise on the home activity. It listens to
 * ProcessLifecycleManager, records the time of each ON_STOP, and on the next ON_START compares the
 * time spent away against intervals from BusinessManager. All three should-show checks read that
 * shared timestamp and apply the same rule. Nothing happens until enableAppHotStartMonitor
 * registers the listener.
 */
package com.selbera.antweather.module.app

import android.app.Activity
import com.selbera.antweather.config.AdShowManager
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.entry.SplashActivity
import com.selbera.antweather.home.HomePageActivity
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import kotlin.math.absoluteValue

/**
 * 处理各种类型的开屏事件
 */
class AppHotStartManager(
        private val mHomeActivity: HomePageActivity
) : ProcessLifecycleListener {

    /**
     * Set on ON_STOP and cleared on the next ON_START, so an ON_START without a prior stop is
     * ignored.
     */
    private var mAppChangeToBackgroundState = false
    /**
     * Zero means no stop has been seen yet, and every check then returns false.
     */
    private var mAppChangeToBackgroundTime: Long = 0L

    private fun shouldShowBapingAdvertise(): Boolean {
        if (mAppChangeToBackgroundTime <= 0L) return false
        val businessManager = BusinessManager
        if (!businessManager.isInteractionNewAdvertiseEnable) return false

        // The interval is converted from seconds to milliseconds: a distance of 30 gives 30000, so
        // a 45-second absence (45000 ms) passes and a 20-second one does not.
        val showTime = businessManager.distanceShowInteractionAd * 1000L
        return (System.currentTimeMillis() - mAppChangeToBackgroundTime).absoluteValue > showTime
    }

    private fun shouldShowSplash2Activity(): Boolean {
        if (mAppChangeToBackgroundTime <= 0L) return false
        val businessManager = BusinessManager
        if (!businessManager.isSplashAdvertise2Enable) return false

        val showTime = businessManager.distanceShowSplashAd2 * 1000L
        return (System.currentTimeMillis() - mAppChangeToBackgroundTime).absoluteValue > showTime
    }

    private fun shouldShowSplashActivity(): Boolean {
        if (mAppChangeToBackgroundTime <= 0L) return false
        val businessManager = BusinessManager
        if (!businessManager.isSplashAdvertiseEnable) return false

        val showTime = businessManager.distanceShowSplashAd * 1000L
        return (System.currentTimeMillis() - mAppChangeToBackgroundTime).absoluteValue > showTime
    }

    override fun onHandleLifecycleEvent(event: ProcessLifecycleEvent, activity: Activity?) {
        Trace.d("AppHotStartManager", "onHandleLifecycleEvent=$event")
        if (ProcessLifecycleEvent.ON_START == event) {
            if (!mAppChangeToBackgroundState) return
            mAppChangeToBackgroundState = false

            // Acts only when the activity that started is HomePageActivity and AdShowManager
            // allows showing again.
            if (activity != null && activity is HomePageActivity && AdShowManager.isOverShowAfterTime()) {

                val showSplashActivity = shouldShowSplashActivity()
                val showSplash2Activity = shouldShowSplash2Activity()
                Trace.d("AppHotStartManager", "splash hot ad enable showSplash1=$showSplashActivity, showSplash2=$showSplash2Activity")

                if (showSplashActivity || showSplash2Activity) {
                    showSplashActivityAction(showSplashActivity, showSplash2Activity)

                    // While a splash is being launched, the Baping advertise is only flagged for
                    // the home activity's next resume instead of being shown at once.
                    if (shouldShowBapingAdvertise()) {
                        mHomeActivity.setShowBaPingNestResume()
                    }

                } else if (shouldShowBapingAdvertise()) {
                    mHomeActivity.startShowBaPingAdvertise(false)
                }
            }

        } else if (ProcessLifecycleEvent.ON_STOP == event) {
            mAppChangeToBackgroundState = true
            mAppChangeToBackgroundTime = System.currentTimeMillis()
        }
    }

    /**
     * Uses the base context from CommonManager and passes both splash flags to SplashActivity
     * along with a fixed origin value.
     */
    private fun showSplashActivityAction(showSplash1: Boolean, showSplash2: Boolean) {
        val appContext = CommonManager.getBaseContext()
        SplashActivity.startSplashActivity(appContext,
                "start_origin_value_background",
                null, showSplash1, showSplash2)
    }

    /**
     * Registering twice has no effect, because the manager ignores duplicates.
     */
    fun enableAppHotStartMonitor() {
        ProcessLifecycleManager.registerProcessLifecycle(this)
    }

    fun disableAppHotStartMonitor() {
        ProcessLifecycleManager.removeProcessLifecycle(this)
    }

}
