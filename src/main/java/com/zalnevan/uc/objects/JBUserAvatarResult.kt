/*
 * Gson model for a response carrying a user's avatar URL.
 */
package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBUserAvatarResult : Serializable {
    @SerializedName("url")
    var avatarUrl: String? = null
}
