/*
 * Builds a card for one forecast day: an icon for the day's condition, the condition text, the
 * temperature text and a three-column grid of metric tiles. The init block connects the inflated
 * layout's recycler view to a single FortyLifeIndexAdapter. Each refreshCardView call rebuilds the
 * tile list from the given DailyWeather and passes it to that adapter. A null day hides the whole
 * card.
 */
package com.selbera.antweather.home.module.forty.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.selbera.antweather.R
import com.selbera.antweather.databinding.FortyWeatherDetailCardViewBinding
import com.selbera.antweather.home.module.forty.adapter.FortyLifeIndexAdapter
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.constant.MgrLiveIndex
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils

class FortyWeatherDetailCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FortyWeatherDetailCardViewBinding

    /**
     * Created once in init with no data; refreshCardView replaces its contents through
     * setAdapterData.
     */
    private var mAdapter: FortyLifeIndexAdapter? = null

    init {
        binding = FortyWeatherDetailCardViewBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        mAdapter = FortyLifeIndexAdapter(context, null)
        binding.fortyWdcCondRecyclerView.addItemDecoration(HorizontalItemDecoration(3))
        // Three columns, so a day with all seven tiles fills two full rows and puts one tile on a
        // third.
        binding.fortyWdcCondRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.fortyWdcCondRecyclerView.adapter = mAdapter
    }

    @SuppressLint("SetTextI18n")
    fun refreshCardView(weather: DailyWeather?) {
        // A null day hides the card, and the next non-null call shows it again.
        if (weather == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        val conditionId = weather.conditionIdDay
        binding.fortyWdcImageView.setImageResource(MgrConditions.getWeatherIconResourceId(conditionId, true))
        binding.fortyWdcConditionView.text = weather.wholeConditions
        binding.fortyWdcTemperatureView.text = weather.getWholeTemperature("°")

        // Tiles are added in a fixed order: air quality, wind, humidity, pressure, rain, the
        // type-2 live index, then visibility. Each tile is added only when its source field is
        // present, so positions shift when earlier fields are missing.
        val list = ArrayList<FortyLifeIndexAdapter.LifeIndexItem>()
        if (!TextUtils.isEmpty(weather.aqi)) {
            // The tile shows the parsed integer rather than the raw string, and the same number is
            // kept in item.aqi for the adapter.
            val aqi = NumberUtils.parseIntNumber(weather.aqi)
            val item = FortyLifeIndexAdapter.LifeIndexItem()
            item.title = aqi.toString()
            item.desc = "空气质量"
            item.aqi = aqi
            list.add(item)
        }
        // Whether the day wind direction is present decides if the wind tile is added; the
        // direction becomes the caption and the day wind-level description becomes the title.
        val windLeve = weather.windDirDay
        if (windLeve != null) {
            val item = FortyLifeIndexAdapter.LifeIndexItem()
            item.title = "${weather.windLevelDayDesc}"
            item.icon = R.mipmap.forty_cond_wind
            item.desc = windLeve
            list.add(item)
        }
        if (weather.humidity != null) {
            val name = ResourceManager.getString(R.string.life_index_humidity_name) ?: ""
            val item = FortyLifeIndexAdapter.LifeIndexItem()
            item.title = weather.humidity + "%"
            item.icon = R.mipmap.forty_cond_humidity
            item.desc = name
            list.add(item)
        }
        val pressure = weather.pressure
        if (pressure != null) {
            val name = ResourceManager.getString(R.string.life_index_pressure_name) ?: ""

            // The raw value is divided by 100 and truncated for the hPa label, e.g. "101325" gives
            // 1013.25 and shows "1013 hPa".
            val p = NumberUtils.parseDouble(pressure) / 100
            val item = FortyLifeIndexAdapter.LifeIndexItem()
            item.title = "${p.toInt()} hPa"
            item.icon = R.mipmap.forty_cond_pressure
            item.desc = name
            list.add(item)
        }
        val rainProp = weather.rainProp
        if (rainProp != null) {
            val name = ResourceManager.getString(R.string.life_index_rain_prop_name) ?: ""

            val item = FortyLifeIndexAdapter.LifeIndexItem()
            item.title = rainProp + "%"
            item.icon = R.mipmap.forty_cond_rain
            item.desc = name
            list.add(item)
        }
        // Looks up the entry of type 2 in the day's live-index data; its status becomes the tile
        // title, shown under the ultraviolet name string.
        val liveIndex = MgrLiveIndex.getLiveIndexByType(weather.liveIndexData, 2)
        if (liveIndex != null) {
            val name = ResourceManager.getString(R.string.life_index_ultraviolet_name) ?: ""

            val item = FortyLifeIndexAdapter.LifeIndexItem()
            item.title = "${liveIndex.status}"
            item.icon = R.mipmap.forty_cond_ultraviolet
            item.desc = name
            list.add(item)
        }
        // From here on this local shadows the view's own visibility property, so any later change
        // to the card's visibility in this method needs this.visibility.
        val visibility = weather.visibility
        if (visibility != null) {
            val name = ResourceManager.getString(R.string.life_index_visibility_name) ?: ""

            val item = FortyLifeIndexAdapter.LifeIndexItem()
            item.title = visibility + " km"
            item.icon = R.mipmap.forty_cond_visibility
            item.desc = name
            list.add(item)
        }

        // With zero or one tile the grid is hidden and the adapter is not updated, so it keeps the
        // previous tiles until a later call produces at least two.
        if (list.size <= 1) {
            binding.fortyWdcCondRecyclerView.visibility = View.GONE
        } else {
            binding.fortyWdcCondRecyclerView.visibility = View.VISIBLE
            mAdapter?.setAdapterData(list)
        }
    }
}
