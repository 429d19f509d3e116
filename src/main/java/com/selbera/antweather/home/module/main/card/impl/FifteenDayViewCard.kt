/*
 * A card that shows the daily forecast either as a scrollable curve or as a list, and keeps the
 * chosen mode in shared preferences so it is restored later. On construction it inflates the
 * layout, makes a tapped day open FifteenDaysActivity, restores the saved mode, and sets up the
 * list adapter with a collapse/expand toggle. preRefreshViewData gives the curve the full daily
 * data and gives the adapter a filtered copy. refreshViewCard re-reads the saved mode and
 * reapplies visibility. fifteenListMode is the one piece of state shared by the switch view, the
 * preference and the visibility logic.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.databinding.WeatherCardViewFifteenDayBinding
import com.selbera.antweather.home.module.fifteen.FifteenDaysActivity
import com.selbera.antweather.home.module.main.adapter.DailyListAdapter
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.home.module.main.widget.DailyCurveView
import com.selbera.antweather.home.module.main.widget.FifteenSwitchView
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.storage.SPManager
import java.util.ArrayList
import java.util.Calendar

class FifteenDayViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(context, attrs, defStyleAttr) {

    private val binding: WeatherCardViewFifteenDayBinding
    private var mRecyclerAdapter: DailyListAdapter? = null
    /**
     * When false, the list is capped at 8 rows. Each tap on the see-more view flips it.
     */
    private var mCurrentShowTotal = false

    init {
        binding = WeatherCardViewFifteenDayBinding.inflate(LayoutInflater.from(context), this, true)
        binding.dailyForecastTitleTextView.typeface = FontManager.sAllCardTitleFont
        binding.dailyForecastDailyCurveView.setOnItemClickListener(object : DailyCurveView.OnItemClickListener {
            override fun onItemClick(index: Int, time: Long) {
                FifteenDaysActivity.startFifteenDaysActivity(context, time)
            }
        })
        // Logs an event when a touch scroll ends further along than it started
        binding.dailyForecastDailyCurveView.setOnScrollListener(object : ScrollableView.OnScrollListener {
            // State 1 records the scroll offset where the gesture starts. State 0 compares against
            // it only if state 1 came first. For example, going from scrollX 0 to 120 gives 120 -
            // 0 > 0 and logs the event, while ending at a lower offset logs nothing.
            var currentState: Int = 0
            var currentScrollX: Int = 0
            override fun onScrollStateChange(view: ScrollableView?, state: Int) {
                when (state) {
                    1 -> {
                        currentState = state
                        currentScrollX = view?.scrollX ?: 0
                    }
                    0 -> {
                        val scrollX = view?.scrollX ?: 0
                        if (currentState == 1) {
                            if (scrollX - currentScrollX > 0) {
                                StatisticsManager.onEvent("index_15_zh")
                            }
                        }
                        // Resetting here means a later state 0 with no state 1 before it compares
                        // against a fresh start.
                        currentScrollX = 0
                        currentState = state
                    }
                    else -> {}
                }
            }
        })
        // The mode is read once and used both to set the switch and, further down, to choose which
        // view is visible.
        val currentMode = fifteenListMode
        binding.dailyForecastTitleModeSwitchView.setCurrentMode(currentMode)
        binding.dailyForecastTitleModeSwitchView.setOnModeChangedListener(object : FifteenSwitchView.OnModeChangedListener {
            override fun onModeChanged(newMode: Int) {
                // The mode is saved before the views are updated, so a later refreshViewCard
                // restores the mode the user just picked.
                fifteenListMode = newMode
                refreshDailyForecastWithMode(newMode)
            }
        })

        mRecyclerAdapter = DailyListAdapter(context)
        binding.dailyForecastDailyRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.dailyForecastDailyRecyclerView.adapter = mRecyclerAdapter
        binding.dailyForecastDailyRecyclerView.setHasFixedSize(true)
        // With nested scrolling disabled, the RecyclerView does not take part in nested scroll
        // dispatch with its parents.
        binding.dailyForecastDailyRecyclerView.isNestedScrollingEnabled = false
        mRecyclerAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val selectItem = mRecyclerAdapter?.getItem(position)
                selectItem?.apply {
                    val currentTime = System.currentTimeMillis()
                    // Only a non-negative day difference opens the detail screen. The -1 entry
                    // that getFixedFifteenDayData keeps in the list is shown but cannot be tapped
                    // through.
                    val distance = DateManager.getDiffDaysCount(currentTime, this.getTimeMillis())
                    if (distance >= 0) {
                        FifteenDaysActivity.startFifteenDaysActivity(context, this.getTimeMillis())
                    }
                }
            }
        })
        // Applies the collapsed cap of 8 rows and the "see more" label before any data arrives.
        refreshDailyForecastView()
        binding.dailyForecastDailySeeMoreView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mCurrentShowTotal = !mCurrentShowTotal
                refreshDailyForecastView()
            }
        })
        refreshDailyForecastWithMode(currentMode)
        // post delays the resume action until construction has finished and the message queue runs
        // it.
        post { onViewCardResumeAction() }
    }

    override fun getViewCardType(): Int = 5

    override fun preRefreshViewData() {
        // If mViewCardControl or its data is null, null goes to the curve and to the adapter.
        val weatherData = mViewCardControl?.weatherData
        val fullDatas = weatherData?.daily
        binding.dailyForecastDailyCurveView.setWeatherData(fullDatas)

        val fifteenData = getFixedFifteenDayData(fullDatas)
        mRecyclerAdapter?.setAdapterData(fifteenData?.toMutableList())
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a new list, in the original
     * order, holding the entries whose getDiffDaysCount against now is at least -1. For example,
     * entries with differences -3, -2, -1, 0, 1 keep only the last three.
     */
    private fun getFixedFifteenDayData(fullDatas: List<DailyWeather>?): List<DailyWeather>? {
        fullDatas?.let {
            if (it.isEmpty()) {
                return null
            }
        } ?: return null

        val fifteenDatas = ArrayList<DailyWeather>()
        val cNow = Calendar.getInstance()
        fullDatas.forEach {
            val fifteenDayData = it
            val cCard = fifteenDayData.getCalendar()
            val distance = DateManager.getDiffDaysCount(cNow, cCard)
            if (distance >= -1) {
                fifteenDatas.add(fifteenDayData)
            }
        }
        return fifteenDatas
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshDailyForecastView() {
        // The cap is set before notifyDataSetChanged, so the redraw uses the new count: -1 when
        // expanded, 8 when collapsed.
        mRecyclerAdapter?.setMaxShowCount(if (mCurrentShowTotal) -1 else 8)
        if (mCurrentShowTotal) {
            binding.dailyForecastDailySeeMoreTextView.setText(R.string.fifteen_weather_see_less_string)
            binding.dailyForecastDailySeeMoreImageView.setImageResource(R.mipmap.icon_up_arrow_white_small)
        } else {
            binding.dailyForecastDailySeeMoreTextView.setText(R.string.fifteen_weather_see_more_string)
            binding.dailyForecastDailySeeMoreImageView.setImageResource(R.mipmap.icon_down_arrow_white_small)
        }
        mRecyclerAdapter?.notifyDataSetChanged()
    }

    private fun refreshDailyForecastWithMode(newMode: Int) {
        // Only mode 0 shows the curve; any other value shows the list.
        if (newMode == 0) {
            binding.dailyForecastDailyListView.visibility = View.GONE
            binding.dailyForecastDailyCurveView.visibility = View.VISIBLE
        } else {
            binding.dailyForecastDailyListView.visibility = View.VISIBLE
            binding.dailyForecastDailyCurveView.visibility = View.GONE
        }
    }

    /**
     * Re-reading the preference keeps the switch and the visibility in step with the saved mode on
     * every refresh.
     */
    override fun refreshViewCard() {
        val currentMode = fifteenListMode
        binding.dailyForecastTitleModeSwitchView.setCurrentMode(currentMode)
        refreshDailyForecastWithMode(currentMode)
    }

    /**
     * The getter returns 0 when nothing is stored and maps any stored value other than 0 to 1. For
     * example, a stored 7 is read as list mode.
     */
    private var fifteenListMode: Int
        get() = if (SPManager.getInt(SP_FIFTEEN_LIST_MODE_KEY, 0) == 0) 0 else 1
        set(mode) {
            SPManager.putInt(SP_FIFTEEN_LIST_MODE_KEY, mode)
        }

    /**
     * Delegates to the curve view's resetTrendView; the list is left as it is.
     */
    fun resetViewPositions() {
        binding.dailyForecastDailyCurveView.resetTrendView()
    }

    companion object {
        private const val SP_FIFTEEN_LIST_MODE_KEY = "sp_fifteen_list_mode_key" // 天气列表的显示形式（曲线&列表）
    }
}
