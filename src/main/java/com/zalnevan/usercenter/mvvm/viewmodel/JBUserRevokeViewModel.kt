/*
 * Holds observable phone, code and result state, with phone and code starting as empty strings and
 * the result unset, plus two repositories created lazily on first access.
 */
package com.zalnevan.usercenter.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.center.data.model.RevokeApi
import app.user.center.data.model.SmsCaptchaRepository
import com.zalnevan.usercenter.bean.JBResResult

class JBUserRevokeViewModel : ViewModel() {

    val mJBUserLoginModel by lazy { SmsCaptchaRepository() }
    val mJBUserRevokeModel by lazy { RevokeApi() }

    val phoneData = MutableLiveData<String>("")
    val codeData = MutableLiveData<String>("")
    val resultData = MutableLiveData<JBResResult>()
}
