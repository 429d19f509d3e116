/*
 * Holds a serializable account profile whose fields are bound to JSON keys through Gson's
 * SerializedName. It can be parsed from server data and also stored as a Java-serialized object.
 * isValid is the only check applied before a profile is cached, and toString prints every field
 * for logs.
 */
package com.dordenia.common.profile.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AccountProfile : Serializable{
    
    /**
     * Values that userGender and loginType take. Gender defaults to GENDER_UNKNOWN when the data
     * has no gender key.
     */
    companion object {
        const val GENDER_UNKNOWN = 0
        const val GENDER_MALE    = 1
        const val GENDER_FEMALE  = 2

        const val LOGIN_TYPE_PASSWD = "passwd"
        const val LOGIN_TYPE_SMS    = "sms"
        const val LOGIN_TYPE_ONEKEY = "onekey"
        const val LOGIN_TYPE_WECHAT = "wechat"
    }

    @SerializedName("id")
    var userId: String? = null

    @SerializedName("nickname")
    var userNick: String? = null

    @SerializedName("alias")
    var userAlias: String? = null

    @SerializedName("phone")
    var userPhone: String? = null

    @SerializedName("gender")
    var userGender: Int = GENDER_UNKNOWN

    /**
     * An integer flag read from wechat_bound that stays 0 when the key is absent.
     */
    @SerializedName("wechat_bound")
    var userWeChatBound: Int = 0

    @SerializedName("wechat_nickname")
    var userWeChatNick: String? = null

    @SerializedName("avatar")
    var userAvatar: String? = null

    @SerializedName("fallback_avatar")
    var userFallbackAvatar: String? = null

    @SerializedName("fallback_nickname")
    var userFallbackNick: String? = null

    /**
     * Follows the same pattern: it is 0 unless the data supplies password_set.
     */
    @SerializedName("password_set")
    var passwordSetStatus: Int = 0

    @SerializedName("login_type")
    var loginType: String? = null


    /**
     * A profile counts as valid only with a non-empty userId; AccountProfileManager refuses to
     * save anything else.
     */
    val isValid: Boolean
        get() {
            return !userId.isNullOrEmpty()
        }

    /**
     * Sections are appended with no separators, so the result is one long line framed by the
     * userId markers. Null fields print as null.
     */
    override fun toString(): String {
        return StringBuffer()
            .append("----------" + "$userId" + "-------------------->")
            .append("-- nickName          =" + userNick)
            .append("-- alias             =" + userAlias)
            .append("-- phone             =" + userPhone)
            .append("-- gender            =" + userGender)
            .append("-- wechat_bound      =" + userWeChatBound)
            .append("-- wechat_nickname   =" + userWeChatNick)
            .append("-- avatar            =" + userAvatar)
            .append("-- fallback_avatar   =" + userFallbackAvatar)
            .append("-- fallback_nickname =" + userFallbackNick)
            .append("-- password_set      =" + passwordSetStatus)
            .append("-- login_type        =" + loginType)
            .append("<---------" + "$userId" + "---------------------")
            .toString()
    }
}
