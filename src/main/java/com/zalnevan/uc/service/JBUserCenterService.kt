/*
 * Declares the Retrofit endpoints of the user-center API and lazily builds one shared
 * implementation of them. Reading userCenterService creates the proxy through
 * RetrofitManager.create on first access and returns the cached instance after that. Every
 * endpoint returns an RxJava Observable. Form-encoded calls send their parameter map as body
 * fields, and the account id goes in the query string. Calls marked EnableAccessToken depend on
 * that annotation for authorization, while requestUserInformation takes its Authorization header
 * as an argument. The absolute URLs in the POST annotations take the place of any base URL.
 */
package com.zalnevan.uc.service

import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.http.annotation.EnableAccessToken
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

object JBUserCenterService {

    /**
     * Volatile makes an instance written inside the lock visible to threads that read it outside
     * the lock.
     */
    @Volatile
    private var mUserCenterService: JBUserCenterInterface? = null
    val userCenterService: JBUserCenterInterface get() {
        // The first, unlocked read skips synchronization once the instance exists, and the second
        // check inside the lock stops two threads from each creating one.
        return mUserCenterService ?: synchronized(this) {
            // apply stores the new proxy in the field and returns that same object to the caller.
            mUserCenterService ?: RetrofitManager.create(JBUserCenterInterface::class.java).apply {
                mUserCenterService = this
            }
        }
    }

    /**
     * A FieldMap sends each map entry as a form field, and Retrofit leaves out a Query parameter
     * when its value is null, so a null accountId is simply not sent; updateUserAvatar sends the
     * image as a multipart part.
     */
    interface JBUserCenterInterface {

        // 1.验证手机验证码
        @FormUrlEncoded
        @POST("https://user.account-center.example/api/v2/sms/code")
        fun requestVerifySmsCode(
            @FieldMap params: Map<String, String>): Observable<JBUserSmsCodeResult>

        // 2.使用微信进行登录
        @FormUrlEncoded
        @POST("https://user.account-center.example/api/v2/login/wechat")
        fun requestWechatLogin(
            @FieldMap params: Map<String, String>
        ): Observable<AccountToken>

        // 3.使用手机号进行登录
        @FormUrlEncoded
        @POST("https://user.account-center.example/api/v2/login/sms")
        fun requestPhoneLogin(
            @FieldMap params: Map<String, String>
        ): Observable<AccountToken>

        // 4.一键登陆手机号授权验证
        @FormUrlEncoded
        @POST("https://user.account-center.example/api/v2/login/onekey")
        fun requestOneKeyLogin(
            @FieldMap params: Map<String ,String>
        ): Observable<AccountToken>

        // 5.通过 accessToken 刷新用户信息(获取登陆用户信息)
        @POST("https://user.account-center.example/api/user")
        fun requestUserInformation(
            @Header("Authorization") accessToken: String?
        ): Observable<AccountProfile>

        // 6.刷新用户信息
        @EnableAccessToken
        @POST("https://user.account-center.example/api/user")
        fun refreshUserInformation(
            @Query("accountId") accountId: String?
        ): Observable<AccountProfile>

        // 7.更新用户头像
        @EnableAccessToken
        @Multipart
        @POST("https://user.account-center.example/api/avatar")
        fun updateUserAvatar(
            @Query("accountId") accountId: String?,
            @Part avatar: MultipartBody.Part
        ) : Observable<JBUserAvatarResult>

        // 8.更新用户昵称
        @EnableAccessToken
        @FormUrlEncoded
        @POST("https://user.account-center.example/api/nickname")
        fun updateUserName(
            @Query("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<JBUserCommonResult>

        // 9.绑定手机号
        @EnableAccessToken
        @FormUrlEncoded
        @POST("https://user.account-center.example/api/bind/phone")
        fun requestToBindPhone(
            @Query("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<JBUserCommonResult>

        // 10.绑定微信
        @EnableAccessToken
        @FormUrlEncoded
        @POST("https://user.account-center.example/api/bind/wechat")
        fun requestToBindWechat(
            @Query("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<JBUserCommonResult>

        // 11.解绑微信
        @EnableAccessToken
        @POST("https://user.account-center.example/api/unbind/wechat")
        fun requestUnbindWechat(
            @Query("accountId") accountId: String?
        ): Observable<JBUserCommonResult>

        // 12.注销用户
        @EnableAccessToken
        @FormUrlEncoded
        @POST("https://user.account-center.example/api/auth/project/revoke")
        fun requestUserRevoke(
            @Query("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<JBUserCommonResult>

        // 13.登出用户
        @EnableAccessToken
        @POST("https://user.account-center.example/api/logout")
        fun requestUserLogout(
            @Query("accountId") accountId: String?
        ): Observable<JBUserCommonResult>

    }

}
