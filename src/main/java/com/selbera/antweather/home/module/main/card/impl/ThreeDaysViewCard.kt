/*
 * Shows today's and tomorrow's daily weather side by side above a 24-hour trend strip, all read
 * from mViewCardControl's weatherData. preRefreshViewData builds the hourly list, keeps it in
 * mHourlyWeatherData and feeds it to the trend view. refreshViewCard fills the two day panels, or
 * hides the whole card when either day is missing. A scroll listener on the trend view logs a
 * statistics event when a drag ends to the right of where it began. Tapping a day panel opens the
 * fifteen-day screen at that day's time.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.databinding.WeatherCardViewThreeDayBinding
import com.selbera.antweather.home.module.fifteen.FifteenDaysActivity
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.Conditions
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.HourWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.NumberUtils

/**
 * @description 当天数据卡片
 */
class ThreeDaysViewCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BasicViewCard(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout is added as this card's child during
     * construction.
     */
    private val binding: WeatherCardViewThreeDayBinding =
        WeatherCardViewThreeDayBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last result of analyseHourlyData: at most 24 entries, or null when there is no
     * weather data or no hourly list.
     */
    private var mHourlyWeatherData: List<HourWeather>? = null

    init {
        binding.weatherTtTodayTemperature.typeface = FontManager.sAllCardTitleFont
        binding.weatherTtTomorrowTemperature.typeface = FontManager.sAllCardTitleFont
        // A TextView only runs a marquee while selected, so both condition labels are selected up
        // front in case their layout uses one.
        binding.weatherTtTodayCondition.isSelected = true
        binding.weatherTtTomorrowCondition.isSelected = true
        binding.hourlyForecast24HoursTrendView.setOnScrollListener(object : ScrollableView.OnScrollListener {
            // Kept across callbacks: currentState is 1 from a drag until the next idle, and
            // currentScrollX is the scroll offset when that drag started.
            var currentState = 0
            var currentScrollX = 0

            override fun onScrollStateChange(view: ScrollableView?, scrollState: Int) {
                when (scrollState) {
                    // idle: report a finished drag that moved forward
                    0 -> {
                        if (currentState == 1) {
                            // Example: a drag starting at scrollX 120 that settles at 300 gives
                            // diffX 180 and logs the event, while one settling at 50 gives -70 and
                            // logs nothing. States other than 0 and 1 change nothing, so a settle
                            // between drag and idle still measures from the drag's start.
                            val diffX = (view?.scrollX ?: 0) - currentScrollX
                            if (diffX > 0) {
                                StatisticsManager.onEvent("index_24_zh")
                            }
                        }
                        currentScrollX = 0
                        currentState = scrollState
                    }
                    // dragging: remember where the drag started
                    1 -> {
                        currentState = scrollState
                        currentScrollX = view?.scrollX?:0
                    }
                }
            }
        })
    }

    /**
     * Returns 2, the same value VideoInfoViewCard returns.
     */
    override fun getViewCardType(): Int {
        return 2
    }

    /**
     * Only the trend view is updated here; the day panels wait for refreshViewCard. Sunrise and
     * sunset are null when dailyToday is missing.
     */
    override fun preRefreshViewData() {
        val weatherData = mViewCardControl?.weatherData
        mHourlyWeatherData = analyseHourlyData(weatherData)
        val sunRise = weatherData?.dailyToday?.getSunRiseMillis()
        val sunSet = weatherData?.dailyToday?.getSunSetMillis()

        refreshTwentyFourHourTrendView(mHourlyWeatherData, sunRise, sunSet)
    }

    override fun refreshViewCard() {
        refreshTodayTomorrowViews()
    }

    private fun refreshTodayTomorrowViews() {
        val todayDaily = mViewCardControl?.weatherData?.dailyToday
        val tomorrowDaily = mViewCardControl?.weatherData?.dailyTomorrow
        // isGone hides this whole card, trend strip included, even if hourly data exists;
        // isVisible restores it on a later refresh once both days are present.
        if (todayDaily == null || tomorrowDaily == null) {
            isGone = true
            return
        }

        isVisible = true
        refreshTodayWeather(todayDaily)
        refreshTomorrowWeather(tomorrowDaily)
    }

    private fun refreshTodayWeather(todayDaily: DailyWeather) {
        val imageResId: Int
        // Today's condition id and icon follow the current day or night, unlike tomorrow's panel,
        // which always uses daytime.
        val isInDayTime = DateManager.isCurrentInDayTime()
        val conditionId = if (isInDayTime) todayDaily.conditionIdDay else todayDaily.conditionIdNight
        imageResId = MgrConditions.getWeatherIconResourceId(conditionId, false, false, isInDayTime)
        binding.weatherTtTodayImage.setImageResource(imageResId)
        binding.weatherTtTodayCondition.text = todayDaily.wholeConditions
        binding.weatherTtTodayTemperature.text = todayDaily.getWholeTemperature(separator = "/")

        // -1 is the fallback passed in, so any negative result hides the badge. isInvisible keeps
        // its space, so the panel's layout does not shift.
        val aqiValue = NumberUtils.parseIntNumber(todayDaily.aqi, -1)
        if (aqiValue < 0) {
            binding.weatherTtTodayAqi.isInvisible = true
        } else {
            binding.weatherTtTodayAqi.isVisible = true
            binding.weatherTtTodayAqi.text = MgrAirQuality.getAirQualityDesc(aqiValue, true)
            // The badge background is chosen from the AQI level, not the raw value.
            val aqiBgResId = MgrAirQuality.getHomeTTAqiBackground(MgrAirQuality.getAqiLevel(aqiValue))
            binding.weatherTtTodayAqi.setBackgroundResource(aqiBgResId)
        }

        // The listener is set again on each refresh and captures this todayDaily, so a tap opens
        // the fifteen-day screen at the current day.
        binding.weatherTtTodayContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                FifteenDaysActivity.startFifteenDaysActivity(context, todayDaily.getTimeMillis())
            }
        })
    }

    private fun refreshTomorrowWeather(tomorrowDaily: DailyWeather) {
        val imageResId: Int
        // Tomorrow always shows its daytime condition and a daytime icon.
        val conditionId = tomorrowDaily.conditionIdDay
        imageResId = MgrConditions.getWeatherIconResourceId(conditionId, false, false, true)
        binding.weatherTtTomorrowImage.setImageResource(imageResId)
        binding.weatherTtTomorrowCondition.text = tomorrowDaily.wholeConditions
        binding.weatherTtTomorrowTemperature.text = tomorrowDaily.getWholeTemperature(separator = "/")

        val aqiValue = NumberUtils.parseIntNumber(tomorrowDaily.aqi, -1)
        if (aqiValue < 0) {
            binding.weatherTtTomorrowAqi.isInvisible = true
        } else {
            binding.weatherTtTomorrowAqi.isVisible = true
            binding.weatherTtTomorrowAqi.text = MgrAirQuality.getAirQualityDesc(aqiValue, true)
            val aqiBgResId = MgrAirQuality.getHomeTTAqiBackground(MgrAirQuality.getAqiLevel(aqiValue))
            binding.weatherTtTomorrowAqi.setBackgroundResource(aqiBgResId)
        }

        binding.weatherTtTomorrowContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                FifteenDaysActivity.startFifteenDaysActivity(context, tomorrowDaily.getTimeMillis())
            }
        })
    }

    private fun refreshTwentyFourHourTrendView(
        hourlyWeathers: List<HourWeather>?,
        sunRiseSeconds: Long?,
        sunSetSeconds: Long?
    ) {
        binding.hourlyForecast24HoursTrendView.setWeatherData(hourlyWeathers, sunRiseSeconds, sunSetSeconds)
    }

    /**
     * Walks the hourly list in order, keeps entries whose hour difference from now is zero or
     * positive, and stops at 24 kept entries. Example: if the first 3 entries are earlier hours
     * and 30 follow, entries 3 to 26 are returned.
     */
    private fun analyseHourlyData(weatherData: WeatherObject?): List<HourWeather>? {
        if (weatherData == null) {
            return null
        }

        val originalHourlyWeathers: List<HourWeather> = weatherData.hourly ?: return null
        val distHourlyWeathers: MutableList<HourWeather> = mutableListOf()
        val currentObserve: Conditions? = weatherData.conditions

        var index = 0
        val currentMillis = System.currentTimeMillis()
        // A short list yields fewer than 24 entries, and if every entry lies in the past, the
        // result is an empty list rather than null.
        while (distHourlyWeathers.size < 24 && index < originalHourlyWeathers.size) {
            val hourWeather = originalHourlyWeathers[index]
            val diff = DateManager.getDiffHoursCount(currentMillis, hourWeather.getTimeMillis())
            if (diff >= 0) {
                // The entry for the current hour takes the live observed values. The same
                // HourWeather objects are added to the result, so this also changes the entries
                // inside weatherData.hourly. aqi is replaced only when the air-quality base aqi is
                // non-null.
                if (diff == 0L && currentObserve != null) {
                    hourWeather.condition = currentObserve.condition
                    hourWeather.conditionId = currentObserve.conditionId
                    hourWeather.temperature = currentObserve.temperature
                    hourWeather.windDirection = currentObserve.windDirection
                    hourWeather.windLevel = currentObserve.windLevel
                    hourWeather.windLevelDesc = currentObserve.windLevelDesc
                    weatherData.airQuality?.base?.aqi?.let { hourWeather.aqi = it }
                }

                distHourlyWeathers.add(hourWeather)
            }
            index++
        }

        return distHourlyWeathers
    }

    /**
     * Public hook that lets callers return the trend strip to its starting position.
     */
    fun resetViewPositions() {
        binding.hourlyForecast24HoursTrendView.resetTrendView()
    }
}
