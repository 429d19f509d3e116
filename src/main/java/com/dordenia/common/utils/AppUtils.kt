/*
 * Groups stateless helpers for the package manager, launching activities, location and the soft
 * keyboard. Every launch path ends in startActivitySafety(context, intent), which adds the
 * new-task flag where needed and logs failures through Trace. The lookup helpers turn
 * package-manager exceptions into null or false.
 */
package com.dordenia.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.location.LocationManagerCompat
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.FileProviderCompat
import java.io.File

/**
 * # 应用与跳转助手
 */
object AppUtils {

    private const val TAG = "AppUtils"

    fun getPackageInfo(context: Context?): PackageInfo? {
        context ?: return null
        // Flag 0 asks only for the basic package info. An exception from the package manager gives
        // null.
        return runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
    }

    /**
     * Starts the intent; a context that is no activity gets FLAG_ACTIVITY_NEW_TASK. Failures are
     * logged, never thrown.
     */
    fun startActivitySafety(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        try {
            // Starting an activity from a non-activity context without a new task throws, so the
            // flag is needed there.
            if (context !is Activity) {
                // The flag is added to the caller's own Intent object.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            Trace.e(TAG, e)
        }
    }

    fun startActivitySafety(context: Context?, clazz: Class<*>, bundle: Bundle? = null) {
        context ?: return
        val intent = Intent(context, clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivitySafety(context, intent)
    }

    /**
     * A link with a scheme other than http or https, e.g. "weixin://dl/business".
     */
    fun isDeepLink(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val scheme = runCatching { Uri.parse(url).scheme }.getOrNull()
        return !scheme.isNullOrEmpty() && !scheme.equals("http", true) && !scheme.equals("https", true)
    }

    fun startWithDeepLink(context: Context?, url: String?) {
        if (url.isNullOrEmpty()) return
        // No scheme check is made here, so callers that need one call isDeepLink first.
        startActivitySafety(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://", true) || url.startsWith("https://", true)
    }

    fun canHandleIntent(context: Context?, intent: Intent): Boolean {
        context ?: return false
        // On Android 11 and later, package visibility rules can hide other apps' activities from
        // this query, which then returns false unless the manifest declares them.
        return runCatching { context.packageManager.queryIntentActivities(intent, 0).isNotEmpty() }
            .getOrDefault(false)
    }

    fun isAppInstalled(context: Context?, packageName: String?): Boolean {
        if (context == null || packageName.isNullOrEmpty()) return false
        // getPackageInfo throws NameNotFoundException for an unknown package, and that becomes
        // false.
        return runCatching { context.packageManager.getPackageInfo(packageName, 0) != null }
            .getOrDefault(false)
    }

    fun launchApplication(context: Context?, packageName: String?) {
        if (context == null || packageName.isNullOrEmpty()) return
        // A package without a launcher activity gives a null intent, which startActivitySafety
        // ignores.
        val intent = runCatching { context.packageManager.getLaunchIntentForPackage(packageName) }.getOrNull()
        startActivitySafety(context, intent)
    }

    /**
     * Opens the package installer for the apk through the common FileProvider.
     */
    fun installApp(context: Context?, file: File?) {
        if (context == null || file == null || !file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        // A failure in getUriFromFile is caught by this block, and startActivitySafety logs its
        // own launch failures.
        runSafety {
            val uri = FileProviderCompat.getUriFromFile(context, file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // This grants the installer read access to the content URI for this intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivitySafety(context, intent)
        }
    }

    fun isLocationServiceEnable(context: Context?): Boolean {
        // A null context or a missing location service gives false.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Looks in the ActivityStackManager stack, so it only knows activities of this process.
     */
    fun isActivityRunning(context: Context?, clazz: Class<out Activity>): Boolean {
        return ActivityStackManager.contains(clazz)
    }

    fun showSoftKeyBoard(context: Context?, view: View?) {
        if (context == null || view == null) return
        // Focus is requested first because showSoftInput acts on the view that has input focus.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftKeyBoard(context: Context?, view: View?) {
        if (context == null || view == null) return
        // The keyboard is hidden through the view's window token, which is null while the view is
        // detached, and then nothing is hidden.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
