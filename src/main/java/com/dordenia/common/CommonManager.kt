package com.dordenia.common

import android.app.Application
import android.content.Context

/**
 * Holds the application and the process-wide settings that the common library reads.
 * KiiBaseApplication calls initialize from onCreate; every reader needs that to have run first.
 */
object CommonManager {

    /**
     * Reading any getter before initialize has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application

    private var mHardChannelValue: String? = null

    fun initialize(application: Application, debugMode: Boolean, hardChannelValue: String?) {
        mApplication = application
        // A plain var, so BackDoorUtils can switch it later; this start value holds only until
        // then.
        isDebugMode = debugMode
        mHardChannelValue = hardChannelValue
    }

    // The JVM getter names are changed so that each property and the get/is function of the
    // same name can both be called from Kotlin.
    val baseContext: Context
        @JvmName("baseContext") get() = mApplication

    fun getBaseContext(): Context = mApplication

    fun getApplication(): Application = mApplication

    /** Set at start from the application; may be switched later (debug back door). */
    var isDebugMode: Boolean = false
        @JvmName("debugMode") get

    fun isDebugMode(): Boolean = isDebugMode

    /** Channel fixed by the app itself; SystemUtils.getChannel prefers it to the manifest's. */
    fun getHardChannelValue(): String? = mHardChannelValue
}
