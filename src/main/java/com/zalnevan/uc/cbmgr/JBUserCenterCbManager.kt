/*
 * Handles user-account events in one singleton: it saves or clears the signed-in user's profile,
 * token and current account id, then passes each event to the subscribed listeners in the order
 * they subscribed. Logo, protocol URLs and protocol pages come from one optional config callback,
 * so they give null or do nothing until one is set. There are two listener lists, one for login
 * state and one for profile changes, and subscribing the same callback twice adds it only once.
 * Failed HTTP calls come in through dealWithUserExceptionAction, which logs the user out on a
 * standard 401 and, for one subCode, shows an offline dialog later.
 */
package com.zalnevan.uc.cbmgr

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalnevan.pay.JBPayCenter
import com.zalnevan.uc.JBUserCenterManager
import com.zalnevan.uc.R
import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.helper.JBUserCenterULHelper
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.CommonManager
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.AccountTokenManager
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.AccountProfileManager
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.resource.ResourceManager
import java.util.concurrent.TimeUnit

object JBUserCenterCbManager {

    /**
     * Holds at most one config callback; setting a new one replaces the old one, and passing null
     * makes every config getter below give null again.
     */
    private var sUserCenterConfigCallback: JBUserCenterConfigCallback? = null

    fun setUserCenterConfigCallback(callback: JBUserCenterConfigCallback?) {
        sUserCenterConfigCallback = callback
    }

    fun getAppLogoDrawable(): Drawable? {
        // resId is null when no callback is set, and any value of 0 or less is taken as "no logo";
        // for example, 0 gives null without asking ResourceManager.
        val resId = sUserCenterConfigCallback?.getAppLogoIconResId()
        return if (resId == null || resId <= 0) null else ResourceManager.getDrawable(resId)
    }

    fun getSecretProtocolUrl(): String? {
        return sUserCenterConfigCallback?.getSecureProtocolUrl()
    }

    fun getUserProtocolUrl(): String? {
        return sUserCenterConfigCallback?.getUserProtocolUrl()
    }

    fun startSecureProtocolPage() {
        sUserCenterConfigCallback?.startSecureProtocolPage()
    }

    fun startUserProtocolPage() {
        sUserCenterConfigCallback?.startUserProtocolPage()
    }

    /**
     * Uses equals for the contains check, so a callback object is stored once and notified once
     * for each event.
     */
    private val sUserInfoModifyListeners = ArrayList<JBUserInfoModifyCallback>()
    fun subscribeUserInfoModifyCb(callback: JBUserInfoModifyCallback?) {
        if (callback == null) {
            return
        }
        if (!sUserInfoModifyListeners.contains(callback)) {
            sUserInfoModifyListeners.add(callback)
        }
    }
    fun unsubscribeUserInfoModifyCb(callback: JBUserInfoModifyCallback?) {
        if (callback == null) {
            return
        }
        // Removing a callback that was never subscribed leaves the list unchanged.
        sUserInfoModifyListeners.remove(callback)
    }


    /**
     * Receives onUserLogin, onUserLogout and onUserRevoke, in the order the callbacks subscribed.
     */
    private val sUserLoginStateListeners = ArrayList<JBUserLoginStateCallback>()
    fun subscribeUserLoginStateCb(callback: JBUserLoginStateCallback?) {
        if (callback == null) {
            return
        }
        if (!sUserLoginStateListeners.contains(callback)) {
            sUserLoginStateListeners.add(callback)
        }
    }
    fun unsubscribeUserLoginStateCb(callback: JBUserLoginStateCallback?) {
        if (callback == null) {
            return
        }
        sUserLoginStateListeners.remove(callback)
    }


    /* ======================================================================================= */
    /* ========================================== 接口实现 ====================================== */
    /* ======================================================================================= */

    fun dealWithUserExceptionAction(
        e: BaseHttpException,
        type: HttpExceptionType) {

        // Only standard HTTP exceptions with status 401 go on to the logout below; any other type
        // or status returns and leaves the stored account state unchanged.
        if (type != HttpExceptionType.EX_STD_HTTP_TYPE) {
            return
        }
        if (e.code != 401) {
            return
        }

        // 证明登录信息已经失效
        onUserLogout()

        // 账号状态失效，延时弹出下线提示
        if (e.subCode == 10009) {
            // After one second, shows the dialog on the activity that is on top at that moment,
            // which may not be the one that made the request.
            JBUserCenterULHelper.executeDelay(1, TimeUnit.SECONDS) {
                val activity = ActivityStackManager.current()
                // With an empty stack or a non-FragmentActivity, no dialog is shown, but the
                // logout above has already cleared the account.
                if (activity == null || activity !is FragmentActivity) {
                    return@executeDelay
                }
                dealWithUserOfflineAction(activity)
            }
        }
    }

    /**
     * Saves the profile and token under accountProfile.userId and marks it as the current account
     * before notifying, so listeners that read these managers see the new user.
     */
    fun onUserLogin(accountProfile: AccountProfile,
                                    token: AccountToken,
                                    bundle: Bundle? = null) {
        // 记住登录用户信息
        AccountProfileManager.saveAccountProfile(accountProfile.userId, accountProfile)
        // 记住UserToken信息
        AccountTokenManager.saveAccountToken(accountProfile.userId, token)
        // 记住最新登录用户
        JBUserCenterMGHelper.setCurrentAccountId(accountProfile.userId)
        // 回调所有已订阅的监听器
        if (sUserLoginStateListeners.isEmpty()) {
            return
        }
        for (item in sUserLoginStateListeners) {
            item.onUserLogin(accountProfile, token, bundle)
        }
    }

    fun onUserLogout() {
        // 清空所有登录用户信息
        val currentAccountId = JBUserCenterMGHelper.getCurrentAccountId()
        AccountTokenManager.clearAccountToken(currentAccountId)
        AccountProfileManager.clearAccountProfile(currentAccountId)
        JBUserCenterMGHelper.clearCurrentAccountId()
        // 回调所有已订阅的监听器
        if (sUserLoginStateListeners.isEmpty()) {
            return
        }
        for (item in sUserLoginStateListeners) {
            item.onUserLogout()
        }
    }

    /**
     * Clears the same data as onUserLogout, then also drops all stored pay orders, and listeners
     * get onUserRevoke instead of onUserLogout.
     */
    fun onUserRevoke() {
        // 清空所有登录用户信息
        val currentAccountId = JBUserCenterMGHelper.getCurrentAccountId()
        AccountTokenManager.clearAccountToken(currentAccountId)
        AccountProfileManager.clearAccountProfile(currentAccountId)
        JBUserCenterMGHelper.clearCurrentAccountId()

        // 清除所有未处理订单
        JBPayCenter.clearAllStoreOrder()

        // 回调所有已订阅的监听器
        if (sUserLoginStateListeners.isEmpty()) {
            return
        }
        for (item in sUserLoginStateListeners) {
            item.onUserRevoke()
        }
    }

    /**
     * 用户信息更新成功时候的回调
     * @param accountProfile 用户基本信息
     */
    fun onUserInfoModifySuccess(accountProfile: AccountProfile?) {
        // 记住登录用户信息
        AccountProfileManager.saveAccountProfile(accountProfile?.userId, accountProfile)

        // The profile is saved even when nobody is subscribed; a null profile is passed on with a
        // null userId.
        if (sUserInfoModifyListeners.isEmpty()) {
            return
        }
        for (item in sUserInfoModifyListeners) {
            item.onUserInfoModifySuccess(accountProfile)
        }
    }

    /**
     * Uses the same save-then-notify steps as onUserInfoModifySuccess and differs only in which
     * listener method is called; the two methods below follow the same pattern.
     */
    fun onUserBindWechatCallback(accountProfile: AccountProfile?) {
        // 记住登录用户信息
        AccountProfileManager.saveAccountProfile(accountProfile?.userId, accountProfile)

        if (sUserInfoModifyListeners.isEmpty()) {
            return
        }
        for (item in sUserInfoModifyListeners) {
            item.onUserBindWechatCallback(accountProfile)
        }
    }

    fun onUserUntieWechatCallback(accountProfile: AccountProfile?) {
        // 记住登录用户信息
        AccountProfileManager.saveAccountProfile(accountProfile?.userId, accountProfile)

        if (sUserInfoModifyListeners.isEmpty()) {
            return
        }
        for (item in sUserInfoModifyListeners) {
            item.onUserUntieWechatCallback(accountProfile)
        }
    }

    fun onUserBindPhoneCallback(accountProfile: AccountProfile?) {
        // 记住登录用户信息
        AccountProfileManager.saveAccountProfile(accountProfile?.userId, accountProfile)

        if (sUserInfoModifyListeners.isEmpty()) {
            return
        }
        for (item in sUserInfoModifyListeners) {
            item.onUserBindPhoneCallback(accountProfile)
        }
    }

    private fun dealWithUserOfflineAction(activity: FragmentActivity) {
        // A finishing activity gets no dialog, so nothing is attached to a closing screen.
        if (activity.isFinishing) {
            return
        }

        val userOfflineDialog = JBUserCommonDialog()
        // Touching outside does not close the dialog, so the user has to press confirm.
        userOfflineDialog.setCancelOutside(false)
        userOfflineDialog.setTitleString(ResourceManager.getString(R.string.jbuser_offline_dialog_title_string))
        userOfflineDialog.setContentString(ResourceManager.getString(R.string.jbuser_offline_dialog_content_string))
        userOfflineDialog.setPositiveString(ResourceManager.getString(R.string.jbuser_offline_dialog_confirm_string))
        // 点击确认后重新进入登录流程
        userOfflineDialog.setPositiveClickListener {
            // Starts the login flow with the base context from CommonManager, not the dialog's
            // activity.
            JBUserCenterManager.startUserLoginAction(CommonManager.getBaseContext())
        }
        // The fragment is added under the tag "offline_dialog" in the activity's support fragment
        // manager.
        userOfflineDialog.show(activity.supportFragmentManager, "offline_dialog")
    }
}
