/*
 * Result listener for fetching a user profile; both methods default to empty, and a failure gives
 * the exception and its type.
 */
package com.zalnevan.uc.cbmgr

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile

interface JBUserInfoObtainCallback {

    /**
     * 成功获取用户信息回调
     */
    fun onObtainUserInfoSuccess(accountProfile: AccountProfile) {}


    /**
     * 获取用户信息失败回调
     */
    fun onObtainUserInfoFailure(e: BaseHttpException,
                                        type:HttpExceptionType) {}

}
