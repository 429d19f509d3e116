/*
 * Holds the current account profile as LiveData and sends nickname and avatar updates to
 * JBUCServiceImplement. The LiveData is seeded once from JBUserCenterMGHelper when the view model
 * is created. It is reloaded from the helper only after a successful update, so observers redraw
 * with the new data. A failure leaves the profile untouched and shows either the helper's error
 * message or a generic failure toast.
 */
package com.zalnevan.uc.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.service.JBUCServiceImplement
import com.zalnevan.uc.service.callback.JBUserCenterListener
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import java.io.File

class JBUserCenterProfileViewModel : ViewModel() {

    /**
     * The initial value is read once here and is not refreshed on its own later; only the success
     * callbacks below reload it.
     */
    private val mUserProfileData = MutableLiveData(JBUserCenterMGHelper.getCurrentLoginUserInfo())
    val userProfileData: LiveData<AccountProfile?>
        get() = mUserProfileData

    fun getUserProfileValue(): AccountProfile? {
        return mUserProfileData.value
    }

    /**
     * By default the image file is deleted after the request, on both success and failure, so the
     * caller gives up the file. Pass false to keep it.
     */
    fun startModifyCurrentAvatar(bitmapFile: File, deleteFile: Boolean = true) {
        val accountId = JBUserCenterMGHelper.getCurrentAccountId()
        JBUCServiceImplement.updateUserAvatar(accountId, bitmapFile, object : JBUserCenterListener<JBUserAvatarResult> {
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                if (deleteFile) {
                    FileUtils.delete(bitmapFile)
                }

                val errorMsg = JBUserCenterMGHelper.getRequestErrorMessage(e, type)
                // getRequestErrorMessage may return null. In that case a generic failure text is
                // shown.
                if (errorMsg != null) {
                    ToastUtils.showCenterToast(errorMsg)
                } else {
                    ToastUtils.showCenterToast("修改失败")
                }
            }

            override fun onRequestSuccess(result: JBUserAvatarResult) {
                // postValue queues the update to observers on the main thread, so this can be
                // called from whatever thread runs the service callback. The new profile is read
                // before the file is deleted.
                mUserProfileData.postValue(JBUserCenterMGHelper.getCurrentLoginUserInfo())

                if (deleteFile) {
                    FileUtils.delete(bitmapFile)
                }
                ToastUtils.showCenterToast("修改成功")
            }
        })
    }

    /**
     * A nullable name is forwarded unchanged. Success reloads the profile just as an avatar update
     * does, and failure shows the same toasts.
     */
    fun startModifyCurrentName(newName: String?) {
        val accountId = JBUserCenterMGHelper.getCurrentAccountId()
        JBUCServiceImplement.updateUserName(accountId, newName, object : JBUserCenterListener<JBUserCommonResult> {
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                val errorMsg = JBUserCenterMGHelper.getRequestErrorMessage(e, type)
                if (errorMsg != null) {
                    ToastUtils.showCenterToast(errorMsg)
                } else {
                    ToastUtils.showCenterToast("修改失败")
                }
            }

            override fun onRequestSuccess(result: JBUserCommonResult) {
                mUserProfileData.postValue(JBUserCenterMGHelper.getCurrentLoginUserInfo())
                ToastUtils.showCenterToast("修改成功")
            }
        })
    }
}
