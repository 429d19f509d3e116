/*
 * Card showing two grid cells built from daily tips: a high or low temperature spell and a count
 * of rainy days. setFortyWeatherData rebuilds both cells on each call, temperature first and rain
 * second, and pushes them to the adapter. Taps on a cell that has a title are routed by the cell's
 * type to the temperature or rain callback set through setOnTempRainListener.
 */
package com.selbera.antweather.home.module.forty.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.widget.DividerGridItemDecoration
import com.selbera.antweather.databinding.FortyTempRainCardViewBinding
import com.selbera.antweather.home.module.forty.adapter.FortyTempRainAdapter
import com.selbera.antweather.home.module.forty.adapter.FortyTempRainAdapter.TempRainIndexItem
import com.selbera.antweather.module.weather.objects.weather.DailyTips

class FortyTempRainCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    private val binding: FortyTempRainCardViewBinding
    private var mFortyTempRainAdapter: FortyTempRainAdapter? = null
    private var mOnTempRainListener: OnTempRainListener? = null

    init {
        binding = FortyTempRainCardViewBinding.inflate(LayoutInflater.from(context), this, true)
        mFortyTempRainAdapter = FortyTempRainAdapter(context, ArrayList())
        // Two columns, so the two cells sit side by side in one row.
        binding.fortyTempRainCardRv.layoutManager = GridLayoutManager(context, 2)
        val decoration = DividerGridItemDecoration(context, 1, false)
        binding.fortyTempRainCardRv.addItemDecoration(decoration)
        binding.fortyTempRainCardRv.adapter = mFortyTempRainAdapter
        mFortyTempRainAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = mFortyTempRainAdapter?.getItem(position) ?: return
                // Placeholder cells get an empty title, so tapping them does nothing.
                if (item.title.isNullOrEmpty()) {
                    return
                }
                // Type 1 is the temperature cell and type 2 the rain cell, matching the values set
                // in setFortyWeatherData; with no listener set, the tap is a no-op.
                if (item.type == 1) {
                    mOnTempRainListener?.onTemp()
                } else if (item.type == 2) {
                    mOnTempRainListener?.onRain()
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun setFortyWeatherData(dailyTips: DailyTips?) {
        val indexList: MutableList<TempRainIndexItem> = ArrayList<TempRainIndexItem>()

        // 高低温
        var high: DailyTips.TempInfo.Item? = null
        high = dailyTips?.dailyTipsTemp?.tempInfo?.highLowTemp
        dailyTips?.dailyTipsTemp?.tempInfo?.incrTemp
        var highLowDes = ""
        // A null entry, zero days or type 0 yields a "--" placeholder that cannot be tapped.
        if (high == null || high.daysCount == 0 || high.type == 0) {
            val item = TempRainIndexItem()
            item.desc = "--"
            item.icon = R.mipmap.icon_forty_temp_rain_high_temp
            item.title = ""
            item.type = 1
            indexList.add(item)
        } else {
            // Type -1 labels a low-temperature spell and 1 a high one; other non-zero types fall
            // to the else branch.
            when (high.type) {
                -1 -> {
                    // low
                    highLowDes = "低温"
                }
                1 -> {
                    // high
                    highLowDes = "高温"
                }
                else -> {
                    // none
                    highLowDes = "无"
                }
            }
            val itemHighTemp: TempRainIndexItem = TempRainIndexItem()
            // For example, daysCount 3 with type 1 gives "3天高温".
            itemHighTemp.desc = high.daysCount.toString() + "天" + highLowDes
            itemHighTemp.icon = R.mipmap.icon_forty_temp_rain_high_temp
            itemHighTemp.title = "立即查看"
            itemHighTemp.type = 1
            indexList.add(itemHighTemp)
        }

        // 降雨降雪
        var rain: DailyTips.RainSnowInfo.Item? = null
        rain = dailyTips?.dailyTipsRain?.rainSnowInfo?.rain
        dailyTips?.dailyTipsRain?.rainSnowInfo?.snow
        var rainSnowDes = ""
        // Zero or missing rain days still show "0天降雨", but with an empty title so the cell is not
        // clickable.
        if (rain == null || rain.daysCount == 0) {
            val item = TempRainIndexItem()
            item.desc = "0天降雨"
            item.icon = R.mipmap.icon_forty_temp_rain_rain
            item.title = ""
            item.type = 2
            indexList.add(item)
        } else {
            rainSnowDes = rain.daysCount.toString() + "天降雨"
            val item = TempRainIndexItem()
            item.desc = rainSnowDes
            item.icon = R.mipmap.icon_forty_temp_rain_rain
            item.title = "立即查看"
            item.type = 2
            indexList.add(item)
        }
        // Both cells are always built, temperature before rain.
        mFortyTempRainAdapter?.setAdapterData(indexList)
    }

    /**
     * Pass null to stop tap callbacks; the listener is read at tap time, so it can be set after
     * the data.
     */
    fun setOnTempRainListener(listener: OnTempRainListener?) {
        this.mOnTempRainListener = listener
    }

    interface OnTempRainListener {
        fun onTemp()

        fun onRain()
    }
}
