/*
 * Server reply to an update check, mapped by Gson, with helpers that turn its integer codes into
 * the tests the executor uses.
 */
package com.selbera.antweather.module.update

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AppUpdateResponse : Serializable {

    @SerializedName("open")
    var enableState: Int = 0
    @SerializedName("update_flag")
    var updateFlag: Int = 0
    @SerializedName("force_update")
    var strategy: Int = 0
    @SerializedName("version_name")
    var versionName: String? = null
    @SerializedName("version_code")
    var versionCode: String? = null
    @SerializedName("url")
    var fileUrl: String? = null
    @SerializedName("size")
    var fileSize: Int = 0
    @SerializedName("md5")
    var fileMd5: String? = null
    @SerializedName("content")
    var updateDesc: String? = null

    /**
     * Only exact codes count: open 1 enables updates, update_flag 1 means an update exists and
     * force_update 2 forces it; any other value reads as false.
     */
    fun enable() = enableState == 1
    fun hasUpdate() = updateFlag == 1
    fun forceUpdate() = strategy == 2

    fun isValid() = !fileUrl.isNullOrEmpty()
}
