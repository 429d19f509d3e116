/*
 * Serializable holder pairing a group of permission names with a title and description.
 */
package com.zalnevan.permission

import java.io.Serializable

class JBPermissionTips : Serializable {
    var permissions: List<String>? = null
    var permissionTitle: String? = null
    var permissionDesc: String? = null
}
