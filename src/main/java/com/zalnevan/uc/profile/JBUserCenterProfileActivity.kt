/*
 * Shows the signed-in account's avatar, alias and nickname, lets the user copy the alias or edit
 * the nickname and avatar, and optionally shows revoke and logout rows. Profile data flows from
 * JBUserCenterProfileViewModel's LiveData into refreshUserProfileViews. Edits go through dialogs
 * whose callbacks call the view model, which reloads the profile and pushes it back through the
 * same LiveData. An avatar change first passes a storage or camera permission check on the shared
 * JBPermissionHelper, and then JBUserCenterPLHelper supplies an image file. A login-state callback
 * registered with JBUserCenterManager closes the screen when the account logs out or is revoked.
 */
package com.zalnevan.uc.profile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zalnevan.permission.JBPermissionHelper
import com.zalnevan.permission.JBPermissionManager
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.uc.JBUserCenterManager
import com.zalnevan.uc.R
import com.zalnevan.uc.cbmgr.JBUserLoginStateCallback
import com.zalnevan.uc.databinding.JbuserActivityProfileBinding
import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.helper.JBUserCenterPLHelper
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.loadWithCircle
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.ToastUtils
import java.io.File

class JBUserCenterProfileActivity : KiiBaseActivity<JbuserActivityProfileBinding>() {

    companion object {
        private const val ARGS_SHOW_REVOKE = "args_show_revoke"
        private const val ARGS_SHOW_LOGOUT = "args_show_logout"

        /**
         * A null context returns without launching anything. The two flags travel as intent extras
         * under the ARGS keys, and onHandleArguments reads them back.
         */
        fun start(context: Context?, showRevoke: Boolean, showLogout: Boolean) {
            if (context == null) return
            val intent = Intent(context, JBUserCenterProfileActivity::class.java)
            intent.putExtra(ARGS_SHOW_REVOKE, showRevoke)
            intent.putExtra(ARGS_SHOW_LOGOUT, showLogout)
            AppUtils.startActivitySafety(context, intent)
        }
    }

    /**
     * Both flags default to false, so if no arguments arrive, both the revoke row and the logout
     * row stay hidden.
     */
    private var mArgsShowRevoke = false
    private var mArgsShowLogout = false

    /**
     * The viewModels delegate creates the view model lazily and keeps it across configuration
     * changes, so an edit request survives a rotation.
     */
    private val mUserProfileViewModel by viewModels<JBUserCenterProfileViewModel>()
    /**
     * The helper is built when the activity object is constructed. Its take-picture callback is
     * replaced each time the avatar dialog is opened.
     */
    private val mUserProfilePLHelper = JBUserCenterPLHelper(this)
    /**
     * Both the pick-picture and take-picture flows share this one helper, and each sets its own
     * callback just before requesting. Whichever flow asked most recently decides what runs on
     * grant.
     */
    private val mPermissionReqHelper = JBPermissionHelper(this)

    /**
     * A null bundle or a missing key leaves the flag false.
     */
    override fun onHandleArguments(args: Bundle?) {
        if (args != null) {
            mArgsShowRevoke = args.getBoolean(ARGS_SHOW_REVOKE, false)
            mArgsShowLogout = args.getBoolean(ARGS_SHOW_LOGOUT, false)
        }
    }

    override fun onViewInitialized() {
        binding.jbuserProfileTitleBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                finishProfileActivity()
            }
        })

        binding.jbuserProfileAvatarContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showModifyUserAvatarDialog()
            }
        })
        // The alias is read from JBUserCenterManager's current login info, not from the view
        // model's value. A null or empty alias copies nothing and shows no toast.
        binding.jbuserProfileUseridContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val userInfo = JBUserCenterManager.getCurrentLoginUserInfo()
                val userId = userInfo?.userAlias
                if (!userId.isNullOrEmpty()) {
                    SystemUtils.clipboard(this@JBUserCenterProfileActivity, userId)
                    ToastUtils.showToastShort("已复制到剪切板~")
                }
            }
        })
        binding.jbuserProfileUsernameContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showModifyUserNameDialog()
            }
        })

        binding.jbuserProfileRevokeContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                JBUserCenterManager.startCurrentUserRevoke(this@JBUserCenterProfileActivity)
            }
        })
        binding.jbuserProfileLogoutContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // 这种界面登出之前需要询问下用户是否确定需要退出登录
                showLogoutConfirmDialog()
            }
        })

        // These rows depend on the flags captured in onHandleArguments. For example, start(ctx,
        // false, true) shows logout and hides revoke.
        binding.jbuserProfileRevokeContainer.visibility = if (mArgsShowRevoke) View.VISIBLE else View.GONE
        binding.jbuserProfileLogoutContainer.visibility = if (mArgsShowLogout) View.VISIBLE else View.GONE

        // The observer is tied to this activity's lifecycle. LiveData hands a newly active
        // observer its latest value, so the view model's initial profile also fills the views
        // here, not only later updates.
        mUserProfileViewModel.userProfileData.observe(this) { profile ->
            refreshUserProfileViews(profile)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityProfileBinding {
        return JbuserActivityProfileBinding.inflate(inflater)
    }

    override fun provideStatusBarView(): View {
        return binding.jbuserProfileStatusViewHolder
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    private fun finishProfileActivity() {
        finish()
    }

    /**
     * A null profile, or one whose isValid is not true, takes the logged-out branch. A valid
     * profile with a null or empty userAvatar still shows the default avatar, but its nickname and
     * alias are displayed.
     */
    private fun refreshUserProfileViews(profile: AccountProfile?) {
        val userId: String?
        val username: String?
        if (profile?.isValid == true) {
            val avatar = profile.userAvatar
            if (!avatar.isNullOrEmpty()) {
                binding.jbuserProfileAvatarImage.loadWithCircle(profile.userAvatar, R.mipmap.jbuser_icon_avatar_default)
            } else {
                binding.jbuserProfileAvatarImage.loadWithCircle(R.mipmap.jbuser_icon_avatar_default)
            }
            // 展示用户名
            username = profile.userNick
            userId = profile.userAlias
        } else {
            // 没有登录账号
            binding.jbuserProfileAvatarImage.loadWithCircle(R.mipmap.jbuser_icon_avatar_default)
            // The logged-out placeholder "--" fills both text fields, so no earlier account's
            // values remain visible.
            username = "--"
            userId = "--"
        }
        binding.jbuserProfileUseridTextView.text = userId
        binding.jbuserProfileUsernameTextView.text = username
    }

    /**
     * This only asks for confirmation. The positive button starts the logout, but the dialog
     * itself never closes the screen; that happens in mJbUserLoginStateCb.onUserLogout when the
     * manager reports the logout.
     */
    private fun showLogoutConfirmDialog() {
        val dialog = JBUserCommonDialog()
        dialog.setCancelOutside(false)
        dialog.setTitleString(ResourceManager.getString(R.string.jbuser_profile_logout_string))
        dialog.setContentString(ResourceManager.getString(R.string.jbuser_profile_logout_content))
        dialog.setPositiveString(ResourceManager.getString(R.string.jbuser_profile_logout_confirm))
        dialog.setPositiveClickListener(View.OnClickListener {
            JBUserCenterMGHelper.startCurrentUserLogout(true)
        })
        dialog.show(supportFragmentManager, "logout_dialog")
    }

    /**
     * The guard uses the view model's current value, so a missing or invalid profile shows a toast
     * and opens no dialog.
     */
    private fun showModifyUserAvatarDialog() {
        val userProfile = mUserProfileViewModel.getUserProfileValue()
        if (userProfile == null || !userProfile.isValid) {
            ToastUtils.showCenterToast("无法修改头像")
            return
        }

        // The callback is installed before the dialog opens so that a finished capture reaches the
        // view model. A null file, or one that does not exist on disk, shows a failure toast
        // instead of sending a request.
        mUserProfilePLHelper.setTakePictureCallback(object : JBUserCenterPLHelper.JBUserCenterPLCallback {
            override fun onTakePictureComplete(imageFile: File?) {
                if (imageFile != null && imageFile.exists()) {
                    mUserProfileViewModel.startModifyCurrentAvatar(imageFile)
                } else {
                    ToastUtils.showCenterToast("更换头像失败")
                }
            }
        })

        val dialog = JBUserCenterModifyAvatarDialog()
        // Each choice in the dialog routes to its own permission check, and the picture helper
        // starts only after that check passes.
        dialog.setModifyAvatarListener(object : JBUserCenterModifyAvatarDialog.JBUserModifyAvatarListener {
            override fun onModifyAvatarWithPickPicture() {
                showPickPicturePermissionConfirm()
            }

            override fun onModifyAvatarWithTakePicture() {
                showTakePicturePermissionConfirm()
            }
        })
        dialog.show(supportFragmentManager, "modify_name")
    }

    /**
     * As with the avatar, the guard uses the view model's value. The dialog is prefilled with the
     * current nickname, and a confirmed name goes straight to startModifyCurrentName.
     */
    private fun showModifyUserNameDialog() {
        val userProfile = mUserProfileViewModel.getUserProfileValue()
        if (userProfile == null || !userProfile.isValid) {
            ToastUtils.showCenterToast("无法修改昵称")
            return
        }
        val dialog = JBUserCenterModifyNameDialog()
        dialog.setCurrentEditName(userProfile.userNick)
        dialog.setModifyNameListener(object : JBUserCenterModifyNameDialog.JBUserModifyNameListener {
            override fun onModifyNameConfirmed(name: String) {
                mUserProfileViewModel.startModifyCurrentName(name)
            }
        })
        dialog.show(supportFragmentManager, "modify_name")
    }

    /**
     * If storage access is already granted, picking starts at once and no request is made.
     * Otherwise a grant starts picking, while a denial runs the empty handler, so the user sees no
     * further message.
     */
    private fun showPickPicturePermissionConfirm() {
        val storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE
        val hasPermission = JBPermissionManager.checkPermissionGranted(storagePermission)
        if (hasPermission) {
            mUserProfilePLHelper.startPickPicture()
            return
        }
        mPermissionReqHelper.setPermissionCallback(object : JBPermissionHelper.OnPermissionCallback {
            override fun onPermissionGranted() {
                mUserProfilePLHelper.startPickPicture()
            }

            override fun onPermissionDenied(denied: List<String>?) {}
        })
        // The tip pairs the requested permission with a title and an explanation, and the helper
        // presents it during the request.
        val storageTip = JBPermissionTips()
        storageTip.permissions = listOf(storagePermission)
        storageTip.permissionTitle = "存储"
        storageTip.permissionDesc = ("需要使用您存储权限，用于访问您设备上的图片以选择需要替换的头像。")
        mPermissionReqHelper.startToRequestPermission(listOf(storageTip))
    }

    /**
     * This mirrors the storage flow with the camera permission: an existing grant starts capture
     * at once, and a denial does nothing further.
     */
    private fun showTakePicturePermissionConfirm() {
        val cameraPermission = Manifest.permission.CAMERA
        val hasPermission = JBPermissionManager.checkPermissionGranted(cameraPermission)
        if (hasPermission) {
            mUserProfilePLHelper.startTakePicture()
            return
        }
        mPermissionReqHelper.setPermissionCallback(object : JBPermissionHelper.OnPermissionCallback {
            override fun onPermissionGranted() {
                mUserProfilePLHelper.startTakePicture()
            }

            override fun onPermissionDenied(denied: List<String>?) {}
        })
        val cameraTip = JBPermissionTips()
        cameraTip.permissions = listOf(cameraPermission)
        cameraTip.permissionTitle = "相机"
        cameraTip.permissionDesc = ("开启相机权限，以便于您启用相机进行头像拍摄。")
        mPermissionReqHelper.startToRequestPermission(listOf(cameraTip))
    }

    // -------------------------------- 各类回调事件监听 --------------------------------
    private val mJbUserLoginStateCb = object : JBUserLoginStateCallback {
        // Logout and revoke both close the screen, but only while isActive() is true.
        override fun onUserLogout() {
            if (isActive()) {
                finishProfileActivity()
            }
        }

        override fun onUserRevoke() {
            if (isActive()) {
                finishProfileActivity()
            }
        }
    }

    /**
     * The same callback instance is passed to both register and unregister, so unregistering
     * removes exactly what was registered.
     */
    override fun onRegisterEvents() {
        JBUserCenterManager.registerUserLoginStateCb(mJbUserLoginStateCb)
    }

    override fun onUnregisterEvents() {
        JBUserCenterManager.unregisterUserLoginStateCb(mJbUserLoginStateCb)
    }

}
