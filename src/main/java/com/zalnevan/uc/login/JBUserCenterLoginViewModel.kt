/*
 * Holds the state for the phone-code login screen and drives its network calls.
 * requestVerifySmsCode publishes the server's code id, or null on failure, to one LiveData.
 * requestPhoneLogin exchanges the id and typed code for an account token, then fetches the
 * profile, and publishes a success flag with an optional error message to the other. All updates
 * use postValue, which may be called from any thread and delivers only the latest value to
 * observers on the main thread.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.uc.cbmgr.JBUserCenterCbManager
import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.zalnevan.uc.service.JBUCServiceImplement
import com.zalnevan.uc.service.callback.JBUserCenterListener
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.log.Trace
import com.dordenia.common.profile.objects.AccountProfile

/**
 * 用户账号功能页面的数据模型
 */
internal class JBUserCenterLoginViewModel : ViewModel() {

    /**
     * A null value marks a failed code request.
     */
    private val mVerifySmsCodeIdData = MutableLiveData<String?>()
    /**
     * The first value is the success flag; the second is an error message, null on success.
     */
    private val mUserLoginStateData = MutableLiveData<Pair<Boolean, String?>>()

    fun getVerifySmsCodeIdData(): LiveData<String?> = mVerifySmsCodeIdData

    fun getUserLoginStateData(): LiveData<Pair<Boolean, String?>> = mUserLoginStateData

    /**
     * Lets callers outside the network flow post a state through the same LiveData that observers
     * already watch.
     */
    fun postUserLoginStateValue(value: Pair<Boolean, String?>) {
        mUserLoginStateData.postValue(value)
    }

    // 上报登录信息到服务器, 成功后获取用户个人信息
    fun requestPhoneLogin(smsCodeId: String, inputSmsCode: String, extra: Bundle?) {
        JBUCServiceImplement.requestPhoneLogin(smsCodeId, inputSmsCode, object : JBUserCenterListener<AccountToken> {
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                val errMsg = JBUserCenterMGHelper.getRequestErrorMessage(e, type)
                mUserLoginStateData.postValue(Pair(false, errMsg))
            }

            // A token alone does not finish login. Success is posted only after the profile
            // request also succeeds.
            override fun onRequestSuccess(result: AccountToken) {
                requestAccountProfile(result, extra)
            }
        })
    }

    // 获取用户个人信息
    private fun requestAccountProfile(accountToken: AccountToken, extra: Bundle?) {
        JBUCServiceImplement.requestUserInformation(accountToken, object : JBUserCenterListener<AccountProfile> {
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                val errMsg = JBUserCenterMGHelper.getRequestErrorMessage(e, type)
                mUserLoginStateData.postValue(Pair(false, errMsg))
            }

            override fun onRequestSuccess(result: AccountProfile) {
                // The screen is told first. Then the login is broadcast with the profile, the
                // token and the caller's extra bundle.
                mUserLoginStateData.postValue(Pair(true, null))
                JBUserCenterCbManager.onUserLogin(result, accountToken, extra)
            }
        })
    }

    // 请求登录验证码
    fun requestVerifySmsCode(phoneNumber: String, random: String, ticket: String) {
        JBUCServiceImplement.requestVerifySmsCode(phoneNumber, random, ticket, object : JBUserCenterListener<JBUserSmsCodeResult> {
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                Trace.e("requestVerifySmsCode", "failed: ${e.code}: ${e.msg}, ${e.subCode}: ${e.subMsg}")
                mVerifySmsCodeIdData.postValue(null)
            }

            override fun onRequestSuccess(result: JBUserSmsCodeResult) {
                Trace.e("requestVerifySmsCode", "success: ${result.smsCodeId}")
                mVerifySmsCodeIdData.postValue(result.smsCodeId)
            }
        })
    }
}
