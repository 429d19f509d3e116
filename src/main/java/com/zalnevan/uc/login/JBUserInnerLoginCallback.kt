/*
 * Internal callback through which login flows report a STATE_* result with an optional message, or
 * ask to switch login type.
 */
package com.zalnevan.uc.login

internal interface JBUserInnerLoginCallback {

    fun onLoginActionComplete(state: Int, message: String? = null)

    /** 打开第三方(微信or手机)方式登录 */
    fun onOpenOtherTypeToLogin(loginType: String): Boolean {
        // By default the switch is declined.
        return false
    }

    companion object {
        const val STATE_SUCCESS = 0
        const val STATE_FAILURE = 1
        const val STATE_CANCEL = 2
        const val STATE_ONEKEYF = 3
    }

}
