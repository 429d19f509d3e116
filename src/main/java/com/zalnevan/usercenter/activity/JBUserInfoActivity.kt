/*
 * Shows the signed-in user's id, nickname and avatar, styled by an optional UI config, and lets
 * the user change the avatar or the nickname. onViewInitialized applies the config, fills the
 * views from the cached profile, registers the view model observers and the camera permission
 * listener, then wires the click handlers. Tapping the avatar opens a bottom dialog that leads
 * through a permission check to a crop-and-compress pick, then to takeSuccess, which previews and
 * uploads the first image. Nickname edits go through a dialog to the view model. When the view
 * model's LiveData reports success, the cached profile in JBUserCenterManager is updated and
 * profile listeners are notified.
 */
package com.zalnevan.usercenter.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.common.ui.image.ext.load
import com.zalnevan.usercenter.core.event.LogoutListenerHub
import com.zalnevan.usercenter.databinding.UserInfoBinding
import com.zalnevan.usercenter.permission.PermissionManager
import com.zalnevan.usercenter.permission.PermissionResultListener
import com.zalnevan.usercenter.photo.TakeResult
import com.zalnevan.usercenter.photo.file.TempFileHelper
import com.dordenia.common.AppConfig
import com.dordenia.common.base.manager.Navigator
import com.dordenia.common.click.OnMultiClickListener
import com.dordenia.common.permission.PermissionCallback
import com.dordenia.common.permission.PermissionGroups
import com.dordenia.common.permission.PermissionRequester
import com.dordenia.common.resource.ResourceUtils
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.usercenter.JBUserCenterManager
import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.mvvm.viewmodel.JBUserInfoViewModel
import com.zalnevan.usercenter.permission.JBUserPermissionType
import com.zalnevan.usercenter.photo.TImage
import com.zalnevan.usercenter.photo.compress.CompressConfig
import com.zalnevan.usercenter.photo.crop.CropOptions
import com.zalnevan.usercenter.uiconfig.JBUserCenterUIConfigManager
import com.zalnevan.usercenter.widget.JBUserBottomSelectDialog
import com.zalnevan.usercenter.widget.JBUserEditNickDialog
import com.dordenia.common.profile.objects.AccountProfile
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.io.File

/**
 * The layout type is fixed to UserInfoBinding through inflateBinding, and the photo-taking flow
 * and its callbacks (takeSuccess, takeFail, takeCancel) come from the JBTakePhotoActivity base
 * class.
 */
class JBUserInfoActivity : JBTakePhotoActivity<UserInfoBinding>() {

    /**
     * 用户个人中心配置
     */
    private val uiConfig = JBUserCenterUIConfigManager.jbUserCenterUIConfig.userInfoUIConfig

    /**
     * 底部弹框
     */
    private var mBottomSelectDialog: JBUserBottomSelectDialog? = null

    /**
     * The viewModels delegate scopes the view model to this activity, so it survives configuration
     * changes, and the observers registered in onDateChangeListener receive its upload and
     * nickname results.
     */
    private val mJBUserInfoViewModel by viewModels<JBUserInfoViewModel>()

    /**
     * 权限申请
     */
    private val mJBUserPermissionManager  by lazy {
        // Created lazily on first use, and dealUserPermissionResult touches it in
        // onViewInitialized, so its listener is set before any tap can call
        // checkTakePhotoPermission.
        PermissionManager(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): UserInfoBinding {
        return UserInfoBinding.inflate(inflater)
    }

    override fun isStatusBarDarkMode(): Boolean {
        // Without a config, dark status bar icons are the default.
        if (uiConfig == null) return true
        return uiConfig.isStatusBarDarkMode()
    }

    override fun onConfigStatusBar() {
        // 状态栏 & 导航栏背景色
        var statusBarColor = ResourceUtils.getColor(R.color.jbuser_common_white_color)
        // A color of 0 counts as "not configured", so the white resource color is kept.
        if (uiConfig != null && uiConfig.getPageStatusBarColor() != 0) {
            statusBarColor = uiConfig.getPageStatusBarColor()
        }
        // Any failure while styling the status bar is caught so the page still opens, and the
        // stack trace is printed only in debug builds.
        binding.statusBarView.runCatching {
            UltimateBarX.statusBar(this@JBUserInfoActivity)
                .color(statusBarColor)
                .light(isStatusBarDarkMode())
                .apply()
        }.onFailure {
            if (AppConfig.DEBUG) {
                it.printStackTrace()
            }
        }
        // The navigation bar is styled only when the config supplies a nonzero color, otherwise it
        // is left untouched.
        if (uiConfig != null && uiConfig.getPageNavBarColor() != 0) {
            UltimateBarX.navigationBar(this@JBUserInfoActivity)
                .color(uiConfig.getPageNavBarColor())
                .light(isNavigationBarDarkMode())
                .apply()
        }
    }

    override fun onViewInitialized() {

        /*-------------------------视图配置--------------------------*/
        // 配置视图
        refreshViewWithUIConfig()

        /*-------------------------数据初始化--------------------------*/
        // 前置页面传递过来的用户头像
        val result =  intent?.getIntExtra(USER_AVATAR_INTENT_KEY, R.mipmap.jbuser_icon_avatar_default)
        // If the extra is absent, the default avatar resource is used; nothing is drawn here when
        // the cached profile is null or invalid.
        refreshUserInfo(JBUserCenterManager.instance.cachedProfile, result)

        // 监听数据变化
        onDateChangeListener()

        // 相机
        dealUserPermissionResult()

        /*-------------------------事件监听--------------------------*/
        // 返回
        binding.backImage.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                Navigator.instance.popTo(JBUserInfoActivity::class.java)
            }
        })

        // 修改头像
        binding.avatarLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Ignores taps while the activity is closing so no dialog is attached to a
                // finishing window.
                if (isFinishing) {
                    return
                }
                showBottomSelectDialog(this@JBUserInfoActivity)
            }
        })

        // 修改昵称
        binding.nickLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (isFinishing) {
                    return
                }
                showEditNickDialog()
            }
        })


    }

    /**
     * 根据配置刷新视图
     */
    private fun refreshViewWithUIConfig() {

        // 页面背景色或背景图
        if (uiConfig?.pageBackgroundColor == 0) {
            // Reached only when a config exists and its color is 0, since null == 0 is false for a
            // missing config; with no drawable either, the layout's own background stays.
            if (uiConfig.pageBackgroundDrawable != null) {
                binding.rootLayout.background = uiConfig.pageBackgroundDrawable
            }
        } else if (uiConfig != null) {
            // A nonzero color wins and any configured drawable is ignored.
            binding.rootLayout.setBackgroundColor(uiConfig.pageBackgroundColor)
        }

        // 自定义titleBar背景色
        uiConfig?.pageTitleBarColor.takeIf { it != 0 }
            ?.apply {
                // takeIf yields null both for a missing config and for 0, so ?.apply skips the
                // view in either case; the same pattern repeats for the colors below.
                binding.titleBar.setBackgroundColor(this)
            }

        // 页面卡片颜色
        uiConfig?.pageCardColor.takeIf { it != 0 }
            ?.apply {
                binding.contentLayout.setBackgroundColor(this)
            }

        // 页面卡片分割线颜色
        uiConfig?.pageCardDividerColor.takeIf { it != 0 }
            ?.apply {
                binding.lineView.setBackgroundColor(this)
            }

        // 页面标题颜色
        uiConfig?.pageTitleColor.takeIf { it != 0 }
            ?.apply {
                binding.titleText.setTextColor(this)
            }

        // 返回键图片
        uiConfig?.pageBackArrow?.apply {
            // A null drawable keeps the arrow from the layout.
            binding.backImage.setImageDrawable(this)
        }

        // 主要文本颜色
        uiConfig?.pageAlphaTextColor.takeIf { it != 0 }
            ?.apply {
                binding.avatarText.setTextColor(this)
                binding.idText.setTextColor(this)
                binding.nickText.setTextColor(this)
            }

        // 箭头图标
        uiConfig?.pageAlphaLabelArrow?.apply {
            binding.arrowImage.setImageDrawable(this)
        }

        // 次要文本颜色
        uiConfig?.pageStableTextColor.takeIf { it != 0 }
            ?.apply {
                binding.idDescText.setTextColor(this)
                binding.nickDescText.setTextColor(this)
            }


    }

    /**
     * 刷新用户信息
     * @param profile AccountProfile 用户信息
     * @param defaultAvatar 用户没有头像时显示的头像
     */
    private fun refreshUserInfo(profile: AccountProfile?, defaultAvatar: Int?) {
        // A null or invalid profile leaves the views as inflated, with no id, no nickname and the
        // layout's avatar.
        if (profile == null || !profile.isValid()) {
            return
        }
        binding.idText.text = profile.getUserId() ?: ""
        binding.nickText.text = profile.getNickname() ?: ""
        if (profile.getAvatarUrl().isNullOrEmpty()) {
            // With no avatar URL, the resource id passed in the intent is shown, and the default
            // avatar serves as the fallback image.
            binding.avatarImage.load(defaultAvatar, R.mipmap.jbuser_icon_avatar_default)
        } else {
            binding.avatarImage.load(profile.getAvatarUrl(), R.mipmap.jbuser_icon_avatar_default)
        }
    }

    /**
     * 底部选择弹框
     */
    private fun showBottomSelectDialog(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        runCatching {
            // The dialog instance is reused across taps, but its listener and options are set
            // again each time before it is shown.
            if (mBottomSelectDialog == null) {
                mBottomSelectDialog = JBUserBottomSelectDialog()
            }
            mBottomSelectDialog?.apply {
                setCancelOutside(true)
                setBottomSelectListener(object : JBUserBottomSelectDialog.BottomSelectListener {

                    override fun onSelectFromPhotoFile() {
                        checkStoragePermission(this@JBUserInfoActivity)
                    }

                    override fun onSelectFromTakePhoto() {
                        checkTakePhotoPermission()
                    }
                })
            }
            // Exceptions from showing the fragment dialog are caught by the surrounding
            // runCatching and printed only in debug builds.
            if (!isFinishing) {
                mBottomSelectDialog?.show(activity.supportFragmentManager, "photo_dialog")
            }
        }.onFailure {
            if (AppConfig.DEBUG) {
                it.printStackTrace()
            }
        }
    }

    /**
     * 编辑昵称弹框
     */
    private fun showEditNickDialog() {
        // A fresh dialog each time, prefilled with the nickname currently displayed; tapping
        // outside does not close it.
        val dialog = JBUserEditNickDialog()
        dialog.setEditNickName(binding.nickText.text?.toString())
        dialog.setCancelOutside(false)
        dialog.setEditDialogListener(object : JBUserEditNickDialog.EditDialogListener {

            override fun onCancel() {
            }

            override fun onConfirm(nick: String?) {
                // The label shows the entered nickname at once, before the view model reports
                // back; the cached profile is only updated later by the nameData observer.
                binding.nickText.text = nick
                modifyUserNick(nick)
            }
        })
        dialog.show(supportFragmentManager, "nick_dialog")
    }

    /**
     * 压缩配置
     */
    private fun configCompress(): CompressConfig {
        // The size cap is 200 * 1024 = 204800.
        return CompressConfig().apply {
            // 压缩后的最大大小
            setMaxSize(200 * 1024)
            // 压缩后的最大像素
            setMaxPixel(100)
            enableReserveRaw(false)
        }
    }

    /**
     * 裁剪配置
     */
    private fun configCrop(): CropOptions {
        // The crop has a 1:1 aspect ratio, produces a 400 by 400 output and uses a circular mask.
        return CropOptions().apply {
            withAspectX = 400
            withAspectY = 400
            aspectX = 1
            aspectY = 1
            isWithCircleCrop = true
        }
    }

    /**
     * 打开相册
     */
    private fun selectPicFromGalleryWithCrop() {
        val file = TempFileHelper.getCacheFile(this)
        val uri = Uri.fromFile(file)
        takePhoto?.run {
            setCompressConfig(configCompress(), true)
            onPickFromGalleryWithCrop(uri, configCrop())
        }
    }

    /**
     * 打开相机
     */
    private fun selectPicFromCaptureWithCrop() {
        // This matches the gallery path except that the image source is the camera.
        val file = TempFileHelper.getCacheFile(this)
        val uri = Uri.fromFile(file)
        takePhoto?.run {
            setCompressConfig(configCompress(), true)
            onPickFromCaptureWithCrop(uri, configCrop())
        }
    }

    // 权限回调
    private fun dealUserPermissionResult() {
        // Maps the manager's verdict to an action: only GRANTED opens the camera, each denial
        // shows a toast naming what is missing, and any other value gets the combined camera and
        // storage message.
        mJBUserPermissionManager.listener = object : PermissionResultListener {
            override fun onTakePhotoPermissionResult(type: JBUserPermissionType) {
                when (type) {
                    JBUserPermissionType.GRANTED -> {
                        selectPicFromCaptureWithCrop()
                    }
                    JBUserPermissionType.DENIED -> {
                        ToastUtils.show(getString(R.string.jbuser_toast_permission_camera_storage))
                    }
                    JBUserPermissionType.ONLY_CAMERA_DENIED -> {
                        ToastUtils.show(getString(R.string.jbuser_toast_permission_camera))
                    }
                    JBUserPermissionType.ONLY_STORAGE_DENIED -> {
                        ToastUtils.show(getString(R.string.jbuser_toast_permission_storage))
                    }
                    else -> {
                        ToastUtils.show(getString(R.string.jbuser_toast_permission_camera_storage))
                    }
                }
            }
        }
    }

    /**
     * 检查相机权限
     */
    fun checkTakePhotoPermission() {
        // The result is asynchronous: onRequestPermissionsResult hands it to the manager, which
        // calls the listener set in dealUserPermissionResult.
        mJBUserPermissionManager.checkTakePhotoPermission()
    }

    // 拍照权限的申请结果交给权限管理处理
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding the manager never sees the result, and the camera flow would
        // stall after the system prompt.
        mJBUserPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun takeSuccess(result: TakeResult?) {
        super.takeSuccess(result)
        // The bottom dialog may still be open when the pick finishes, and dismissAllowingStateLoss
        // avoids an exception if the activity's state is already saved.
        mBottomSelectDialog?.dismissAllowingStateLoss()
        // The preview and the upload both use the first image, preferring its compressed path over
        // the original.
        showAvatarImg(result?.images)
        uploadAvatar(result?.images)
    }

    override fun takeFail(result: TakeResult?, msg: String?) {
        super.takeFail(result, msg)
    }

    override fun takeCancel() {
        super.takeCancel()
    }

    /**
     * 展示头像图片
     */
    private fun showAvatarImg(result: ArrayList<TImage>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        // Guards against a null first element in the list.
        result[0] ?: return
        val path = result[0].getCompressPath() ?: result[0].getOriginalPath()
        binding.avatarImage.load(path, R.mipmap.jbuser_icon_avatar_default)
    }

    /**
     * 上传头像到服务端
     */
    private fun uploadAvatar(result: ArrayList<TImage>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        result[0] ?: return
        val filePath = result[0].getCompressPath() ?: result[0].getOriginalPath()
        // An empty path stops only the upload, while showAvatarImg has already tried to load the
        // same path.
        if (filePath.isNullOrEmpty()) {
            return
        }
        val file = File(filePath)
        // The upload is keyed by the current user id. On success the view model emits the new
        // avatar URL through profileData.
        mJBUserInfoViewModel.uploadAvatar(JBUserCenterManager.instance.currentUserId, file)

    }

    // 监听数据变化
    private fun onDateChangeListener() {

        mJBUserInfoViewModel.nameData.observe(this, object : Observer<String> {

            override fun onChanged(it: String?) {

                // Empty values are ignored, with no cache update and no toast.
                if (it.isNullOrEmpty()) {
                    return
                }
                val userCenterManager = JBUserCenterManager.instance
                val cachedProfile = userCenterManager.cachedProfile
                // The new nickname is written into the cached profile, saved back and broadcast so
                // other screens listening for profile changes can refresh.
                cachedProfile?.setNickname(it)
                userCenterManager.cacheProfile(cachedProfile)
                LogoutListenerHub.notifyProfileChanged(cachedProfile)
                ToastUtils.show(ResourceUtils.getString(R.string.jbuser_toast_modify_success))
            }

        })

        mJBUserInfoViewModel.profileData.observe(this, object : Observer<String> {

            override fun onChanged(it: String?) {

                if (it.isNullOrEmpty()) {
                    return
                }
                val userCenterManager = JBUserCenterManager.instance
                val cachedProfile = userCenterManager.cachedProfile
                // The avatar URL reported by the view model replaces the cached one, and the
                // profile is saved and broadcast the same way as a nickname change.
                cachedProfile?.setAvatarUrl(it)
                userCenterManager.cacheProfile(cachedProfile)
                LogoutListenerHub.notifyProfileChanged(cachedProfile)
                ToastUtils.show(ResourceUtils.getString(R.string.jbuser_toast_modify_success))
            }

        })

    }

    private fun modifyUserNick(nickname: String?) {
        // The result arrives asynchronously through nameData, which the observer above handles.
        mJBUserInfoViewModel.modifyNick(JBUserCenterManager.instance.currentUserId, nickname)
    }

    // 存储 - 申请权限
    fun checkStoragePermission(activity: FragmentActivity) {
        // Storage uses PermissionRequester directly rather than PermissionManager, so its result
        // never passes through onRequestPermissionsResult here; rationale and failure show the
        // same toast.
        PermissionRequester.request(activity, PermissionGroups.STORAGE, object : PermissionCallback {

            override fun onPermissionGranted(permissionGranted: Array<String>) {
                // 系统已授予
                selectPicFromGalleryWithCrop()
            }

            override fun onPermissionRationale(permissionRationale: Array<String>) {
                // 用户已拒绝
                ToastUtils.show(getString(R.string.jbuser_toast_permission_storage))
            }

            override fun onPermissionFailed(permissionFailed: Array<String>) {
                ToastUtils.show(getString(R.string.jbuser_toast_permission_storage))
            }
        })
    }

    companion object {

        /**
         * The same key is written by startActivity and read in onViewInitialized.
         */
        const val USER_AVATAR_INTENT_KEY = "USER_AVATAR_INTENT_KEY"

        @JvmStatic
        fun startActivity(context: Context?, avatar: Int? = null) {
            if (context == null) {
                return
            }
            val intent = Intent(context, JBUserInfoActivity::class.java)
            // The extra is put only for a nonnull avatar, and the reader then falls back to the
            // default avatar resource.
            avatar?.apply {
                intent.putExtra(USER_AVATAR_INTENT_KEY, this)
            }
            ActivityUtils.start(context, intent)
        }
    }

}
