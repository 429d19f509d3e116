/*
 * Lets the user turn morning and evening pushes on or off and pick a time for each. At start the
 * switches take their state from PushManager and the labels from RemindManager. After that, a
 * toggle stores its flag, and a time chosen in TimeSelectPicker stores the new instant. Either
 * change then resends the reminder city and times through PushManager.syncPushCityAndTimeToServer,
 * so the server follows every edit. The morning picker allows hours 0 to 11 and the evening picker
 * hours 12 to 23, which keeps the two reminders in separate halves of the day.
 */
package com.selbera.antweather.module.setting

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.selbera.antweather.common.picker.TimeSelectPicker
import com.selbera.antweather.databinding.ActivityPushTimeBinding
import com.selbera.antweather.module.push.PushManager
import com.selbera.antweather.module.remind.RemindManager
import com.selbera.antweather.module.statistics.StatisticsManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import java.util.Calendar

class PushTimeActivity : KiiBaseActivity<ActivityPushTimeBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityPushTimeBinding {
        return ActivityPushTimeBinding.inflate(inflater)
    }

    override fun provideStatusBarView(): View = binding.pushTimeSettingStatusView

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun onViewInitialized() {
        binding.pushTimeSettingBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finish(PushTimeActivity::class.java)
            }
        })
        // These listeners are attached before the initial state is applied. The refresh calls
        // below pass setImmediatelyNoEvent = true, so start-up does not store a flag or trigger a
        // sync.
        binding.pushTimeSettingAmEnableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAmEnableChanged(this, buttonView, isChecked)
        }
        binding.pushTimeSettingPmEnableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onPmEnableChanged(this, buttonView, isChecked)
        }
        binding.pushTimeSettingAmTimeLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showPushTimeAmDialog()
            }
        })
        binding.pushTimeSettingPmTimeLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showPushTimePmDialog()
            }
        })

        // The stored flags and labels are read once here. Later updates come only from the
        // listeners and picker callbacks.
        val pushAmEnable = PushManager.isPushTimeAmEnable()
        val pushPmEnable = PushManager.isPushTimePmEnable()
        val amTimeString = RemindManager.getRemindTimeAmString()
        val pmTimeString = RemindManager.getRemindTimePmString()
        refreshPushAmViews(pushAmEnable, amTimeString, true)
        refreshPushPmViews(pushPmEnable, pmTimeString, true)
    }

    /**
     * A null or empty time leaves the current label in place; the toggle path depends on this
     * because it passes only the flag. The switch is moved only when setImmediatelyNoEvent is
     * true, since on a user toggle it already shows the new state. When enabled, the time row is
     * visible and the description is hidden; when disabled, it is the other way round.
     */
    private fun refreshPushAmViews(enable: Boolean, timeString: String? = null, setImmediatelyNoEvent: Boolean = false) {
        if (!timeString.isNullOrEmpty()) {
            binding.pushTimeSettingAmTimeView.text = timeString
        }
        if (setImmediatelyNoEvent) {
            binding.pushTimeSettingAmEnableSwitch.setCheckedImmediatelyNoEvent(enable)
        }
        binding.pushTimeSettingAmTimeLayout.visibility = if (enable) View.VISIBLE else View.GONE
        binding.pushTimeSettingAmEnableDesc.visibility = if (enable) View.GONE else View.VISIBLE
    }

    /**
     * Same rules as refreshPushAmViews, applied to the evening views.
     */
    private fun refreshPushPmViews(enable: Boolean, timeString: String? = null, setImmediatelyNoEvent: Boolean = false) {
        if (!timeString.isNullOrEmpty()) {
            binding.pushTimeSettingPmTimeView.text = timeString
        }
        if (setImmediatelyNoEvent) {
            binding.pushTimeSettingPmEnableSwitch.setCheckedImmediatelyNoEvent(enable)
        }
        binding.pushTimeSettingPmTimeLayout.visibility = if (enable) View.VISIBLE else View.GONE
        binding.pushTimeSettingPmEnableDesc.visibility = if (enable) View.GONE else View.VISIBLE
    }

    private fun showPushTimeAmDialog() {
        val selectPicker = TimeSelectPicker()
        selectPicker.setTimeSelectListener(object : TimeSelectPicker.TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                // The calendar starts from the current instant and only the hour and minute are
                // overwritten. The stored value therefore carries today's date and the current
                // seconds, but readers use only HH:mm. For example, picking 6:45 stores today at
                // 06:45.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                RemindManager.setRemindAmTime(calendar.timeInMillis)

                // The sync runs after the save so it sends the new time. getReminderCity may
                // return null when no city is flagged.
                PushManager.syncPushCityAndTimeToServer(RemindManager.getReminderCity())

                // The label is read back from storage instead of being built from hour and minute,
                // so it always matches what was saved.
                binding.pushTimeSettingAmTimeView.text = RemindManager.getRemindTimeAmString()
            }
        })
        // Limits the morning picker to hours 0 through 11.
        selectPicker.setHourRange(0, 11)
        selectPicker.setHourWrap(false)
        val remindTimeAm = RemindManager.getRemindAmTime()
        // -1 means nothing has been saved. In that case the picker opens at 7:30, which matches
        // RemindManager's default label "07:30".
        if (remindTimeAm != -1L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = remindTimeAm
            selectPicker.setSelectTime(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
            )
        } else {
            selectPicker.setSelectTime(7, 30)
        }
        // The tag identifies this dialog fragment in supportFragmentManager.
        selectPicker.show(supportFragmentManager, "select_remind_am_time")
    }

    private fun showPushTimePmDialog() {
        val selectPicker = TimeSelectPicker()
        selectPicker.setTimeSelectListener(object : TimeSelectPicker.TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                RemindManager.setRemindPmTime(calendar.timeInMillis)

                PushManager.syncPushCityAndTimeToServer(RemindManager.getReminderCity())

                binding.pushTimeSettingPmTimeView.text = RemindManager.getRemindTimePmString()
            }
        })
        // Limits the evening picker to hours 12 through 23.
        selectPicker.setHourRange(12, 23)
        selectPicker.setHourWrap(false)
        val remindTimePm = RemindManager.getRemindPmTime()
        if (remindTimePm != -1L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = remindTimePm
            selectPicker.setSelectTime(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
            )
        } else {
            // With no saved evening time, the picker opens at 17:30, matching the default label
            // "17:30".
            selectPicker.setSelectTime(17, 30)
        }
        selectPicker.show(supportFragmentManager, "select_remind_pm_time")
    }

    companion object {
        /**
         * The activity is passed in explicitly. The views are refreshed first, then the flag is
         * stored, and only then does the sync run, so the server receives the new state.
         */
        private fun onAmEnableChanged(self: PushTimeActivity, buttonView: CompoundButton?, isChecked: Boolean) {
            self.refreshPushAmViews(isChecked)
            PushManager.setPushTimeAmEnable(isChecked)
            PushManager.syncPushCityAndTimeToServer(RemindManager.getReminderCity())

            // The event name logged depends on whether the switch was turned on or off.
            StatisticsManager.onEvent(if (isChecked) "cbl_zjtx_kq" else "cbl_zjtx_gb")
        }

        private fun onPmEnableChanged(self: PushTimeActivity, buttonView: CompoundButton?, isChecked: Boolean) {
            self.refreshPushPmViews(isChecked)
            PushManager.setPushTimePmEnable(isChecked)
            PushManager.syncPushCityAndTimeToServer(RemindManager.getReminderCity())

            StatisticsManager.onEvent(if (isChecked) "cbl_wjtx_kq" else "cbl_wjtx_gb")
        }

    }
}
