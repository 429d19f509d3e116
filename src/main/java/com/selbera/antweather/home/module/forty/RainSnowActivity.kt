/*
 * Lists the current city's upcoming rain or snow days in a RecyclerView with dividers.
 * onViewInitialized wires the back button and creates an empty adapter. performDataRequest looks
 * up the current city and its cached weather, and closes the screen when either is absent. The
 * title shows the city's short name, plus the road info for a location city. The items come from
 * the daily and dailyExtra forecast lists, keeping days that pass a day-difference check against
 * now and are rain or snow days.
 */
package com.selbera.antweather.home.module.forty

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.databinding.ActivityRainSnowBinding
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.module.forty.adapter.RainSnowAdapter
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.database.core.model.DBMenuCity
import java.util.Calendar

class RainSnowActivity : KiiBaseActivity<ActivityRainSnowBinding>() {

    /**
     * Null until onViewInitialized creates it; refreshRecyclerView does nothing while it is null.
     */
    private var mAdapter: RainSnowAdapter? = null

    override fun provideStatusBarView(): View {
        return binding.rainSnowStatusView
    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityRainSnowBinding {
        return ActivityRainSnowBinding.inflate(inflater)
    }

    override fun onViewInitialized() {
        binding.rainSnowBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Closes this activity through the stack manager instead of calling finish()
                // directly.
                ActivityStackManager.finish(RainSnowActivity::class.java)
            }
        })

        mAdapter = RainSnowAdapter(this, null)

        binding.rainSnowRecyclerView.layoutManager = LinearLayoutManager(this)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The divider is white with an alpha of 0x1a out of 0xff, about 10 percent.
        itemDecoration.setDrawable(ColorDrawable(Color.parseColor("#1aFFFFFF")))
        binding.rainSnowRecyclerView.addItemDecoration(itemDecoration)
        binding.rainSnowRecyclerView.adapter = mAdapter
    }

    override fun performDataRequest() {
        val currentCity = HomeCityDataManager.getCurrentCity()
        // The cache is queried with a possibly null city id, so the check below covers both a
        // missing city and a missing cache entry.
        val weatherObject = CityWeatherDataManager.getWeatherCache(currentCity?.cityId)
        if (null == currentCity || null == weatherObject) {
            finish()
        } else {
            refreshCityTitleView(currentCity)
            refreshRecyclerView(weatherObject)
        }
    }

    private fun refreshCityTitleView(city: DBMenuCity) {
        // isLocationCity decides both whether the location marker shows and whether road info may
        // join the title.
        binding.rainSnowLocationView.visibility = if (city.isLocationCity()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.rainSnowCityView.text = if (city.isLocationCity()) {
            // Road info is appended after a space only when it is non-empty; otherwise the short
            // name stands alone.
            if (city.roadInfo.isNullOrEmpty()) {
                "${city.shortName}"
            } else {
                "${city.shortName} ${city.roadInfo}"
            }
        } else {
            "${city.shortName}"
        }
    }

    private fun refreshRecyclerView(weatherObject: WeatherObject) {
        // The list can be empty when no day qualifies, and it replaces whatever the adapter held
        // before.
        mAdapter?.setAdapterData(analyseRainSnowDays(weatherObject))
    }

    private fun analyseRainSnowDays(weatherObject: WeatherObject): MutableList<RainSnowAdapter.RainSnowItem> {
        val result = mutableListOf<RainSnowAdapter.RainSnowItem>()
        // One timestamp is taken once, so each day in both lists is compared against the same
        // moment.
        val nowTime = Calendar.getInstance()

        weatherObject.daily?.forEach {
            // A day becomes an item only when its DateManager day difference from now is zero or
            // more and it is a rain or snow day; its time, day condition id, condition text and
            // whole-day temperature are copied.
            if (DateManager.getDiffDaysCount(nowTime.timeInMillis, it.getTimeMillis()) >= 0
                && it.isRainOrSnowDay()) {
                val rainSnowItem = RainSnowAdapter.RainSnowItem()
                rainSnowItem.time = it.getTimeMillis()
                rainSnowItem.icon = it.conditionIdDay
                rainSnowItem.cond = it.wholeConditions
                rainSnowItem.temp = it.getWholeTemperature()
                result.add(rainSnowItem)
            }
        }

        // dailyExtra days are appended after the daily ones using the same filter, with no sorting
        // or merging between the two lists.
        weatherObject.dailyExtra?.forEach {
            if (DateManager.getDiffDaysCount(nowTime.timeInMillis, it.getTimeMillis()) >= 0
                && it.isRainOrSnowDay()) {
                val rainSnowItem = RainSnowAdapter.RainSnowItem()
                rainSnowItem.time = it.getTimeMillis()
                rainSnowItem.icon = it.conditionIdDay
                rainSnowItem.cond = it.wholeConditions
                rainSnowItem.temp = it.getWholeTemperature()
                result.add(rainSnowItem)
            }
        }

        return result
    }
}
