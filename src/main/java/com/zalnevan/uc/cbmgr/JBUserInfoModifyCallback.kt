/*
 * Listener for profile changes; every method has an empty default, so implementers override only
 * what they need.
 */
package com.zalnevan.uc.cbmgr

import com.dordenia.common.profile.objects.AccountProfile

interface JBUserInfoModifyCallback {

    /**
     * 修改用户信息成功时候的回调
     */
    fun onUserInfoModifySuccess(accountProfile: AccountProfile?) {}

    /**
     * 绑定第三方账号回调
     */
    fun onUserBindWechatCallback(accountProfile: AccountProfile?) {}
    /**
     * 解绑第三方账号回调
     */
    fun onUserUntieWechatCallback(accountProfile: AccountProfile?) {}

    /**
     * 绑定手机号码回调
     */
    fun onUserBindPhoneCallback(accountProfile: AccountProfile?) {}

}
