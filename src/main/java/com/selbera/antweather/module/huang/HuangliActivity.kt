/*
 * Shows one day of a Chinese almanac: the solar and lunar date, the stem-branch year, month and
 * day, what the day suits and should avoid, the gods' directions, and details for each two-hour
 * slot chosen from a grid. Every view is derived from the single mutable mCurrentShowCalendar. The
 * back and forward buttons, the date picker and back-to-today change that calendar and then call
 * refreshAllViews. refreshAllViews computes the cyclical values with LunarCalculate, turns them
 * into text with HuangCalculate, and ends by refreshing the hourly panel. Launch extras only set
 * the calendar and refresh nothing themselves.
 */
package com.selbera.antweather.module.huang

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.lunar.HuangCalculate
import com.selbera.antweather.common.lunar.LunarCalculate
import com.selbera.antweather.common.picker.DateSelectPicker
import com.selbera.antweather.databinding.HomeTabFragmentHuangBinding
import com.selbera.antweather.module.huang.adapter.HuangHourlyAdapter
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HuangliActivity :
    KiiBaseActivity<HomeTabFragmentHuangBinding>() {

    // 时间显示格式
    private val mSimpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    // 时间选择器
    private var mAlertTimePicker: DateSelectPicker? = null

    // 当前显示时间
    private var mCurrentShowCalendar: Calendar = Calendar.getInstance()

    // 时间最大值, 2099.12.31
    private val mMaxCalendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, 2099)
        set(Calendar.MONTH, Calendar.DECEMBER)
        set(Calendar.DAY_OF_MONTH, 31)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }

    // 时间最小值, 1901.02.19
    private val mMinCalendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, 1901)
        set(Calendar.MONTH, Calendar.FEBRUARY)
        set(Calendar.DAY_OF_MONTH, 19)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    /**
     * Set just before the refresh in onViewInitialized so that the next performDataRequest skips
     * its own refresh instead of drawing the same day twice.
     */
    private var mFirstRefresh = false

    /**
     * Created in onViewInitialized and null before it, so every use goes through a safe call.
     */
    private var mHourlyAdapter: HuangHourlyAdapter? = null

    /**
     * Steps back one day and wraps to the upper bound. Going back from 1901.02.19 lands on
     * 1901.02.18, which is before mMinCalendar, so the shown date becomes 2099.12.31.
     */
    private fun decreaseShowCalendar() {
        mCurrentShowCalendar.add(Calendar.DAY_OF_MONTH, -1)
        if (mCurrentShowCalendar.before(mMinCalendar)) {
            mCurrentShowCalendar = mMaxCalendar
        }
    }

    /**
     * Steps forward one day and wraps the same way: moving past 2099.12.31 makes the shown date
     * mMinCalendar.
     */
    private fun increaseShowCalendar() {
        mCurrentShowCalendar.add(Calendar.DAY_OF_MONTH, 1)
        if (mCurrentShowCalendar.after(mMaxCalendar)) {
            mCurrentShowCalendar = mMinCalendar
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshAllViews() {
        binding.titleDateTextView.text = mSimpleDateFormat.format(mCurrentShowCalendar.time)
        // The back-to-today button is hidden only while the shown day is the current day.
        binding.titleBackToToday.visibility = if (DateManager.isSameDay(mCurrentShowCalendar.timeInMillis, System.currentTimeMillis())) View.GONE else View.VISIBLE

        val mYear = mCurrentShowCalendar.get(Calendar.YEAR)
        val mMonth = mCurrentShowCalendar.get(Calendar.MONTH)
        val mDay = mCurrentShowCalendar.get(Calendar.DAY_OF_MONTH)
        val dayOfWeek = mCurrentShowCalendar.get(Calendar.DAY_OF_WEEK)

        // The stem-branch values are computed once here and reused by the HuangCalculate lookups
        // below. Month is the zero-based Calendar month.
        val cyclicalYear = LunarCalculate.getCyclicalYear(mYear, mMonth, mDay)
        val cyclicalMonth = LunarCalculate.getCyclicalMonth(mYear, mMonth, mDay)
        val cyclicalDay = LunarCalculate.getCyclicalDay(mYear, mMonth, mDay)
        // lunarDate.year, not the solar year, selects the zodiac below, so a January date before
        // the lunar new year gets the previous animal.
        val lunarDate = LunarCalculate.calculateLunarDate(mYear, mMonth, mDay)

        binding.huangTabNumberTextView.text = mDay.toString()
        binding.huangTabLunarTextView.text = "农历" + lunarDate.normalString

        // Builds a single line such as "<stem-branch><zodiac>年 <stem-branch>月 <stem-branch>日
        // <weekday>". Each part is separated by a space.
        val extraInfo = StringBuilder()
            .append(HuangCalculate.getCyclicalString(cyclicalYear))
            .append(HuangCalculate.getChineseZodiac(lunarDate.year))
            .append("年 ")
            .append(HuangCalculate.getCyclicalString(cyclicalMonth))
            .append("月 ")
            .append(HuangCalculate.getCyclicalString(cyclicalDay))
            .append("日 ")
            .append(DateManager.getWeekString(dayOfWeek, 0))
            .toString()
        binding.huangliTabLunarExtraView.text = extraInfo

        // When there is no entry for this month and day pair, both texts fall back to "无".
        val dailyYiJi = HuangCalculate.getDailyYiJi(cyclicalMonth, cyclicalDay)
        binding.huangliTabLunarYiView.text = dailyYiJi?.getShowYi() ?: "无"
        binding.huangliTabLunarJiView.text = dailyYiJi?.getShowJi() ?: "无"

        // The opposition text and the evil-spirit text share one view, separated by a space.
        val chongString = HuangCalculate.getOppositionString(cyclicalDay) + " " + HuangCalculate.getEvilSpiritString(cyclicalDay)
        binding.huangliTabLunarChongView.text = chongString

        binding.huangliTabGodWealthDirection.text = HuangCalculate.getGodOfWealthDirection(cyclicalDay)
        binding.huangliTabGodBlessDirection.text = HuangCalculate.getGodOfBlessDirection(cyclicalDay)
        binding.huangliTabGodHappyDirection.text = HuangCalculate.getGodOfHappyDirection(cyclicalDay)

        binding.huangliTabGodDutyValue.text = HuangCalculate.getLuckyDay(cyclicalMonth, cyclicalDay)
        binding.huangliTabFiveElementValue.text = HuangCalculate.getFiveElementsString(cyclicalDay)
        binding.huangliTabGodFetusValue.text = HuangCalculate.getFetusGodString(cyclicalDay)
        binding.huangliTabPengzuValue.text = HuangCalculate.getPengZuString(cyclicalDay)
        // The stars string arrives dash-separated, and each dash becomes a line break so each part
        // shows on its own row.
        binding.huangliTabStarsValue.text = HuangCalculate.getStarsString(mCurrentShowCalendar).replace("-", "\n")

        // The grid gets the new day before the hourly panel below is refreshed, so the two agree
        // on the date.
        mHourlyAdapter?.setShowCalendar(mCurrentShowCalendar)
        val todayCalendar = Calendar.getInstance()
        // For today the panel opens on the slot holding the calendar's own hour. For any other day
        // it opens on hour 0, which folds to slot 0 (23:00~00:59).
        if (DateManager.isSameDay(mCurrentShowCalendar, todayCalendar)) {
            refreshHourlyDetail(mCurrentShowCalendar.get(Calendar.HOUR_OF_DAY))
        } else {
            refreshHourlyDetail(0)
        }
    }

    /**
     * 更新时辰宜忌
     */
    private fun refreshHourlyDetail(hourOfDate: Int) {
        // Folds the 24-hour clock into twelve two-hour slots as the hourly grid does, slot 0 being
        // 23:00~00:59; e.g. hour 13 and 14 give slot 7 (13:00~14:59), and hour 23 gives slot 0.
        val hour = (hourOfDate + 1) / 2 % 12
        // The day pillar is recomputed from the shown calendar rather than passed in, so grid
        // clicks can call this with only an hour.
        val cyclicalDay = LunarCalculate.getCyclicalDay(
            mCurrentShowCalendar.get(Calendar.YEAR),
            mCurrentShowCalendar.get(Calendar.MONTH),
            mCurrentShowCalendar.get(Calendar.DAY_OF_MONTH))
        // hour * 2 turns the slot back into an even hour, so slot 7 gives 14 here.
        val cyclicalHour = LunarCalculate
            .getCyclicalHour(cyclicalDay, hour * 2)

        // Shows the hour's stem-branch, then "时", then the slot's clock range from the adapter in
        // full-width brackets.
        val time = HuangCalculate.getCyclicalString(cyclicalHour) + "时" + "（${HuangHourlyAdapter.getHourSection(hour)}）"
        binding.huangliTabLunarHourlyTime.text = time

        val timeInfo = "喜神${HuangCalculate.getGodOfHappyDirection(cyclicalHour)} 财神${HuangCalculate.getGodOfWealthDirection(cyclicalHour)} " + HuangCalculate.getEvilSpiritString(cyclicalHour)
        binding.huangliTabLunarHourlyInfo.text = timeInfo

        // The slot number, not the raw hour, selects the hourly suits and avoids, and a missing
        // entry shows "无".
        val hourlyYiJi = HuangCalculate.getHourlyYiJi(hour, cyclicalDay)
        binding.huangliTabLunarHourlyYi.text = hourlyYiJi?.getShowYi() ?: "无"
        binding.huangliTabLunarHourlyJi.text = hourlyYiJi?.getShowJi() ?: "无"
    }

    private fun showAlertTimePicker() {
        // Dismisses any picker still open, so at most one is tracked and shown at a time.
        if (mAlertTimePicker != null) {
            mAlertTimePicker?.dismissAllowingStateLoss()
            mAlertTimePicker = null
        }
        val timePicker = DateSelectPicker()
        timePicker.setDatePickerEventListener(object : DateSelectPicker.OnDateSelectPickerEventListener {
            override fun onDatePick(result: DateSelectPicker.DatePickerResult) {
                // Replaces the shown calendar with the picked date and redraws everything. The
                // reference is then cleared, so the next open does not dismiss a spent picker.
                mCurrentShowCalendar = result.toCalendar()
                refreshAllViews()

                mAlertTimePicker = null
            }
        })
        // The picker opens on the date currently shown.
        timePicker.setCurrentTime(mCurrentShowCalendar)
        mAlertTimePicker = timePicker
        mAlertTimePicker?.show(supportFragmentManager, "huang_time_picker")
    }

    /**
     * Reads a date passed by startActivity. Each key defaults to -1 when it is absent.
     */
    override fun onHandleArguments(extraArgs: Bundle?) {
        if (extraArgs != null && !extraArgs.isEmpty) {
            val year = extraArgs.getInt(EXTRA_SHOW_YEAR, -1)
            val month = extraArgs.getInt(EXTRA_SHOW_MONTH, -1)
            val day = extraArgs.getInt(EXTRA_SHOW_DAY, -1)
            // Clearing the bundle means the same extras are not applied a second time if this
            // handler runs again.
            extraArgs.clear()

            // Month is zero-based, so 0 (January) is accepted, while year and day must be
            // positive. Calendar.set keeps the current time of day, which refreshAllViews later
            // uses as the hour when the date is today.
            if (year > 0 && month >= 0 && day > 0) {
                mCurrentShowCalendar = Calendar.getInstance()
                mCurrentShowCalendar.set(year, month, day)
            }
        }
    }

    override fun onViewInitialized() {
        binding.huangliBackButton.setOnClickListener {
            decreaseShowCalendar()
            refreshAllViews()
        }

        binding.huangliForwardButton.setOnClickListener {
            increaseShowCalendar()
            refreshAllViews()
        }

        // 顶部标题
        binding.titleDateTextView.setTypeface(FontManager.sWeekNumberFont)
        // OnMultiClickListener is used for the title, back-to-today and lucky-day search taps, but
        // not for the back and forward buttons.
        binding.titleDateTextView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showAlertTimePicker()
            }
        })

        binding.titleBackToToday.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mCurrentShowCalendar = Calendar.getInstance()
                refreshAllViews()
            }
        })

        // Searching for lucky days only shows a short toast here.
        binding.huangliTabSearchLuckyView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ToastUtils.showToastShort("查询吉日")
            }
        })

        binding.huangTabNumberTextView.typeface = FontManager.sHuangOtherFont
        binding.huangTabLunarTextView.typeface = FontManager.sHuangOtherFont

        binding.huangliTabGodWealthTitle.typeface = FontManager.sHuangOtherFont
        binding.huangliTabGodBlessTitle.typeface = FontManager.sHuangOtherFont
        binding.huangliTabGodHappyTitle.typeface = FontManager.sHuangOtherFont
        binding.huangliTabGodDutyTitle.typeface = FontManager.sHuangOtherFont
        binding.huangliTabFiveElementTitle.typeface = FontManager.sHuangOtherFont
        binding.huangliTabGodFetusTitle.typeface = FontManager.sHuangOtherFont
        binding.huangliTabPengzuTitle.typeface = FontManager.sHuangOtherFont
        binding.huangliTabStarsTitle.typeface = FontManager.sHuangOtherFont

        // 适配时辰视图
        mHourlyAdapter = HuangHourlyAdapter(this)
        binding.huangliTabLunarHourlyGridView.adapter = mHourlyAdapter
        // A tap redraws the hourly panel for the tapped item's hourOfDay and then marks that
        // position as selected in the grid. A null item does nothing.
        binding.huangliTabLunarHourlyGridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            mHourlyAdapter?.getItem(position)
                ?.let {
                    refreshHourlyDetail(it.hourOfDay)
                    mHourlyAdapter?.setCurrentSelectPosition(position)
                }
        }
        // Set after the adapter and click listener are attached.
        binding.huangliTabLunarHourlyGridView.isFocusable = false

        // 刷新
        mFirstRefresh = true
        refreshAllViews()
    }

    /**
     * The first call after onViewInitialized only clears the flag. Later calls post a full
     * refresh, so a day change while the screen stays open is picked up.
     */
    override fun performDataRequest() {
        if (!mFirstRefresh) {
            postRunnable { refreshAllViews() }
        } else {
            mFirstRefresh = false
        }
    }

    override fun provideStatusBarView(): View? {
        return binding.huangTabStatusView
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): HomeTabFragmentHuangBinding {
        return HomeTabFragmentHuangBinding.inflate(layoutInflater)
    }


    companion object {

        /**
         * These keys are shared by startActivity and onHandleArguments, which read the same three
         * values back.
         */
        const val EXTRA_SHOW_YEAR = "extra_show_year"
        const val EXTRA_SHOW_MONTH = "extra_show_month"
        const val EXTRA_SHOW_DAY = "extra_show_DAY"

        /**
         * month must be zero-based, as used by Calendar. AppUtils.startActivitySafety performs the
         * launch.
         */
        fun startActivity(context: Context, year: Int, month: Int, day: Int) {
            val intent = Intent(context, HuangliActivity::class.java)
            intent.putExtra(EXTRA_SHOW_YEAR, year)
            intent.putExtra(EXTRA_SHOW_MONTH, month)
            intent.putExtra(EXTRA_SHOW_DAY, day)
            AppUtils.startActivitySafety(context, intent)
        }
    }
}
