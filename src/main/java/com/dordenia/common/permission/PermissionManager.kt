/*
 * Answers whether runtime permissions are already held, without ever requesting them. Fixed arrays
 * group the storage, location, phone-state and camera permissions. Each convenience check passes
 * one of these arrays to the array overload, which tests every entry through ContextCompat. A null
 * context always yields false.
 */
package com.dordenia.common.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * 描述：权限管理器
 */
object PermissionManager {

    /**
     * The array check requires every entry, so both storage permissions must be granted for the
     * storage check to pass.
     */
    @JvmStatic
    val PERMISSION_STORAGE = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    @JvmStatic
    val PERMISSION_LOCATION = arrayOf(
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    )

    @JvmStatic
    val PERMISSION_PHONE_STATE = arrayOf(
        "android.permission.READ_PHONE_STATE"
    )

    @JvmStatic
    val PERMISSION_CAMERA = arrayOf(
        "android.permission.CAMERA"
    )

    /**
     * 检测单个权限是否已经授予
     */
    @JvmStatic
    fun checkPermissionGranted(context: Context?, permission: String): Boolean {
        // A null context counts as not granted rather than throwing.
        context ?: return false

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 检测多个权限是否已经授予，只有所有的检测权限都授予才返回true
     */
    @JvmStatic
    fun checkPermissionGranted(context: Context?, permissions: Array<String>): Boolean {
        context ?: return false

        // The flag starts true, so an empty array reports granted. Any denied entry flips it to
        // false, and later entries cannot set it back, so one denial is enough.
        var checkResult = true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                checkResult = false
            }
        }
        return checkResult
    }

    /**
     * 相机权限
     */
    @JvmStatic
    fun checkCameraPermissionGranted(context: Context?): Boolean {
        return checkPermissionGranted(context, PERMISSION_CAMERA)
    }

    /**
     * 位置信息权限
     */
    @JvmStatic
    fun checkLocationPermissionGranted(context: Context?): Boolean {
        return checkPermissionGranted(context, PERMISSION_LOCATION)
    }

    /**
     * 手机状态权限
     */
    @JvmStatic
    fun checkPhoneStatePermissionGranted(context: Context?): Boolean {
        return checkPermissionGranted(context, PERMISSION_PHONE_STATE)
    }

    /**
     * 文件读写权限
     */
    @JvmStatic
    fun checkStoragePermissionGranted(context: Context?): Boolean {
        return checkPermissionGranted(context, PERMISSION_STORAGE)
    }
}
