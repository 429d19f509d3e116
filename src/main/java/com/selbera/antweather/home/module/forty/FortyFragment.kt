/*
 * Shows a forty-day forecast for the current home city: a paged week calendar, a detail card for
 * the selected day, temperature and rain trend cards, and several ad slots inside one scroll view.
 * Each time the fragment becomes visible it compares the city from HomeCityDataManager with the
 * one on screen and re-subscribes to CityWeatherDataManager for that city. It then either draws
 * the cached WeatherObject or starts a request, whose result returns through
 * mOnCityDataChangedListener. refreshAllView rebuilds every section from mWeatherObject and
 * mCurrentSelected, while a day tap only refreshes the month label and detail card. Ad visibility
 * per slot is tracked in PageAdScrollChangeManager's shared maps and re-checked whenever scrolling
 * stops.
 */
package com.selbera.antweather.home.module.forty

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.rxevent.LunarInfoRequestComplete
import com.selbera.antweather.common.rxevent.OperatorRefreshNowEvent
import com.selbera.antweather.common.widget.CustomScrollView
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.FragmentFortyWeatherBinding
import com.selbera.antweather.home.HomeBaseFragment
import com.selbera.antweather.home.HomeFragController
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.data.PageAdScrollChangeManager
import com.selbera.antweather.home.module.forty.convert.FortyWeatherConverter
import com.selbera.antweather.home.module.forty.listener.OnItemSelectedListener
import com.selbera.antweather.home.module.forty.objects.DrawDayItem
import com.selbera.antweather.home.module.forty.objects.DrawWeekItem
import com.selbera.antweather.home.module.forty.widget.FortyTempRainCardView
import com.selbera.antweather.home.module.main.widget.FortyForecastRainView
import com.selbera.antweather.home.module.main.widget.FortyForecastTempView
import com.selbera.antweather.module.lunar.LunarManager
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.WeatherRequest
import com.selbera.antweather.module.weather.WeatherService
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.SpannableBuilder
import com.dordenia.database.core.model.DBMenuCity
import java.util.Calendar

/**
 * The loading, content and empty layouts are switched as a group by showLoadingView,
 * showContentView and showEmptyView, so each of those calls leaves exactly one of the three
 * visible.
 */
class FortyFragment : HomeBaseFragment<FragmentFortyWeatherBinding>(){

    companion object {
        /**
         * Bundle key for an epoch-millisecond time to select on arrival; analyseCurrentPosition
         * reads it and then removes it from the bundle.
         */
        private const val EXTRA_SET_SHOW_POSITION_TIME = "extra_set_show_position_time"

        /**
         * These keys index PageAdScrollChangeManager.AD_VISIBLE_MAP and AD_VISIBLE_CHANGE_MAP:
         * KEY_1 tracks fortyWeatherNormalAdvertiseView (middle switch), KEY_2 tracks
         * fortyWeatherVideoAdvertiseView (bottom switch).
         */
        private const val AD_NAME_KEY_1 = "detail_above24hours"
        private const val AD_NAME_KEY_2 = "detail_bottom"

        @JvmStatic
        fun generateJumpBundle(jumpTo : Long) = Bundle().apply {
            putLong(EXTRA_SET_SHOW_POSITION_TIME, jumpTo)
        }
    }

    /**
     * The scroll-stop handler iterates these keys, and isAdEnable and
     * dealAdChangeWhenVisibleChanged ignore any key outside them.
     */
    private val adNameKeys = arrayOf(AD_NAME_KEY_1,AD_NAME_KEY_2)

    // 当前选中的日期
    private var mCurrentSelected : DrawDayItem? = null

    // 当前显示的城市
    private var mCurrentShowCity: DBMenuCity? = null

    /**
     * Cleared on a city change, set from the cache on each visit and replaced by each successful
     * result; a failed request leaves the previous object in place.
     */
    private var mWeatherObject: WeatherObject? = null

    private var mWeekViewHeight = 0f
    private var mWeekHeadHeight = 0f
    private var mWeekIndicatorHeight = 0f

    /**
     * mRequestingLunarInfo blocks overlapping lunar requests; mRequestingSuccess stays true after
     * the first success, so requestLunarInformation does not ask again for this instance.
     */
    var mRequestingLunarInfo = false
    var mRequestingSuccess = false

    // 当前滚动到的日期: 由外界传递或上次选择的日期或当前日期
    private var mJumpToTime = -1L

    /**
     * Only wires listeners and the operator view; weather loading starts in onVisibleToUser.
     */
    override fun onViewInitialized(view: View) {
        mWeekViewHeight = ResourceManager.getDimen(R.dimen.forty_week_view_default_height)
        mWeekHeadHeight = ResourceManager.getDimen(R.dimen.forty_week_header_view_height)
        mWeekIndicatorHeight = ResourceManager.getDimen(R.dimen.forty_month_date_indicator_height)

        // back
        binding.fortyWeatherBackView.setOnClickListener(object : OnMultiClickListener(){
            // Switches the host to the home tab only when the context implements
            // HomeFragController; otherwise the tap does nothing.
            override fun onMultiClick(view: View?) {
                (context as? HomeFragController)?.changeHomeFragment("tab_home")
            }
        })

        // advertise
        binding.fortyWeatherTitleAdView.setOperatorCategory("forty", "hudong")

        // weather view
        binding.fortyWeatherEmptyLayout.viewNetworkErrorRetryButton.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                // Retries for mCurrentShowCity; the result arrives through
                // mOnCityDataChangedListener like any other request.
                startRequestWeatherData()
            }
        })
        binding.fortyWeatherCalendarViewPager.setSelectedListener(object : OnItemSelectedListener{
            override fun onSelected(item: DrawDayItem?) {
                // A day tap updates only the month label and the detail card; the weather data and
                // the page are left unchanged.
                refreshViewWithSelected(item)
            }
        })
        binding.fortyWeatherCalendarViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Keeps the arrows' enabled state in step with swipes as well as with arrow taps.
                refreshFortyIndicatorView(position)
            }
        })
        binding.fortyWeatherIndicatorPrevView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(view: View?) {
                // The prev arrow is disabled on page 0 by refreshFortyIndicatorView, and ViewPager
                // clamps a negative index to 0.
                val pageIndex = binding.fortyWeatherCalendarViewPager.currentItem
                binding.fortyWeatherCalendarViewPager.setCurrentItem(pageIndex - 1)
            }
        })
        binding.fortyWeatherIndicatorNextView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(view: View?) {
                // The next index is clamped to the last page: with pageShowCount 3 and current
                // item 2, index 3 becomes 2, so the pager stays put.
                var pageIndex = binding.fortyWeatherCalendarViewPager.currentItem + 1
                val maxCount = binding.fortyWeatherCalendarViewPager.pageShowCount
                if (pageIndex >=maxCount){
                    pageIndex = maxCount - 1
                }
                binding.fortyWeatherCalendarViewPager.setCurrentItem(pageIndex)
            }
        })

        binding.fortyWeatherCalendarIndicator.setViewPager(binding.fortyWeatherCalendarViewPager)
        binding.fortyWeatherContentLayout.setOnScrollChangeListener(mScrollChangeListener)
        binding.fortyWeatherContentLayout.scrollStateListener = object : CustomScrollView.ScrollStateChangedListener{
            // State 0 means scrolling stopped: the left ad slides back in and each tracked slot's
            // visibility is re-checked. The re-check is skipped under the same new/upgrade
            // condition that hides the middle and bottom ads in requestAdvertiseView. Any other
            // state slides the left ad out.
            override fun onScrollStateChanged(scrollState: Int) {
                // 滚动停止
                if (scrollState == 0) {
                    doLeftAdShowAction()
                    if (!StartupManager.isNewOrUpgradeUserWithAd()) {
                        for (adKey in adNameKeys) {
                            dealAdChangeWhenVisibleChanged(adKey)
                        }
                    }
                } else {
                    doLeftAdHideAction()
                }
            }
        }
        binding.fortyFragWeatherForecastTempView.setOnTempWeatherListener(object :
            FortyForecastTempView.OnTempWeatherListener {
            override fun onTempWeather() {
                // A failure to open the trend screen is logged and swallowed, so the tap cannot
                // throw out of the listener.
                try {
                    val intent = Intent(activity, TempTrendActivity::class.java)
                    AppUtils.startActivitySafety(activity, intent)
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        })
        binding.fortyFragWeatherForecastRainView.setOnRainWeatherListener(object :
            FortyForecastRainView.OnRainWeatherListener {
            override fun onRainWeather() {
                try {
                    val intent = Intent(activity, RainSnowActivity::class.java)
                    AppUtils.startActivitySafety(activity, intent)
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        })
        binding.fortyFragWeatherTempRainView.setOnTempRainListener(object : FortyTempRainCardView.OnTempRainListener {
            override fun onRain() {
                // Scroll targets are read from view positions at tap time, so they follow the
                // current layout; the temperature target sits 30 pixels above the temperature
                // view's top.
                scrollToSpecificPosition(binding.fortyFragWeatherForecastRainView.bottom)
            }
            override fun onTemp() {
                scrollToSpecificPosition(binding.fortyFragWeatherForecastTempView.top - 30)
            }
        })
        // The operator view is refreshed here once, and again in onRegisterEvents on an
        // OperatorRefreshNowEvent of type 0.
        refreshOperatorView()
    }

    /**
     * Without a current city only the empty view is shown and no request or subscription is made.
     */
    override fun onVisibleToUser() {
        val currentCity = HomeCityDataManager.getCurrentCity()
        if (currentCity == null) {
            showEmptyView()
            return
        }

        // 是否需要切换
        val showLoading = mWeatherObject == null
        // showLoading above is taken before a city change clears mWeatherObject, so switching
        // cities while data is on screen keeps the old content until new data arrives. A location
        // city always counts as changed, so it is re-subscribed and reloaded on every visit, while
        // the selected day is dropped only when the city id differs.
        val cityChanged = currentShowCityChanged(currentCity)
        val currentShowCityIdChanged = currentShowCityIdChanged(currentCity)
        if (cityChanged) {
            reRegisterWeatherDataChangedListener(currentCity)
            mCurrentShowCity = currentCity
            mWeatherObject = null
            if (currentShowCityIdChanged) {
                mCurrentSelected = null
            }
        }

        // 刷新数据
        refreshFortyWeatherTitleView()
        // Must run before the posted refreshAllView below, so mJumpToTime is set when
        // refreshFortyViewPager consumes it.
        analyseCurrentPosition()
        requestLunarInformation()
        if (showLoading) {
            showLoadingView()
        }
        // A missing or expired cache starts a request whose completion redraws through the
        // listener; a fresh cache is drawn directly. Both paths are posted, so they run after the
        // rest of this call.
        val weatherCache = CityWeatherDataManager.getWeatherCache(mCurrentShowCity?.cityId)
        mWeatherObject = weatherCache
        if (weatherCache == null || CityWeatherDataManager.isCacheExpired(mCurrentShowCity?.cityId)) {
            postRunnable({ startRequestWeatherData() })
        } else {
            postRunnable({ refreshAllView() })
        }

        // The ad baseline is recorded 50 ms after this call, so it is measured with the content
        // scrolled back to the top.
        scrollToTopPosition()
        // 初始化 广告内容显示标志
        postRunnable(
            { initAdVisibility() }, 50L)

    }

    /**
     * Records each ad view's current on-screen state as the baseline and clears both change flags,
     * so later scroll stops compare against this visit, not an earlier one.
     */
    private fun initAdVisibility() {
        val isNormalAdVisible = PageAdScrollChangeManager.isViewVisible(
            requireActivity(),
            binding.fortyWeatherNormalAdvertiseView
        )
        val isVideoAdVisible = PageAdScrollChangeManager.isViewVisible(
            requireActivity(),
            binding.fortyWeatherVideoAdvertiseView
        )
        PageAdScrollChangeManager.AD_VISIBLE_MAP[AD_NAME_KEY_1] = isNormalAdVisible
        PageAdScrollChangeManager.AD_VISIBLE_MAP[AD_NAME_KEY_2] = isVideoAdVisible
        PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[AD_NAME_KEY_1] = false
        PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[AD_NAME_KEY_2] = false
    }

    /**
     * Per key, AD_VISIBLE_MAP holds the last seen visibility and AD_VISIBLE_CHANGE_MAP latches
     * once that visibility first differs from the baseline. Trace: baseline visible and unlatched;
     * the ad is scrolled off, so the flag latches and visible becomes false; it is scrolled back,
     * so the ad is resumed. The !! reads need entries for key, which initAdVisibility writes.
     */
    private fun dealAdChangeWhenVisibleChanged(key: String) {
        if (!adNameKeys.contains(key) || !isAdEnable(key)) {
            return
        }
        var currentVisible = false
        when(key){
            AD_NAME_KEY_1->{
                currentVisible = PageAdScrollChangeManager.isViewVisible(
                    requireActivity(),
                    binding.fortyWeatherNormalAdvertiseView
                )
            }
            AD_NAME_KEY_2->{
                currentVisible = PageAdScrollChangeManager.isViewVisible(
                    requireActivity(),
                    binding.fortyWeatherVideoAdvertiseView
                )
            }
        }
        val wasAnYCardInVisibleChangedState =
            PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[key]!!

        // Resumes only on an off-to-on transition after the flag has latched. The flag is never
        // cleared here, so every later off-to-on transition resumes the ad again.
        if (wasAnYCardInVisibleChangedState && !PageAdScrollChangeManager.AD_VISIBLE_MAP[key]!! && currentVisible) {
            //从不可见，到出现，继续刷新
            Trace.d(
                "FortyFragment",
                "resume ad"
            )
            PageAdScrollChangeManager.AD_VISIBLE_MAP[key] = currentVisible
            var resumeAction = {}
            when(key){
                AD_NAME_KEY_1->{
                    resumeAction = {
                        binding.fortyWeatherNormalAdvertiseView.resumeAdvertise()
                    }
                }
                AD_NAME_KEY_2->{
                    resumeAction = {
                        binding.fortyWeatherVideoAdvertiseView.resumeAdvertise()
                    }
                }
            }
            resumeAction()
            return
        }
        // Before the first change, any difference from the stored visibility latches the flag; the
        // ad itself is not touched at that point.
        if (!PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[key]!!) {
            // 判断 明细 卡片 状态
            // 可见状态是否变化
            if (PageAdScrollChangeManager.AD_VISIBLE_MAP[key] != currentVisible) {
                Trace.d(
                    "FortyFragment",
                    "visible change"
                )
                PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[key] = true
            }
        }
        // Reached whenever no resume happened, so the stored visibility always tracks the latest
        // measurement.
        PageAdScrollChangeManager.AD_VISIBLE_MAP[key] = currentVisible

    }

    /**
     * Destroys all three ad views; a throw from one skips the rest of the block but is caught and
     * dropped rather than propagated.
     */
    fun destroyAdvertise(){
        try {
            // 广告销毁
            binding.fortyWeatherNormalAdvertiseView.destroyAdvertise()
            binding.fortyWeatherVideoAdvertiseView.destroyAdvertise()
            binding.fortyWeatherFragLeftAdView.destroyAdvertise()
        }catch (e :Throwable){
        }
    }
    /**
     * Unsubscribing first stops onRequestWeatherComplete from being called after destruction.
     */
    override fun doThingsWhenDestroy() {
        CityWeatherDataManager.unsubscribeWeatherChanged(mOnCityDataChangedListener)
        destroyAdvertise()
    }

    /**
     * Only pauses ads; the weather subscription stays, so results arriving while hidden still
     * redraw the views.
     */
    override fun onHiddenToUser() {
        pauseAdvertise()
    }

    private fun doLeftAdHideAction(){
        binding.fortyWeatherFragLeftAdView.animationToHide()
    }
    private fun doLeftAdShowAction(){
        binding.fortyWeatherFragLeftAdView.animationToShow()
    }
    /**
     * Returns false only when a city is already shown, the new city is not a location city and the
     * ids match; a location city with the same id still returns true.
     */
    private fun currentShowCityChanged(currentCity : DBMenuCity) :Boolean{
        // city 的信息或城市id与当前显示的不一致了
        if ( mCurrentShowCity != null && !currentCity.isLocationCity() && mCurrentShowCity?.cityId == currentCity.cityId) {
            return false
        }
        return true
    }
    /**
     * Compares ids only; with nothing shown yet it returns true, which clears the selected day in
     * onVisibleToUser.
     */
    private fun currentShowCityIdChanged(currentCity : DBMenuCity) :Boolean{
        // city 的城市id与当前显示的不一致了
        if (mCurrentShowCity == null || mCurrentShowCity?.cityId != currentCity.cityId) {
            return true
        }
        return false
    }

    /**
     * The old subscription is always dropped first, so this listener follows at most one city;
     * with a null or empty id nothing is subscribed and no results are delivered.
     */
    private fun reRegisterWeatherDataChangedListener(currentCity : DBMenuCity?){
        CityWeatherDataManager.unsubscribeWeatherChanged(mOnCityDataChangedListener)
        if (currentCity?.cityId.isNullOrEmpty()) {
            return
        }
        CityWeatherDataManager.subscribeWeatherChanged(currentCity?.cityId, mOnCityDataChangedListener)
    }

    /**
     * refreshFortyViewPager runs first because it sets mCurrentSelected and the page data that the
     * indicator, date label and detail card read next.
     */
    private fun refreshAllView(){
        showContentView()
        refreshFortyViewPager()
        refreshFortyIndicatorView()
        refreshFortyIndicatorDateView()

        refreshFortyTempRainView()

        refreshFortyDetailCard()
        refreshFortyTempView()
        refreshFortyRainView()
        requestAdvertiseView()
    }

    /**
     * 刷新 指示器日期 view
     */
    private fun refreshFortyIndicatorDateView(){

        // Falls back to today when nothing is selected. Calendar.MONTH is 0-based, so January (0)
        // is shown as 1, styled, followed by "月 " and the year.
        val calendar = mCurrentSelected?.calendar?: Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        val builder = SpannableBuilder()
        builder.appendStringWithAll(month.toString(), 24, Color.parseColor("#FFFFFF"), true, null)
        builder.appendStringWithNone("月 $year")
        binding.fortyWeatherIndicatorTextView.setText(builder.build())
    }
    /**
     * The default argument reads the pager's current item; the page listener passes the new
     * position. With 2 pages, index 0 enables only next and index 1 only prev; a single page
     * disables both.
     */
    private fun refreshFortyIndicatorView(pagerIndex: Int = binding.fortyWeatherCalendarViewPager.currentItem){
        val prevEnable = pagerIndex > 0
        val maxCount = binding.fortyWeatherCalendarViewPager.pageShowCount
        val nextEnable = pagerIndex < maxCount - 1

        // 左箭头
        binding.fortyWeatherIndicatorPrevView.setEnabled(prevEnable)
        binding.fortyWeatherIndicatorPrevView.setImageResource(if (prevEnable) R.mipmap.forty_indicator_arrow_left_enable else R.mipmap.forty_indicator_arrow_left_disable)

        // 右箭头
        binding.fortyWeatherIndicatorNextView.setEnabled(nextEnable)
        binding.fortyWeatherIndicatorNextView.setImageResource(if (nextEnable) R.mipmap.forty_indicator_arrow_right_enable else R.mipmap.forty_indicator_arrow_right_disable)
    }
    /**
     * Missing name parts become empty strings, so a location city with a null roadInfo shows its
     * short name followed by a trailing space.
     */
    private fun refreshFortyWeatherTitleView() {
        val currentCity = mCurrentShowCity ?: return
        val isLocation = currentCity.isLocationCity()
        if (isLocation) {
            binding.fortyWeatherTitleLocationView.visibility = View.VISIBLE
            binding.fortyWeatherTitleView.text = "${currentCity.shortName ?: ""} ${currentCity.roadInfo ?: ""}"
        }else {
            binding.fortyWeatherTitleLocationView.visibility = View.GONE
            binding.fortyWeatherTitleView.text = currentCity.shortName ?: ""
        }
    }
    private fun refreshFortyTempRainView(){
        val weatherObject = mWeatherObject
        binding.fortyFragWeatherTempRainView.setFortyWeatherData(weatherObject?.dailyTips)

    }
    /**
     * Daily entries come first and dailyExtra entries after them, forming one day series for the
     * chart; with neither present the view is hidden. refreshFortyRainView builds the same list.
     */
    private fun refreshFortyTempView(){
        val weatherObject = mWeatherObject
        val combines = mutableListOf<DailyWeather>()
        weatherObject?.daily?.let { combines.addAll(it) }
        weatherObject?.dailyExtra?.let { combines.addAll(it) }
        if (combines.isNullOrEmpty()) {
            binding.fortyFragWeatherForecastTempView.visibility = View.GONE
            return
        }
        binding.fortyFragWeatherForecastTempView.visibility = View.VISIBLE
        binding.fortyFragWeatherForecastTempView.refreshDescriptionView(weatherObject?.dailyTips)
        binding.fortyFragWeatherForecastTempView.setFortyWeatherData(combines, weatherObject?.dailyTips)

    }
    private fun refreshFortyRainView(){

        val weatherObject = mWeatherObject
        val combines = mutableListOf<DailyWeather>()
        weatherObject?.daily?.let { combines.addAll(it) }
        weatherObject?.dailyExtra?.let { combines.addAll(it) }
        if (combines.isNullOrEmpty()) {
            binding.fortyFragWeatherForecastRainView.visibility = View.GONE
            return
        }
        binding.fortyFragWeatherForecastRainView.visibility = View.VISIBLE
        binding.fortyFragWeatherForecastRainView.refreshDescriptionView(weatherObject?.dailyTips)
        binding.fortyFragWeatherForecastRainView.setFortyWeatherData(combines)

    }
    /**
     * Passes null when no day is selected.
     */
    private fun refreshFortyDetailCard(){
        binding.fortyWeatherDetailCardView.refreshCardView(mCurrentSelected?.dailyWeather)
    }
    /**
     * The operator view is left as it is for the new/upgrade group or when the top-operation
     * switch is off.
     */
    private fun refreshOperatorView() {
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isFortyTopOperationEnable) {
            binding.fortyWeatherTitleAdView.refreshOperatorView()
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // Method
    ///////////////////////////////////////////////////////////////////////////
    private fun scrollToTopPosition(delay: Long = 0L) {
        // A delay of zero or less scrolls at once; a positive delay posts the scroll.
        if (delay <= 0L) {
            binding.fortyWeatherContentLayout.scrollTo(0, 0)
        } else {
            postRunnable(
                { binding.fortyWeatherContentLayout.scrollTo(0, 0) },
                delay)
        }
    }
    /**
     * Merges non-empty daily and dailyExtra lists, converts them with the hourly data into week
     * rows plus a default day, then picks the selection. The order is the pending jump time, then
     * the previous selection's time, then the converter's default day. A time outside the grid
     * also falls back to the default day, and the jump is used only once because mJumpToTime is
     * reset.
     */
    private fun refreshFortyViewPager() {
        val weatherObject = mWeatherObject ?: return
        val combines = mutableListOf<DailyWeather>()
        weatherObject.daily?.takeIf { it.isNotEmpty() }?.let { combines.addAll(it) }
        weatherObject.dailyExtra?.takeIf { it.isNotEmpty() }?.let { combines.addAll(it) }
        val data = FortyWeatherConverter.convertToMonthList(combines, weatherObject.hourly)
        var weekList = data.first
        val monthList = data.second

        if (mJumpToTime <= 0) {
            // 跳转后的日期为当前选中的日期
            mJumpToTime = mCurrentSelected?.calendar?.timeInMillis ?: -1L
        }
        if (mJumpToTime > 0) {
            // 2、存在一个需要跳转的日期
            mCurrentSelected = getSelectItemWithTime(mJumpToTime, weekList) ?: monthList
            mJumpToTime = -1L
        } else {
            // 3、默认选中当前日期
            mCurrentSelected = monthList
        }
        binding.fortyWeatherCalendarViewPager.setViewData(weekList, mCurrentSelected)
        binding.fortyWeatherCalendarViewPager.selectedChangedFromOut(mCurrentSelected)
    }

    /**
     * Same delay rule as scrollToTopPosition, but animated.
     */
    private fun scrollToSpecificPosition(value: Int, delay: Long = 0L) {
        if (delay <= 0L) {
            binding.fortyWeatherContentLayout.smoothScrollTo(0, value)
        } else {
            postRunnable({ binding.fortyWeatherContentLayout.smoothScrollTo(0, value) }, delay)
        }
    }

    /**
     * Returns null for a null or empty week list. The grid starts at the first week's first day,
     * or at the current week's start when that is missing. The day offset from
     * DateManager.getDiffDaysCount is divided by 7 for the row and taken mod 7 for the column: 10
     * gives row 1, column 3. A row past the last week returns null.
     */
    private fun getSelectItemWithTime(
        selectTime: Long,
        weekList: List<DrawWeekItem>?
    ): DrawDayItem? {
        if (weekList.isNullOrEmpty()) {
            return null
        }
        val firstDay = weekList.firstOrNull()
                ?.getFirstData()?.calendar ?: DateManager.getCurrentWeekStartDay()
        val calendar = Calendar.getInstance()
            .apply {
                timeInMillis = selectTime
            }
        val distance = DateManager.getDiffDaysCount(firstDay, calendar)
        val rowIndex = (distance / 7L).toInt()
        //  日期不在当前显示的日历内
        if (rowIndex < 0 || rowIndex >= weekList.size) {
            return null
        }
        // 在当前日历内
        val columnIndex = (distance % 7L).toInt()
        return weekList[rowIndex].getItem(columnIndex)
    }

    /**
     * Arguments from a fragment change take priority over the fragment's own arguments, and the
     * key is removed after reading so a later visit does not re-apply it. Arguments without the
     * key set mJumpToTime to -1. Without arguments, the current selection's time becomes the jump
     * target, so a redraw keeps the same day.
     */
    private fun analyseCurrentPosition() {
        mChangeFragmentArgs = mChangeFragmentArgs ?: arguments

        // 带有跳转参数时, 当前日期锁定到指定日期
        if (mChangeFragmentArgs != null) {
            mChangeFragmentArgs?.getLong(EXTRA_SET_SHOW_POSITION_TIME, -1L)?.let {
                mJumpToTime = it
            }
            mChangeFragmentArgs?.remove(EXTRA_SET_SHOW_POSITION_TIME)

            // 跳转到指定位置
            postRunnable({ scrollToSpecificPosition(0) })
            return
        }

        // 直接进入, 当前日期
        if (mCurrentSelected == null || mCurrentSelected?.isEmpty == true) {
            return
        }
        mJumpToTime = mCurrentSelected?.calendar?.timeInMillis ?: return
    }
    /**
     * Without a shown city only the empty view is shown. The request's result is seen only through
     * the subscription made in onVisibleToUser.
     */
    private fun startRequestWeatherData() {
        val currentCity = mCurrentShowCity
        if (currentCity == null) {
            showEmptyView()
            return
        }
        val request = WeatherRequest(currentCity)
        CityWeatherDataManager.startRequestCityWeather(request)
    }

    // 广告开始
    private fun requestAdvertiseView() {
        // Does nothing unless attached. For the new/upgrade group the middle and bottom ad views
        // are hidden and the left ad is left untouched; otherwise each slot whose switch is on is
        // resumed.
        if (!isAdded) {
            return
        }
        if (StartupManager.isNewOrUpgradeUserWithAd()) {
            binding.fortyWeatherNormalAdvertiseView.visibility = View.GONE
            binding.fortyWeatherVideoAdvertiseView.visibility = View.GONE
            return
        }
        if (BusinessManager.isFortyMiddleAdvertiseEnable) {
            binding.fortyWeatherNormalAdvertiseView.resumeAdvertise()
        }
        if (BusinessManager.isFortyBottomAdvertiseEnable) {
            binding.fortyWeatherVideoAdvertiseView.resumeAdvertise()
        }
        if (BusinessManager.isFortyLeftAdvertiseEnable) {
            binding.fortyWeatherFragLeftAdView.resumeAdvertise()
        }
    }

    /**
     * Maps a tracked key to its business switch; any other key gives false.
     */
    private fun isAdEnable(adKey: String): Boolean {
        if (adNameKeys.contains(adKey)) {
            when(adKey){
                AD_NAME_KEY_1->return BusinessManager.isFortyMiddleAdvertiseEnable
                AD_NAME_KEY_2->return BusinessManager.isFortyBottomAdvertiseEnable
            }
        }
        return false
    }

    /**
     * Checks the same conditions and switches as requestAdvertiseView, so the pauses match the
     * slots it resumes.
     */
    private fun pauseAdvertise() {
        if (!isAdded) {
            return
        }
        if (StartupManager.isNewOrUpgradeUserWithAd()) {
            return
        }
        if (BusinessManager.isFortyMiddleAdvertiseEnable) {
            binding.fortyWeatherNormalAdvertiseView.pauseAdvertise()
        }
        if (BusinessManager.isFortyBottomAdvertiseEnable) {
            binding.fortyWeatherVideoAdvertiseView.pauseAdvertise()
        }
        if (BusinessManager.isFortyLeftAdvertiseEnable) {
            binding.fortyWeatherFragLeftAdView.pauseAdvertise()
        }
    }
    /**
     * 刷新日历 viewpager 内的数据
     */
    fun notifyFortyViewPagerDataChanged(){
        // Also reached from the lunar request callback; any Throwable from the redraw is caught
        // and dropped.
        try {
            binding.fortyWeatherCalendarViewPager.notifyDataChanged()
        }catch (e :Throwable){

        }
    }
    /**
     * 开始请求农历信息
     */
    private fun requestLunarInformation() {
        // Skips the request while one is running or after one has succeeded; a failed request is
        // retried on the next visit.
        if (mRequestingLunarInfo || mRequestingSuccess) {
            return
        }
        // The range starts two days before the current time and is passed to LunarManager together
        // with the count 45.
        val calendar = Calendar.getInstance()
            .apply {
                add(Calendar.DAY_OF_YEAR, -2)
            }
        mRequestingLunarInfo = true
        LunarManager.requestLunarInfo(calendar.timeInMillis, 45,
            object : LunarManager.RequestCompleteCallback {
                // Clears the in-progress flag in both outcomes and latches success; the pager
                // redraw is posted either way.
                override fun requestLunarInfoComplete(success: Boolean) {
                    mRequestingLunarInfo = false
                    if (success) {
                        mRequestingSuccess = success
                    }
                    postRunnable({
                        notifyFortyViewPagerDataChanged()
                    })
                }
            })

    }

    private fun showLoadingView() {
        binding.fortyWeatherLoadingLayout.visibility = View.VISIBLE
        binding.fortyWeatherContentLayout.visibility = View.GONE
        binding.fortyWeatherEmptyLayout.root.visibility = View.GONE
    }

    private fun showContentView() {
        binding.fortyWeatherLoadingLayout.visibility = View.GONE
        binding.fortyWeatherContentLayout.visibility = View.VISIBLE
        binding.fortyWeatherEmptyLayout.root.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.fortyWeatherLoadingLayout.visibility = View.GONE
        binding.fortyWeatherContentLayout.visibility = View.GONE
        binding.fortyWeatherEmptyLayout.root.visibility = View.VISIBLE
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentFortyWeatherBinding {
        return FragmentFortyWeatherBinding.inflate(inflater, container, attach)
    }

    /**
     * A LunarInfoRequestComplete event also redraws the pager, separately from the request
     * callback. Operator events of any type other than 0, or null events, are ignored, and refresh
     * errors are logged.
     */
    override fun onRegisterEvents() {
        RxBus.subscribe(this, LunarInfoRequestComplete::class.java) {
            binding.fortyWeatherCalendarViewPager.notifyDataChanged()
        }
        RxBus.subscribe(this, OperatorRefreshNowEvent::class.java) { operatorRefreshNowEvent: OperatorRefreshNowEvent? ->
            if (operatorRefreshNowEvent == null || operatorRefreshNowEvent.type != 0) {
                return@subscribe
            }
            try {
                refreshOperatorView()
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Listener
    ///////////////////////////////////////////////////////////////////////////

    private val mScrollChangeListener =
        NestedScrollView.OnScrollChangeListener { nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY -> }
    /**
     * Both outcomes go through onRequestWeatherComplete; an error passes null, so data already
     * held is redrawn rather than discarded.
     */
    private val mOnCityDataChangedListener = object : WeatherService.WeatherDataChangedListener{
        override fun onWeatherDataChanged(
            cityId: String,
            weather: WeatherObject?,
            whatChanged: Int
        ) {
            onRequestWeatherComplete(cityId, weather)
        }

        override fun onRequestWeatherError(cityId: String, errorCode: Int) {
            onRequestWeatherComplete(cityId, null)
        }
    }

    /**
     * A result for a city other than the one shown leads to the empty view. After an error with
     * earlier data held, the old data is redrawn; with nothing held, the empty view with its retry
     * button is shown.
     */
    private fun onRequestWeatherComplete(cityId: String?, success: WeatherObject?){
        if (mCurrentShowCity?.cityId != cityId) {
            showEmptyView()
            return
        }
        mWeatherObject = success ?: mWeatherObject
        if (mWeatherObject == null){
            showEmptyView()
            return
        }
        refreshAllView()
    }

    /**
     * Changes neither the pager page nor the weather data; only the month label and detail card
     * follow the new day.
     */
    fun refreshViewWithSelected(item: DrawDayItem?){
        mCurrentSelected = item
        refreshFortyIndicatorDateView()
        refreshFortyDetailCard()
    }

    override fun provideStatusBarView(): View? {
        return binding.fortyWeatherStatusView
    }



}
