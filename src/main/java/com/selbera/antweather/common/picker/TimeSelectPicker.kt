/*
 * Shows a dialog with an hour wheel and a minute wheel and reports the chosen time.
 * onInitializeView reads the selection, hour list and wrap flags once to set up the wheels, so
 * callers configure the picker with the setters before it is shown. While the wheels turn they
 * keep mSelectHour and mSelectMinute current. Confirm passes those two numbers to the listener and
 * dismisses; cancel only dismisses.
 */
package com.selbera.antweather.common.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.databinding.TimeSelectPickerBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import java.util.Locale

class TimeSelectPicker : KiiBaseDialog<TimeSelectPickerBinding>() {

    // 提醒小时视图
    private var mHourSelector: KiiSectionPicker<KiiSectionValue>? = null

    // 提醒分钟视图
    private var mMinuteSelector: KiiSectionPicker<KiiSectionValue>? = null

    // 提醒时间
    private var mSelectHour: Int = 0
    private var mSelectMinute: Int = 0

    // 时间选择
    private var mTimeSelectListener: TimeSelectListener? = null

    // 小时是否能够循环滚动
    private var mHourWheelLoop = true

    // 分钟是否能循环滚动
    private var mMinuteWheelLoop = true

    // 小时与分钟的数据列表
    private val mHourDataList = ArrayList<KiiSectionValue>()
    private val mMinuteDataList = ArrayList<KiiSectionValue>()

    /**
     * Full 0 to 23 and 0 to 59 lists exist from construction, so the dialog works without any
     * range call.
     */
    init {
        refreshHourRange()
        refreshMinuteRange()
    }

    private fun refreshHourRange() {
        mHourDataList.clear()
        for (i in 0..23) {
            mHourDataList.add(KiiSectionValue(formatTimeString(i), i))
        }
    }

    private fun refreshMinuteRange() {
        mMinuteDataList.clear()
        for (i in 0..59) {
            mMinuteDataList.add(KiiSectionValue(formatTimeString(i), i))
        }
    }

    private fun setWheelValue() {
        // A preset hour outside the current list falls back to its first hour; for example, a
        // range of 8..20 with hour 6 selects 8. Minutes are not checked here.
        if (mHourDataList.none { it.value == mSelectHour }) {
            mSelectHour = mHourDataList.first().value
        }
        // The wheel is positioned by label text, which matches the list entries because both come
        // from formatTimeString.
        mHourSelector?.value = formatTimeString(mSelectHour)
        mMinuteSelector?.value = formatTimeString(mSelectMinute)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TimeSelectPickerBinding {
        return TimeSelectPickerBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // 小时
        mHourSelector = binding.timeSelectContentWheelHour
        mHourSelector?.setOnValueChangedListener(object :
            KiiSectionPicker.OnValueChangeListener<KiiSectionValue> {
            override fun onValueChange(
                picker: KiiSectionPicker<KiiSectionValue>,
                oldVal: KiiSectionValue,
                newVal: KiiSectionValue
            ) {
                // Once a range is set, the wheel index is no longer the hour, so the entry's value
                // field is stored instead.
                mSelectHour = newVal.value
            }
        })
        mHourSelector?.wrapSelectorWheel = mHourWheelLoop

        // 分钟
        mMinuteSelector = binding.timeSelectContentWheelMinute
        mMinuteSelector?.setOnValueChangedListener(object :
            KiiSectionPicker.OnValueChangeListener<KiiSectionValue> {
            override fun onValueChange(
                picker: KiiSectionPicker<KiiSectionValue>,
                oldVal: KiiSectionValue,
                newVal: KiiSectionValue
            ) {
                mSelectMinute = newVal.value
            }
        })
        mMinuteSelector?.wrapSelectorWheel = mMinuteWheelLoop

        binding.selectRemindTimeCancelView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.selectRemindTimeConfirmView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Sends the last values reported by the wheels, or the preset values if the wheels
                // never moved.
                mTimeSelectListener?.onTimeSelected(mSelectHour, mSelectMinute)
                dismissAllowingStateLoss()
            }
        })

        // 小时
        mHourSelector?.maxValue = mHourDataList.size - 1
        // The wheels index into their lists, so bounds run from 0 to size minus one; with hours
        // 8..20 there are 13 entries, and index 12 shows "20".
        mHourSelector?.minValue = 0
        mHourSelector?.displayedValues = mHourDataList
        // 分钟
        mMinuteSelector?.maxValue = mMinuteDataList.size - 1
        mMinuteSelector?.minValue = 0
        mMinuteSelector?.displayedValues = mMinuteDataList

        setWheelValue()
    }

    fun setSelectTime(hour: Int, minute: Int) {
        mSelectHour = hour
        mSelectMinute = minute
    }

    /**
     * Clamps to 0..23 and leaves the previous list untouched when the range is empty. The selected
     * hour is adjusted later in setWheelValue.
     */
    fun setHourRange(startHour: Int, endHour: Int) {
        var minHour = startHour
        var maxHour = endHour
        if (minHour < 0) {
            minHour = 0
        }
        if (maxHour > 23) {
            maxHour = 23;
        }
        if (minHour > maxHour) {
            return
        }
        mHourDataList.clear()
        var i: Int = minHour
        while (i <= maxHour) {
            mHourDataList.add(KiiSectionValue(formatTimeString(i), i))
            i++
        }
    }

    fun setHourWrap(wrap: Boolean) {
        mHourWheelLoop = wrap
    }

    fun setMinuteWrap(wrap: Boolean) {
        mMinuteWheelLoop = wrap
    }

    private fun formatTimeString(value: Int): String {
        // Pads to two digits, so 5 becomes "05"; the default locale also decides which digit
        // characters appear.
        return String.format(Locale.getDefault(), "%02d", *arrayOf<Any>(value))
    }

    fun setTimeSelectListener(listener: TimeSelectListener?) {
        mTimeSelectListener = listener
    }

    interface TimeSelectListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }
}
