/*
 * Holds observable account display state, a name that starts empty and a profile string that
 * starts unset, plus a lazily created user info repository.
 */
package com.zalnevan.usercenter.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.center.data.model.UserInfoRepository

class JBUserInfoViewModel : ViewModel() {

    val mJBUserInfoModel by lazy { UserInfoRepository() }

    /**
     * 账号信息
     */
    var nameData = MutableLiveData("")
    var profileData = MutableLiveData<String>()
}
