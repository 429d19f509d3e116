/*
 * Runs the two server calls of the phone-change flow and exposes their outcomes as LiveData that
 * the activity observes. requestVerifySmsCode publishes the returned SMS code id, or null on
 * failure. requestChangePhone publishes true or false for the bind request on the current account.
 * Values are set with postValue, so the callbacks may arrive on any thread.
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
import com.dordenia.common.utils.ToastUtils

class JBUserCenterChangePhoneViewModel : ViewModel() {

    /**
     * Holds the latest SMS code id. The activity also reads its current value directly when
     * confirming, and null means no usable id.
     */
    private val _verifySmsCodeIdData: MutableLiveData<String?> = MutableLiveData<String?>()
    val verifySmsCodeIdData: LiveData<String?> = _verifySmsCodeIdData
    private val _changePhoneResultData: MutableLiveData<Boolean> = MutableLiveData()
    val changePhoneResultData: LiveData<Boolean> = _changePhoneResultData

    /**
     * Binds the number to the account from JBUserCenterMGHelper.getCurrentAccountId(). On failure,
     * the helper's error message is toasted, or a generic message if it returns null, and then
     * false is posted.
     */
    fun requestChangePhone(phoneNumber: String?, smsCodeId: String?, inputSmsCode: String) {
        JBUCServiceImplement.requestToBindPhone(
            JBUserCenterMGHelper.getCurrentAccountId(),
            phoneNumber,
            smsCodeId,
            inputSmsCode,
            object : JBUserCenterListener<JBUserCommonResult> {
                override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                    val errorMsg = JBUserCenterMGHelper.getRequestErrorMessage(e, type)
                    if (errorMsg != null) {
                        ToastUtils.showCenterToast(errorMsg)
                    } else {
                        ToastUtils.showCenterToast("手机号修改失败")
                    }
                    _changePhoneResultData.postValue(false)
                }

                override fun onRequestSuccess(result: JBUserCommonResult) {
                    // Observing true makes the activity finish, while this toast reports the
                    // success.
                    _changePhoneResultData.postValue(true)
                    ToastUtils.showToastShort("手机号修改成功")
                }
            }
        )
    }

    fun requestVerifySmsCode(phoneNumber: String, random: String, ticket: String) {
        JBUCServiceImplement.requestVerifySmsCode(
            phoneNumber,
            random,
            ticket,
            object : JBUserCenterListener<JBUserSmsCodeResult> {
                override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                    // Posting null replaces any earlier id, so confirming is refused until a new
                    // code request succeeds. It also makes the activity show its failure toast.
                    _verifySmsCodeIdData.postValue(null)
                }

                override fun onRequestSuccess(result: JBUserSmsCodeResult) {
                    _verifySmsCodeIdData.postValue(result.smsCodeId)
                }
            }
        )
    }
}
