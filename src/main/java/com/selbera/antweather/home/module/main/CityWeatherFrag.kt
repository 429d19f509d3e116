/*
 * Shows one city's weather page inside a pager of cities: a pull-to-refresh list of weather cards
 * run by WeatherAdapter, a no-network page, and a page background whose tint follows scrolling.
 * Weather flows in from CityWeatherDataManager. setMenuCity subscribes a listener for the city's
 * id, and triggerRequestWeather starts a request, or shows the cache when offline. Every result or
 * error then ends in onRequestWeatherComplete, which reports a state to CityFragmentCtrl, picks
 * fresh or cached data and updates the adapter. Resume and visible callbacks are collapsed into
 * one delayed runnable that acts only when mPosition equals HomeCityDataManager.currentPosition.
 * Scrolling measures cards to set the mask, toggles the news title and, when idle, updates
 * PageAdScrollChangeManager's shared ad visibility maps.
 */
package com.selbera.antweather.home.module.main

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selbera.antweather.R
import com.selbera.antweather.common.app.KiiNavFragment
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.rxevent.OperatorRefreshNowEvent
import com.selbera.antweather.common.rxevent.WeatherVoiceStateChanged
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.FragmentCityWeatherBinding
import com.selbera.antweather.entry.service.SplashConfigService
import com.selbera.antweather.event.EventPageChanged
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.data.MenuCityChangeHelper
import com.selbera.antweather.home.data.PageAdScrollChangeManager
import com.selbera.antweather.home.module.main.adapter.WeatherAdapter
import com.selbera.antweather.home.module.main.card.ViewCardControl
import com.selbera.antweather.home.module.main.card.impl.Below24AdViewCard
import com.selbera.antweather.home.module.main.card.impl.ConditionViewCard
import com.selbera.antweather.home.module.main.widget.NestRecyclerView
import com.selbera.antweather.module.locate.LocationCallback
import com.selbera.antweather.module.locate.LocationExecutor
import com.selbera.antweather.module.lunar.LunarManager
import com.selbera.antweather.module.lunar.objects.LunarRequestResult
import com.selbera.antweather.module.share.util.BitmapUtils
import com.selbera.antweather.module.voice.WeatherVoiceManager
import com.selbera.antweather.module.voice.resource.VoiceCityFilesManager
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.WeatherRequest
import com.selbera.antweather.module.weather.WeatherService
import com.selbera.antweather.module.weather.objects.weather.Background
import com.selbera.antweather.module.weather.objects.weather.Conditions
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.database.core.model.DBMenuCity

/**
 * 每个城市显示天气界面
 */
class CityWeatherFrag : KiiNavFragment<FragmentCityWeatherBinding>(), ViewCardControl,
        LunarManager.RequestLunarCallback {
    // 当前滚动过程的总高度
    private var mCalculateScrollHeight = 0
    // 用于背景遮罩透明度的计算
    private var mBackgroundMaskPercent = 0f
    private var mLocationExecutor: LocationExecutor? = null
    /**
     * Location result handler. On success the located city becomes this page's city before weather
     * is requested. On failure weather is still requested, for whatever city the page already
     * holds.
     */
    private val mLocationRequestCallback = object : LocationCallback {
        override fun onLocationSuccess(locationCity: DBMenuCity) {
            MenuCityChangeHelper.updateLocationCity(locationCity,
                shouldAuto = false
            )
            // This must run before startRequestWeatherData, because that method builds its
            // WeatherRequest from mCurrentMenuCity and re-subscribes the listener to that city's
            // id.
            setMenuCity(locationCity)
            startRequestWeatherData()
        }

        override fun onLocationFailed() {
            startRequestWeatherData()
        }
    }

    /**
     * City shown by this page. It is null until setMenuCity runs, and then no valid request or
     * cache lookup can be made.
     */
    private var mCurrentMenuCity: DBMenuCity? = null
    /**
     * Last weather shown. notifyRefreshCityWeather only ever replaces it with non-null data. While
     * it is null, the page counts as empty: triggerRequestWeather shows the loading state, and the
     * ad restart runs after data arrives.
     */
    private var mCurrentWeather: WeatherObject? = null
    private var mCityFragmentCtrl: CityFragmentCtrl? = null
    private var mWeatherAdapter: WeatherAdapter? = null

    /**
     * Set on the first visible pass, which always requests fresh data. Later passes reuse the
     * cache until CityWeatherDataManager reports it expired.
     */
    private var mFirstAutoRefreshExecuted = false
    /**
     * Index of this page among the city pages. It stays -1 until setPosition is called, and both
     * the visibility check and the refresh-state reports use it.
     */
    private var mPosition = -1
    /**
     * Keys shared with PageAdScrollChangeManager's maps. Index 0 is the below-24-hours card, 1 the
     * card above the living index, 2 the bottom card, and 3 the lower-left ad inside the condition
     * card at position 0.
     */
    private val adNameKeys = arrayOf(
        "index_below24hours",
        "index_abovelive",
        "index_bottom",
        "index_lowerLeft"
    )
    /**
     * Adapter positions of the ad cards. They stay -1 until getAdView, or the first visible pass
     * for the below-24 card, resolves them, and each is resolved only when its ad flag allows.
     */
    private var adPosBelow24 = -1 // 24小时广告ad
    private var adPosAboveLivingIndex = -1 // 生活指数上方的广告
    private var adPosBottom = -1 // 底部横版广告

    /**
     * Errors and data both end in onRequestWeatherComplete. An error passes null so that method
     * falls back to the cached weather, and the code argument is not used.
     */
    private val mOnCityDataChangedListener = object : WeatherService.WeatherDataChangedListener {

        override fun onRequestWeatherError(cityId: String, code: Int) {
            onRequestWeatherComplete(cityId, null)
        }

        override fun onWeatherDataChanged(cityId: String, weatherObject: WeatherObject?,
            code: Int
        ) {
            onRequestWeatherComplete(cityId, weatherObject)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCityWeatherBinding {
        return FragmentCityWeatherBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * 处理页面可见状态改变后的广告显示
     *
     * @param adKey 广告key
     */
    private fun dealAdChangeWhenVisibleChanged(adKey: String, manager: LinearLayoutManager) {
        // run is inline, so each return inside this block leaves the whole method, not just the
        // block.
        kotlin.run {
            if (!isAdded) return
            if (adKey !in adNameKeys) return
            // Ads switched off in BusinessManager, and keys outside adNameKeys, leave the shared
            // maps untouched.
            if (!isAdEnable(adKey)) return
            // viewCard is true when the ad view for this key is laid out and
            // PageAdScrollChangeManager.isViewVisible reports it on screen. A position with no
            // view counts as hidden.
            val viewCard = when (adKey) {
                adNameKeys[0] -> {
                    val view = manager.findViewByPosition(adPosBelow24)
                    view?.let { PageAdScrollChangeManager.isViewVisible(requireActivity(), it) } ?: false
                }
                adNameKeys[1] -> {
                    val view = manager.findViewByPosition(adPosAboveLivingIndex)
                    view?.let { PageAdScrollChangeManager.isViewVisible(requireActivity(), it) } ?: false
                }
                adNameKeys[2] -> {
                    val view = manager.findViewByPosition(adPosBottom)
                    view?.let { PageAdScrollChangeManager.isViewVisible(requireActivity(), it) } ?: false
                }
                adNameKeys[3] -> {
                    // The lower-left ad has no card of its own; it is looked up inside the
                    // ConditionViewCard that must sit at position 0.
                    manager.findViewByPosition(0)?.let {
                        if (it is ConditionViewCard) {
                            val conditionWeatherLeftAdView = it.binding.conditionWeatherLeftAdView
                            PageAdScrollChangeManager.isViewVisible(
                                requireActivity(),
                                conditionWeatherLeftAdView
                            )
                        } else
                            false
                    } ?: false
                }
                else -> false
            }

            Trace.d(
                "CityWeatherFrag",
                "resume ad $adKey $viewCard ${PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adKey]},,,,${PageAdScrollChangeManager.AD_VISIBLE_MAP[adKey]}"
            )
            // 是否需要执行广告强制刷新方法
            val forceRefresh = (PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adKey]!!
                    && !PageAdScrollChangeManager.AD_VISIBLE_MAP[adKey]!! && viewCard)
            if (forceRefresh) {
                // Storing true before resuming means another idle pass with the card still on
                // screen does not resume it again.
                PageAdScrollChangeManager.AD_VISIBLE_MAP[adKey] = viewCard
                when (adKey) {
                    adNameKeys[0] -> {
                        Trace.d("CityWeatherFrag", "force refresh below24")
                        mWeatherAdapter?.resumeViewCardBelow24Ad()
                    }
                    adNameKeys[1] -> {
                        mWeatherAdapter?.resumeViewCardAboveLiveAd()
                    }
                    adNameKeys[2] -> {
                        Trace.d("CityWeatherFrag", "force refresh bottom")
                        mWeatherAdapter?.resumeViewCardBottomAd()
                    }
                    adNameKeys[3] -> {
                        Trace.d("CityWeatherFrag", "force refresh leftlower")
                        mWeatherAdapter?.resumeViewCardConditionLeftLowerAd()
                    }
                }
                // Returning here skips the bookkeeping below, so the change flag stays set and a
                // later return into view can force a refresh again.
                return
            }

            // change事件已经执行过就不需要在执行，直接更新显示控制状态
            if (!PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adKey]!! && PageAdScrollChangeManager.AD_VISIBLE_MAP[adKey] != viewCard) {
                Trace.d("CityWeatherFrag", "visible change $adKey $viewCard")
                PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adKey] = true
            }
            PageAdScrollChangeManager.AD_VISIBLE_MAP[adKey] = viewCard
        }
    }

    /**
     * 指定的条目滚动处理,控制页面背景遮罩
     */
    private fun doActionWhenRecyclerViewScrolled(scrollY: Int) {

        // The condition card's height is zero until onScrolled measures it. Until then the mask is
        // held at 0.
        if (mCalculateScrollHeight <= 0) { // 不允许背景遮罩的情况
            mBackgroundMaskPercent = 0f
            mCityFragmentCtrl?.setBackgroundMask(mBackgroundMaskPercent)
            return
        }

        when {
            // scrollY is the three-day card's top edge. With a condition card height of 800, a top
            // at or beyond 800 gives 0, a top at or above the list's top gives 1, and a top of 200
            // gives (800 - 200) / 800 = 0.75. The mask therefore rises as the three-day card
            // scrolls up.
            scrollY >= mCalculateScrollHeight -> {
                mBackgroundMaskPercent = 0f
                mCityFragmentCtrl?.setBackgroundMask(mBackgroundMaskPercent)
            }
            scrollY <= 0 -> {
                // The mask is pushed only when it is not already 1, so repeated scroll events at
                // the top do not call setBackgroundMask again.
                if (mBackgroundMaskPercent < 1) {
                    mBackgroundMaskPercent = 1f
                    mCityFragmentCtrl?.setBackgroundMask(mBackgroundMaskPercent)
                }
            }
            else -> {
                mBackgroundMaskPercent = (mCalculateScrollHeight - scrollY) * 1f / mCalculateScrollHeight
                mCityFragmentCtrl?.setBackgroundMask(mBackgroundMaskPercent)
            }
        }
    }

    /**
     * 当前页可见时触发
     */
    private fun doActionWhenVisibleToUser() {
        // Pages other than the current one ignore this, even though neighbouring pages may be
        // resumed too.
        if (!isCurrentVisibleToUser()) return
        if (!isCurrentWeatherEmpty()) {
            startRequestAdvertise()
            // The 50 ms delay lets the list lay out before the ad positions are resolved and their
            // starting visibility is recorded.
            postRunnable({
                initAdVisibilityOnVisible()
            }, 50)
        }
        // On the first visible pass the below-24 ad request starts at once, if its card is already
        // bound at the resolved position.
        if (!mFirstAutoRefreshExecuted && mWeatherAdapter != null) {
            // preload below24 banner
            if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isDailyAdvertiseEnable) {
                adPosBelow24 = mWeatherAdapter!!.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_BELOW_24_AD)
            }
            val viewHolder = BitmapUtils.getRecyclerViewItem(binding.cityWeatherFragRecyclerView, adPosBelow24)
            if (viewHolder is Below24AdViewCard) {
                viewHolder.onViewCardStartRequestAd()
            }
        }

        // The cache is reused only after the first auto refresh and while it is not expired. The
        // pull-to-refresh spinner is closed, and the cached weather and background are reapplied
        // without a network call.
        if (mFirstAutoRefreshExecuted && !CityWeatherDataManager.isCacheExpired(mCurrentMenuCity?.cityId)) {
            // refresh with cached data while the cache is still valid
            finishPullToRefresh()
            notifyRefreshCityWeather(CityWeatherDataManager.getWeatherCache(mCurrentMenuCity?.cityId))
            refreshWeatherBackground()
        } else {
            // Covers the first visible pass and an expired cache: the list scrolls back to the top
            // with animation, then a fresh request is posted.
            mFirstAutoRefreshExecuted = true
            scrollToTopPosition()
            postRunnable({
                triggerRequestWeatherOnVisible()
            })
        }

    }

    private fun finishPullToRefresh() {
        // finishRefresh(0) closes the header with no delay, and only while it is actually
        // refreshing.
        if (RefreshState.Refreshing == binding.cityWeatherFragRefreshView.state) {
            binding.cityWeatherFragRefreshView.finishRefresh(0)
        }
    }

    // 配置广告位位置
    private fun getAdView() {
        if (!isAdded) return
        if (mWeatherAdapter == null) return
        // Each position is refreshed only when the user is not a new or upgraded user with ads and
        // that ad's flag is on. Otherwise it keeps its previous value, -1 at first.
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isDailyAdvertiseEnable) {
            adPosBelow24 = mWeatherAdapter!!.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_BELOW_24_AD)
        }
        if (!StartupManager.isNewOrUpgradeUserWithAd()) {
            if (BusinessManager.isMainAboveLiveAdvertiseEnable) {
                adPosAboveLivingIndex = mWeatherAdapter!!.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_ABOVE_LIVE_AD)
            }
        }
        if (!StartupManager.isNewOrUpgradeUserWithAd()) {
            if (BusinessManager.isBlockAdvertiseEnable) {
                adPosBottom = mWeatherAdapter!!.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_BOTTOM_AD)
            }
        }
    }

    /**
     * When the weather has no background, a default one is built with type 0, the condition id as
     * code, or "-1" when there is no condition, and the current day/night flag.
     */
    private fun getCurrentBackground(): Background? {
        val conditions: Conditions? = mCurrentWeather?.conditions
        val background = conditions?.background
        if (background == null) {
            val defaultBg = Background()
            defaultBg.type = 0
            defaultBg.code = conditions?.conditionId ?: "-1"
            defaultBg.isDayTime = DateManager.isCurrentInDayTime()
            return defaultBg
        }
        // This changes the Background held inside mCurrentWeather, filling its code from the
        // condition id when it has none.
        if (background.code == null) {
            background.code = conditions?.conditionId
        }
        // Day/night is worked out again on every call, so a background reapplied later follows the
        // current time rather than the time of the request.
        background.isDayTime = DateManager.isCurrentInDayTime()
        return background
    }


    /**
     * Records each ad card's current visibility as the starting point for
     * dealAdChangeWhenVisibleChanged, and clears every change flag. An ad whose view is not laid
     * out is recorded as hidden.
     */
    private fun initAdVisibility() {
        if (!isAdded) return
        // 初始化广告位显示状态,根据当前位置判断页面初始化显示的广告类型
        val linearLayoutManager = binding.cityWeatherFragRecyclerView.layoutManager
        if (linearLayoutManager !is LinearLayoutManager) return
        linearLayoutManager.apply {
            findViewByPosition(adPosBelow24)?.apply {
                // 初始化广告显示控制状态
                PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[0]] = PageAdScrollChangeManager.isViewVisible(requireActivity(), this)
            } ?: kotlin.run { PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[0]] = false }
            PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adNameKeys[0]] = false

            findViewByPosition(adPosAboveLivingIndex)?.apply {
                PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[1]] = PageAdScrollChangeManager.isViewVisible(requireActivity(), this)
            } ?: kotlin.run { PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[1]] = false }
            PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adNameKeys[1]] = false

            findViewByPosition(adPosBottom)?.apply {
                PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[2]] = PageAdScrollChangeManager.isViewVisible(requireActivity(), this)
            } ?: kotlin.run { PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[2]] = false }

            PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adNameKeys[2]] = false

            findViewByPosition(0)?.apply {
                if (this is ConditionViewCard) {
                    this.binding.conditionWeatherLeftAdView.let {
                        PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[3]] = PageAdScrollChangeManager.isViewVisible(requireActivity(),
                            it
                        )
                    }
                } else {
                    PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[3]] = false
                }
            } ?: kotlin.run { PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[3]] = false }

            PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adNameKeys[3]] = false
        }
    }

    /**
     * Maps each key to the BusinessManager flag for its ad slot. dealAdChangeWhenVisibleChanged
     * checks this before touching the maps.
     */
    private fun isAdEnable(adKey: String): Boolean {
        if (adKey !in adNameKeys) return false
        return when (adKey) {
            adNameKeys[0] -> {
                BusinessManager.isDailyAdvertiseEnable
            }
            adNameKeys[1] -> {
                BusinessManager.isMainAboveLiveAdvertiseEnable
            }
            adNameKeys[2] -> {
                BusinessManager.isBlockAdvertiseEnable
            }
            adNameKeys[3] -> {
                BusinessManager.isLeftAdvertiseEnable
            }
            else -> false
        }
    }

    /**
     * A null weather keeps the previous mCurrentWeather. The voice file is still requested, with a
     * null url, and the adapter is still notified.
     */
    private fun notifyRefreshCityWeather(
        weather: WeatherObject?,
        toast: Boolean = false
    ) {
        if (weather != null) {
            mCurrentWeather = weather
        }
        VoiceCityFilesManager.requestCityVoiceFile(weather?.extra?.cityVoiceUrl,
                getMenuCity()?.cityId
            )
        // The adapter is notified after mCurrentWeather is updated. weatherData then exposes the
        // new value to anything holding this fragment as ViewCardControl, such as this adapter.
        mWeatherAdapter?.notifyWeatherDataChanged(toast)
    }

    private fun handleOperatorRefreshNow(event: OperatorRefreshNowEvent?) {
        // Type 1 only hides operator content. Any other type, or a null event, refreshes the ads
        // and the operator cards.
        if (event?.type == 1) {
            mWeatherAdapter?.doHideIfDisableOperator()
        } else {
            // Each call has its own try, so a failure refreshing ads does not stop the operator
            // cards from being notified.
            try {
                mCityFragmentCtrl?.refreshAdvertise()
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
            try {
                mWeatherAdapter?.notifyOperatorChanged()
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    private fun onRequestWeatherComplete(cityId: String?, weatherObject: WeatherObject?) {
        // Results for a city other than the one now shown are dropped. A page whose city changed
        // therefore ignores a late result for the old city.
        if (cityId.isNullOrEmpty()) return
        if (cityId != mCurrentMenuCity?.cityId) return
        val weatherData = weatherObject
        val serverTimeMills = weatherData?.baseInformation?.serverTimeMills
        // When DateManager reports more than 10 * 60 * 1000 = 600,000 ms between the device clock
        // and the server time, the time-error state is reported instead of the finished state.
        if (serverTimeMills != null
            && DateManager.getDiffMillisCount(
                System.currentTimeMillis(),
                serverTimeMills
            ) > 10 * 60 * 1000
        )
        {
            // 3: 服务器时间与本地时间不同步
            mCityFragmentCtrl?.notifyRefreshState(CityFragmentCtrl.STATE_TIME_ERROR,
                mPosition
            )
            // 时间不同步时重新请求启动配置
            try {
                // The startup config request runs again when the clocks disagree, and any failure
                // is only logged so the weather still gets displayed.
                SplashConfigService().execute()
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        } else {
            // 4: 刷新完成
            mCityFragmentCtrl?.notifyRefreshState(CityFragmentCtrl.STATE_REFRESH_FINISH,
                mPosition
            )
        }
        // A failed request, or one with no data, still shows cached weather when there is some.
        // Only with neither does the error page appear.
        val data = weatherData ?: CityWeatherDataManager.getWeatherCache(mCurrentMenuCity?.cityId)
        if (data == null) {
            // 显示错误界面等待重试获取天气数据或者网络状态改变\显示空网络错误页面
            showEmptyCityWeatherView()
        } else {
            showFillCityWeatherView()

            // This must be read before notifyRefreshCityWeather sets mCurrentWeather, or an empty
            // page would never start its ads after the first data arrives.
            val needRefreshAdvertise = isCurrentWeatherEmpty()
            notifyRefreshCityWeather(data, true)
            if (needRefreshAdvertise) {
                startRequestAdvertise()
            }

            refreshWeatherBackground()
        }
    }

    private fun handlePullToRefresh(layout: RefreshLayout) {
        // The spinner is closed at once, and the posted request then reports its progress through
        // CityFragmentCtrl rather than the refresh header.
        finishPullToRefresh()
        postRunnable({
            triggerRequestWeatherOnInit()
        })
    }


    private fun reRegisterWeatherDataChangedListener(city: DBMenuCity?) {
        val manager = CityWeatherDataManager
        // Unsubscribing first keeps the one listener from staying tied to a previous city. A null
        // or empty id leaves it unsubscribed.
        manager.unsubscribeWeatherChanged(mOnCityDataChangedListener)
        if (!city?.cityId.isNullOrEmpty()) {
            manager.subscribeWeatherChanged(city?.cityId,
                mOnCityDataChangedListener
            )
        }
    }

    private fun refreshWeatherBackground() {
        // Only the page on screen may change the shared background, so neighbouring pages that
        // load data do not repaint it.
        if (!isCurrentVisibleToUser()) return
        val background = getCurrentBackground()
        if (background != null) {
            mCityFragmentCtrl?.changeBackground(background)
            mCityFragmentCtrl?.setBackgroundMask(mBackgroundMaskPercent)
        }
    }

    /**
     * The error page shows over an INVISIBLE content view, so the list keeps its space. The
     * loading state below hides both.
     */
    private fun showEmptyCityWeatherView() {
        binding.cityWeatherFragNoNetwork.root.visibility =  View.VISIBLE
        binding.cityWeatherFragContentView.visibility = View.INVISIBLE
    }

    private fun showFillCityWeatherView() {
        binding.cityWeatherFragNoNetwork.root.visibility = View.GONE
        binding.cityWeatherFragContentView.visibility = View.VISIBLE
    }

    private fun showLoadingWeatherView() {
        binding.cityWeatherFragNoNetwork.root.visibility = View.GONE
        binding.cityWeatherFragContentView.visibility = View.GONE
    }

    private fun startRequestAdvertise() {
        // Ads resume only while the fragment is attached.
        if (!isAdded) return
        mWeatherAdapter?.resumeViewCardAdvertise()
    }


    private fun startRequestWeatherData() {
        reRegisterWeatherDataChangedListener(mCurrentMenuCity)
        val weatherReq = WeatherRequest(mCurrentMenuCity)
        // An invalid request is not sent. A posted call ends in onRequestWeatherComplete with
        // null, which shows the cache or the error page.
        if (!weatherReq.isValid()) {
            postRunnable({
                handleStartRequestWeatherData()
            })
        } else {
            // A valid request also fetches lunar info for the current time, and
            // getLunarInfoComplete receives the result.
            CityWeatherDataManager.startRequestCityWeather(weatherReq)
            // 请求农历信息
            LunarManager.requestLunarInfo(System.currentTimeMillis(), this)
        }
    }

    internal fun triggerRequestWeather() {
        // The offline branch runs only when an activity exists. With no activity, the request is
        // attempted as if online.
        if (activity != null && !NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.showToastShort(R.string.app_string_network_retry_tips)
            val cacheWeather = CityWeatherDataManager.getWeatherCache(mCurrentMenuCity?.cityId)
            if (cacheWeather != null) {
                showFillCityWeatherView()
                // As in onRequestWeatherComplete, emptiness is read before the cache is applied so
                // ads start when the page first gets data.
                val needResetAdvertise = isCurrentWeatherEmpty()
                notifyRefreshCityWeather(cacheWeather)
                if (needResetAdvertise) {
                    startRequestAdvertise()
                }
            } else {
                showEmptyCityWeatherView()
            }

            refreshWeatherBackground()
            // 2: 刷新失败
            mCityFragmentCtrl?.notifyRefreshState(CityFragmentCtrl.STATE_REFRESH_ERROR,
                mPosition
            )
        } else {
            // 1: 正在刷新
            mCityFragmentCtrl?.notifyRefreshState(CityFragmentCtrl.STATE_REFRESH_ING,
                mPosition
            )
            // Existing weather stays visible during the refresh. An empty page hides both views
            // until the result arrives.
            if (isCurrentWeatherEmpty()) {
                showLoadingWeatherView()
            } else {
                showFillCityWeatherView()
            }

            startRequestWeatherData()
        }
    }

    /**
     * Pauses the ad cards. It is called from onPagePause and can also be called from outside the
     * fragment.
     */
    fun doPauseActions() {
        if (!isAdded) return
        mWeatherAdapter?.pauseViewCardAdvertise()
    }

    fun getMenuCity() = mCurrentMenuCity

    fun setFragCtrl(ctrl: CityFragmentCtrl?) {
        mCityFragmentCtrl = ctrl
    }

    /**
     * Builds the share image from the list, from position 0 up to the fifteen-day card. Missing
     * bitmaps, an empty list or a missing adapter give null, and so does any exception.
     */
    fun getShareBitmap(screenshot: Bitmap?, logo: Bitmap?): Bitmap? {
        try {
            if (screenshot == null || logo == null) return null
            if (binding.cityWeatherFragRecyclerView.childCount <= 0) return null
            val adapter = mWeatherAdapter ?: return null
            val gapPosition = adapter.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_FIFTEEN_DAY)
            // When the below-24 ad is not shown, -1 is passed as its position.
            val below24Position = if (StartupManager.isNewOrUpgradeUserWithAd() || !BusinessManager.isDailyAdvertiseEnable)
                -1 else adapter.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_BELOW_24_AD)
            return BitmapUtils.getHomeWeatherShareBitmapWithRecyclerView(
                binding.cityWeatherFragRecyclerView,
                0, gapPosition, screenshot, logo, below24Position
            )
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
        return null
    }

    fun setPosition(position: Int) {
        mPosition = position
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is unsubscribed, the ads destroyed, voice stopped and location released
        // when the view goes, and the executor is cleared.
        unRegisterWeatherDataChangedListener()
        mWeatherAdapter?.destroyAdvertise()
        WeatherVoiceManager.stopPlay()
        mLocationExecutor?.destroyLocation()
        mLocationExecutor = null
    }

    override fun onPagePause() {
        super.onPagePause()
        doPauseActions()
    }

    override fun onPageResume() {
        // 该方法在view没有被销毁前，可能会存在多次回调
        removeCallbacks(mVisibleToUserActionRunnable)
        // The 150 ms delay, with removeCallbacks above, means a burst of resume and visible
        // callbacks runs doActionWhenVisibleToUser only once.
        postRunnable(mVisibleToUserActionRunnable, 150)
    }

    override fun onRegisterEvents() {
        // Subscriptions are keyed on this fragment.
        RxBus.subscribe(this, OperatorRefreshNowEvent::class.java
        ) { event -> handleOperatorRefreshNow(event) }
        RxBus.subscribe(this, EventPageChanged::class.java
        ) { event -> stopVoiceOnPageChanged(event) }
        RxBus.subscribe(this, WeatherVoiceStateChanged::class.java
        ) { event -> handleVoiceStateChanged(event) }
    }
    private fun handleVoiceStateChanged(eventChanged: WeatherVoiceStateChanged?) {
        eventChanged?.let { mWeatherAdapter?.notifyVoiceStateChanged(it) }
    }

    private fun stopVoiceOnPageChanged(event: EventPageChanged?) {
        // Voice playback stops on any page change, whatever the event holds.
        WeatherVoiceManager.stopPlay()
    }

    override fun provideFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    override fun onViewInitialized(view: View) {
        // Setup is skipped without a context, since the adapter and layout manager both need one.
        if (context == null) return
        binding.cityWeatherFragRefreshView.setOnRefreshListener { refreshLayout ->
            handlePullToRefresh(refreshLayout)
        }

        // The adapter receives this fragment as its ViewCardControl and uses the child fragment
        // manager for cards that host fragments.
        mWeatherAdapter = WeatherAdapter(requireContext(), this)
                .also {
                    it.setFragmentManager(childFragmentManager)
                }

        binding.cityWeatherFragRecyclerView.layoutManager = CityWeatherLayoutManager(context)
        binding.cityWeatherFragRecyclerView.adapter = mWeatherAdapter
        binding.cityWeatherFragRecyclerView.setNestScrollChild(
            object : NestRecyclerView.NestScrollChild {
                override fun isNewFlowViewCardShow(): Boolean {
                    return mWeatherAdapter?.isNewFlowViewCardShow() ?: false
                }

                override fun isSpecificChildTouchTop(): Boolean {
                    // With no adapter, the nested child reports itself at its top.
                    return mWeatherAdapter?.isNewFlowInnerTouchTop() ?: true
                }
            })
        // The scroll listener caches card views during one scroll gesture and drops them when
        // scrolling stops, so the next gesture looks them up again after recycling.
        binding.cityWeatherFragRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            /**
             * 获取三日天气的顶端位置，作为背景透明度切换计算标准
             */
            private var mThreeDaysViewCard: View? = null
            private var mNewsFlowViewCard: View? = null
            private var mNewsFlowTouchTop = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        mThreeDaysViewCard = null
                        mNewsFlowViewCard = null

                        // Ad visibility is tracked only for users who are not new or upgraded
                        // users with ads, and only with a LinearLayoutManager. Any error is logged
                        // so scrolling carries on.
                        if (!StartupManager.isNewOrUpgradeUserWithAd()) {
                            val layoutManager = binding.cityWeatherFragRecyclerView.layoutManager
                            if (layoutManager !is LinearLayoutManager) return
                            try {
                                dealAdChangeWhenVisibleChanged(adNameKeys[0], layoutManager)
                                dealAdChangeWhenVisibleChanged(adNameKeys[1], layoutManager)
                                dealAdChangeWhenVisibleChanged(adNameKeys[2], layoutManager)
                                dealAdChangeWhenVisibleChanged(adNameKeys[3], layoutManager)
                            } catch (e: Throwable) {
                                Trace.e("Utils.runSafety", e)
                            }
                        }


                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The condition card's height is measured lazily on the first scroll where it is
                // bound, and it becomes the full range of the mask.
                if (mCalculateScrollHeight <= 0) {
                    // 1: 天气概要卡片
                    val weatherFirstPosition = mWeatherAdapter?.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_CONDITION)
                    if (weatherFirstPosition != null) {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(weatherFirstPosition)
                        mCalculateScrollHeight = viewHolder?.itemView?.measuredHeight ?: 0
                    }
                }
                // Until that height is known, neither the mask nor the news title is updated.
                if (mCalculateScrollHeight <= 0) return

                if (mThreeDaysViewCard == null) {
                    // 2: 三日天气卡片
                    val weatherThreeDaysPosition = mWeatherAdapter?.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_THREE_DAYS)
                    if (weatherThreeDaysPosition != null) {
                        mThreeDaysViewCard = recyclerView.findViewHolderForAdapterPosition(weatherThreeDaysPosition)?.itemView
                    }
                }
                // The three-day card's top drives the mask, as traced in
                // doActionWhenRecyclerViewScrolled.
                mThreeDaysViewCard?.let {
                    val threeDaysViewCardTop = it.top
                    doActionWhenRecyclerViewScrolled(threeDaysViewCardTop)
                }

                // 处理channel 联动
                if (mNewsFlowViewCard == null) {
                    // 10: 信息流卡片
                    val newsFlowPosition = mWeatherAdapter?.getViewTypePosition(WeatherAdapter.VIEW_CARD_TYPE_NEWS_FLOW)
                    if (newsFlowPosition != null) {
                        mNewsFlowViewCard = recyclerView.findViewHolderForAdapterPosition(newsFlowPosition)?.itemView
                    }
                }
                val newFlowCardTop = mNewsFlowViewCard?.top
                // mNewsFlowTouchTop makes the title show only once when the news card's top
                // reaches 1 px or less, and hide only once when it leaves or is no longer found.
                if (newFlowCardTop != null && newFlowCardTop <= 1 && !mNewsFlowTouchTop) {
                    mNewsFlowTouchTop = true
                    mCityFragmentCtrl?.showOrHideNewsTitle(true)
                }
                if ((newFlowCardTop == null || newFlowCardTop > 1) && mNewsFlowTouchTop) {
                    mNewsFlowTouchTop = false
                    mCityFragmentCtrl?.showOrHideNewsTitle(false)
                }
            }
        })

        // The retry button runs the same path as a pull to refresh, without the spinner.
        binding.cityWeatherFragNoNetwork.viewNetworkErrorRetryButton.setOnClickListener(RetryClickListener(this))

        // Cached weather can fill the page at once when it is near the current one, before any
        // visible callback.
        refreshFragmentWithCacheWhenEmpty()

    }

    /**
     * A vertical LinearLayoutManager whose default item params fill the list's width.
     */
    private class CityWeatherLayoutManager(context: Context?) : LinearLayoutManager(context) {
        // Each card spans the list's width.
        override fun generateDefaultLayoutParams() =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Holds the fragment and sends retry taps to triggerRequestWeather.
     */
    private class RetryClickListener(
        private val mFrag: CityWeatherFrag
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            mFrag.triggerRequestWeather()
        }
    }

    private fun handleStartRequestWeatherData() {
        // Completing with null uses the same cache-or-error handling as a failed request.
        onRequestWeatherComplete(mCurrentMenuCity?.cityId, null)
    }

    private fun triggerRequestWeatherOnInit() {
        triggerRequestWeather()
    }

    /**
     * 当前页面可见事件触发后，做初始化广告任务
     */
    private fun initAdVisibilityOnVisible() {
        getAdView()
        initAdVisibility()
    }

    private fun triggerRequestWeatherOnVisible() {
        triggerRequestWeather()
    }

    override fun onVisibleToUser() {
        // This is debounced the same way as onPageResume, sharing one runnable.
        removeCallbacks(mVisibleToUserActionRunnable)
        postRunnable(mVisibleToUserActionRunnable, 150)
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel the one still pending.
     */
    private val mVisibleToUserActionRunnable = Runnable {
        doActionWhenVisibleToUser()
    }

    /**
     * Runs only while no weather is shown. The error page appears only with no cache and no
     * network. Otherwise pages within one position of the current page show content at once.
     */
    fun refreshFragmentWithCacheWhenEmpty() {
        if (mCurrentWeather != null) return
        if (!isAdded) return
        val cacheWeather = CityWeatherDataManager.getWeatherCache(mCurrentMenuCity?.cityId)
        if (cacheWeather == null && !NetworkUtils.isNetworkConnected(activity)) {
            showEmptyCityWeatherView()
        } else {
            // 距离比较近时，可以使用缓存做预加载
            if (shouldPreLoadWeather()) {
                showFillCityWeatherView()
                notifyRefreshCityWeather(cacheWeather)
                refreshWeatherBackground()
            }
        }
    }

    /**
     * 将列表无动画地滚动回顶部
     */
    fun resetRecyclerViewPosition() {
        if (!isAdded) return
        scrollToTopPosition(scrollWithAnim = false)
    }

    /**
     * The mask is zeroed and the news title hidden here. setBackgroundMask is not called, so the
     * next background refresh applies the zero. Errors are dropped.
     */
    fun scrollToTopPosition(scrollWithAnim: Boolean = true) {
        if (!isAdded) return
        try {
            mBackgroundMaskPercent = 0f
            mCityFragmentCtrl?.showOrHideNewsTitle(false)

            // Child dispatch is turned off and the news flow position reset before the jump, so
            // the nested news list starts from its reset state.
            binding.cityWeatherFragRecyclerView.setDispatchToChild(false)
            mWeatherAdapter?.resetNewFlowPosition()

            if (scrollWithAnim) {
                binding.cityWeatherFragRecyclerView.smoothScrollToPosition(0)
            } else {
                binding.cityWeatherFragRecyclerView.scrollToPosition(0)
            }
        } catch (e: Throwable) {
        }
    }

    private fun isCurrentVisibleToUser(): Boolean {
        // A page counts as visible only when its index equals the pager's current position. With
        // mPosition still at -1, it never matches a valid position.
        return mPosition == HomeCityDataManager.currentPosition
    }

    private fun unRegisterWeatherDataChangedListener() {
        CityWeatherDataManager.unsubscribeWeatherChanged(mOnCityDataChangedListener)
    }

    fun setMenuCity(menuCity: DBMenuCity) {
        // Changing the city re-subscribes the data listener at once, even before any request is
        // made.
        mCurrentMenuCity = menuCity
        reRegisterWeatherDataChangedListener(menuCity)
    }

    private fun isCurrentWeatherEmpty(): Boolean {
        // Null weather means empty. This decides the loading view and whether ads must be
        // restarted.
        return mCurrentWeather == null
    }

    private fun isLocationCity(): Boolean {
        return mCurrentMenuCity?.isLocationCity() ?: false
    }

    /**
     * With the pager at 3, pages 2, 3 and 4 may preload, since |3 - 4| = 1, while page 5 gives 2
     * and does not.
     */
    private fun shouldPreLoadWeather(): Boolean {
        // 距离差小于1的范围允许提前使用数据缓存做预加载操作
        return Math.abs(HomeCityDataManager.currentPosition - mPosition) <= 1
    }



    /**
     * The list is exposed as the view cards' scrolling container.
     */
    override fun getRecyclerView(): View {
        return binding.cityWeatherFragRecyclerView
    }

    /**
     * weatherCity and weatherData let holders of this fragment as ViewCardControl read the current
     * city and weather.
     */
    override val weatherCity: DBMenuCity?
        get() = mCurrentMenuCity

    override val weatherData: WeatherObject?
        get() = mCurrentWeather

    override fun toString(): String {
        // This gives "null" when no city is set, since Kotlin's toString on null returns that
        // text.
        return mCurrentMenuCity?.cityName.toString()
    }

    /**
     * The code and lunar data are not used here. The adapter is only told to refresh its lunar
     * content.
     */
    override fun getLunarInfoComplete(code: Int, lunarInfo: LunarRequestResult.LunarInfo?) {
        mWeatherAdapter?.notifyLunarChanged()
    }

}
