package com.selbera.antweather

import com.selbera.antweather.module.app.ProcessLifecycleManager
import com.selbera.antweather.start.JBProcessManager
import com.selbera.antweather.start.JBStarterManager
import com.dordenia.common.app.KiiBaseApplication
import com.dordenia.common.app.bugfix.GlobalBugFixHelper
import com.dordenia.common.app.bugfix.SharedPFixedHelper
import com.dordenia.common.app.bugfix.WebViewFixedHelper
import com.dordenia.common.storage.CacheManager
import com.dordenia.common.utils.SystemUtils
import com.dordenia.database.DBManager

/**
 * The app's process start. The base sets up CommonManager and the activity stack in every
 * process; the app's own parts and the third-party starters run in the main process only. The
 * HTTP base URL stays the library's default, and no host keys are set, since the app names none.
 */
class WeatherApplication : KiiBaseApplication() {

    override fun onCreate() {
        // The base runs first, in every process.
        super.onCreate()
        // Only the main process sets up the app's lifecycle listeners, starters, cache and
        // database. Other processes skip all of it.
        if (SystemUtils.isMainProcessSatisfied(this)) {
            ProcessLifecycleManager.startListenProcessLifecycle(this)
            JBProcessManager.attachLifecycleObserver()
            JBStarterManager.executeInApplicationCreated()
            CacheManager.initializeCache(this)
            DBManager.initializeDatabase()
        }
        // These fixes run in every process, after the main-process setup.
        SharedPFixedHelper.fixSharedPreferencesAnrUnderO()
        GlobalBugFixHelper.fixAssetManagerTimeOut()
        // Gives the WebViews of other processes (the ad SDKs') their own data directory.
        WebViewFixedHelper.fixWebViewDataDirectory(this)
    }
}
