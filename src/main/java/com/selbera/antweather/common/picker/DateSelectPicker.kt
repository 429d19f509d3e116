/*
 * Shows a bottom-anchored dialog with year, month and day wheels and a solar/lunar tab, so the
 * user can pick a date in the years 1901 to 2099. The selection lives in mSelectYear,
 * mSelectMonth, mSelectDay and mLeapMonth. In solar mode the month is 0-based as in
 * Calendar.MONTH; in lunar mode it is 1-based, and LunarCalculate converts between the two. Each
 * wheel change updates the selection, clamps it at the range edges, rebuilds the month and day
 * lists and re-syncs the wheels through setWheelValue. Confirming turns a lunar pick back into a
 * solar date for the listener. The public setters only rebuild the data lists, so the wheels pick
 * up their effect when onInitializeView binds those lists.
 */
package com.selbera.antweather.common.picker

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.date.DateTypeEnum
import com.selbera.antweather.common.lunar.LunarCalculate
import com.selbera.antweather.common.lunar.LunarCalendar
import com.selbera.antweather.common.widget.TabSelectorView
import com.selbera.antweather.databinding.DateSelectPickerBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.UIUtils
import java.util.Calendar
import java.util.Locale

/**
 * 该控件为自定义实现WheelView的日期选择控件
 * 支持公历日期选择，阴历日期选择
 */
class DateSelectPicker : KiiBaseDialog<DateSelectPickerBinding>(), TabSelectorView.OnTabSelectListener {

    /**
     * Format selectors for formatNumberWithLocal and formatNumberWithLunar; any other value falls
     * through to a plain two-digit number.
     */
    private companion object {
        @Deprecated("")
        const val TYPE_FORMAT_YEAR = 0x0
        @Deprecated("")
        const val TYPE_FORMAT_MONTH = 0x1
        @Deprecated("")
        const val TYPE_FORMAT_DAY = 0x2
    }

    /**
     * 用于显示公历/阴历TAB切换的控件
     */
    private var mDateTabSelectView: TabSelectorView? = null
    /**
     * 用于显示年份的WheelView
     */
    private var mYearSelector : KiiSectionPicker<DateSelectValue>? = null
    /**
     * 用于显示月份的WheelView
     */
    private var mMonthSelector : KiiSectionPicker<DateSelectValue>? = null
    /**
     * 用于显示哪一天的WheelView
     */
    private var mDaySelector : KiiSectionPicker<DateSelectValue>? = null
    /**
     * 确认选择日期后回调的事件监听
     */
    private var mDatePickerEventListener : OnDateSelectPickerEventListener? = null

    /**
     * Data lists behind the three wheels; the refresh methods clear and refill them in place, and
     * the wheel-range methods hand them to the wheels again after each refill.
     */
    private val mYearDataList = ArrayList<DateSelectValue>()
    private val mMonthDataList = ArrayList<DateSelectValue>()
    private val mDayDataList = ArrayList<DateSelectValue>()

    /**
     * 当前日期模式：公历/阴历
     */
    private var mDatePickerMode : DateTypeEnum = DateTypeEnum.SOLAR
    /**
     * 闰月标识
     */
    private var mLeapMonth : Boolean = false
    /**
     * 当前选中的年
     */
    private var mSelectYear : Int = 0
    /**
     * 当前选中的月
     */
    private var mSelectMonth : Int = 0
    /**
     * 当前选中的日
     */
    private var mSelectDay : Int = 0
    /**
     * 当前实际的年
     */
    private var mCurrentYear : Int = 0
    /**
     * 当前实际的月
     */
    private var mCurrentMonth : Int = 0
    /**
     * 当前实际的日
     */
    private var mCurrentDay : Int = 0

    init {
        // 全部重置一下数据
        mDatePickerMode = DateTypeEnum.SOLAR
        // Runs when the dialog object is built, before any view exists, so only the data lists can
        // be prepared here; Calendar.MONTH gives a 0-based month, which matches solar mode.
        val currentDate = Calendar.getInstance()
        mDatePickerMode = DateTypeEnum.SOLAR
        mLeapMonth = false
        mSelectYear = currentDate.get(Calendar.YEAR)
        mSelectMonth = currentDate.get(Calendar.MONTH)
        mSelectDay = currentDate.get(Calendar.DAY_OF_MONTH)
        mCurrentYear = currentDate.get(Calendar.YEAR)
        mCurrentMonth = currentDate.get(Calendar.MONTH)
        mCurrentDay = currentDate.get(Calendar.DAY_OF_MONTH)

        // The year list does not depend on the mode, so it is built once; setCurrentTime then
        // fills the month and day lists for today's solar date.
        refreshYearRange()
        setCurrentTime(mCurrentYear, mCurrentMonth, mCurrentDay)
    }

    /**
     * 当前日期模式切换时调用此函数
     * 会在阴阳两种历法模式下切换切换对应的年，月，日轮播的数据
     */
    private fun changeMode(targetMode: DateTypeEnum) {
        // The tab is moved before the early return, so it matches the requested mode even when the
        // mode is already current.
        mDateTabSelectView?.setCurrentPosition(if (targetMode == DateTypeEnum.SOLAR) 0 else 1)
        /* 模式未发生变化则跳过操作 */
        if (targetMode == mDatePickerMode) {
            return
        }
        // In the solar branch only year, month and day are overwritten, so the time of day of
        // "now" stays in the calendar.
        var targetDateCalendar : Calendar = Calendar.getInstance()
        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            // A lunar selection is first turned into a solar Calendar, so setCurrentTime always
            // receives a solar date.
            targetDateCalendar = LunarCalculate.calculateSolarDate(mSelectYear,
                    mSelectMonth,
                    mSelectDay,
                    mLeapMonth)
        } else { // 默认是阳历信息转阴历信息
            targetDateCalendar.set(Calendar.YEAR, mSelectYear)
            targetDateCalendar.set(Calendar.MONTH, mSelectMonth)
            targetDateCalendar.set(Calendar.DAY_OF_MONTH, mSelectDay)
        }
        // The mode must change before setCurrentTime, because that method decides from
        // mDatePickerMode whether to convert the solar date to lunar; for example, going solar to
        // lunar passes the selected solar date, which is then stored as its lunar equivalent.
        mDatePickerMode = targetMode
        setCurrentTime(targetDateCalendar)
        // setCurrentTime only refilled the lists, so these calls push the new ranges to the wheels
        // before the selection is applied.
        refreshMonthWheelRange()
        refreshDayWheelRange()
        setWheelValue()
    }

    /**
     * 格式化公历日期字符串
     * 格式：09日 周六
     * @param targetDate 待格式化的日期
     * @return 格式化后的字符串
     */
    private fun formatDayString(targetDate : Calendar) : String {
        // The day label compares against mCurrentYear/Month/Day, which were captured when the
        // dialog was built, not at display time.
        val targetYear = targetDate.get(Calendar.YEAR)
        val targetMonth = targetDate.get(Calendar.MONTH)
        val targetDay = targetDate.get(Calendar.DAY_OF_MONTH)
        // 如果是今日则显示"今天"
        if (mCurrentYear == targetYear
                && mCurrentMonth == targetMonth
                && mCurrentDay == targetDay) {
            // Example: if today is the 9th, the label is "09日 今天" instead of the weekday.
            return String.format(Locale.getDefault(),
                    "%02d日 %s",
                    targetDay,
                    "今天")
        }

        val weekString = DateManager.getWeekString(targetDate)
        return String.format(Locale.getDefault(),
                "%02d日 %s",
                targetDay,
                weekString)
    }

    /**
     * 格式化阳历数字
     * @param value 需要格式化的数字
     * @param format  格式化类型 {@link #TYPE_FORMAT_YEAR}、{@link #TYPE_FORMAT_MONTH}、{@link #TYPE_FORMAT_DAY}
     * @return 格式化结束的字符串
     */
    private fun formatNumberWithLocal(value : Int, format : Int) : String {
        // Example: value 3 with TYPE_FORMAT_MONTH gives "03月"; solar callers pass the 0-based
        // month plus one.
        val targetString : String
        when(format) {
            TYPE_FORMAT_YEAR -> targetString = String.format(Locale.getDefault(),"%04d年", value)
            TYPE_FORMAT_MONTH -> targetString = String.format(Locale.getDefault(),"%02d月", value)
            TYPE_FORMAT_DAY -> targetString = String.format(Locale.getDefault(),"%02d日", value)
            else -> targetString = String.format(Locale.getDefault(), "%02d", value)
        }
        return targetString
    }

    /**
     * 格式化阴历数字
     * @param value 需要格式化的数字
     * @param format  格式化类型 {@link #TYPE_FORMAT_YEAR}、{@link #TYPE_FORMAT_MONTH}、{@link #TYPE_FORMAT_DAY}
     * @return 格式化结束的字符串
     */
    private fun formatNumberWithLunar(value : Int, format: Int, isLeap : Boolean) : String {
        // Lunar months and days get names from LunarCalendar; isLeap only changes the month name,
        // and years use the same numeric form as solar.
        val targetString : String
        when(format) {
            TYPE_FORMAT_YEAR -> targetString = String.format(Locale.getDefault(),"%04d年", value)
            TYPE_FORMAT_MONTH -> targetString = LunarCalendar.convertLunarMonthString(value, isLeap)
            TYPE_FORMAT_DAY -> targetString = LunarCalendar.convertLunarDayString(value)
            else -> targetString = String.format(Locale.getDefault(), "%02d", value)
        }
        return targetString
    }

    /**
     * 将最终确认的日期回调给监听者(无论公历或是阴历都转为公历对外提供)
     */
    private fun onConfirmButtonClicked() {
        // With no listener nothing is reported, but the click handler still dismisses the dialog.
        val eventListener = mDatePickerEventListener?:return

        var targetYear = mSelectYear
        var targetMonth = mSelectMonth
        var targetDay = mSelectDay
        // A lunar pick is converted so the result always carries a solar year, a 0-based month and
        // a day of month.
        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            val solarCalendar = LunarCalculate.calculateSolarDate(mSelectYear,
                    mSelectMonth,
                    mSelectDay,
                    mLeapMonth)
            targetYear = solarCalendar.get(Calendar.YEAR)
            targetMonth = solarCalendar.get(Calendar.MONTH)
            targetDay = solarCalendar.get(Calendar.DAY_OF_MONTH)
        }
        val targetResult = DatePickerResult()
        targetResult.year = targetYear
        targetResult.month = targetMonth
        targetResult.day = targetDay
        // type and leap still report the mode and leap flag the user picked in, even though the
        // date itself is solar.
        targetResult.type = mDatePickerMode
        targetResult.leap = mLeapMonth
        eventListener.onDatePick(targetResult)
    }

    /**
     * The day value is 1-based. In solar mode, 1901 is clamped to no earlier than February 19
     * (month 1 is February when 0-based); for example, 1901-02-10 becomes 1901-02-19. In lunar
     * mode, 2099 is clamped to no later than the eleventh month, day 20.
     */
    private fun onDayValueChanged(newValue : DateSelectValue) {
        mSelectDay = newValue.value
        var refreshData = false
        if (mDatePickerMode == DateTypeEnum.SOLAR) {
            if (mSelectYear == 1901) { // 最小只能到1901年2月19日
                if (mSelectMonth < 1 || (mSelectMonth == 1 && mSelectDay < 19)){
                    mSelectMonth = 1
                    mSelectDay = 19
                    refreshData = true
                }
            }
        } else if (mDatePickerMode == DateTypeEnum.LUNAR){
            if (mSelectYear == 2099) { // 最大只能到2099年11月20日
                if (mSelectMonth > 11 || (mSelectMonth == 11 && mSelectDay > 20)) {
                    mSelectMonth = 11
                    mSelectDay = 20
                    refreshData = true
                }
            }
        }
        if (refreshData) {// 日期不在合理范围内时，需要重新刷新
            // The wheels are re-synced only when a clamp moved the selection away from what the
            // wheels show.
            setWheelValue()
        }
    }

    /**
     * Same edge clamps as for the day, but only on the month; the day is settled after the day
     * list is rebuilt below.
     */
    private fun onMonthValueChanged(newValue : DateSelectValue) {
        mSelectMonth = newValue.value
        var refreshData = false
        if (mDatePickerMode == DateTypeEnum.SOLAR) {
            if (mSelectYear == 1901 && mSelectMonth < 1) { // 最小只能到1901年2月19日
                mSelectMonth = 1
                refreshData = true
            }
        } else if (mDatePickerMode == DateTypeEnum.LUNAR){
            if (mSelectYear == 2099 && mSelectMonth > 11) { // 最大只能到2099年11月20日
                mSelectMonth = 11
                refreshData = true
            }
        }
        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            // Only lunar entries carry a meaningful leap flag; the leap month appears as a second
            // entry with the same number and leap set to true.
            mLeapMonth = newValue.leap
        }
        refreshMonthWheelRange()
        // The day list depends on the month and leap flag, so it must be rebuilt after they
        // change.
        refreshDayWheelRange()
        // After the day range changes, mSelectDay is taken from what the day wheel now reports;
        // for example, a switch from a 31-day month to February follows the wheel's day rather
        // than keeping 31.
        val currentValue = mDaySelector?.currentValue
        if (currentValue != null) {
            mSelectDay = currentValue.value
        }
        if (refreshData) {// 日期不在合理范围内时，需要重新刷新
            setWheelValue()
        }
    }

    /**
     * A year change applies the same edge clamps as a day change, using the month and day already
     * selected.
     */
    private fun onYearValueChanged(newValue : DateSelectValue){
        mSelectYear = newValue.value
        var refreshData = false
        if (mDatePickerMode == DateTypeEnum.SOLAR) {
            if (mSelectYear == 1901) { // 最小只能到1901年2月19日
                if (mSelectMonth < 1 || (mSelectMonth == 1 && mSelectDay < 19)) {
                    mSelectMonth = 1
                    mSelectDay = 19
                    refreshData = true
                }
            }
        } else if (mDatePickerMode == DateTypeEnum.LUNAR){
            if (mSelectYear == 2099) { // 最大只能到2099年11月20日
                if (mSelectMonth > 11 || (mSelectMonth == 11 && mSelectDay > 20)) {
                    mSelectMonth = 11
                    mSelectDay = 20
                    refreshData = true
                }
            }
        }
        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            // Leap months differ from year to year, so the leap flag is dropped and the plain
            // month with the same number is selected.
            mLeapMonth = false
        }

        refreshMonthWheelRange()
        refreshDayWheelRange()
        // Keeps the day within the new month length; for example, solar 2024-02-29 moved to 2023
        // gets a 28-entry list, so the day becomes 28.
        if (mSelectDay > mDayDataList.size) {
            mSelectDay = mDayDataList.size
            refreshData = true
        }
        // In lunar mode the wheels are always re-synced, because the month list can gain or lose a
        // leap entry and so shift positions.
        if (refreshData || mDatePickerMode == DateTypeEnum.LUNAR) {// 日期不在合理范围内时，需要重新刷新
            setWheelValue()
        }
    }

    /**
     * 提供那个TabSelectorView用的数据
     */
    private fun provideTabArray(): List<String> {
        // Index 0 is solar and index 1 is lunar, matching onTabSelected and changeMode; a missing
        // string becomes an empty label.
        val targetTabArray = ArrayList<String>()
        targetTabArray.add(ResourceManager.getString(R.string.calendar_solar_string)?:"")
        targetTabArray.add(ResourceManager.getString(R.string.calendar_lunar_string)?:"")
        return targetTabArray
    }

    /**
     * 该方法用于刷日期天WheelView数据源
     */
    private fun refreshDayRange() {
        // Rebuilds the day entries for the selected year and month in the current mode; each value
        // is the 1-based day.
        mDayDataList.clear()

        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            // A leap month has its own length, taken from the year alone, because it is the only
            // leap month that year.
            var maxDayInMonth : Int = if (!mLeapMonth){
                LunarCalculate.getMonthDaysInLunarYear(mSelectYear, mSelectMonth)
            } else {
                LunarCalculate.getLeapMonthDaysInLunarYear(mSelectYear)
            }
            for (i in 1..maxDayInMonth) {
                mDayDataList.add(DateSelectValue(formatNumberWithLunar(i, TYPE_FORMAT_DAY, mLeapMonth), i))
            }
        } else {
            var maxDayInMonth = LunarCalculate.getMonthDaysInSolarYear(mSelectYear, mSelectMonth)
            // Calendar.set takes the 0-based solar month as stored, and the walk moves one day per
            // entry so each label gets its own weekday.
            val targetDate = Calendar.getInstance()
            targetDate.set(mSelectYear, mSelectMonth, 1)
            for (i in 1..maxDayInMonth) {
                mDayDataList.add(DateSelectValue(formatDayString(targetDate), i))
                targetDate.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }

    private fun refreshDayWheelRange() {
        refreshDayRange()
        // maxValue is the last list index, and the list must be refilled before the bounds are
        // set.
        mDaySelector?.maxValue = mDayDataList.size - 1
        mDaySelector?.minValue = 0
        mDaySelector?.displayedValues = mDayDataList
        mDaySelector?.postInvalidate()
    }

    private fun refreshMonthRange() {
        mMonthDataList.clear()
        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            // The leap entry is inserted right after the plain month with the same number; for
            // example, if leap is 4 the list reads 1, 2, 3, 4, leap 4, 5 … 12, which is 13
            // entries, and 12 entries when leap matches none of 1 to 12.
            val leap = LunarCalculate.getLeapMonthInLunarYear(mSelectYear)
            for (i in 1..12) {
                mMonthDataList.add(DateSelectValue(formatNumberWithLunar(i, TYPE_FORMAT_MONTH, false), i))
                if (leap == i) {
                    mMonthDataList.add(DateSelectValue(formatNumberWithLunar(i, TYPE_FORMAT_MONTH, true), i, true))
                }
            }
        } else {
            for (i in 1..12) {
                // Solar values are 0 to 11, matching Calendar.MONTH, while labels run 01月 to 12月.
                mMonthDataList.add(DateSelectValue(formatNumberWithLocal(i, TYPE_FORMAT_MONTH), i - 1))
            }
        }
    }

    private fun refreshMonthWheelRange() {
        refreshMonthRange()
        mMonthSelector?.maxValue = mMonthDataList.size - 1
        mMonthSelector?.minValue = 0
        mMonthSelector?.displayedValues = mMonthDataList
        mMonthSelector?.postInvalidate()
    }

    /**
     * 该方法用于刷日期年WheelView数据源
     */
    private fun refreshYearRange() {
        /* 清除原来的数据源 */
        mYearDataList.clear()
        // 199 fixed entries, 1901 to 2099; the year wheel's bounds are set only once, in
        // onInitializeView.
        for (i in 1901..2099) {
            mYearDataList.add(DateSelectValue(formatNumberWithLocal(i, TYPE_FORMAT_YEAR), i))
        }
    }

    /**
     * 刷年WheelView+月WheelView+日WheelView的选中数据
     */
    private fun setWheelValue() {
        // Wheels are selected by label string, so these strings must match the ones built in the
        // refresh methods exactly; the lunar month uses mLeapMonth so the leap entry is picked
        // when set.
        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            mYearSelector?.value = formatNumberWithLunar(mSelectYear, TYPE_FORMAT_YEAR, mLeapMonth)
            mMonthSelector?.value = formatNumberWithLunar(mSelectMonth, TYPE_FORMAT_MONTH, mLeapMonth)
            mDaySelector?.value = formatNumberWithLunar(mSelectDay, TYPE_FORMAT_DAY, mLeapMonth)
        } else {
            mYearSelector?.value = formatNumberWithLocal(mSelectYear, TYPE_FORMAT_YEAR)
            // Solar months are stored 0-based, so one is added to match labels such as "01月".
            mMonthSelector?.value = formatNumberWithLocal(mSelectMonth + 1, TYPE_FORMAT_MONTH)
            mDaySelector?.value = formatNumberWithLocal(mSelectDay, TYPE_FORMAT_DAY)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DateSelectPickerBinding =
        DateSelectPickerBinding.inflate(inflater, parent, attachToParent)


    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The binding's wheel views are used as KiiSectionPicker of DateSelectValue so their
        // entries can be read back as typed values.
        mYearSelector = binding.dateSelectContentWheelYear as KiiSectionPicker<DateSelectValue>
        mMonthSelector = binding.dateSelectContentWheelMonth as KiiSectionPicker<DateSelectValue>
        mDaySelector = binding.dateSelectContentWheelDay as KiiSectionPicker<DateSelectValue>
        // Each wheel routes its new entry to its own handler, which updates the selection and
        // keeps the other wheels consistent.
        mYearSelector?.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangeListener<DateSelectValue> {
            override fun onValueChange(picker: KiiSectionPicker<DateSelectValue>, oldVal: DateSelectValue, newVal: DateSelectValue) {
                onYearValueChanged(newVal)
            }
        })
        mMonthSelector?.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangeListener<DateSelectValue> {
            override fun onValueChange(picker: KiiSectionPicker<DateSelectValue>, oldVal: DateSelectValue, newVal: DateSelectValue) {
                onMonthValueChanged(newVal)
            }
        })
        mDaySelector?.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangeListener<DateSelectValue> {
            override fun onValueChange(picker: KiiSectionPicker<DateSelectValue>, oldVal: DateSelectValue, newVal: DateSelectValue) {
                onDayValueChanged(newVal)
            }
        })

        mDateTabSelectView = binding.dateSelectTabSelectorView
        mDateTabSelectView?.setTabArray(provideTabArray())
        mDateTabSelectView?.setCurrentPosition(0)
        mDateTabSelectView?.setOnTabSelectListener(this)

        // Confirm reports the date before dismissing; cancel dismisses without reporting.
        binding.dateSelectButtonConfirm.setOnClickListener {
            onConfirmButtonClicked()
            dismissAllowingStateLoss()
        }
        binding.dateSelectButtonCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The lists were filled by init and any setter calls made earlier, so binding them here
        // gives the wheels the right ranges before setWheelValue selects the stored date.
        mYearSelector?.maxValue = mYearDataList.size - 1
        mYearSelector?.minValue = 0
        mYearSelector?.displayedValues = mYearDataList
        mMonthSelector?.maxValue = mMonthDataList.size - 1
        mMonthSelector?.minValue = 0
        mMonthSelector?.displayedValues = mMonthDataList
        mDaySelector?.maxValue = mDayDataList.size - 1
        mDaySelector?.minValue = 0
        mDaySelector?.displayedValues = mDayDataList
        setWheelValue()
    }

    override fun getDialogWidth(): Int {
        // The dialog spans the full screen width.
        return UIUtils.getScreenWidth()
    }

    override fun getWindowAnimation(): Int {
        return R.style.PickerWindowAnimation
    }

    override fun getWindowGravity(): Int {
        // The dialog sits at the bottom of the window.
        return Gravity.BOTTOM
    }

    override fun onTabSelected(position: Int) {
        // Any position other than 0 is treated as lunar.
        when(position) {
            0 -> changeMode(DateTypeEnum.SOLAR)
            else -> changeMode(DateTypeEnum.LUNAR)
        }
    }

    /**
     * 调整DatePicker显示时的默认时间
     * @param year 设置当前选中的年
     * @param month 设置当前选中的月
     * @param day 设置当前选中的日
     */
    fun setCurrentTime(year : Int, month : Int, day : Int) {
        // Input is a solar date with a 0-based month; in lunar mode it is stored as its lunar
        // equivalent with the leap flag. Only the lists are refreshed, not the wheels.
        mSelectYear = year
        mSelectMonth = month
        mSelectDay = day
        if (mDatePickerMode == DateTypeEnum.LUNAR) { // 默认是阳历信息转阴历信息
            val targetLunarDate = LunarCalculate.calculateLunarDate(mSelectYear, mSelectMonth, mSelectDay)
            mSelectYear = targetLunarDate.year
            mSelectMonth = targetLunarDate.month
            mSelectDay = targetLunarDate.day
            mLeapMonth = targetLunarDate.leap
        }
        refreshMonthRange()
        refreshDayRange()
    }

    /**
     * 设置当前日期模式
     * @param mode 日期选择器目标日期模式
     */
    fun setMode(mode : DateTypeEnum) {
        // The selection is first brought to solar form, then converted to lunar if the new mode
        // needs it, so both directions go through solar; tab and wheels are not touched.
        if (mode == mDatePickerMode) return
        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            val solarDate = LunarCalculate.calculateSolarDate(mSelectYear,
                    mSelectMonth,
                    mSelectDay,
                    mLeapMonth)
            mSelectYear = solarDate.get(Calendar.YEAR)
            mSelectMonth = solarDate.get(Calendar.MONTH)
            mSelectDay = solarDate.get(Calendar.DAY_OF_MONTH)
        }
        mDatePickerMode = mode
        if (mDatePickerMode == DateTypeEnum.LUNAR) {
            val targetLunarDate = LunarCalculate.calculateLunarDate(mSelectYear, mSelectMonth, mSelectDay)
            mSelectYear = targetLunarDate.year
            mSelectMonth = targetLunarDate.month
            mSelectDay = targetLunarDate.day
            mLeapMonth = targetLunarDate.leap
        }
        refreshMonthRange()
        refreshDayRange()
    }

    fun setCurrentTime(calendar: Calendar?) {
        // A null calendar leaves the selection unchanged.
        val targetCalendar = calendar?: return
        mSelectYear = targetCalendar.get(Calendar.YEAR)
        mSelectMonth = targetCalendar.get(Calendar.MONTH)
        mSelectDay = targetCalendar.get(Calendar.DAY_OF_MONTH)
        var changeDay = mSelectDay
        if (mDatePickerMode == DateTypeEnum.LUNAR) { // 默认是阳历信息转阴历信息
            val targetLunarDate = LunarCalculate.calculateLunarDate(mSelectYear, mSelectMonth, changeDay)
            mSelectYear = targetLunarDate.year
            mSelectMonth = targetLunarDate.month
            mSelectDay = targetLunarDate.day
            mLeapMonth = targetLunarDate.leap
        }
        refreshMonthRange()
        refreshDayRange()
    }

    /**
     * DatePicker选择确认按钮点击事件绑定
     * @param l 选定完所需日期时的点击事件
     */
    fun setDatePickerEventListener(l : OnDateSelectPickerEventListener?) {
        this.mDatePickerEventListener = l
    }

    /**
     * Called once per confirm, only when a listener is set.
     */
    interface OnDateSelectPickerEventListener {
        /**
         * 返回经过转换之后的目标日期（返回的结果全部是阳历结果）
         * @param datePickerResult 选择器选择的最终数据
         */
        fun onDatePick(datePickerResult: DatePickerResult)
    }

    /**
     * KiiSectionPicker 对应的数据实体类
     */
    class DateSelectValue : KiiSectionValue {
        /**
         * name is the wheel label and value the number behind it; the leap flag can only be set
         * through the three-argument constructor.
         */
        constructor(name: String, value: Int) : super(name, value)
        constructor(name: String, value: Int, leap : Boolean) : super(name, value) {
            this.leap = leap
        }

        /**
         * Leap月份特殊标识符，只有农历时才会有闰月
         */
        var leap : Boolean = false
    }

    /**
     * 日期选择器最终回调结果
     */
    class DatePickerResult {
        /**
         * 目标年
         */
        var year : Int = 0
        /**
         * 目标月
         */
        var month : Int = 0
        /**
         * 目标日
         */
        var day : Int = 0
        /**
         * 日期选择器模式
         */
        var type : DateTypeEnum = DateTypeEnum.SOLAR
        /**
         * 是否为闰月标识
         */
        var leap : Boolean = false

        fun toCalendar() : Calendar {
            // Starts from DateManager.getClearCalendar at the current time and then sets the date;
            // month must be 0-based, as Calendar.set expects.
            val calendar: Calendar = DateManager.getClearCalendar(System.currentTimeMillis())
            calendar.set(year, month, day)
            return calendar
        }
    }
}
