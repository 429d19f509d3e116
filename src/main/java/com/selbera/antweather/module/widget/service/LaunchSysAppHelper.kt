/*
 * Opens system alarm and calendar screens from any Context, with fallbacks when a target is
 * missing. startSystemAlarm reports success as a Boolean. startSystemCalendar tries a fixed
 * calendar component, then one vendor package's launch intent, then a calendar URI at the current
 * time, and finally this app's own entry. Exceptions are caught inside rather than passed to the
 * caller.
 */
package com.selbera.antweather.module.widget.service

import android.app.Activity
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.AlarmClock
import android.provider.CalendarContract
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.showToastShort

object LaunchSysAppHelper {

    fun startSystemAlarm(mContext: Context): Boolean {
        try {
            val alarmClockIntent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
            // A non-Activity context such as a widget or service context needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (mContext !is Activity) {
                alarmClockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            mContext.startActivity(alarmClockIntent)
            return true
        } catch (throwable: Throwable) {
        }
        return false
    }

    fun startSystemCalendar(mContext: Context) {
        try {
            val mzComponentName = ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity")
            val mzIntent = Intent()
            mzIntent.component = mzComponentName
            mzIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(mzIntent)
        } catch (throwable: Throwable) {
            try {  // 步步高
                // Reached only when the fixed component fails to start. A null launch intent means
                // the package has no launchable activity, so the URI route is tried next.
                val bbkIntent: Intent? = mContext.packageManager?.getLaunchIntentForPackage("com.bbk.calendar")
                if (bbkIntent != null) {
                    mContext.startActivity(bbkIntent)
                } else {
                    startSystemCalendarWithNewAPI(mContext)
                }
            } catch (throwable: Throwable) {
                showToastShort("请安装蜻蜓万年历")
            }
        }
    }

    private fun startSystemCalendarWithNewAPI(mContext: Context) {
        val startMillis = System.currentTimeMillis()
        val builder: Uri.Builder = CalendarContract.CONTENT_URI.buildUpon()
        builder.appendPath("time")
        // Appends the millis as a path segment, e.g. 5000 gives a URI ending in time/5000.
        ContentUris.appendId(builder, startMillis)
        val intent: Intent = Intent(Intent.ACTION_VIEW).setData(builder.build())
        // Starts the view only if some activity matches and one resolves. Otherwise it passes this
        // app's package name to AppUtils.launchApplication. Anything thrown here lands in
        // startSystemCalendar's inner catch, which shows the toast.
        if (mContext.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_ALL)
            ?.isNotEmpty() == true && intent.resolveActivity(mContext.packageManager) != null
        ) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } else {
            AppUtils.launchApplication(mContext, mContext.packageName)
        }
    }

}
