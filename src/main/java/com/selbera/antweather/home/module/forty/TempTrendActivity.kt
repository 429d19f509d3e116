/*
 * Shows the upcoming days for the current home city whose daily weather matches the temperature
 * trend flagged in the cached weather tips. performDataRequest looks up the current city and its
 * cached WeatherObject, fills in the title, and then asks dealWithWeatherData to filter the daily
 * and dailyExtra lists into RainWeatherBean rows for the adapter. The adapter is created in
 * onViewInitialized and must exist before data arrives, because refreshWeatherData reaches it
 * through a safe call and drops the rows if it is still null.
 */
package com.selbera.antweather.home.module.forty

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.databinding.ActivityTempTrendWeatherBinding
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.module.forty.adapter.TempTrendAdapter
import com.selbera.antweather.home.module.forty.adapter.TempTrendAdapter.RainWeatherBean
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.dordenia.database.core.model.DBMenuCity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.ArrayList
import java.util.Calendar

class TempTrendActivity : KiiBaseActivity<ActivityTempTrendWeatherBinding>() {

    companion object {
        private const val DECREASE_TEMP = -1
        private const val INCREASE_TEMP = 1
    }

    private var mRainWeatherAdapter: TempTrendAdapter? = null

    /**
     * Builds the rows from daily first and then dailyExtra, so they appear in that order, with no
     * de-duplication between the two lists. The result is empty when both lists are null, and also
     * when the trend flag is neither 1 nor -1, because every day then falls into the skip branch.
     */
    private fun dealWithWeatherData(weatherObject: WeatherObject): MutableList<RainWeatherBean> {
        val dataList = mutableListOf<RainWeatherBean>()

        val daily = weatherObject.daily
        val dailyExtra = weatherObject.dailyExtra
        if (daily == null && dailyExtra == null) {
            return dataList
        }

        val dailyTips = weatherObject.dailyTips
        // Missing tips, or a missing temperature tip, give 0 here, which the filter below treats
        // as "no trend" and so keeps no day.
        val tempFlag = dailyTips?.dailyTipsTemp?.tempFlag ?: 0

        val curCalendar = Calendar.getInstance()

        // Any entry for which getDiffDaysCount(now, entry time) returns a negative count is
        // dropped before the trend check.
        daily?.forEach {
            // 筛选有效数据
            if (DateManager.getDiffDaysCount(curCalendar.timeInMillis, it.getTimeMillis()) < 0) {
                return@forEach
            }

            // For example, a flag of 1 keeps a day only if isIncreaseTempWeatherDay() is true, and
            // -1 keeps it only if isDecreaseTempWeatherDay() is true.
            if (1 == tempFlag) {
                if (!it.isIncreaseTempWeatherDay()) {
                    return@forEach
                }
            } else if (-1 == tempFlag) {
                if (!it.isDecreaseTempWeatherDay()) {
                    return@forEach
                }
            } else {
                return@forEach
            }

            val bean = RainWeatherBean().apply {
                time = it.getTimeMillis()
                conditionId = it.conditionIdDay
                weatherCond = it.wholeConditions
                temp = it.getWholeTemperature()
            }
            dataList.add(bean)
        }


        // dailyExtra entries pass through exactly the same date and trend filter and are appended
        // after the daily rows.
        dailyExtra?.forEach {
            // 筛选有效数据
            if (DateManager.getDiffDaysCount(curCalendar.timeInMillis, it.getTimeMillis()) < 0) {
                return@forEach
            }

            if (1 == tempFlag) {
                if (!it.isIncreaseTempWeatherDay()) {
                    return@forEach
                }
            } else if (-1 == tempFlag) {
                if (!it.isDecreaseTempWeatherDay()) {
                    return@forEach
                }
            } else {
                return@forEach
            }

            val bean = RainWeatherBean().apply {
                time = it.getTimeMillis()
                conditionId = it.conditionIdDay
                weatherCond = it.wholeConditions
                temp = it.getWholeTemperature()
            }
            dataList.add(bean)
        }

        return dataList
    }

    /**
     * The location icon is visible only for the location city. For that city the title is
     * shortName, followed by a space and roadInfo when roadInfo is non-empty; every other city
     * shows shortName alone.
     */
    private fun refreshTitleView(city: DBMenuCity) {
        //标题
        binding.rainWeatherTitleIvLoc.visibility = if (city.isLocationCity()) View.VISIBLE else View.GONE
        binding.rainWeatherTitleView.text = if (city.isLocationCity()) {
            val roadInfo = city.roadInfo
            if (roadInfo.isNullOrEmpty()) {
                "${city.shortName}"
            } else {
                "${city.shortName} ${city.roadInfo}"
            }
        } else {
            "${city.shortName}"
        }
    }

    /**
     * The filtered rows replace whatever the adapter held, so an empty result clears the list.
     */
    private fun refreshWeatherData(weatherObject: WeatherObject) {
        val weatherList = dealWithWeatherData(weatherObject)
        mRainWeatherAdapter?.setAdapterData(weatherList)
    }

    /**
     * The list starts empty and is drawn vertically, with a 0.5dp divider in a mostly transparent
     * white between rows.
     */
    override fun onViewInitialized() {
        mRainWeatherAdapter = TempTrendAdapter(this, ArrayList())
        binding.rainWeatherRv.layoutManager = LinearLayoutManager(this)
        binding.rainWeatherRv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#1affffff"))
                .size(UIUtils.dp2px(0.5F).toInt())
                .build()
        )
        binding.rainWeatherRv.adapter = mRainWeatherAdapter

        // The back button finishes this activity through the stack manager, and any throwable from
        // that call is logged rather than rethrown.
        binding.rainWeatherRlBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (null != v) {
                    try {
                        ActivityStackManager.finish(TempTrendActivity::class.java)
                    } catch (e: Throwable) {
                        Trace.e("Utils.runSafety", e)
                    }
                }
            }
        })
    }

    /**
     * The weather cache is keyed by the current city's cityId. If either the city or its cache is
     * missing, the screen shows a long "no data" toast and leaves the views untouched.
     */
    override fun performDataRequest() {
        val locationCity = HomeCityDataManager.getCurrentCity()
        val weatherObject = CityWeatherDataManager.getWeatherCache(locationCity?.cityId)
        if (null == locationCity || null == weatherObject) {
            ToastUtils.showToastLong("暂无数据")
            return
        }

        refreshTitleView(locationCity)
        refreshWeatherData(weatherObject)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTempTrendWeatherBinding {
        return ActivityTempTrendWeatherBinding.inflate(inflater)
    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    /**
     * The status bar uses the light style, and this view is handed to the base activity as its
     * status bar view.
     */
    override fun provideStatusBarView(): View? {
        return binding.rainWeatherStatusView
    }
}
