/*
 * Splits a list of live indexes into pages of PER_PAGE_SHOW_COUNT items and builds each page as a
 * two-column RecyclerView grid handed to the pager adapter. A short last page is padded with
 * placeholder LiveIndex objects named "false_data" so that every grid shows the same number of
 * cells. Tapping a cell comes back through onItemSelect, which opens a popup using the city and
 * day weather stored by setLiveIndexPopData. dispatchTouchEvent decides whether the parent may
 * take the gesture by comparing horizontal and vertical travel from the last down point.
 * setPerPageSize and setLiveIndexPopData should be called before setViewPagerData and before taps,
 * since both are read only then.
 */
package com.selbera.antweather.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.common.widget.DividerGridItemDecoration
import com.selbera.antweather.common.widget.FixedViewPager
import com.selbera.antweather.home.module.main.LiveIndexPopup
import com.selbera.antweather.home.module.main.adapter.WeatherLiveIndexPagerAdapter
import com.selbera.antweather.home.module.main.adapter.WeatherLivingIndexAdapter
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.LiveIndex
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.log.Trace
import com.dordenia.database.core.model.DBMenuCity
import kotlin.math.abs
import kotlin.math.ceil

class LiveIndexViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FixedViewPager(context, attrs), RecyclerView.OnItemTouchListener,
    WeatherLivingIndexAdapter.OnItemSelectListener {

    private var PER_PAGE_SHOW_COUNT = 8//每页显示的生活指数数目

    private var TOTAL_PAGE_COUNT = 0  //总共可以被分成多少页

    private var mDownX = 0f
    private var mDownY = 0f

    private var weatherLiveIndexPagerAdapter = WeatherLiveIndexPagerAdapter()

    init {
        adapter = weatherLiveIndexPagerAdapter
    }

    /**
     * Returns the slice of indexes for one page. With 10 items and 8 per page, page 0 takes the
     * else branch (10/8 = 1, not ≤ 0) giving 0..8, and page 1 enters the first branch (1 ≤ 1 and
     * 10 % 8 = 2) giving 8..10. The callers' position range stops subList from going past the end.
     */
    private fun generatePageData(position: Int, indexes: List<LiveIndex>): List<LiveIndex> {
        var startIndex = 0
        var endIndex = 0
        if (indexes.size / PER_PAGE_SHOW_COUNT <= position && (indexes.size % PER_PAGE_SHOW_COUNT != 0 || indexes.size / PER_PAGE_SHOW_COUNT != position)) {
            startIndex = PER_PAGE_SHOW_COUNT * position
            endIndex = indexes.size
        } else {
            endIndex = PER_PAGE_SHOW_COUNT * (position + 1)
            startIndex = PER_PAGE_SHOW_COUNT * position
        }
        Log.e("LiveIndexViewPager", "startIndex=$startIndex;endIndex=$endIndex;position=$position")
        return indexes.subList(startIndex, endIndex)
    }

    private fun showLiveIndexPopupWindow(
        activity: FragmentActivity?,
        liveIndex: LiveIndex?,
        subItemPosition: Int,
        subItemView: View?
    ) {
        if (activity == null || subItemView == null || liveIndex == null || liveIndex.desc.isNullOrEmpty())
            return
        // The popup needs the day's weather, so nothing is shown until setLiveIndexPopData has
        // supplied it; the city may still be null.
        val mTodayWeather = todayWeather ?: return
        LiveIndexPopup.showLiveIndexDialog(
            activity,
            liveIndex,
            mCurrentCity,
            mTodayWeather
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (null == ev) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The parent is blocked at touch-down so it cannot take the gesture before its
                // direction is known.
                this.parent.requestDisallowInterceptTouchEvent(true)
                mDownX = ev.x
                mDownY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                val disX = moveX - mDownX
                val disY = moveY - mDownY
                // A mostly horizontal drag, for example 30 px across and 10 px down, keeps the
                // parent blocked so the pager pages. A mostly vertical one releases it so the
                // parent can scroll.
                if (abs(disX) > abs(disY)) {
                    this.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onItemSelect(
        page: Int,
        subItemPosition: Int,
        liveIndex: LiveIndex,
        subItemView: View?
    ) {
        // The popup is shown on the top activity from the stack manager, and only when it is a
        // FragmentActivity that is not finishing.
        val topActivity = ActivityStackManager.current()
        if (null != topActivity && topActivity is FragmentActivity && !topActivity.isFinishing) {
            showLiveIndexPopupWindow(topActivity, liveIndex, subItemPosition, subItemView)
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning true when a second finger goes down lets this listener take over the grid's
        // gesture. The empty onTouchEvent below then ignores it, so the page's cells stop acting
        // on multi-touch.
        return e.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_DOWN
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * The new size applies only to the next setViewPagerData call. A size of 0 would make the
     * integer division in generatePageData throw.
     */
    fun setPerPageSize(size: Int) {
        this.PER_PAGE_SHOW_COUNT = size
    }

    private var todayWeather: DailyWeather? = null
    private var mCurrentCity: DBMenuCity? = null

    fun setLiveIndexPopData(currentCity: DBMenuCity?, todayWeather: DailyWeather?) {
        this.todayWeather = todayWeather
        this.mCurrentCity = currentCity
    }


    fun setViewPagerData(liveIndexes: List<LiveIndex>?) {
        try {
            if (liveIndexes.isNullOrEmpty()) return
            //获取生活指数 pager viewList数据
            val viewList = mutableListOf<View>()
            // The page count is rounded up, so 10 items at 8 per page give 2 pages.
            TOTAL_PAGE_COUNT = ceil(1.0 * liveIndexes.size / PER_PAGE_SHOW_COUNT).toInt()
            for (index in 0 until TOTAL_PAGE_COUNT) {
                val pageData = generatePageData(index, liveIndexes)
                val perPageItem = mutableListOf<LiveIndex>()
                perPageItem.addAll(pageData)
                val PER_PAGE_SHOW_COUNT = PER_PAGE_SHOW_COUNT
                // Only a partly filled page is padded; with 8 per page and 2 real items, 6
                // placeholders are added.
                if (perPageItem.size in 1 until PER_PAGE_SHOW_COUNT) {
                    // 不足一页时用占位数据补齐
                    for (i in 0 until this.PER_PAGE_SHOW_COUNT - perPageItem.size) {
                        val ret = LiveIndex()
                        ret.name = "false_data"
                        perPageItem.add(ret)
                    }
                }
                val recyclerView = RecyclerView(context)
                // Each page gets its own grid, adapter and divider. This view is registered as
                // both the adapter's select listener and the grid's item touch listener, so taps
                // and multi-touch handling route back here.
                recyclerView.layoutManager = GridLayoutManager(context, 2)
                val adapter = WeatherLivingIndexAdapter(
                    context,
                    ArrayList<LiveIndex>()
                )
                val dividerItemDecoration =
                    DividerGridItemDecoration(context, 1, false)
                recyclerView.addItemDecoration(dividerItemDecoration)
                recyclerView.adapter = adapter
                adapter.setLifeIndexData(index, perPageItem)
                adapter.setOnItemSelectListener(this)
                recyclerView.addOnItemTouchListener(this)
                viewList.add(recyclerView)
            }
            weatherLiveIndexPagerAdapter?.setData(viewList)
        } catch (e: Throwable) {
            // Any failure while building pages is logged, and the pager adapter keeps the views it
            // had before.
            Trace.e("Utils.runSafety", e)
        }
    }
}
