/*
 * Shows today's life index entries, filtered to a fixed set of types and paged six per page with
 * an optional indicator. Below them sits a four-column grid of operator items for the "cesuan"
 * category, loaded only when a business flag allows it. refreshViewCard drives both parts in turn,
 * reading weatherData from mViewCardControl each time. A tap on a grid item runs that item's own
 * click action.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.databinding.WeatherCardViewLiveCircleBinding
import com.selbera.antweather.home.module.main.adapter.CalculateAdapter
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.module.weather.objects.weather.LiveIndex
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.selbera.antweather.operator.OperatorManager
import com.dordenia.common.utils.NumberUtils

class LiveIndexViewCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasicViewCard(context, attrs, defStyleAttr) {

    private val binding = WeatherCardViewLiveCircleBinding.inflate(LayoutInflater.from(context), this,
        true
    )

    /**
     * Index entries per pager page; the indicator appears only when the filtered list needs more
     * than one page.
     */
    private val PER_PAGE_SIZE: Int = 6
    private var mCalculateAdapter: CalculateAdapter? = null

    init {
        binding.weatherLiveIndexCardTitleView.typeface = FontManager.sAllCardTitleFont
        // The operator items (cesuan) below the indices: a tap runs the item's own action.
        mCalculateAdapter = CalculateAdapter(context, null).apply {
            setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    getItem(position)?.executeClickAction(context)
                }
            })
        }
        // Operator items are laid out four per row.
        binding.weatherLivingIndexCalculateRv.layoutManager = GridLayoutManager(context, 4)
        binding.weatherLivingIndexCalculateRv.adapter = mCalculateAdapter
    }

    // 首页展示的生活指数类型
    private val sHomeShowLiveIndexType = arrayOf(
        1, 2, 9, 6, 5, 7, 8, 3, 4, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
        21, 22, 23, 24, 25
    )

    @SuppressLint("SetTextI18n")
    private fun refreshDressingAndRecyclerIndexView(weatherObject: WeatherObject?) {
        // 穿衣指数
        val liveIndexData = weatherObject?.dailyToday?.liveIndexData
        // With no index data for today, the whole card and its three index views are hidden;
        // refreshViewCard still refreshes the operator grid afterwards.
        if (liveIndexData.isNullOrEmpty()) {
            visibility = GONE

            binding.weatherLiveIndexClothesView.visibility = GONE
            binding.weatherLiveIndexViewPager.visibility = GONE
            binding.weatherLiveIndexIndicator.visibility = GONE
            return
        }
        visibility = VISIBLE

        // 实况指数
        val tempList = ArrayList<LiveIndex>()
        run {
            liveIndexData.forEach { liveIndex ->
                val type = NumberUtils.parseInteger(liveIndex.type)
                // The array only decides whether an entry is kept; kept entries stay in their
                // liveIndexData order, not in this array's order.
                if (type in sHomeShowLiveIndexType) {
                    tempList.add(liveIndex)
                }
            }
        }

        if (tempList.isNullOrEmpty()) {
            binding.weatherLiveIndexViewPager.visibility = GONE
            binding.weatherLiveIndexIndicator.visibility = GONE
        } else {
            binding.weatherLiveIndexViewPager.visibility = VISIBLE
            // Example: 6 kept entries fit on one page, so the indicator is hidden; 7 entries make
            // a second page, so it is shown.
            if (tempList.size < (PER_PAGE_SIZE + 1)) {
                binding.weatherLiveIndexIndicator.visibility = GONE
            } else {
                binding.weatherLiveIndexIndicator.visibility = VISIBLE
            }
            binding.weatherLiveIndexIndicator.setViewPager(binding.weatherLiveIndexViewPager)
            binding.weatherLiveIndexViewPager.setPerPageSize(PER_PAGE_SIZE)
            // The pager receives the city and today's daily data, read again from
            // mViewCardControl, alongside the filtered list.
            binding.weatherLiveIndexViewPager.setLiveIndexPopData(
                mViewCardControl?.weatherCity,
                mViewCardControl?.weatherData?.dailyToday
            )
            binding.weatherLiveIndexViewPager.setViewPagerData(tempList)
        }
    }

    private fun refreshOperatorRecyclerView() {
        // The grid is hidden when the operation flag is off or the adapter is missing; otherwise
        // it is shown only once the category lookup returns items.
        if (BusinessManager.isCalculateOperationEnable && mCalculateAdapter != null) {
            val liveIndexAdverList = OperatorManager.getDataWithCategory(
                OperatorManager.getAllAdverData("cesuan"), "cesuan"
            )

            if (!liveIndexAdverList.isNullOrEmpty()) {
                binding.weatherLivingIndexCalculateRv.visibility = VISIBLE
                mCalculateAdapter?.setAdapterData(liveIndexAdverList.toMutableList())
            }
        } else {
            binding.weatherLivingIndexCalculateRv.visibility = GONE
        }
    }

    override fun refreshViewCard() {
        val weatherObject = mViewCardControl?.weatherData
        refreshDressingAndRecyclerIndexView(weatherObject)
        // Index views are refreshed before the operator grid, and both read their state at call
        // time, so each refresh reflects the current weather and operator data.
        refreshOperatorRecyclerView()
    }

    override fun getViewCardType(): Int {
        return 6
    }
}
