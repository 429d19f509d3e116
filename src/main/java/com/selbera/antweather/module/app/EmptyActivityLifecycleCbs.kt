/*
 * Implements every Application.ActivityLifecycleCallbacks method as a no-op, so subclasses such as
 * the one in ProcessLifecycleObserver override only the callbacks they need.
 */
package com.selbera.antweather.module.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Open so that it can be subclassed anonymously.
 */
open class EmptyActivityLifecycleCbs : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityDestroyed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityStarted(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) { }

}
