/*
 * Stateless permission checks run against CommonManager's base context, plus a jump to the app
 * details settings. The overloads build on the single-string check. An array needs every entry
 * granted, a tips entry needs a non-empty permission list, and a list of tips needs every entry to
 * pass. The storage check switches behaviour by SDK level.
 */
package com.zalnevan.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.dordenia.common.CommonManager
import com.dordenia.common.utils.AppUtils

object JBPermissionManager {

    fun checkPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            CommonManager.getBaseContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun checkStoragePermissionGranted(): Boolean {
        // From R on, only all-files-access state counts. Earlier versions need both READ and WRITE
        // external storage.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            checkPermissionGranted(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    fun directToAppDetailSettings(context: Context?) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts(
            "package",
            context?.packageName ?: CommonManager.getBaseContext().packageName,
            null
        )
        intent.data = uri
        AppUtils.startActivitySafety(context, intent)
    }

    fun checkPermissionGranted(permissionTips: JBPermissionTips): Boolean {
        val permissions = permissionTips.permissions
        // Tips without permissions count as not granted, so callers always go on to request them.
        if (permissions.isNullOrEmpty()) {
            return false
        }

        return checkPermissionGranted(permissions.toTypedArray())
    }

    fun checkPermissionGranted(permissions: Array<String>): Boolean {
        var isAllGranted = true
        // The loop never stops early. An empty array yields true.
        for (permission in permissions) {
            if (!checkPermissionGranted(permission)) {
                isAllGranted = false
            }
        }
        return isAllGranted
    }

    fun checkPermissionGranted(permissionTips: List<JBPermissionTips>): Boolean {
        var isAllGranted = true
        // An empty list yields true, so callers treat it as already granted.
        permissionTips.forEach {
            if (!checkPermissionGranted(it)) {
                isAllGranted = false
            }
        }
        return isAllGranted
    }
}
