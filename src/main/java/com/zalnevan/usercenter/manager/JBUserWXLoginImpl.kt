/*
 * Bundles two lazily created repositories: the login one, reached only through getLoginWXModel,
 * and the user info one, exposed directly as a property.
 */
package com.zalnevan.usercenter.manager

import app.user.center.data.model.UserInfoRepository
import app.user.center.data.model.WXLoginRepository

class JBUserWXLoginImpl {

    private val mJBUserLoginWXModel by lazy { WXLoginRepository() }
    val mJBUserInfoModel by lazy { UserInfoRepository() }

    fun getLoginWXModel(): WXLoginRepository {
        return mJBUserLoginWXModel
    }
}
