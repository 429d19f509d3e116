/*
 * Implements every ActivityLifecycleCallbacks method with an empty body. Subclasses such as
 * JBStatisticInit override only the callbacks they need and can still be registered as one
 * listener.
 */
package com.zalnevan.statistic.init

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Lifecycle回调
 */
open class JBLifecycleCb : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
