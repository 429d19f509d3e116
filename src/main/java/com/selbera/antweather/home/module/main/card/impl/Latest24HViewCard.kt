/*
 * Shows up to 24 hourly forecast entries in a scrolling trend view, and reports a statistics event
 * when the user scrolls that view forward. preRefreshViewData builds the hourly list from the
 * control's weather data and patches the current hour with live conditions. It then passes the
 * list, with today's sunrise and sunset, to the trend view. refreshViewCard only sets visibility
 * from the stored list, so it depends on preRefreshViewData having run first. The scroll listener
 * keeps its own drag state between callbacks.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.databinding.WeatherCardViewLatest24HoursBinding
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.weather.objects.weather.HourWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject

class Latest24HViewCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasicViewCard(context, attrs, defStyleAttr) {

    private val binding = WeatherCardViewLatest24HoursBinding.inflate(LayoutInflater.from(context), this,
        true
    )

    /**
     * Filled by preRefreshViewData and read by refreshViewCard; while it is null or empty, the
     * card is hidden.
     */
    private var mHourlyWeatherData: List<HourWeather>? = null

    init {
        binding.hourlyForecast24HoursTrendView.setOnScrollListener(object :
            ScrollableView.OnScrollListener {
            // Horizontal offset captured when a drag begins, compared with the offset once
            // scrolling comes to rest.
            var currentScrollX = 0
            var currentState = RecyclerView.SCROLL_STATE_IDLE

            override fun onScrollStateChange(view: ScrollableView?, state: Int) {
                when (state) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Settling states fall into the else branch and leave currentState as
                        // DRAGGING, so a fling after a drag is still measured at the final idle.
                        // Example: a drag starts at scrollX 120 and rests at 300; the difference
                        // of 180 is positive, so the event is logged. Moving back to 40 logs
                        // nothing.
                        if (currentState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            val value = view?.scrollX ?: 0
                            if (value - currentScrollX > 0) {
                                StatisticsManager.onEvent("index_24_zh")
                            }
                        }

                        currentScrollX = 0
                        currentState = RecyclerView.SCROLL_STATE_IDLE
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        currentState = RecyclerView.SCROLL_STATE_DRAGGING
                        currentScrollX = view?.scrollX ?: 0
                    }

                    else -> {}
                }
            }
        })
    }

    private fun analyseHourlyData(
        weatherObject: WeatherObject?
    ): List<HourWeather>? {
        val hourlyList = weatherObject?.hourly ?: return null
        val conditions = weatherObject.conditions
        val resultHourlyList: ArrayList<HourWeather> = ArrayList()
        val currentTime = System.currentTimeMillis()
        var currentIndex = 0

        // Walks the source list in order until 24 entries are collected or the list ends; skipped
        // past hours do not count toward the 24.
        while (resultHourlyList.size < 24 && currentIndex < hourlyList.size) {
            val hourWeather = hourlyList[currentIndex]
            val diffHour = DateManager.getDiffHoursCount(currentTime, hourWeather.getTimeMillis())
            // 实际数据可能是前一个小时的数据，不显示
            if (diffHour < 0) {
                currentIndex++
                continue
            }

            // Only the entry for the current hour takes live values, and this writes into the
            // HourWeather object held in weatherObject.hourly itself.
            if (diffHour == 0L && conditions != null) {
                // 要使用observe实时数据实况指数
                hourWeather.run {
                    this.condition = conditions.condition
                    this.conditionId = conditions.conditionId
                    this.temperature = conditions.temperature

                    this.windDirection = conditions.windDirection
                    this.windLevel = conditions.windLevel
                    this.windLevelDesc = conditions.windLevelDesc

                    val aqiBase = weatherObject.airQuality?.base
                    val aqiValue = aqiBase?.aqi
                    // AQI is replaced only when the air quality data carries a value; otherwise
                    // the hourly entry keeps its own AQI.
                    if (aqiValue != null) {
                        this.aqi = aqiValue
                    }
                }
            }

            resultHourlyList.add(hourWeather)
            currentIndex++
        }
        return resultHourlyList
    }

    override fun preRefreshViewData() {
        val weatherObject = mViewCardControl?.weatherData

        val hourlyMeta = weatherObject?.hourlyMeta
        val hourlyTitle = hourlyMeta?.hourlyTitle

        // Falls back to a fixed title when the hourly metadata has none.
        binding.hourlyForecastTitleView.text = hourlyTitle?.plainText ?: "24小时天气"

        mHourlyWeatherData = analyseHourlyData(weatherObject)

        val today = weatherObject?.dailyToday
        val sunRiseTime = today?.getSunRiseMillis()
        val sunSetTime = today?.getSunSetMillis()
        // 日出日落时间

        refreshTwentyFourHourTrendView(mHourlyWeatherData, sunRiseTime, sunSetTime)
    }

    override fun refreshViewCard() {
        val hourlyWeather = mHourlyWeatherData
        val hasData = !hourlyWeather.isNullOrEmpty()
        if (hasData) {
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    private fun refreshTwentyFourHourTrendView(
        hourlyWeather: List<HourWeather>?, sunRiseTime: Long?,
        sunSetTime: Long?
    ) {
        binding.hourlyForecast24HoursTrendView
            .setWeatherData(hourlyWeather, sunRiseTime, sunSetTime)
    }

    override fun getViewCardType(): Int {
        return 3
    }

    fun resetViewPositions(){
        binding.hourlyForecast24HoursTrendView.resetTrendView()
    }
}
