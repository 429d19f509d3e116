/*
 * Callback through which a permission request reports its outcome, each time with the permission
 * array that was requested.
 */
package com.dordenia.common.permission

/**
 * 描述：权限请求回调
 */
interface PermissionCallback {
    fun onPermissionFailed(permissions: Array<String>)

    fun onPermissionGranted(permissions: Array<String>)

    fun onPermissionRationale(permissions: Array<String>)
}
