/*
 * Checks and requests runtime permissions for a FragmentActivity. The checks consult ContextCompat
 * first and fall back to RxPermissions only when something is reported missing. Requests go
 * through checkAndGrantPermission, which calls onPermissionGranted at once when everything is
 * held. Otherwise it subscribes to one combined RxPermissions request and maps the result to a
 * single PermissionCallback method. Every RxPermissions call runs inside runSafety, so a thrown
 * error is logged and becomes false or onPermissionFailed. A null activity gives the same failed
 * outcome.
 */
package com.dordenia.common.permission

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.dordenia.common.log.Trace

/**
 * 描述：权限管理器
 */
object PermissionManagerEx {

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
     * Returns true straight away when ContextCompat reports the permission held. Otherwise it asks
     * RxPermissions, and a null from runSafety, meaning an exception, becomes false.
     */
    @JvmStatic
    fun checkPermissionGranted(activity: FragmentActivity?, permission: String): Boolean {
        activity ?: return false

        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }

        return runSafety {
            RxPermissions(activity).isGranted(permission)
        } ?: false
    }

    @JvmStatic
    fun checkPermissionGranted(activity: FragmentActivity?, permissions: Array<String>): Boolean {
        activity ?: return false

        // Every entry is checked with no early exit. The flag starts true, so an empty array
        // returns true here without creating RxPermissions.
        var checkResult = true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                checkResult = false
            }
        }
        if (checkResult) {
            return checkResult
        }

        // This fallback stops at the first permission RxPermissions reports as not granted. Any
        // exception is logged by runSafety and turned into false.
        return runSafety {
            val rxPermissions = RxPermissions(activity)
            var granted = true
            for (permission in permissions) {
                if (!rxPermissions.isGranted(permission)) {
                    granted = false
                    break
                }
            }
            granted
        } ?: false
    }

    /**
     * 动态申请权限
     * @param context Activity
     * @param requestCode 一次申请多个权限对应一个requestCode
     * @param permissions 权限列表
     */
    @JvmStatic
    fun requestPermissionWithSystemAction(context: FragmentActivity?, permissions: Array<String>, requestCode: Int): Boolean {
        if (context != null) {
            return runSafety {
                ActivityCompat.requestPermissions(context, permissions, requestCode)
                // runSafety is inline, so this return leaves requestPermissionWithSystemAction
                // directly with true. The elvis false applies only when requestPermissions throws.
                // True means the system request was issued, not that anything was granted, and the
                // outcome arrives in the activity's own result handler for requestCode.
                return true
            } ?: false
        }
        return false
    }


    @SuppressLint("CheckResult")
    @JvmStatic
    fun checkAndGrantPermission(activity: FragmentActivity?, permissions: Array<String>, callback: PermissionCallback?) {
        // A null activity reports failure immediately, with the same permissions array.
        activity ?: run {
            callback?.onPermissionFailed(permissions)
            return
        }

        runSafety {
            // When everything is already granted, the dialog is skipped. The return exits the
            // whole method, because the lambda is inlined, so no request is subscribed.
            if (checkPermissionGranted(activity, permissions)) {
                callback?.onPermissionGranted(permissions)
                return
            }
            // requestEachCombined folds all permissions into one Permission emission, so the
            // callback gets one outcome for the whole array rather than one per permission. The
            // returned Disposable is not kept.
            RxPermissions(activity)
                .requestEachCombined(*permissions)
                .subscribe(
                    { permission ->
                        onPermissionResult(callback, permissions, permission)
                    },
                    { throwable ->
                        onPermissionError(callback, permissions, throwable)
                    }
                )
        } ?: run {
            // This is reached only when the block throws. The early path returns from the method
            // and subscribe returns a non-null Disposable, so a null here means an exception.
            callback?.onPermissionFailed(permissions)
        }
    }

    /**
     * Maps the combined result to exactly one callback, in this order: granted first, then
     * rationale if the user denied but may be asked again, otherwise failed. A null permission
     * counts as denied without rationale and ends in onPermissionFailed.
     */
    private fun onPermissionResult(callback: PermissionCallback?, permissions: Array<String>, permission: Permission?) {
        val granted: Boolean
        granted = if (permission != null) {
            permission.granted
        } else {
            false
        }
        if (granted) {
            callback?.onPermissionGranted(permissions)
        } else if (permission != null && permission.shouldShowRequestPermissionRationale) {
            callback?.onPermissionRationale(permissions)
        } else {
            callback?.onPermissionFailed(permissions)
        }
    }

    /**
     * An error from the request stream is reported the same way as a denial. The throwable is
     * neither logged nor passed on.
     */
    private fun onPermissionError(callback: PermissionCallback?, permissions: Array<String>, throwable: Throwable?) {
        callback?.onPermissionFailed(permissions)
    }

    /**
     * 位置信息权限
     */
    @JvmStatic
    fun checkLocationPermissionGranted(activity: FragmentActivity?): Boolean {
        return checkPermissionGranted(activity, PERMISSION_LOCATION)
    }

    /**
     * 手机状态权限
     */
    @JvmStatic
    fun checkPhoneStatePermissionGranted(activity: FragmentActivity?): Boolean {
        return checkPermissionGranted(activity, PERMISSION_PHONE_STATE)
    }

    /**
     * 文件读写权限
     */
    @JvmStatic
    fun checkStoragePermissionGranted(activity: FragmentActivity?): Boolean {
        return checkPermissionGranted(activity, PERMISSION_STORAGE)
    }

    /**
     * 位置信息权限
     */
    @JvmStatic
    fun requestLocationPermission(activity: FragmentActivity?, callback: PermissionCallback?) {
        checkAndGrantPermission(activity, PERMISSION_LOCATION, callback)
    }

    /**
     * 手机状态权限
     */
    @JvmStatic
    fun requestPhoneStatePermission(activity: FragmentActivity?, callback: PermissionCallback?) {
        checkAndGrantPermission(activity, PERMISSION_PHONE_STATE, callback)
    }

    /**
     * 文件读写权限
     */
    @JvmStatic
    fun requestStoragePermission(activity: FragmentActivity?, callback: PermissionCallback?) {
        checkAndGrantPermission(activity, PERMISSION_STORAGE, callback)
    }

    /**
     * 执行代码块，出现异常时记录日志并返回null
     */
    private inline fun <T> runSafety(block: () -> T): T? {
        // Catches Throwable, so errors as well as exceptions are logged under the Utils.runSafety
        // tag and become null. Callers treat that null as failure.
        return try {
            block()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
    }
}
