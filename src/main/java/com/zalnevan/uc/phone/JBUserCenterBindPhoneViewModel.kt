/*
 * Holds the bind-phone screen's state as three LiveData streams: the SMS code id, the bind result
 * and the current account profile. Service callbacks write them with postValue, which may be
 * called from any thread and delivers on the main thread. The activity only observes the read-only
 * views and calls the request methods.
 */
package com.zalnevan.uc.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.zalnevan.uc.service.JBUCServiceImplement
import com.zalnevan.uc.service.callback.JBUserCenterListener
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils

class JBUserCenterBindPhoneViewModel : ViewModel() {
    /**
     * Keeps the id from the most recent code request; a failure overwrites it with null, so an
     * older id cannot be reused.
     */
    private val mVerifySmsCodeIdData: MutableLiveData<String> = MutableLiveData()
    private val mBindPhoneResultData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Seeded with the logged-in user's info, so observers get a profile right away.
     */
    private val mUserProfileData: MutableLiveData<AccountProfile> = MutableLiveData(
        JBUserCenterMGHelper.getCurrentLoginUserInfo()
    )

    val verifySmsCodeIdData: LiveData<String> get() = mVerifySmsCodeIdData
    val bindPhoneResultData: LiveData<Boolean> get() = mBindPhoneResultData
    val userProfileData: LiveData<AccountProfile> get() = mUserProfileData

    fun requestVerifySmsCode(phoneNumber: String, random: String, ticket: String) {
        JBUCServiceImplement.requestVerifySmsCode(phoneNumber, random, ticket,
            object : JBUserCenterListener<JBUserSmsCodeResult> {
                override fun onRequestSuccess(result: JBUserSmsCodeResult) {
                    mVerifySmsCodeIdData.postValue(result.smsCodeId)
                }

                override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                    // The activity treats null as failure and shows its retry toast.
                    mVerifySmsCodeIdData.postValue(null)
                }
            })
    }

    /**
     * The account id comes from the helper at call time. A false status and a transport failure
     * both post false, and each shows its own toast here.
     */
    fun requestBindPhone(inputPhoneNumber: String?, smsCodeId: String?, inputSmsCode: String) {
        JBUCServiceImplement.requestToBindPhone(JBUserCenterMGHelper.getCurrentAccountId(),
            inputPhoneNumber, smsCodeId, inputSmsCode,
            object : JBUserCenterListener<JBUserCommonResult> {
                override fun onRequestSuccess(result: JBUserCommonResult) {
                    if (result.isSuccess) {
                        mBindPhoneResultData.postValue(true)
                        ToastUtils.showToastShort("手机号绑定成功")
                    } else {
                        mBindPhoneResultData.postValue(false)
                        ToastUtils.showCenterToast("手机号绑定失败")
                    }
                }

                override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                    // A message from the helper is preferred; the generic text is used only when
                    // it returns null.
                    val errorMsg = JBUserCenterMGHelper.getRequestErrorMessage(e, type)
                    if (errorMsg != null) {
                        ToastUtils.showCenterToast(errorMsg)
                    } else {
                        ToastUtils.showCenterToast("手机号绑定失败")
                    }
                    mBindPhoneResultData.postValue(false)
                }
            })
    }

    /**
     * Reads the value directly, so a refresh that was posted but not yet delivered is not
     * reflected.
     */
    val userProfileValue: AccountProfile?
        get() = mUserProfileData.value

    fun refreshCurrentUserProfile() {
        // Several calls before the main thread runs deliver only the last posted profile.
        mUserProfileData.postValue(JBUserCenterMGHelper.getCurrentLoginUserInfo())
    }
}
