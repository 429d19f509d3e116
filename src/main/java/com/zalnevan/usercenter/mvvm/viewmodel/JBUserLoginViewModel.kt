/*
 * Holds observable login state: the phone, code and ticket strings start empty, while the token
 * and profile have no value until set. The captcha and user info repositories are each created
 * lazily on first access.
 */
package com.zalnevan.usercenter.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.center.data.model.SmsCaptchaRepository
import app.user.center.data.model.UserInfoRepository
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

class JBUserLoginViewModel: ViewModel() {

    val mJBUserLoginModel by lazy { SmsCaptchaRepository() }
    val mJBUserInfoModel by lazy { UserInfoRepository() }

    val phoneData = MutableLiveData<String>("")
    val codeData = MutableLiveData<String>("")
    val ticketData = MutableLiveData<String>("")
    val tokenData = MutableLiveData<AccountToken>()
    val profileData = MutableLiveData<AccountProfile>()
}
