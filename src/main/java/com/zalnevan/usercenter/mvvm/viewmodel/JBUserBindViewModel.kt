/*
 * Sends a bind request carrying an SMS code id and code, then reports the outcome through toasts,
 * error reports and bindResultData. bindAccount builds the parameters and passes the response to a
 * BindObserver wrapping a BindCallback, which keeps the failure text and this view model.
 */
package com.zalnevan.usercenter.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.base.http.HttpServiceFactory
import app.common.base.res.ResourceHelper
import app.common.base.toast.ToastHelper
import app.user.center.core.report.ErrorReporter
import app.user.center.data.model.BindObserver
import app.user.center.data.model.BindRepository
import app.user.center.data.model.SmsCaptchaRepository
import app.user.center.error.ErrorMessages
import com.zalnevan.usercenter.JBUserCenterManager
import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.bean.JBResResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import java.util.LinkedHashMap

class JBUserBindViewModel: ViewModel() {

    private val mJBUserLoginModel by lazy { SmsCaptchaRepository() }
    private val mJBUserBindModel by lazy { BindRepository() }
    val bindResultData = MutableLiveData<JBResResult>()
    private val loginResultData = MutableLiveData<AccountToken>()

    val inputData = MutableLiveData<String>("")
    val codeData = MutableLiveData<String>("")
    val messageData = MutableLiveData("")
    private val phoneData = MutableLiveData("")
    private val profileData = MutableLiveData<AccountProfile>()

    fun bindAccount(account: String?, smsCodeId: String?, smsCode: String?) {
        // Resolved once per call and handed to the callback, which uses it for service errors and
        // for failure codes that have no mapped message.
        val failedMessage = ResourceHelper.getString(R.string.jbuser_toast_bind_failed)
        // the bind model is created on the first request
        val bindModel = mJBUserBindModel
        val observer = BindObserver(BindCallback(failedMessage, this))
        val service = HttpServiceFactory.create(BindRepository.BindService::class.java)
        val params = LinkedHashMap<String, String>()
        // Null inputs become empty strings, so both keys are always sent, in insertion order.
        params["sms_code_id"] = smsCodeId ?: ""
        params["sms_code"] = smsCode ?: ""
        // sends the bind request and delivers the result to the observer
        service.bindAccount(account, params).j(d.a.z.a.b).e(d.a.s.a.a.a()).a(observer)
    }

    class BindCallback(
        private val failedMessage: String,
        private val model: JBUserBindViewModel
    ) : BindRepository.Callback {

        override fun onSuccess(data: JBResResult) {
            val resultStatus = data.resultStatus
            // Only a status of exactly 1 counts as success; for example, null or 0 shows the
            // failure toast and reports an internal error with code 20003.
            if (resultStatus == null || 1 != resultStatus) {
                // service error
                ToastHelper.show(failedMessage)
                val error = BaseHttpException(20003, failedMessage)
                ErrorReporter.report(error, HttpExceptionType.EX_INTERNAL_TYPE)
            } else {
                // success
                ToastHelper.show(ResourceHelper.getString(R.string.jbuser_toast_bind_success))
            }

            // Posted in both branches, so observers also receive service-level failures; postValue
            // may be called off the main thread.
            model.bindResultData.postValue(data)
        }

        override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
            // Login-expired errors get no toast here, yet every failure is still reported with its
            // type.
            if (!JBUserCenterManager.instance.isLoginExpiredError(exception)) {
                val errorCode = exception.code
                // A code with no entry falls back to the generic bind failure text.
                val errorMessage = ErrorMessages.messages[errorCode]
                ToastHelper.show(errorMessage ?: failedMessage)
            }

            ErrorReporter.report(exception, type)
        }
    }
}
