/*
 * Listener for login, logout and revoke events, which JBUserCenterCbManager calls after it has
 * saved or cleared the account data.
 */
package com.zalnevan.uc.cbmgr

import android.os.Bundle
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

interface JBUserLoginStateCallback {

    /**
     * 成功登录回调
     */
    fun onUserLogin(accountProfile: AccountProfile,
                            token: AccountToken,
                            bundle: Bundle? = null) {}

    /**
     * 退出登录回调
     */
    fun onUserLogout() {}

    /**
     * 账号注销回调
     */
    fun onUserRevoke(){}

}
