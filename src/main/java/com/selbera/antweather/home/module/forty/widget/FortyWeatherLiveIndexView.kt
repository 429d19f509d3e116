/*
 * Shows a day's life-index entries as a paged grid, under a title that names the day relative to
 * today. refreshAllView stores the shown day, sets the title, filters the day's live-index list to
 * the allowed types and hands the result to the pager. It then sets the view's own visibility from
 * the pager's. setCurrentCity must be called before refreshAllView for the pager to receive the
 * city along with its popup data.
 */
package com.selbera.antweather.home.module.forty.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.databinding.FortyWeatherLiveIndexViewBinding
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.LiveIndex
import com.dordenia.common.utils.NumberUtils
import com.dordenia.database.core.model.DBMenuCity

/**
 * 40日天气中 生活指数
 */
class FortyWeatherLiveIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Declared above the init block so the binding exists when init sets the title typeface, since
     * property initializers and init blocks run in source order.
     */
    private val binding = FortyWeatherLiveIndexViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.liveIndexTitleTextView.typeface = FontManager.sAllCardTitleFont
    }

    /**
     * Entries per pager page; the page indicator appears only when more than this many entries
     * pass the filter.
     */
    private val PER_PAGE_SIZE = 6

    /**
     * Allowed type values. Only membership matters: entries keep the order of the day's data, not
     * the order of this array.
     */
    private val sFortyShowLiveIndexTypeMore = arrayOf(
        1, 2, 9, 6, 5, 7, 8, 3, 4, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
        20, 21, 22, 23, 24, 25)

    private var mCurrentCity: DBMenuCity? = null
    private var mShowDailyWeather: DailyWeather? = null
    private var mShowOperatorView: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun refreshLifeIndexViews(weather: DailyWeather?, showDailyWeather: DailyWeather?) {
        var liveIndexData = showDailyWeather?.liveIndexData
        // Missing or empty live-index data hides this view and both pager parts, and returns
        // before the pager gets any data.
        if (liveIndexData == null || liveIndexData.isNullOrEmpty()) {
            visibility = View.GONE
            binding.lunarIndexItemViewPager.visibility = View.GONE
            binding.lunarIndexItemIndicator.visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        val liveIndexListMore = ArrayList<LiveIndex>()
        for (liveIndex in liveIndexData) {
            // Each type string is parsed to an integer before the membership test.
            if (sFortyShowLiveIndexTypeMore.contains(NumberUtils.parseInteger(liveIndex.type))) {
                liveIndexListMore.add(liveIndex)
            }
        }

        if (liveIndexListMore.isNullOrEmpty()) {
            binding.lunarIndexItemViewPager.visibility = View.GONE
            binding.lunarIndexItemIndicator.visibility = View.GONE
        } else {
            binding.lunarIndexItemViewPager.visibility = View.VISIBLE
            // With 6 or fewer entries everything fits on one page and the indicator is hidden; 7
            // entries make two pages and show it.
            if (liveIndexListMore.size < PER_PAGE_SIZE + 1) {
                binding.lunarIndexItemIndicator.visibility = View.GONE
            } else {
                binding.lunarIndexItemIndicator.visibility = View.VISIBLE
            }
            binding.lunarIndexItemIndicator.setViewPager(binding.lunarIndexItemViewPager)

            binding.lunarIndexItemViewPager.setPerPageSize(PER_PAGE_SIZE)
            // Passes the stored city and the stored shown day, not this method's weather argument.
            binding.lunarIndexItemViewPager.setLiveIndexPopData(
                mCurrentCity, mShowDailyWeather
            )
            binding.lunarIndexItemViewPager.setViewPagerData(liveIndexListMore)
        }
    }

    /**
     * 刷功能标题
     * @param weather
     */
    private fun refreshTitle(weather: DailyWeather?) {
        val calendar = weather?.getCalendar()
        if (calendar == null) {
            binding.liveIndexTitleTextView.text = "生活指数"
        } else {
            // The number of whole days from now to the shown day picks the title. 0, 1 and 2 give
            // the today, tomorrow and day-after titles; past days and days further ahead get the
            // plain title.
            val dayCount = DateManager.getDiffDaysCount(System.currentTimeMillis(), calendar.timeInMillis)
            binding.liveIndexTitleTextView.text = when (dayCount) {
                0L -> "今日生活指数"
                1L -> "明日生活指数"
                2L -> "后日生活指数"
                else -> "生活指数"
            }
        }
    }

    fun refreshAllView(weather: DailyWeather?, showDailyWeather: DailyWeather?) {
        mShowDailyWeather = showDailyWeather

        // Shown first so refreshLifeIndexViews starts from a visible state; refreshViewVisibility
        // decides the final state.
        visibility = View.VISIBLE

        refreshTitle(showDailyWeather)
        refreshLifeIndexViews(weather, showDailyWeather)
        refreshViewVisibility()
    }

    private fun refreshViewVisibility() {
        visibility = when {
            // The view stays shown only while the pager is shown, so a day whose entries all fall
            // outside the allowed types hides the whole view.
            binding.lunarIndexItemViewPager.visibility == View.VISIBLE -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun setCurrentCity(currentCity: DBMenuCity?) {
        mCurrentCity = currentCity
    }

    fun setShowOperatorView(showOperatorView: Boolean) {
        mShowOperatorView = showOperatorView
    }
}
