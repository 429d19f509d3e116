/*
 * Keeps the air-quality page in step with the current home city. Each time the page becomes
 * visible, onVisibleToUser checks which city is current. When the city has changed, it moves the
 * weather-changed subscription to the new city and forgets the old data. It then shows the cached
 * weather, or a loading view, and starts a request when the cache is missing or expired. Results
 * come back through mOnCityDataChangedListener into refreshAllView, which fills every block from
 * mWeatherObject and resumes the ads. mPollutants is the list the grid adapter reads, so it is
 * refilled in place. Ads are paused on hide and destroyed, together with the unsubscribe, in
 * doThingsWhenDestroy.
 */
package com.selbera.antweather.home.module.aqi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.widget.CustomScrollView
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.FragmentAirQualityBinding
import com.selbera.antweather.home.HomeBaseFragment
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.module.aqi.adapter.WeatherAqiAdapter
import com.selbera.antweather.home.module.aqi.objects.AqiTrendData
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.WeatherRequest
import com.selbera.antweather.module.weather.WeatherService
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.objects.weather.AqiBase
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.NumberUtils
import com.dordenia.database.core.model.DBMenuCity

/**
 * The air-quality tab: the current city's AQI with its level and advice, the six pollutants, the
 * hourly and daily AQI trends and its national rank, all taken from the city's weather data (the
 * cache, or a new request when there is none or it has expired). The rank opens AqiRankActivity,
 * the AQI block opens AqiExplainActivity.
 */
class AirQualityFragment : HomeBaseFragment<FragmentAirQualityBinding>() {

    /**
     * The city whose data is on screen. The listener compares its cityId with each result to drop
     * results for other cities. It is null until the first visible call that finds a current city.
     */
    private var mCurrentShowCity: DBMenuCity? = null
    /**
     * The last weather shown. The listener keeps it when an update carries no weather. It is set
     * back to null on a city change, so the fallback never shows another city's data.
     */
    private var mWeatherObject: WeatherObject? = null
    /**
     * The same list instance is given to the adapter. It must be cleared and refilled, never
     * replaced, or the adapter would keep showing the old list.
     */
    private val mPollutants = mutableListOf<WeatherAqiAdapter.WeatherAirQuality>()
    private var mPollutantAdapter: WeatherAqiAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAirQualityBinding =
        FragmentAirQualityBinding.inflate(inflater, parent, attachToParent)

    override fun onViewInitialized(view: View) {
        binding.airQualityBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Leaves this page by switching the home container to the "tab_home" fragment.
                mHomeFragController?.changeHomeFragment("tab_home")
            }
        })
        binding.airQualityTitleAdView.setOperatorCategory("aqi", "hudong")
        binding.airQualityRetryButton.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // The loading view stays up until the listener brings a result or an error.
                showLoadingView()
                startRequestWeatherData()
            }
        })
        mPollutantAdapter = WeatherAqiAdapter(requireContext(), mPollutants)
        // Three columns, so the six pollutants fill two rows when all of them are present.
        binding.airQualityRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.airQualityRecyclerView.adapter = mPollutantAdapter
        binding.aqiQualityRankDescView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Before any city has been shown, the tap does nothing.
                val city = mCurrentShowCity ?: return
                // The rank list marks the rows of the city's prefecture.
                AqiRankActivity.startAqiRankActivity(context, city.leader ?: city.cityName, city.cityId)
            }
        })
        binding.fragAqiLlAqiStatus.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                AqiExplainActivity.startAqiExplainActivity(context)
            }
        })
        binding.airQualityContentLayout.scrollStateListener = CustomScrollView.ScrollStateChangedListener { state ->
            // The lower-left ad slides away while the page scrolls and returns when it stops.
            if (state == 0) {
                binding.airQualityLeftAdView.animationToShow()
            } else {
                binding.airQualityLeftAdView.animationToHide()
            }
        }
    }

    /**
     * Cases: a fresh cache is shown with no request. An expired cache is shown and also refreshed.
     * With no cache but earlier data for the same city, the earlier data stays while a request
     * runs. With nothing at all, the loading view shows while the request runs.
     */
    override fun onVisibleToUser() {
        val currentCity = HomeCityDataManager.getCurrentCity()
        // Without a city the subscription and data are left as they were, and only the empty view
        // is shown.
        if (currentCity == null) {
            showEmptyView()
            return
        }
        // Also true on the first call, when mCurrentShowCity is null. Unsubscribing first means
        // the listener follows one city at a time.
        if (mCurrentShowCity?.cityId != currentCity.cityId) {
            CityWeatherDataManager.unsubscribeWeatherChanged(mOnCityDataChangedListener)
            CityWeatherDataManager.subscribeWeatherChanged(currentCity.cityId, mOnCityDataChangedListener)
            // Cleared so that a missing cache for the new city shows the loading view and not the
            // previous city's data.
            mWeatherObject = null
        }
        mCurrentShowCity = currentCity
        refreshTitleView(currentCity)
        refreshOperatorView()

        val weatherCache = CityWeatherDataManager.getWeatherCache(currentCity.cityId)
        if (weatherCache != null) {
            mWeatherObject = weatherCache
            refreshAllView()
        } else if (mWeatherObject == null) {
            showLoadingView()
        }
        // The views are refreshed again by the weather-changed listener when the request ends.
        if (weatherCache == null || CityWeatherDataManager.isCacheExpired(currentCity.cityId)) {
            startRequestWeatherData()
        }
    }

    override fun onHiddenToUser() {
        // Only the ads are paused. The subscription stays, so data that arrives while hidden still
        // updates the views.
        pauseAdvertise()
    }

    override fun doThingsWhenDestroy() {
        // Unsubscribed first, so no weather callback refreshes the binding after destruction.
        CityWeatherDataManager.unsubscribeWeatherChanged(mOnCityDataChangedListener)
        // Any Throwable from the ad views is caught here, so it does not escape this method.
        try {
            binding.aqiQualityAbove48hAdView.destroyAdvertise()
            binding.aqiQualityBottomAdView.destroyAdvertise()
            binding.airQualityLeftAdView.destroyAdvertise()
        } catch (e: Throwable) {
        }
    }

    override fun provideStatusBarView(): View? = binding.airQualityStatusView

    /**
     * Without a city it shows the empty view and sends no request. The result arrives later
     * through the listener.
     */
    private fun startRequestWeatherData() {
        val currentCity = mCurrentShowCity ?: return showEmptyView()
        CityWeatherDataManager.startRequestCityWeather(WeatherRequest(currentCity))
    }

    /**
     * Example: a location city with shortName "A" and roadInfo null gets the text "A " and the
     * location icon. A city that is not a location city shows only its short name.
     */
    private fun refreshTitleView(city: DBMenuCity) {
        if (city.isLocationCity()) {
            binding.airQualityTitleLocationView.visibility = View.VISIBLE
            binding.airQualityTitleView.text = "${city.shortName ?: ""} ${city.roadInfo ?: ""}"
        } else {
            binding.airQualityTitleLocationView.visibility = View.GONE
            binding.airQualityTitleView.text = city.shortName ?: ""
        }
    }

    private fun refreshOperatorView() {
        // New or upgraded users, or a disabled top operation, leave the operator view untouched.
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isAqiTopOperationEnable) {
            binding.airQualityTitleAdView.refreshOperatorView()
        }
    }

    /**
     * Without air-quality data (no AQI in the weather) the empty view is shown.
     */
    private fun refreshAllView() {
        val weather = mWeatherObject
        val airQuality = weather?.airQuality
        // -1 is passed as the fallback, and any negative value is treated as no air-quality data.
        val aqi = NumberUtils.parseIntNumber(airQuality?.base?.aqi, -1)
        if (weather == null || airQuality == null || aqi < 0) {
            showEmptyView()
            return
        }
        showContentView()
        // The level drives the background and the advice text. The number, descriptions, colour
        // and icon are looked up from the raw AQI.
        val level = MgrAirQuality.getAqiLevel(aqi)
        binding.fragAqiTvAqi.text = aqi.toString()
        binding.fragAqiTvAqiDesc.text = MgrAirQuality.getAirQualityDesc(aqi)
        binding.fragAqiTvAqiIndex.text = MgrAirQuality.getAirQualityDesc(aqi, true)
        binding.fragAqiTvAqiIndex.setTextColor(MgrAirQuality.getAirQualityColor(aqi))
        binding.fragAqiIvAqi.setImageResource(MgrAirQuality.getAqiPageIcon(aqi))
        binding.fragAqiLlAqiStatus.setBackgroundResource(MgrAirQuality.getAqiBackground(level))
        binding.airQualitySuggestTipsView.text = MgrAirQuality.getAqiTipsByLevel(level)
        // A time formatted as HH:mm gets the suffix "发布". If formatting returns null, the label is
        // left empty.
        binding.airQualityPublishTimeView.text =
            DateManager.getFormatTimeString(airQuality.getPublishTimeInMillis(), "HH:mm")?.let { it + "发布" } ?: ""

        val rank = airQuality.rank
        // Example: cityRank 12, cityCount 300 and rankPercent 96 give "全国排名 12/300，击败了全国96%的城市". A
        // missing or zero rank shows the prompt to open the ranking list instead.
        val cityRank = rank?.cityRank ?: 0
        binding.aqiQualityRankDescView.text = if (cityRank > 0) {
            "全国排名 $cityRank/${rank?.cityCount ?: 0}，击败了全国${rank?.rankPercent ?: 0}%的城市"
        } else {
            "查看全国空气质量排行"
        }

        refreshPollutantView(airQuality.base)
        // Times are Unix seconds; entries without an AQI are left out of the trends.
        val hourly = weather.hourly.orEmpty().mapNotNull { toTrendData(it.time, it.aqi) }
        // AqiHourlyTrendView ignores an empty list and keeps its old hours, so an empty result is
        // hidden by setTrendVisible instead.
        binding.airQualityHourlyTrendView.setWeatherAqiData(hourly)
        setTrendVisible(binding.aqiQualityHourlyTrendTitleView, binding.airQualityHourlyTrendView, hourly.isNotEmpty())
        val daily = weather.daily.orEmpty().mapNotNull { toTrendData(it.time, it.aqi) }
        binding.airQualityDailyTrendView.setWeatherAqiData(daily)
        setTrendVisible(binding.aqiQualityDailyTrendTitleView, binding.airQualityDailyTrendView, daily.isNotEmpty())
        // Called after every successful refresh, including ones that come from the weather
        // listener.
        resumeAdvertise()
    }

    /**
     * Example: seconds 3600 and aqi "45" give time 3600000 ms and airQuality 45. A negative or
     * unparsed AQI gives null, and mapNotNull then drops the entry.
     */
    private fun toTrendData(seconds: Long, aqi: String?): AqiTrendData? {
        val value = NumberUtils.parseIntNumber(aqi, -1)
        if (value < 0) {
            return null
        }
        return AqiTrendData().apply {
            time = seconds * 1000L
            airQuality = value
        }
    }

    /**
     * The title and its trend view are shown or hidden together, so a heading never appears
     * without a chart.
     */
    private fun setTrendVisible(title: View, trend: View, visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        title.visibility = visibility
        trend.visibility = visibility
    }

    /**
     * One row per pollutant, coloured by its own level.
     */
    private fun refreshPollutantView(base: AqiBase?) {
        // Cleared even when base is null, so the previous city's pollutants do not stay. The order
        // is fixed at PM2.5, PM10, SO₂, NO₂, CO, O₃.
        mPollutants.clear()
        if (base != null) {
            addPollutant("PM2.5", base.pm25c, "μg/m³", MgrAirQuality::getPm25Level)
            addPollutant("PM10", base.pm10c, "μg/m³", MgrAirQuality::getPm10Level)
            addPollutant("SO₂", base.so2c, "μg/m³", MgrAirQuality::getSo2Level)
            addPollutant("NO₂", base.no2c, "μg/m³", MgrAirQuality::getNo2Level)
            addPollutant("CO", base.coc, "mg/m³", MgrAirQuality::getCoLevel)
            addPollutant("O₃", base.o3c, "μg/m³", MgrAirQuality::getO3Level)
        }
        // The whole section is hidden when no pollutant had a usable value.
        binding.airQualityLlPolluteView.visibility = if (mPollutants.isEmpty()) View.GONE else View.VISIBLE
        mPollutantAdapter?.notifyDataSetChanged()
    }

    /**
     * Example: value " 35 " is shown as "35", and its colour comes from levelOf(35f). A null or
     * non-numeric value adds no row, so fewer than six rows can appear.
     */
    private fun addPollutant(name: String, value: String?, unit: String, levelOf: (Float) -> Int) {
        val text = value?.trim() ?: return
        val number = text.toFloatOrNull() ?: return
        mPollutants.add(WeatherAqiAdapter.WeatherAirQuality().also {
            it.name = name
            it.value = text
            it.unit = unit
            it.color = MgrAirQuality.getColorByLevel(levelOf(number))
        })
    }

    private fun resumeAdvertise() {
        // Skipped while the fragment is not attached, since the binding's ad views are touched
        // below.
        if (!isAdded) {
            return
        }
        // New or upgraded users get no ads on this page.
        if (StartupManager.isNewOrUpgradeUserWithAd()) {
            binding.aqiQualityAbove48hAdView.visibility = View.GONE
            binding.aqiQualityBottomAdView.visibility = View.GONE
            binding.airQualityLeftAdView.visibility = View.GONE
            return
        }
        // Each slot has its own switch, so any of the three may run while the others stay as they
        // are.
        if (BusinessManager.isAqiPollutionAdvertiseEnable) {
            binding.aqiQualityAbove48hAdView.resumeAdvertise()
        }
        if (BusinessManager.isAqiBottomAdvertiseEnable) {
            binding.aqiQualityBottomAdView.resumeAdvertise()
        }
        if (BusinessManager.isAqiLeftAdvertiseEnable) {
            binding.airQualityLeftAdView.resumeAdvertise()
        }
    }

    private fun pauseAdvertise() {
        // New or upgraded users never had their ads resumed, so there is nothing to pause.
        if (!isAdded || StartupManager.isNewOrUpgradeUserWithAd()) {
            return
        }
        if (BusinessManager.isAqiPollutionAdvertiseEnable) {
            binding.aqiQualityAbove48hAdView.pauseAdvertise()
        }
        if (BusinessManager.isAqiBottomAdvertiseEnable) {
            binding.aqiQualityBottomAdView.pauseAdvertise()
        }
        if (BusinessManager.isAqiLeftAdvertiseEnable) {
            binding.airQualityLeftAdView.pauseAdvertise()
        }
    }

    /**
     * The three show* methods make the loading, content and empty layouts mutually exclusive.
     * Exactly one is visible after each call.
     */
    private fun showLoadingView() {
        binding.airQualityLoadingLayout.visibility = View.VISIBLE
        binding.airQualityContentLayout.visibility = View.GONE
        binding.airQualityEmptyLayout.visibility = View.GONE
    }

    private fun showContentView() {
        binding.airQualityLoadingLayout.visibility = View.GONE
        binding.airQualityContentLayout.visibility = View.VISIBLE
        binding.airQualityEmptyLayout.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.airQualityLoadingLayout.visibility = View.GONE
        binding.airQualityContentLayout.visibility = View.GONE
        binding.airQualityEmptyLayout.visibility = View.VISIBLE
    }

    /**
     * A result for another city is ignored; an error keeps the data already shown.
     */
    private val mOnCityDataChangedListener = object : WeatherService.WeatherDataChangedListener {
        // If the result has null weather, the previous weather is kept. If both are null,
        // refreshAllView falls back to the empty view. errorCode is not used here.
        override fun onWeatherDataChanged(cityId: String, weather: WeatherObject?, errorCode: Int) {
            if (cityId != mCurrentShowCity?.cityId) {
                return
            }
            mWeatherObject = weather ?: mWeatherObject
            refreshAllView()
        }

        override fun onRequestWeatherError(cityId: String, errorCode: Int) {
            // The empty view appears only when there is nothing to show. Otherwise the data
            // already on screen stays.
            if (cityId == mCurrentShowCity?.cityId && mWeatherObject == null) {
                showEmptyView()
            }
        }
    }
}
