/*
 * Wraps each user-center endpoint of JBUserCenterService.userCenterService in a call that checks
 * its arguments, sends the request and reports back through an optional JBUserCenterListener. Most
 * methods reject null or empty input by calling onRequestFailure with a BaseHttpException coded -1
 * and EX_INTERNAL_TYPE, then return without touching the network. Otherwise each builds an
 * HttpObserver, runs the request on the RxJava io scheduler and receives results on the Android
 * main thread. Methods that change the account treat resultStatus == 1 as success. They patch the
 * cached profile from AccountProfileManager and notify JBUserCenterCbManager before calling the
 * listener, so shared account state is already updated when the caller hears of success.
 */
package com.zalnevan.uc.service

import com.zalnevan.uc.cbmgr.JBUserCenterCbManager
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.zalnevan.uc.service.callback.JBUserCenterListener
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.AccountTokenManager
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.AccountProfileManager
import com.dordenia.common.profile.objects.AccountProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Holds no state of its own: each call creates a fresh observer, and the only shared state it
 * touches lives in AccountProfileManager, AccountTokenManager and JBUserCenterCbManager.
 */
object JBUCServiceImplement {

    /* 刷新用户数据 */
    fun refreshUserInformation(accountId: String?, listener: JBUserCenterListener<AccountProfile>? = null) {
        // 1.1 检测UserId的参数有效性
        if (accountId.isNullOrEmpty()) {
            // Argument failures are reported synchronously on the caller's thread, while network
            // results arrive later on the main thread, so a listener must cope with both.
            listener?.onRequestFailure(BaseHttpException(-1, "account id is null"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            // Returning here also lets Kotlin smart-cast accountId to a non-null String for the
            // service call below.
            return
        }

        // 1.2 发起网络请求
        val o = object : HttpObserver<AccountProfile>() {
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                // Errors go to JBUserCenterCbManager before the listener; only this method,
                // updateUserAvatar and updateUserName forward errors there.
                JBUserCenterCbManager.dealWithUserExceptionAction(e, type)
                listener?.onRequestFailure(e, type)
            }

            override fun onNext(result: AccountProfile) {
                // The profile is stored under the userId the server returned, not under the
                // accountId passed in, so a mismatch would create a second entry.
                AccountProfileManager.saveAccountProfile(result.userId, result)
                listener?.onRequestSuccess(result)
            }
        }
        // Because of subscribeOn(io) and observeOn(mainThread), both observer callbacks run on the
        // main thread; nothing here keeps a handle to cancel the request.
        JBUserCenterService.userCenterService.refreshUserInformation(accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 一键登录 */
    fun requestOneKeyLogin(token: String?, listener: JBUserCenterListener<AccountToken>?) {
        // 1.1 检测token的参数有效性
        if (token.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 发起网络请求
        val o = object : HttpObserver<AccountToken>() {
            override fun onNext(result: AccountToken) {
                // Nothing is saved here. requestUserInformation is the method that stores an
                // AccountToken, so a login token reaches AccountTokenManager only if the caller
                // passes it on to that method.
                listener?.onRequestSuccess(result)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        val requestMap: MutableMap<String, String> = mutableMapOf()
        // The earlier isNullOrEmpty check smart-casts token to String, which the String-to-String
        // map requires.
        requestMap["token"] = token
        JBUserCenterService.userCenterService.requestOneKeyLogin(requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 请求手机号登录的token */
    fun requestPhoneLogin(smsCodeId: String?, smsCode: String?,
                          listener: JBUserCenterListener<AccountToken>?) {
        // 1.1 判断传参状态
        if (smsCodeId.isNullOrEmpty() || smsCode.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 发起网络请求
        val o = object : HttpObserver<AccountToken>() {
            override fun onNext(result: AccountToken) {
                listener?.onRequestSuccess(result)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        val requestMap: MutableMap<String, String> = mutableMapOf()
        // Both SMS values come from the earlier send-code step and are sent under these exact
        // keys.
        requestMap["sms_code_id"] = smsCodeId
        requestMap["sms_code"] = smsCode
        JBUserCenterService.userCenterService.requestPhoneLogin(requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 绑定手机号 */
    fun requestToBindPhone(userId: String?,
                           phoneNumber: String?,
                           smsCodeId: String?,
                           smsCode: String?,
                           listener: JBUserCenterListener<JBUserCommonResult>?) {
        // 1.1 判断传参状态
        if (userId.isNullOrEmpty() || phoneNumber.isNullOrEmpty() ||
            smsCodeId.isNullOrEmpty() || smsCode.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 请求手机绑定结果
        val o = object : HttpObserver<JBUserCommonResult>() {
            // A successful HTTP response can still fail here: any resultStatus other than 1, for
            // example 0, is turned into an internal "modify failed" error.
            override fun onNext(result: JBUserCommonResult) {
                // 2.1 刷新本地的用户数据
                if (result.resultStatus == 1) {
                    // Returns null when no profile is cached for userId; the apply block is then
                    // skipped and the callback below receives null.
                    val current = AccountProfileManager.getAccountProfile(userId)
                    // 2.2 更新本地数据
                    current?.apply { userPhone = phoneNumber }
                    // The callback receives the profile with userPhone already replaced, or null.
                    JBUserCenterCbManager.onUserBindPhoneCallback(current)
                    listener?.onRequestSuccess(result)
                } else {
                    val e = BaseHttpException(-1, "modify failed")
                    listener?.onRequestFailure(e, HttpExceptionType.EX_INTERNAL_TYPE)
                }
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        val requestMap: MutableMap<String, String> = mutableMapOf()
        // The request body carries only the SMS code pair; phoneNumber is never sent and is used
        // solely to patch the local profile.
        requestMap["sms_code_id"] = smsCodeId
        requestMap["sms_code"] = smsCode
        JBUserCenterService.userCenterService.requestToBindPhone(userId, requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 绑定微信 */
    fun requestToBindWechat(userId: String?, code: String?,
                            listener: JBUserCenterListener<JBUserCommonResult>?) {
        // 1.1 判断传参状态
        if (userId.isNullOrEmpty() || code.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 请求反馈结果
        val o = object : HttpObserver<JBUserCommonResult>() {
            // Only resultStatus == 1 updates the profile; any other status goes to the else branch
            // and is reported as an internal error.
            override fun onNext(result: JBUserCommonResult) {
                // 2.1 刷新本地的用户数据
                if (result.resultStatus == 1) {
                    val current = AccountProfileManager.getAccountProfile(userId)
                    // 2.2 更新内存/磁盘信息
                    current?.apply { userNick = result.wechatNickName }
                    current?.apply { userWeChatBound = 1 }
                    JBUserCenterCbManager.onUserBindWechatCallback(current)
                    // 2.3 回调信息
                    listener?.onRequestSuccess(result)
                } else {
                    // Reports status failures with EX_INTERNAL_TYPE, so listeners can tell them
                    // apart from network errors, which keep their own type.
                    val e = BaseHttpException(-1, "unbind failed")
                    listener?.onRequestFailure(e, HttpExceptionType.EX_INTERNAL_TYPE)
                }
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        val requestMap: MutableMap<String, String> = mutableMapOf()
        // The WeChat authorization code is the only body field; userId goes to the service call as
        // a separate argument.
        requestMap["code"] = code
        JBUserCenterService.userCenterService.requestToBindWechat(userId, requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 解绑微信 */
    fun requestUnbindWechat(userId: String?, listener: JBUserCenterListener<JBUserCommonResult>?) {
        // 1.1 判断传参状态
        if (userId.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 请求反馈结果
        val o = object : HttpObserver<JBUserCommonResult>() {
            override fun onNext(result: JBUserCommonResult) {
                // 2.1 刷新本地的用户数据
                if (result.resultStatus == 1) {
                    // When unbinding, the nickname is cleared to null and the bound flag is reset
                    // to 0, the reverse of requestToBindWechat.
                    val current = AccountProfileManager.getAccountProfile(userId)
                    // 2.2 更新内存/磁盘信息
                    current?.apply { userNick = null }
                    current?.apply { userWeChatBound = 0 }
                    JBUserCenterCbManager.onUserUntieWechatCallback(current)
                    // 2.3 回调信息
                    listener?.onRequestSuccess(result)
                } else {
                    val e = BaseHttpException(-1, "unbind failed")
                    listener?.onRequestFailure(e, HttpExceptionType.EX_INTERNAL_TYPE)
                }
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        JBUserCenterService.userCenterService.requestUnbindWechat(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 获取用户配置信息 */
    fun requestUserInformation(token: AccountToken,
                               listener: JBUserCenterListener<AccountProfile>?) {
        // 1.1 开启网络请求
        val o = object : HttpObserver<AccountProfile>() {
            // Runs only once the profile request succeeds, so a token is stored only after it has
            // been shown to fetch a profile. The token and the profile are both keyed by the
            // userId from the response.
            override fun onNext(result: AccountProfile) {
                // 2.1 更新Token
                AccountTokenManager.saveAccountToken(result.userId, token)
                // 2.2 更新Profile
                AccountProfileManager.saveAccountProfile(result.userId, result)
                // 2.3 回调处理
                listener?.onRequestSuccess(result)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        // The token is not checked here; AccountTokenManager turns it into the header value that
        // authorizes the profile request.
        val authorization = AccountTokenManager.getAuthorizationHeaderValue(token)
        JBUserCenterService.userCenterService.requestUserInformation(authorization)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 退出登录 */
    fun requestUserLogout(userId: String?, ignoreError: Boolean,
                          listener: JBUserCenterListener<JBUserCommonResult>?) {
        // 1.1 判断传参状态
        if (userId.isNullOrEmpty()) {
            // 1.1.1 检测是否忽略错误回调
            if (ignoreError) {
                // 1.1.1.1 清理本地数据
                JBUserCenterCbManager.onUserLogout()
                // 1.1.1.2 返回默认数据
                val d = JBUserCommonResult()
                // With a missing userId and ignoreError set, local logout still happens and the
                // listener gets a made-up result with resultStatus 1 instead of an error.
                d.resultStatus = 1
                listener?.onRequestSuccess(d)
            } else {
                listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                    HttpExceptionType.EX_INTERNAL_TYPE)
            }
            return
        }

        // 1.2 反馈请求结果
        val o = object : HttpObserver<JBUserCommonResult>() {
            override fun onNext(result: JBUserCommonResult) {
                // With ignoreError set, a server reply of resultStatus 0 still clears local state
                // and is passed to onRequestSuccess unchanged, still carrying status 0.
                if (ignoreError || result.resultStatus == 1) {
                    JBUserCenterCbManager.onUserLogout()
                    listener?.onRequestSuccess(result)
                } else {
                    listener?.onRequestFailure(BaseHttpException(-1, "failed"),
                        HttpExceptionType.EX_INTERNAL_TYPE)
                }
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                // A network failure under ignoreError is also turned into success: local data is
                // cleared and a synthetic result with status 1 is delivered.
                if (ignoreError) {
                    JBUserCenterCbManager.onUserLogout()
                    // 返回默认数据
                    val d = JBUserCommonResult()
                    d.resultStatus = 1
                    listener?.onRequestSuccess(d)
                } else {
                    listener?.onRequestFailure(e, type)
                }
            }
        }
        // Without ignoreError, local logout happens only after the server confirms with
        // resultStatus 1.
        JBUserCenterService.userCenterService.requestUserLogout(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 注销用户 */
    fun requestUserRevoke(userId: String?,
                          smsCodeId: String?,
                          smsCode: String?,
                          listener: JBUserCenterListener<JBUserCommonResult>?) {
        // 1.1 检测传参状态
        if (userId.isNullOrEmpty() || smsCodeId.isNullOrEmpty() || smsCode.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 发起网络请求
        val o = object : HttpObserver<JBUserCommonResult>() {
            override fun onNext(result: JBUserCommonResult) {
                if (result.resultStatus == 1) {
                    // JBUserCenterCbManager is told of the revoke before the listener, and only
                    // when the server confirms with status 1.
                    JBUserCenterCbManager.onUserRevoke()
                    listener?.onRequestSuccess(result)
                } else {
                    listener?.onRequestFailure(BaseHttpException(-1, "failed"),
                        HttpExceptionType.EX_INTERNAL_TYPE)
                }
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        val requestMap: MutableMap<String, String> = mutableMapOf()
        requestMap["sms_code_id"] = smsCodeId
        requestMap["sms_code"] = smsCode
        JBUserCenterService.userCenterService.requestUserRevoke(userId, requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 发送短信功能 */
    fun requestVerifySmsCode(phoneNumber: String?,
                             captchaId: String?,
                             captchaVerifyCode: String?,
                             listener: JBUserCenterListener<JBUserSmsCodeResult>?) {
        // 1.1 检测传参有效性
        if (phoneNumber.isNullOrEmpty() || captchaId.isNullOrEmpty() || captchaVerifyCode.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 发起网络请求
        val o = object : HttpObserver<JBUserSmsCodeResult>() {
            override fun onNext(result: JBUserSmsCodeResult) {
                listener?.onRequestSuccess(result)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        // The captcha id and its solved code must both be present, because the request sends all
        // three fields together.
        val requestMap: MutableMap<String, String> = mutableMapOf()
        requestMap["phone_number"] = phoneNumber
        requestMap["captcha_id"] = captchaId
        requestMap["captcha_verify_code"] = captchaVerifyCode
        JBUserCenterService.userCenterService.requestVerifySmsCode(requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 请求微信登录的token */
    fun requestWechatLogin(code: String?, listener: JBUserCenterListener<AccountToken>?) {
        // 1.1 检测Code参数有效性
        if (code.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 请求Token
        val o = object : HttpObserver<AccountToken>() {
            override fun onNext(result: AccountToken) {
                listener?.onRequestSuccess(result)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onRequestFailure(e, type)
            }
        }
        val requestMap: MutableMap<String, String> = mutableMapOf()
        // Unlike the binding call, WeChat login sends only the code and needs no userId.
        requestMap["code"] = code
        JBUserCenterService.userCenterService.requestWechatLogin(requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }

    /* 修改用户头像 */
    fun updateUserAvatar(userId: String?, file: File?, listener: JBUserCenterListener<JBUserAvatarResult>?) {
        // 1.1 检测用户参数的有效性
        if (userId.isNullOrEmpty() || file == null || !file.exists()) {
            // The file must be non-null and exist on disk at call time; it is read later, when the
            // request body is written.
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 检测修改后的字段内容
        val o = object : HttpObserver<JBUserAvatarResult>() {
            // Unlike the other updates, no resultStatus is checked: any response delivered here
            // replaces userAvatar with result.avatarUrl.
            override fun onNext(result: JBUserAvatarResult) {
                val current = AccountProfileManager.getAccountProfile(userId)
                // 2.1 更新本地数据
                current?.apply { userAvatar = result.avatarUrl }
                JBUserCenterCbManager.onUserInfoModifySuccess(current)
                listener?.onRequestSuccess(result)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                JBUserCenterCbManager.dealWithUserExceptionAction(e, type)
                listener?.onRequestFailure(e, type)
            }
        }

        // 1.3 发起网络请求
        try {
            // The fixed media-type string parses, so toMediaTypeOrNull yields a value here; the
            // file contents are streamed as the part body.
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Sends the file under the form field "avatar", keeping its local file name.
            val avatar = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
            JBUserCenterService.userCenterService.updateUserAvatar(userId, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o)
        } catch (e: Throwable) {
            // The catch covers building the body and subscribing. e.message may be null, and it is
            // passed on as is.
            listener?.onRequestFailure(BaseHttpException(-1, e.message),
                HttpExceptionType.EX_INTERNAL_TYPE)
        }
    }

    /* 修改用户名称 */
    fun updateUserName(userId: String?, userName: String?,
                       listener: JBUserCenterListener<JBUserCommonResult>?) {
        // 1.1 检测用户参数的有效性
        if (userId.isNullOrEmpty() || userName.isNullOrEmpty()) {
            listener?.onRequestFailure(BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        // 1.2 检测修改后的字段内容
        val o = object : HttpObserver<JBUserCommonResult>() {
            // The nickname is applied locally only when resultStatus is 1, so the cache never
            // shows a name the server rejected.
            override fun onNext(result: JBUserCommonResult) {
                // 2.0 处理回调消息
                if (result.resultStatus == 1) {
                    val current = AccountProfileManager.getAccountProfile(userId)
                    // 2.1 更新本地数据
                    current?.apply { userNick = userName }
                    // Shares its callback with updateUserAvatar, so JBUserCenterCbManager gets the
                    // same notification for either change.
                    JBUserCenterCbManager.onUserInfoModifySuccess(current)
                    listener?.onRequestSuccess(result)
                    // 2.2 因为其它原因导致失败
                } else {
                    val e = BaseHttpException(-1, "modify failed")
                    listener?.onRequestFailure(e, HttpExceptionType.EX_INTERNAL_TYPE)
                }
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                // Routes the error through JBUserCenterCbManager before the listener, as
                // refreshUserInformation does.
                JBUserCenterCbManager.dealWithUserExceptionAction(e, type)
                listener?.onRequestFailure(e, type)
            }
        }

        // 1.3 发起网络请求
        val requestMap: MutableMap<String, String> = mutableMapOf()
        // The name is sent under the key "nickname", while locally it is stored in userNick.
        requestMap["nickname"] = userName
        JBUserCenterService.userCenterService.updateUserName(userId, requestMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o)
    }
}
