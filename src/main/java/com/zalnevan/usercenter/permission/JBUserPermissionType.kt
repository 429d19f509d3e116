/*
 * Lists permission states, each paired with a readable Chinese label held in type.
 */
package com.zalnevan.usercenter.permission

/**
 * 权限
 */
enum class JBUserPermissionType(val type: String) {
    GRANTED("已授权"),
    DENIED("未授权"),
    NOT_NEED("无需授权"),
    WAIT("等待授权"),
    ONLY_CAMERA_DENIED("没有拍照权限"),
    ONLY_STORAGE_DENIED("没有读写权限")
}
