/*
 * Guides the user toward enabling notifications and reports the outcome through a single listener.
 * A tip dialog appears only when system notifications are off and ResidentNotifyMgr allows it.
 * Confirming opens a settings page with startActivityForResult, so the host must forward
 * onActivityResult for onNotifyComplete to fire when the user returns. The other paths shown
 * (cancel, null activity, caught exceptions, no dialog needed) call onNotifyComplete directly. Set
 * the listener before calling showNotificationTipDialog, or these completions are lost.
 */
package com.selbera.antweather.module.notify

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.selbera.antweather.module.notify.widget.NotificationTipDialog

/**
 * des : notification 权限管理器
 */
class NotificationPerManager  {

    private var mOnNotifyDialogListener: OnNotifyDialogListener? = null

    companion object {
        const val REQUEST_CODE_JUMP_SETTING: Int = 3021
        const val REQUEST_CODE_JUMP_SETTING_DETAIL: Int = 3022
    }

    /**
     * Returns 0 for a null context or missing application info.
     */
    private fun getAppUid(context: Context?): Int {
        if (context == null) {
            return 0
        }
        return context.applicationInfo?.uid ?: 0
    }

    /** 跳转至系统的应用详情页 */
    private fun jumpToSystemSetting(ctx: FragmentActivity) {
        try {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", ctx.packageName, null)

            ctx.startActivityForResult(intent, REQUEST_CODE_JUMP_SETTING)
        } catch (e: Exception) {
            mOnNotifyDialogListener?.onNotifyComplete()
        }
    }

    /** 跳转至通知设置页 */
    fun jumpToNotificationSetting(activity: FragmentActivity) {
        // On the matching brand it opens the app details page. Otherwise it opens notification
        // settings, using platform constants on O and later and raw action and extra strings
        // before that. Any exception falls back to the app details page.
        try {
            if (Build.BRAND == "360") {
                jumpToSystemSetting(activity)
            } else {
                val intent = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, getAppUid(activity))
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", getAppUid(activity))
                }
                activity.startActivityForResult(intent, REQUEST_CODE_JUMP_SETTING_DETAIL)
            }
        } catch (e: Exception) {
            jumpToSystemSetting(activity)
        }
    }

    fun showNotificationTipDialog(activity: FragmentActivity?) {
        if (activity == null) {
            mOnNotifyDialogListener?.onNotifyComplete()
            return
        }
        try {
            val enable = NotificationHelper.systemNotificationEnable(activity)
            if (!enable) {
                // When the dialog is shown, the method records the show time and returns without
                // completing. Completion then comes from cancel, from onActivityResult, or from a
                // failed settings launch.
                val shouldShow = ResidentNotifyMgr.shouldNotificationTipDialogShow()
                if (shouldShow) {
                    val dialog = NotificationTipDialog()
                    dialog.setCancelOutside(false)
                    dialog.setOnNotificationDialogListener(object : NotificationTipDialog.OnNotificationDialogListener {
                        override fun onNotificationCancel() {
                            mOnNotifyDialogListener?.onNotifyComplete()
                        }

                        override fun onNotificationConfirm() {
                            jumpToNotificationSetting(activity)
                        }
                    })
                    dialog.show(activity.supportFragmentManager, "notification_tip_dialog")
                    ResidentNotifyMgr.setNotificationTipDialogShowTime()
                    return
                }
            }
            mOnNotifyDialogListener?.onNotifyComplete()
        } catch (e: java.lang.Exception) {
            mOnNotifyDialogListener?.onNotifyComplete()
        }
    }


    /**
     * Only this class's two request codes trigger completion; resultCode and data are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_JUMP_SETTING || requestCode == REQUEST_CODE_JUMP_SETTING_DETAIL) {
            mOnNotifyDialogListener?.onNotifyComplete()
        }
    }

    fun setOnNotifyDialogListener(listener: OnNotifyDialogListener?) {
        this.mOnNotifyDialogListener = listener
    }

    interface OnNotifyDialogListener {

        fun onNotifyComplete()

    }

}
