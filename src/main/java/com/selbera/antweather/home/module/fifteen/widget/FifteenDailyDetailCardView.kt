/*
 * A vertical card that inflates its layout through view binding and shows one day's weather
 * details as a two-column grid of tiles. refreshCardView builds the tiles in a fixed order:
 * pressure, visibility, ultraviolet, temperature, sunrise, then sunset. Each tile is added only
 * when its source value is present. The list then goes to a FifteenDailyDetailAdapter that is
 * created once in the constructor with null data and reused on every refresh. The grid is hidden
 * when fewer than two tiles result.
 */
package com.selbera.antweather.home.module.fifteen.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.widget.DividerGridItemDecoration
import com.selbera.antweather.databinding.FifteenDailyDetailCardViewBinding
import com.selbera.antweather.home.module.fifteen.adapter.FifteenDailyDetailAdapter
import com.selbera.antweather.module.weather.constant.MgrLiveIndex
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils

import java.util.ArrayList
import java.util.Calendar

class FifteenDailyDetailCardView : LinearLayout {

    private val binding: FifteenDailyDetailCardViewBinding
    /**
     * Set in the constructor, so it is non-null for the life of the view.
     */
    private var mAdapter: FifteenDailyDetailAdapter? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates the bound layout with this view as its parent; the card then makes itself
        // vertical, full width and wrap-content in height.
        this.binding = FifteenDailyDetailCardViewBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = LinearLayout.VERTICAL
        this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mAdapter = FifteenDailyDetailAdapter(context, null)
        val itemDecoration = DividerGridItemDecoration(context, 1, false)
        this.binding.fifteenDailyCondRecyclerView.addItemDecoration(itemDecoration)
        this.binding.fifteenDailyCondRecyclerView.layoutManager = GridLayoutManager(context, 2)
        this.binding.fifteenDailyCondRecyclerView.adapter = this.mAdapter!!
    }

    /**
     * True only when humidity, pressure, rainProp and visibility are all null or empty and no
     * type-2 live index entry exists.
     */
    private fun isEmpty(data: DailyWeather): Boolean {
        return data.humidity.isNullOrEmpty() && data.pressure.isNullOrEmpty() &&
                data.rainProp.isNullOrEmpty() && MgrLiveIndex.getLiveIndexByType(data.liveIndexData, 2) == null &&
                data.visibility.isNullOrEmpty()
    }

    @SuppressLint("SetTextI18n")
    fun refreshCardView(data: DailyWeather?) {
        // A null day leaves the earlier tiles and the grid's visibility as they were.
        if(data == null) return

        val detailItemList = ArrayList<FifteenDailyDetailAdapter.DetailItem>()
        val pressureText = data.pressure
        if (pressureText != null) {
            val title = ResourceManager.getString(R.string.life_index_pressure_name).orEmpty()
            // The parsed value is divided by 100 and truncated, so "101325" becomes 1013.25 and
            // shows as "1013 hPa". Only null skips the tile, not an empty string.
            val pressure = NumberUtils.parseDouble(pressureText) / 100
            val detailItem = FifteenDailyDetailAdapter.DetailItem().apply {
                this.desc = "${pressure.toInt()} hPa"
                this.icon = R.mipmap.icon_cond_detail_pressure
                this.title = title
            }
            detailItemList.add(detailItem)
        }
        val visibility = data.visibility
        // The value is shown as given with " km" appended; only null skips the tile.
        if (visibility != null) {
            val title = ResourceManager.getString(R.string.life_index_visibility_name).orEmpty()
            val detailItem = FifteenDailyDetailAdapter.DetailItem().apply {
                this.desc = "$visibility km"
                this.icon = R.mipmap.icon_cond_detail_visibility
                this.title = title
            }
            detailItemList.add(detailItem)
        }
        // The live index entry of type 2 fills the ultraviolet tile, and its status is shown as
        // text.
        val liveIndex = MgrLiveIndex.getLiveIndexByType(data.liveIndexData, 2)
        if (liveIndex != null) {
            val title = ResourceManager.getString(R.string.life_index_ultraviolet_name).orEmpty()
            val detailItem = FifteenDailyDetailAdapter.DetailItem().apply {
                this.desc = liveIndex.status.toString()
                this.icon = R.mipmap.icon_cond_detail_ultraviolet
                this.title = title
            }
            detailItemList.add(detailItem)
        }

        // Daytime picks tempDay and night picks tempNight. An empty value shows as "0°", while
        // null adds no tile.
        val tempSource = if(DateManager.isCurrentInDayTime()) data.tempDay else data.tempNight
        val tempValue = if(tempSource.isNullOrEmpty()) "0" else tempSource
        if (tempSource != null) {
            val detailItem = FifteenDailyDetailAdapter.DetailItem().apply {
                this.desc = "$tempValue°"
                this.icon = R.mipmap.icon_cond_detail_humidity
                this.title = "体感温度"
            }
            detailItemList.add(detailItem)
        }

        // Labelled block: return@sunrise skips only the sunset tile and goes on to the tile-count
        // check.
        run sunrise@{
            val sunRise = data.getSunRiseMillis()
            val sunSet = data.getSunSetMillis()
            // -1 marks a missing time. The sunrise tile also needs a non-empty "HH:mm" string, and
            // a missing sunrise does not stop the sunset tile.
            if (sunRise != -1L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = sunRise
                calendar.get(Calendar.HOUR_OF_DAY)
                val sunRiseTimeString = DateManager.getFormatTimeString(sunRise, "HH:mm")
                if (sunRiseTimeString != null && sunRiseTimeString.isNotEmpty()) {
                    val detailItem = FifteenDailyDetailAdapter.DetailItem().apply {
                        this.desc = sunRiseTimeString
                        this.icon = R.mipmap.icon_cond_detail_sunrise
                        this.title = "日出"
                    }
                    detailItemList.add(detailItem)
                }
            }
            if(sunSet == -1L) {
                return@sunrise
            }
            val sunSetCalendar = Calendar.getInstance()
            sunSetCalendar.timeInMillis = sunSet
            sunSetCalendar.get(Calendar.HOUR_OF_DAY)
            val sunSetTimeString = DateManager.getFormatTimeString(sunSet, "HH:mm")
            if (sunSetTimeString == null || sunSetTimeString.isEmpty()) {
                return@sunrise
            }
            val detailItem = FifteenDailyDetailAdapter.DetailItem().apply {
                this.desc = sunSetTimeString
                this.icon = R.mipmap.icon_cond_detail_sunset
                this.title = "日落"
            }
            detailItemList.add(detailItem)
        }
        // With one tile or none, for example pressure alone, the grid is hidden and the adapter
        // keeps its old data. Otherwise the grid is shown and the adapter gets the new list.
        if(detailItemList.size <= 1) {
            this.binding.fifteenDailyCondRecyclerView.visibility = View.GONE
        } else {
            this.binding.fifteenDailyCondRecyclerView.visibility = View.VISIBLE
            mAdapter?.setAdapterData(detailItemList)
        }
    }
}
