/*
 * Helpers around two calendar package names. They locate the download file for a URL, decide
 * whether that file is recent enough to count as downloaded, launch whichever package is
 * installed, and match a package name against the two constants. The file helpers are meant to be
 * chained: getJbCalendarDownloadFile builds the File, and isJbCalendarDownloaded checks it.
 */
package com.selbera.antweather.common.utils

import android.content.Context

import com.selbera.antweather.common.date.DateManager
import com.dordenia.common.http.DownloadManager
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.FileUtils

import java.io.File

object JbCalendarHelper {

    private const val ZALNEVAN_CALENDAR_PACKAGE1 = "zalnevan.calendar"
    private const val ZALNEVAN_CALENDAR_PACKAGE2 = "com.zalnevan.calendar"

    fun getJbCalendarDownloadFile(downloadUrl: String?): File? {
        downloadUrl ?: return null
        if (downloadUrl.isEmpty()) return null

        // The result is null when no download directory is available. The returned File is only a
        // path and is neither created nor checked for existence here.
        val downloadFolder = DownloadManager
            .getDownloadDirectory(StorageDirType.DOWNLOAD) ?: return null

        val fileName = FileUtils.getFileNameFromUrl(downloadUrl)
        return File(downloadFolder, fileName)
    }

    fun isJbCalendarDownloaded(jbCalendarDownloadFile: File?): Boolean {
        var downloaded = false
        jbCalendarDownloadFile ?: return downloaded
        if (jbCalendarDownloadFile.exists()) {
            val days = DateManager.getDiffDaysCount(
                jbCalendarDownloadFile.lastModified(), System.currentTimeMillis()
            )
            // The file counts as downloaded only when DateManager.getDiffDaysCount, from its
            // last-modified time to now, is within 0..6. A count of 7 or more, or a negative one,
            // gives false, as does a file that does not exist.
            downloaded = days in 0..6
        }

        return downloaded
    }

    fun startJbCalendar(context: Context): Boolean {
        val result = when {
            // ZALNEVAN_CALENDAR_PACKAGE1 is checked first, so when both are installed only it is
            // launched. The result is true once launchApplication is called, whatever that call
            // does.
            AppUtils.isAppInstalled(context, ZALNEVAN_CALENDAR_PACKAGE1) -> {
                AppUtils.launchApplication(context, ZALNEVAN_CALENDAR_PACKAGE1)
                true
            }
            AppUtils.isAppInstalled(context, ZALNEVAN_CALENDAR_PACKAGE2) -> {
                AppUtils.launchApplication(context, ZALNEVAN_CALENDAR_PACKAGE2)
                true
            }
            else -> false
        }
        return result
    }

    fun isJbCalendarRili(packageName: String?): Boolean {
        // The comparison is exact, and null gives false.
        return packageName == ZALNEVAN_CALENDAR_PACKAGE1
    }

    fun isJbCalendarWangnianli(packageName: String?): Boolean {
        return packageName == ZALNEVAN_CALENDAR_PACKAGE2
    }

    fun isJbCalendarPackageName(packageName: String?): Boolean {
        // Either constant matches, and null or any other name gives false.
        return when (packageName) {
            ZALNEVAN_CALENDAR_PACKAGE1 -> true
            ZALNEVAN_CALENDAR_PACKAGE2 -> true
            else -> false
        }
    }

}
