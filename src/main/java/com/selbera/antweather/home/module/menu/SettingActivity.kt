/*
 * Shows the app's settings screen, with a summary of the morning and afternoon reminder times and
 * a switch for the resident notification. The reminder summary is rebuilt in onResume, so the
 * screen shows current values each time it comes to the front. onViewInitialized attaches the
 * click and switch listeners, then calls initSwitchStatus to load the stored switch state. The
 * switch listener and initSwitchStatus both go through setResidentNotification. That method sets
 * the notification and its tip label from two inputs: the stored preference and whether system
 * notifications are enabled.
 */
package com.selbera.antweather.home.module.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import com.selbera.antweather.databinding.ActivityMainSettingBinding
import com.selbera.antweather.module.notify.NotificationHelper
import com.selbera.antweather.module.notify.ResidentNotifyMgr
import com.selbera.antweather.module.push.PushManager
import com.selbera.antweather.module.remind.RemindManager
import com.selbera.antweather.module.setting.PushTimeActivity
import com.selbera.antweather.module.statistics.StatisticsManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.AppUtils

class SettingActivity : KiiBaseActivity<ActivityMainSettingBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainSettingBinding {
        return ActivityMainSettingBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here, rather than once at setup, means times changed in PushTimeActivity show
        // up when the user comes back to this screen.
        refreshReminderViews()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshReminderViews() {
        val isAmEnable = PushManager.isPushTimeAmEnable()
        val isPmEnable = PushManager.isPushTimePmEnable()
        val sbAmPart = if (isAmEnable) RemindManager.getRemindTimeAmString() else null
        val sbPmPart = if (isPmEnable) RemindManager.getRemindTimePmString() else null
        // A time string is read only for an enabled slot, so a disabled slot's part stays null.
        // With both slots enabled the two parts are joined as "am/pm". With one enabled, that
        // slot's part is used. With neither enabled, the text is empty.
        var text = if (isAmEnable && isPmEnable) {
            "$sbAmPart/$sbPmPart"
        } else if (isAmEnable || isPmEnable) {
            // Only one flag is true here, so the other part is null and this picks whichever part
            // is non-empty.
            if (!sbAmPart.isNullOrEmpty()) sbAmPart else sbPmPart
        } else {
            ""
        }

        // An empty or null result falls back to the same literal that setResidentNotification
        // shows when the resident notification is off.
        if (text.isNullOrEmpty()) text = "已关闭"
        binding.mainSettingReminderTimeView.text = text
    }

    override fun provideStatusBarView(): View = binding.mainSettingStatusView

    override fun isStatusBarDarkMode(): Boolean = false


    override fun onViewInitialized() {
        binding.mainSettingBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finish(SettingActivity::class.java)
            }
        })

        binding.mainSettingReminderTimeLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                AppUtils.startActivitySafety(this@SettingActivity, PushTimeActivity::class.java)
            }
        })

        // The preference is saved first. The system permission is then checked again on every
        // toggle, so the notification follows both the user's choice and the current system
        // setting.
        binding.mainSettingResidentNotificationSwitch.setOnCheckedChangeListener { _, checked ->
            ResidentNotifyMgr.setResidentNotificationEnable(checked)
            val systemEnable = NotificationHelper.systemNotificationEnable(this)
            setResidentNotification(systemEnable, checked)

            // The statistics event name depends on the new switch state.
            StatisticsManager.onEvent(if (checked) "cbl_tzl_kq" else "cbl_tzl_gb")
        }
        initSwitchStatus()
    }

    private fun initSwitchStatus() {
        val systemEnable = NotificationHelper.systemNotificationEnable(this)
        val residentEnable = ResidentNotifyMgr.isResidentNotificationEnable()

        // The stored state is applied with setCheckedImmediatelyNoEvent. setResidentNotification
        // is then called directly, so the notification and tip match storage even though the
        // switch listener is already attached.
        binding.mainSettingResidentNotificationSwitch.setCheckedImmediatelyNoEvent(residentEnable)
        setResidentNotification(systemEnable, residentEnable)
    }

    /**
     * A disabled preference always wins and cancels the notification. Preference on with system
     * notifications on shows it. Preference on with system notifications off cancels it and sets
     * the tip to a prompt to enable them in system settings.
     */
    private fun setResidentNotification(systemEnable: Boolean, residentEnable: Boolean) {
        when {
            residentEnable.not() -> {
                ResidentNotifyMgr.cancelResidentNotification(this)
                binding.mainSettingTvResidentNotificationTip.text = "已关闭"
            }
            systemEnable -> {
                ResidentNotifyMgr.showResidentNotification(this)
                binding.mainSettingTvResidentNotificationTip.text = "已开启"
            }
            else -> {
                ResidentNotifyMgr.cancelResidentNotification(this)
                binding.mainSettingTvResidentNotificationTip.text = "请在设置中开启系统通知"
            }
        }
    }
}
