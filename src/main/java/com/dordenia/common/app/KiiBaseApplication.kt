package com.dordenia.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.dordenia.common.CommonManager
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.img.ImageLoader
import com.dordenia.common.log.Trace
import io.reactivex.plugins.RxJavaPlugins

/**
 * Base Application of the app: sets up CommonManager and the activity stack, takes RxJava errors
 * that no observer can receive, and passes memory callbacks on to the image cache.
 */
abstract class KiiBaseApplication : Application() {

    /**
     * Called through setErrorHandler, set up in onCreate.
     */
    companion object {
        /**
         * Errors RxJava cannot deliver (e.g. after dispose) are only logged, instead of ending
         * the process.
         */
        @JvmStatic
        fun handleError(throwable: Throwable) {
            Trace.e("KiiBaseApplication", throwable)
        }
    }

    /** Debug mode for CommonManager; by default that of a debuggable build. */
    protected open fun isDebugMode(): Boolean =
        (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** A channel the app fixes in code, preferred to the manifest's; none by default. */
    protected open fun getHardChannelValue(): String? = null

    override fun onCreate() {
        super.onCreate()
        // Comes first: CommonManager's application getters throw until initialize has stored it.
        CommonManager.initialize(this, isDebugMode(), getHardChannelValue())
        ActivityStackManager.register(this)
        // RxJava's default handler passes such errors to the thread's uncaught-exception handler,
        // which ends the process.
        RxJavaPlugins.setErrorHandler { handleError(it) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ImageLoader.onLowMemory(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ImageLoader.onTrimMemory(this, level)
    }
}
