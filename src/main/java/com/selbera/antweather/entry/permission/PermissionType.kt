/*
 * Three outcomes of a permission request, each holding a private text label.
 */
package com.selbera.antweather.entry.permission

enum class PermissionType(private val type: String) {
    //权限全部获取
    GRANTED("已授权"),

    //权限全部未允许
    DENIED("未授权"),

    //部分允许
    PART_DENIED("其中有权限未授权")
}
