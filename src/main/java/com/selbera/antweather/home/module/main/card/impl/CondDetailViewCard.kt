/*
 * Builds the detail card for current conditions: a two-column grid of title, value and icon items.
 * The items cover pressure, visibility, ultraviolet, temperature, and today's sunrise and sunset.
 * preRefreshViewData caches the sunrise and sunset millis from the control's daily-today weather.
 * refreshViewCard then reads the control's conditions and rebuilds the item list for the adapter
 * created in init. If refresh runs without the pre-refresh step, both times stay at -1 and those
 * two items are left out.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.widget.DividerGridItemDecoration
import com.selbera.antweather.databinding.WeatherCardViewCondDetailBinding
import com.selbera.antweather.home.module.main.adapter.CondDetailAdapter
import com.selbera.antweather.home.module.main.adapter.CondDetailAdapter.CondIndexItem
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.module.weather.constant.MgrLiveIndex
import com.selbera.antweather.module.weather.objects.weather.Conditions
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils
import java.util.Calendar

class CondDetailViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : BasicViewCard(context, attrs, defStyleAttrs) {

    private val binding =
        WeatherCardViewCondDetailBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun getViewCardType(): Int {
        return VIEW_CARD_TYPE_CONDDETAIL
    }

    /**
     * Reads the conditions on every call, so a control set after construction is picked up on the
     * next refresh. With no control, the card hides.
     */
    override fun refreshViewCard() {
        refreshCondDetailViews(mViewCardControl?.weatherData?.conditions)
    }

    private fun refreshCondDetailViews(conditions: Conditions?) {
        // If conditions is null the whole card hides; the title and grid show only when a
        // conditions object exists.
        if (null == conditions) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        val currentCalendar = Calendar.getInstance()
        val adapterDatas = ArrayList<CondIndexItem>()

        // Each field is added only when it is non-null, and the fixed order of these blocks sets
        // the order of the grid.
        conditions.pressure?.let {
            item@ {
                val name = ResourceManager.getString(
                    R.string.life_index_pressure_name
                ) ?: ""
                // The raw pressure is divided by 100 and truncated. For example, 101325 gives
                // 1013.25, which shows as "1013 hPa".
                val showData = (NumberUtils.parseDouble(it) / 100)
                val item = CondIndexItem().also { item ->
                    item.title = name
                    item.desc = "${showData.toInt()} hPa"
                    item.icon = R.mipmap.icon_cond_detail_pressure
                }
                adapterDatas.add(item)
            }()
        }

        conditions.visibility?.let {
            item@ {
                val name = ResourceManager.getString(
                    R.string.life_index_visibility_name
                ) ?: ""
                val item = CondIndexItem().also { item ->
                    item.title = name
                    // The visibility value is shown as given, with " km" appended.
                    item.desc = "$it km"
                    item.icon = R.mipmap.icon_cond_detail_visibility
                }
                adapterDatas.add(item)
            }()
        }


        conditions.ultraviolet?.let {
            item@ {
                val name = ResourceManager.getString(
                    R.string.life_index_ultraviolet_name
                ) ?: ""
                val item = CondIndexItem().also { item ->
                    item.title = name
                    // The ultraviolet value becomes text through MgrLiveIndex.getUltravioletDesc
                    // rather than being shown raw.
                    item.desc = MgrLiveIndex.getUltravioletDesc(it)
                    item.icon = R.mipmap.icon_cond_detail_ultraviolet
                }
                adapterDatas.add(item)
            }()
        }

        conditions.temperature?.let {
            item@ {
                // This title is a hard-coded string literal, not a string resource, and the value
                // gets a degree sign appended.
                val name = "体感温度"
                val item = CondIndexItem().also { item ->
                    item.title = name
                    item.desc = "$it°"
                    item.icon = R.mipmap.icon_cond_detail_humidity
                }
                adapterDatas.add(item)
            }()
        }

        // -1 marks a missing time. A sunrise on a different calendar day from now, or one that
        // formats to an empty HH:mm string, adds no item.
        if (mSunrise != -1L) {
            item@ {
                val showSunriseCalendar = Calendar.getInstance().also {
                    it.timeInMillis = mSunrise
                }
                val showSunriseHour = showSunriseCalendar.get(Calendar.HOUR_OF_DAY)
                val showSunriseTime = DateManager.getFormatTimeString(mSunrise, "HH:mm")
                if (!showSunriseTime.isNullOrEmpty() && DateManager.isSameDay(
                        showSunriseCalendar,
                        currentCalendar
                    )
                ) {
                    val name = "日出"
                    val item = CondIndexItem().also { item ->
                        item.title = name
                        item.desc = showSunriseTime.toString()
                        item.icon = R.mipmap.icon_cond_detail_sunrise
                    }
                    adapterDatas.add(item)
                }
            }()
        }

        // Sunset follows the same rule as sunrise: the time must be set, must format as HH:mm, and
        // must fall on the current calendar day.
        if (mSunset != -1L) {
            item@ {
                val showSunsetCalendar = Calendar.getInstance().also {
                    it.timeInMillis = mSunset
                }
                val showSunsetHour = showSunsetCalendar.get(Calendar.HOUR_OF_DAY)
                val showSunsetTime = DateManager.getFormatTimeString(mSunset, "HH:mm")
                if (!showSunsetTime.isNullOrEmpty() && DateManager.isSameDay(
                        showSunsetCalendar,
                        currentCalendar
                    )
                ) {
                    val name = "日落"
                    val item = CondIndexItem().also { item ->
                        item.title = name
                        item.desc = showSunsetTime.toString()
                        item.icon = R.mipmap.icon_cond_detail_sunset
                    }
                    adapterDatas.add(item)
                }
            }()
        }

        // With no items only the grid hides; the card itself stays visible with its title.
        if (adapterDatas.size < 1) {
            binding.weatherCondDetailCardRecyclerView.visibility = View.GONE
        } else {
            binding.weatherCondDetailCardRecyclerView.visibility = View.VISIBLE
            mCondDetailAdapter?.setAdapterData(adapterDatas)
        }

    }

    // data
    private var mSunrise: Long = -1L
    /**
     * Both times are epoch millis, with -1 meaning none. Only preRefreshViewData sets them from
     * data.
     */
    private var mSunset: Long = -1L

    override fun preRefreshViewData() {
        val sunriseDailyWeather = mViewCardControl?.weatherData?.dailyToday
        // A missing control, weather object or daily entry falls back to -1, which drops that item
        // on the next refresh.
        mSunrise = sunriseDailyWeather?.getSunRiseMillis() ?: -1L
        mSunset = sunriseDailyWeather?.getSunSetMillis() ?: -1L
    }

    /**
     * This is declared before the init block, so its null initializer runs first and does not
     * overwrite the adapter that init builds.
     */
    private var mCondDetailAdapter : CondDetailAdapter? = null

    init {
        mSunrise = -1L
        mSunset = -1L
        binding.weatherCondDetailCardTitleView.typeface = FontManager.sAllCardTitleFont

        mCondDetailAdapter = CondDetailAdapter(context, null)
        // A grid of two columns with dividers. The adapter is built with null as its second
        // argument and receives its items through setAdapterData when a refresh finds any.
        binding.weatherCondDetailCardRecyclerView.layoutManager = GridLayoutManager(context, 2)
        val itemDecoration = DividerGridItemDecoration(context, 1, false)
        binding.weatherCondDetailCardRecyclerView.addItemDecoration(itemDecoration)
        binding.weatherCondDetailCardRecyclerView.adapter = mCondDetailAdapter
    }

}
