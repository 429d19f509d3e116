/*
 * Shows a day-detail card for one date: the lunar date, week number, weekday, distance from today,
 * cyclical year, month and day names, the day's suitable and unsuitable activities, and any
 * festivals on that date. refreshView fills everything from a Calendar. It stores the year, month
 * and day so that a tap on the card opens HuangliActivity for that same date. It also stores the
 * festivals so that a tap on the festival row opens the first festival's page in a web view.
 * Before the first refreshView the festival list is null, so the festival tap does nothing.
 */
package com.selbera.antweather.home.module.calendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.festival.FestivalHelper
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.lunar.HuangCalculate
import com.selbera.antweather.common.lunar.LunarCalculate
import com.selbera.antweather.databinding.HomeMainHuangCardViewBinding
import com.selbera.antweather.module.huang.HuangliActivity
import com.selbera.antweather.module.web.WebViewActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.database.core.model.Festival

import java.util.Calendar
import kotlin.math.abs

class HuangLiCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = HomeMainHuangCardViewBinding.inflate(
        LayoutInflater.from(context), this)

    /**
     * Date of the last refreshView call, in the form Calendar returns it (MONTH is zero-based). It
     * is forwarded unchanged to HuangliActivity.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private var mFestivals: List<Festival>? = null

    init {
        orientation = VERTICAL

        binding.huangliLunarDateView.typeface = FontManager.sHuangDateFont
        // The more indicator stays hidden; nothing in this class makes it visible again.
        binding.huangliLunarMore.visibility = View.INVISIBLE
        setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dealWithMoreAction()
            }
        })
        binding.huangliLunarJieContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Only the first festival is opened even when several are listed in the row; with
                // no festivals the tap is ignored.
                val targetFestival: Festival? = if (mFestivals.isNullOrEmpty()) {
                    null
                } else {
                    mFestivals?.get(0)
                }
                if (targetFestival != null) {
                    WebViewActivity.startWebViewActivity(
                        context, targetFestival.url, targetFestival.name)
                }
            }
        })
    }

    fun refreshView(calendar: Calendar?) {
        // A null calendar leaves every view and the stored date as they were.
        calendar ?: return

        // The current time is taken once, so every distance comparison below measures against the
        // same moment.
        val nowCalendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        mYear = year
        mMonth = month
        mDay = day

        val lunarCalendar = LunarCalculate.calculateLunarDate(year, month, day)
        // 日期天干地支
        val cyclicalYear = LunarCalculate.getCyclicalYear(year, month, day)
        // Month and day cyclical values feed both the text line below and the getDailyYiJi lookup.
        val cyclicalMonth = LunarCalculate.getCyclicalMonth(year, month, day)
        val cyclicalDay = LunarCalculate.getCyclicalDay(year, month, day)

        binding.huangliLunarDateView.text = lunarCalendar.normalString
        // 第几周
        val weekOfYear = DateManager.getWeekOfYear(calendar.timeInMillis, DateManager.getFirstDayOfWeek())
        // 星期几
        val weekStringOfDate = DateManager.getWeekString(calendar, 0)
        // 距今天数
        val compareDayString = if (DateManager.getDiffDaysCount(nowCalendar.timeInMillis, calendar.timeInMillis) > 0) {
            abs(DateManager.getDiffDaysCount(nowCalendar.timeInMillis, calendar.timeInMillis)).toString() + "天后"
        } else if (DateManager.getDiffDaysCount(nowCalendar.timeInMillis, calendar.timeInMillis) < 0) {
            abs(DateManager.getDiffDaysCount(nowCalendar.timeInMillis, calendar.timeInMillis)).toString() + "天前"
        } else {
            ""
        }
        // The suffix comes from getDiffDaysCount(now, date). A positive count reads as that many
        // days later, a negative count as that many days earlier with abs removing the sign, and
        // zero gives an empty suffix. For example, a count of -3 yields 3天前.
        binding.huangliLunarWeekView.text = "第$weekOfYear"+"周 $weekStringOfDate $compareDayString"
        binding.huangliLunarExtraView.text = "${HuangCalculate.getCyclicalString(cyclicalYear)}年 " +
                "${HuangCalculate.getCyclicalString(cyclicalMonth)}月 " +
                "${HuangCalculate.getCyclicalString(cyclicalDay)}日"

        // 宜忌
        val dailyYiJi = HuangCalculate.getDailyYiJi(cyclicalMonth, cyclicalDay)
        // When getDailyYiJi returns null, or its text is null, the row falls back to the literal
        // 无.
        binding.huangliLunarYi.text = dailyYiJi?.getShowYi()?: "无"
        binding.huangliLunarJi.text = dailyYiJi?.getShowJi()?: "无"

        // 是否有节日
        mFestivals = FestivalHelper.queryAllFestivalByDate(calendar)
        // Festivals are re-queried on every refresh and kept in mFestivals so the click listener
        // set in init reads the current date's list. With none, the divider and festival row are
        // removed from layout.
        if (mFestivals.isNullOrEmpty()) {
            binding.huangliLunarJieDivider.visibility = View.GONE
            binding.huangliLunarJieContainer.visibility = View.GONE
        } else {
            binding.huangliLunarJieDivider.visibility = View.VISIBLE
            binding.huangliLunarJieContainer.visibility = View.VISIBLE
            val stringBuilder = StringBuilder()
            for (festival in mFestivals!!) {
                // Each name is followed by a space, including the last one.
                stringBuilder.append(festival.name).append(" ")
            }
            binding.huangliLunarJie.text = stringBuilder.toString()
        }
    }

    private fun dealWithMoreAction() {
        // Uses the date stored by the most recent refreshView, not today's date.
        HuangliActivity.startActivity(context, mYear, mMonth, mDay)
    }

    fun refreshAdvertiseView() {
        // Hides the advertise view on every call; the method takes no data.
        binding.huangliLunarAdvertiseView.visibility = View.GONE
    }

}
