/*
 * Shows a bitmap as a scaled preview and lets the user send it to the WEIXIN or WEIXIN_CIRCLE
 * platforms through the UMeng share SDK, or save it to storage. The bitmap is handed over through
 * the companion's static mShareBitmap, which must be set before startShareActivity. On init the
 * activity builds a preview and a thumbnail, and it finishes at once if the bitmap is missing or
 * recycled. User exits and every share outcome go through finishAct. On destroy both the source
 * and preview bitmaps are recycled, so mShareBitmap must be set again before the next launch.
 */
package com.selbera.antweather.module.share

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.zalnevan.permission.JBPermissionHelper
import com.zalnevan.permission.JBPermissionManager
import com.zalnevan.permission.JBPermissionTips
import com.selbera.antweather.R
import com.selbera.antweather.databinding.ActivityShareImageBinding
import com.selbera.antweather.module.share.util.BitmapUtils
import com.selbera.antweather.module.share.widget.ShareWeatherView
import com.selbera.antweather.module.statistics.StatisticsManager
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils

class ShareImageActivity : KiiBaseActivity<ActivityShareImageBinding>() {

    companion object {

        /**
         * Read in onViewInitialized and refreshShareView, then recycled in doThingsWhenDestroy,
         * which leaves a recycled bitmap in the field.
         */
        var mShareBitmap: Bitmap? = null

        @JvmStatic
        fun startShareActivity(context: Context?) {
            if (context != null) {
                val intent = Intent(context, ShareImageActivity::class.java)
                AppUtils.startActivitySafety(context, intent)
            }
        }
    }

    /**
     * Scaled preview, built once from mShareBitmap and recycled on destroy.
     */
    private var mShowBitmap: Bitmap? = null
    /**
     * Stays null when mShareBitmap was absent or recycled at init; ShareManager then uses the
     * source bitmap as the thumbnail.
     */
    private var mShareThumbBitmap: Bitmap? = null

    /**
     * onStart only shows a toast, while result, error and cancel all close the activity, so a
     * failed share cannot be retried from this screen.
     */
    private val mUMShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            ToastUtils.showCenterToast(ResourceManager.getString(R.string.home_weather_share_start))
        }

        override fun onResult(p0: SHARE_MEDIA?) {
            finishAct()
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            finishAct()
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            finishAct()
        }
    }
    /**
     * A success report with a null or empty path gets the failure toast.
     */
    private val mShareSaveListener = object : ShareSaveListener {
        override fun onShareSaveSuccess(path: String?) {
            if (path.isNullOrEmpty()) {
                ToastUtils.showCenterToast(ResourceManager.getString(R.string.home_weather_share_save_img_failed))
            } else {
                ToastUtils.showCenterToast(ResourceManager.getString(R.string.home_weather_share_save_img_success))
            }
        }

        override fun onShareSaveFailed() {
            ToastUtils.showCenterToast(ResourceManager.getString(R.string.home_weather_share_save_img_failed))
        }
    }

    /* 存储权限 */
    private val mPermissionHelper = JBPermissionHelper(this)

    override fun onViewInitialized() {
        try {
            // A failing transition call is only logged, so the rest of the setup still runs.
            overridePendingTransition(R.anim.anim_alpha_fade_in, R.anim.anim_alpha_fade_out)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }

        binding.actShareImageShareView.setOnShareViewClickListener(object :
            ShareWeatherView.OnShareViewClickListener {
            override fun onShareViewCancel() {
                finishAct()
            }

            override fun onShareViewConfirm(shareWeatherType: ShareWeatherView.ShareType?) {
                shareWeatherType?.run {
                    share(shareWeatherType)
                }
            }
        })
        // This may call finishAct when there is no usable bitmap; the thumbnail step below still
        // runs but skips itself through its own null and recycled check.
        refreshShareView()

        mShareBitmap?.run {
            if (!this.isRecycled) {
                mShareThumbBitmap = BitmapUtils.getShareThumbBitmap(this)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityShareImageBinding {
        return ActivityShareImageBinding.inflate(inflater)
    }

    override fun provideStatusBarView(): View? {
        return binding.actShareImageStatusView
    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    /**
     * Empty override without a super call, so no state is saved; after process death the static
     * bitmap is null again and refreshShareView closes the recreated activity.
     */
    @SuppressLint("MissingSuperCall")  // 不保存状态
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Back closes through finishAct so the fade animation runs, Menu is consumed and does nothing,
     * and all other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                finishAct(); true
            }
            KeyEvent.KEYCODE_MENU -> {
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun doThingsWhenDestroy() {
        try {
            // Both bitmaps are recycled here, including the one held in the companion; any
            // exception is logged and swallowed.
            val utils = BitmapUtils
            utils.recycle(mShareBitmap)
            utils.recycle(mShowBitmap)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are also passed to the share SDK's handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun finishAct() {
        // Finishes by class through the activity stack manager, then applies the same fade
        // animation used on entry.
        ActivityStackManager.finish(ShareImageActivity::class.java)
        overridePendingTransition(R.anim.anim_alpha_fade_in, R.anim.anim_alpha_fade_out)
    }

    private fun refreshShareView() {
        try {
            val shareBitmap = mShareBitmap
            if (shareBitmap == null || shareBitmap.isRecycled) {
                finishAct()
                return
            }
            // The preview is cached, so later refreshes reuse it instead of scaling again.
            if (mShowBitmap == null) {
                // The preview is limited to three quarters of the screen width and three quarters
                // of the height left after 170 dp; with a 1080x2340 screen and dp2px(170f) giving
                // 510, that is 810 by (2340-510)*3/4 = 1372.5, truncated to 1372.
                val width = (UIUtils.getScreenWidth() * 3 / 4).toInt()
                val height =
                    ((UIUtils.getScreenHeight() - UIUtils.dp2px(170f)) * 3 / 4).toInt()
                mShowBitmap = BitmapUtils.getScaledBitmap(shareBitmap, width, height)
            }
            mShowBitmap?.let {
                binding.actShareImageShareBill.setImageBitmap(it)
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    private fun share(type: ShareWeatherView.ShareType) {

        // Each branch records its statistics event first, even when the share then stops because
        // the app is not installed.
        when (type) {
            ShareWeatherView.ShareType.WECHAT -> {
                StatisticsManager.onEvent("share_index_wxfriends_dj")

                // Both branches check the WEIXIN install, because moments sharing goes through the
                // same app under WEIXIN_CIRCLE.
                if (!ShareManager.isInstallApp(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showCenterToast(ResourceManager.getString(R.string.toast_is_install_weixin))
                    return
                }
                ShareManager.startToShare(
                    this,
                    mShareBitmap,
                    mShareThumbBitmap,
                    SHARE_MEDIA.WEIXIN,
                    mUMShareListener
                )
            }
            ShareWeatherView.ShareType.WECHAT_MOMENTS -> {
                StatisticsManager.onEvent("share_index_pyq_dj")

                if (!ShareManager.isInstallApp(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showCenterToast(ResourceManager.getString(R.string.toast_is_install_weixin))
                    return
                }
                ShareManager.startToShare(
                    this,
                    mShareBitmap,
                    mShareThumbBitmap,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    mUMShareListener
                )
            }
            ShareWeatherView.ShareType.SAVE_IMAGE -> {
                StatisticsManager.onEvent("share_index_save_dj")
                dealShareToSaveScreenShot()
            }
            else -> {

            }
        }
    }

    private fun dealShareToSaveScreenShot() {
        // Saving goes ahead directly only when both read and write storage are granted; otherwise
        // the helper requests them with an explanation and saves only from the granted callback.
        if (JBPermissionManager.checkPermissionGranted(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        ) {
            BitmapUtils.saveScreenShot(this@ShareImageActivity, mShareBitmap, mShareSaveListener)
        } else {
            mPermissionHelper.setPermissionCallback(object :
                JBPermissionHelper.OnPermissionCallback {
                override fun onPermissionGranted() {
                    BitmapUtils.saveScreenShot(
                        this@ShareImageActivity,
                        mShareBitmap,
                        mShareSaveListener
                    )
                }

                override fun onPermissionDenied(deniedPermissions: List<String>?) {
                    // do nothing
                }
            })
            // The callback is set before the request starts, so the grant result always reaches
            // the save call above.
            mPermissionHelper.startToRequestPermission(
                listOf(
                    JBPermissionTips().apply {
                        permissions = listOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        permissionTitle = "存储"
                        permissionDesc = "用于保存图片到您的手机上。"
                    }
                )
            )
        }
    }
}
