/*
 * Wraps two user-center service calls and publishes their outcomes through LiveData for the revoke
 * screen. Each request gives JBUCServiceImplement a callback, and that callback uses postValue, so
 * results may arrive on any thread. Observers receive either an SMS code id or null, and either
 * true or false for the revoke, with no error details. Every call starts a new request.
 */
package com.zalnevan.uc.revoke

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.zalnevan.uc.service.JBUCServiceImplement
import com.zalnevan.uc.service.callback.JBUserCenterListener
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class JBUserCenterRevokeViewModel : ViewModel() {

    /**
     * Gets the smsCodeId on success and null on any failure.
     */
    private val mVerifySmsCodeIdData = MutableLiveData<String?>()
    private val mRevokeAccountData = MutableLiveData<Boolean>()

    /**
     * Exposed only as read-only LiveData, so only this class can post values.
     */
    fun getVerifySmsCodeIdData(): LiveData<String?> { return mVerifySmsCodeIdData }
    fun getRevokeAccountData(): LiveData<Boolean> { return mRevokeAccountData }

    fun requestVerifySmsCode(currentPhone: String, random: String, ticket: String){
        JBUCServiceImplement.requestVerifySmsCode(currentPhone, random, ticket, object : JBUserCenterListener<JBUserSmsCodeResult> {
            override fun onRequestSuccess(result: JBUserSmsCodeResult) {
                mVerifySmsCodeIdData.postValue(result.smsCodeId)
            }
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                // The exception and its type are dropped; observers see only null.
                mVerifySmsCodeIdData.postValue(null)
            }
        })
    }

    fun requestRevokeAccount(accountId: String?, areaCode: String?, inputSmsCode: String?) {
        JBUCServiceImplement.requestUserRevoke(accountId, areaCode, inputSmsCode, object : JBUserCenterListener<JBUserCommonResult>{
            override fun onRequestSuccess(result: JBUserCommonResult) {
                // Any success counts as revoked; the fields of JBUserCommonResult are not read.
                mRevokeAccountData.postValue(true)
            }
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                mRevokeAccountData.postValue(false)
            }
        })
    }

}
