/*
 * Tracks which user is signed in and keeps that user's profile and login token in memory and on
 * disk. The current user id lives in shared preferences, and the string "jbuser00001" stands for
 * "no signed-in user": the setters write it in place of a null or empty id, and isUserLoggedIn
 * treats it as logged out. Profiles and tokens are keyed by the user id, so cacheProfile has to
 * store the id before getCachedProfile or isTokenInvalid can find anything. launchLogin only opens
 * the login screen and remembers where to go after it.
 */
package com.zalnevan.usercenter

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import lib.common.base.AppConfig
import lib.common.base.http.token.TokenStore
import lib.common.base.profile.ProfileCache
import lib.common.base.storage.ProfileStore
import lib.common.base.storage.SpManager
import lib.common.base.utils.ActivityLauncher
import lib.jbuser.core.model.api.RevokeApi
import lib.jbuser.core.model.api.UserInfoApi

import com.zalnevan.usercenter.activity.JBUserLoginActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

import kotlin.Pair

/**
 * description : 用户管理类
 */
object JBUserCenterManager {

    /**
     * Holds the last target activity name and extras passed to launchLogin. It is written before
     * the launch, so it changes even if starting the activity then throws.
     */
    @JvmField
    var loginArgs: Pair<String?, Bundle?> = Pair(null, null)
    val mJBUserInfoModel by lazy { UserInfoApi() }
    val mJBUserLogoutModel by lazy { RevokeApi() }

    @JvmStatic
    fun launchLogin(activity: FragmentActivity?, gotoActClassName: String? = null, bundle: Bundle? = null) {
        if (activity == null) {
            return
        }
        try {
            val intent = Intent(activity, JBUserLoginActivity::class.java)
            // The target class name goes into the intent only when it is non-empty. The bundle's
            // keys are merged directly into the intent's extras.
            if (gotoActClassName != null && gotoActClassName.isNotEmpty()) {
                intent.putExtra("host_target_activity_interceptor_login_key", gotoActClassName)
            }
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            loginArgs = Pair(gotoActClassName, bundle)
            ActivityLauncher.start(activity, intent)
        } catch (t: Throwable) {
            if (AppConfig.isDebug) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Removes the current user's profile from memory and disk and drops the token entry, then
     * resets the stored id to the placeholder. The placeholder id is non-empty, so its keys are
     * cleared as well when nobody is signed in.
     */
    fun clearCurrentUser() {
        val currentUserId = getCurrentUserId()
        if (currentUserId.isNotEmpty()) {
            val profileCacheKey = ProfileCache.keyOf(currentUserId)
            ProfileCache.profiles.remove(profileCacheKey)
            ProfileStore.save(profileCacheKey, null)
        }

        val currentUserTokenKey = getCurrentUserId()
        if (currentUserTokenKey.isNotEmpty()) {
            val tokenCacheKey = TokenStore.keyOf(currentUserTokenKey)
            TokenStore.tokens.remove(tokenCacheKey)
            ProfileStore.save(tokenCacheKey, null)
        }

        setCurrentUserId("")
    }

    fun getCurrentUserId(): String {
        return SpManager.getString("sp_jb_current_login_user_id_key", "jbuser00001") ?: "jbuser00001"
    }

    fun setCurrentUserId(userId: String) {
        if (userId.isEmpty()) {
            SpManager.putString("sp_jb_current_login_user_id_key", "jbuser00001")
        } else {
            SpManager.putString("sp_jb_current_login_user_id_key", userId)
        }
    }

    /**
     * Returns null unless a real user id is stored and that user's token exists and is valid. It
     * looks in memory first. On a miss it loads from ProfileStore and copies the result into
     * memory under the ProfileCache lock.
     */
    fun getCachedProfile(): AccountProfile? {
        val currentUserId = getCurrentUserId()
        val isUserLogin = isUserLoggedIn() && !isTokenInvalid()
        return if (!isUserLogin || currentUserId.isEmpty()) {
            null
        } else {
            val profileCacheKey = ProfileCache.keyOf(currentUserId)
            var profile = ProfileCache.profiles[profileCacheKey]
            if (profile == null) {
                profile = ProfileStore.load(profileCacheKey) as AccountProfile?
                if (profile != null) {
                    synchronized(ProfileCache) {
                        ProfileCache.profiles[profileCacheKey] = profile
                    }
                }
            }
            profile
        }
    }

    fun cacheProfile(profile: AccountProfile?) {

        // A null profile stores the placeholder, which signs the user out. A profile that fails
        // isValid still becomes the current id but is neither cached nor saved.
        val userId = profile?.userId ?: "jbuser00001"
        setCurrentUserId(userId)

        if (userId.isNotEmpty() && profile != null && profile.isValid) {
            val profileCacheKey = ProfileCache.keyOf(userId)
            synchronized(ProfileCache) {
                ProfileCache.profiles[profileCacheKey] = profile
            }
            ProfileStore.save(profileCacheKey, profile)
        }
    }

    fun isUserLoggedIn(): Boolean {
        val userA = getCurrentUserId()
        return if (userA.isEmpty()) {
            false
        } else {
            "jbuser00001" != userA
        }
    }

    /**
     * 当前登录凭证是否无效
     */
    fun isTokenInvalid(): Boolean {
        val currentUserId = getCurrentUserId()
        val token = TokenStore.getToken(currentUserId)
        return token == null || !token.isValid
    }

    /**
     * 当前登录状态过期
     */
    fun isLoginExpiredError(t: BaseHttpException): Boolean {
        // Both values must match. An HTTP 401 with error code 10009 counts as expired, while a 401
        // with any other error code does not.
        return 401 == t.httpCode
                && 10009 == t.errorCode
    }

    fun saveAccountToken(userId: String?, token: AccountToken?) {
        // A null or empty id saves the token under the placeholder key.
        val saveKey = if (userId == null || userId.isEmpty()) {
            "jbuser00001"
        } else {
            userId
        }
        TokenStore.saveToken(saveKey, token)
    }

}
