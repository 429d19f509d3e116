/*
 * Bridges Application activity lifecycle events to ActivityStackManager and Trace. Creation pushes
 * the activity onto the manager's stack and destruction removes it. Every callback also reports
 * the activity's local class name and the event name to Trace. It is installed through
 * ActivityStackManager.register.
 */
package com.dordenia.common.app.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dordenia.common.log.Trace

internal class ActivityStackLifeCb : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Pushing on create means the stack follows creation order, not resume order.
        ActivityStackManager.push(activity)
        Trace.onActivityLifecycleChanged(activity.localClassName, "onActivityCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // When a manager finish method already removed this entry, pop finds nothing to remove.
        ActivityStackManager.pop(activity)
        Trace.onActivityLifecycleChanged(activity.localClassName, "onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        Trace.onActivityLifecycleChanged(activity.localClassName, "onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        Trace.onActivityLifecycleChanged(activity.localClassName, "onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Trace.onActivityLifecycleChanged(activity.localClassName, "onActivitySaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        Trace.onActivityLifecycleChanged(activity.localClassName, "onActivityStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        Trace.onActivityLifecycleChanged(activity.localClassName, "onActivityStopped")
    }

}
