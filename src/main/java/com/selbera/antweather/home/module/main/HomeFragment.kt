/*
 * Shows one swipeable weather page per chosen city and wraps them in a title bar, a shared
 * animated background, a share action and an alternate news title. The chosen cities from
 * HomeCityDataManager are turned by refreshWeatherFragments into mPageFragments, reusing pages by
 * cityId, and WeatherPagerAdapter serves that list to the ViewPager.
 * HomeCityDataManager.currentPosition is the shared index: page selection writes it, and
 * refreshes, preloading, ad pausing and sharing read it. Refreshes come from RxBus city events,
 * from launch arguments handled in dealArguments, and from performDataRequest. Child pages call
 * back through CityFragmentCtrl to update refresh state, background, mask and news title.
 */
package com.selbera.antweather.home.module.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selbera.antweather.R
import com.selbera.antweather.common.app.KiiNavFragment
import com.selbera.antweather.common.constant.StartOriginConstant
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.databinding.FragmentHomeBinding
import com.selbera.antweather.event.EventCityChanged
import com.selbera.antweather.event.EventJumpToPage
import com.selbera.antweather.event.EventPageChanged
import com.selbera.antweather.home.HomeBaseFragment
import com.selbera.antweather.home.HomeFragController
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.data.MenuCityChangeHelper
import com.selbera.antweather.home.module.forty.FortyFragment
import com.selbera.antweather.home.module.main.dialog.WeatherAlertDialog
import com.selbera.antweather.module.locate.LocationCallback
import com.selbera.antweather.module.locate.LocationExecutor
import com.selbera.antweather.module.notify.ResidentNotifyMgr
import com.selbera.antweather.module.push.PushManager
import com.selbera.antweather.module.remind.RemindManager
import com.selbera.antweather.module.share.ShareImageActivity
import com.selbera.antweather.module.share.util.BitmapUtils
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.jalranex.JalraNexManager
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.Background
import com.selbera.antweather.module.weather.objects.weather.PreAlert
import com.selbera.antweather.module.widget.WidgetManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.ToastUtils
import com.dordenia.database.core.model.DBMenuCity
import kotlin.math.max

/**
 * Each CityWeatherFrag built in refreshWeatherFragments gets this fragment as its
 * CityFragmentCtrl, so the page callbacks below come from those children.
 */
class HomeFragment : HomeBaseFragment<FragmentHomeBinding>(), CityFragmentCtrl {
    /**
     * Pages in the same order as getAllChooseCities after refreshWeatherFragments. The adapter
     * reads this list directly for its count and items, so it must be rebuilt before
     * notifyDataSetChanged is called.
     */
    private val mPageFragments: MutableList<CityWeatherFrag> = mutableListOf()
    /**
     * Created in onViewInitialized and null until then, which is why the refresh methods call it
     * through ?.
     */
    private var mWeatherPagerAdapter: WeatherPagerAdapter? = null
    /**
     * Launch origin read from the arguments in dealArguments; handleVisibleToUser clears it about
     * 100 ms after the fragment becomes visible.
     */
    private var mSourceFrom: String? = null
    private var mLocationExecutor: LocationExecutor? = null
    /**
     * Alert payload from the arguments; it is shown only by refreshByMenuSelect when the origin is
     * the alert notification.
     */
    private var mPreAlert: PreAlert? = null
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, parent, attachToParent)
    }

    override fun provideStatusBarView(): View? {
        return binding.homeWeatherStatusView
    }

    /**
     * Moves the pager back to the shared position when they differ, for example when the position
     * changed while this fragment was hidden.
     */
    private fun correctCurrentItem() {
        val currentItem = binding.homeWeatherViewPager.currentItem
        val position = HomeCityDataManager.currentPosition
        if (currentItem != position) {
            binding.homeWeatherViewPager.currentItem = position
        }
    }

    /**
     * A location city also shows its road text after a space; a missing road leaves only a
     * trailing space, e.g. shortName "X" and null roadInfo give "X ".
     */
    private fun getCityShowName(city: DBMenuCity?): String? {
        return if (city == null) {
            null
        } else if (city.isLocationCity()) {
            "${city.shortName} ${city.roadInfo ?: ""}"
        } else {
            city.shortName
        }
    }

    /**
     * Looks up the page at the pager's current index through the list's getItem extension, whose
     * result callers must null-check.
     */
    private fun getCurrentWeatherFragment(): CityWeatherFrag? {
        if (binding.homeWeatherViewPager != null) {
            val currentItem = binding.homeWeatherViewPager.currentItem
            return mPageFragments.getItem(currentItem)
        }
        return null
    }

    /**
     * The order matters. The offscreen limit is raised first so every city page can stay attached.
     * The position is read before the list is rebuilt. The adapter is notified next, and the pager
     * is then moved back to that position because pages can shift when the list changes. Finally
     * the title and the resident notification are refreshed. Any failure is logged, not thrown.
     */
    private fun notifyDataChanged() {
        try {
            val dataManager = HomeCityDataManager
            refreshViewPagerOffscreenPageLimit(dataManager.getAllChooseCities().size)
            val currentPosition = dataManager.currentPosition
            refreshWeatherFragments()
            mWeatherPagerAdapter?.notifyDataSetChanged()
            binding.homeWeatherViewPager.setCurrentItem(currentPosition)
            refreshWeatherTitle()

            ResidentNotifyMgr.refreshAndAlarmSet(getActivity())
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * Same rebuild as notifyDataChanged, but it jumps to the position without smooth scrolling and
     * leaves the resident notification alone; refreshByMenuSelect uses it.
     */
    private fun notifyDataChangedClickPushNotification() {
        try {
            val dataManager = HomeCityDataManager
            refreshViewPagerOffscreenPageLimit(dataManager.getAllChooseCities().size)
            val currentPosition = dataManager.currentPosition
            refreshWeatherFragments()
            mWeatherPagerAdapter?.notifyDataSetChanged()
            binding.homeWeatherViewPager.setCurrentItem(currentPosition, false)
            refreshWeatherTitle()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * The click is recorded before any check, so it is counted even when sharing stops early, for
     * example when the fragment is detached, has no pages or the position is out of range.
     */
    private fun onHomeWeatherShare() {
        StatisticsManager.onEvent("share_index_dj")
        try {
            if (!isAdded) {
                return
            }
            if (mPageFragments.isEmpty()) {
                return
            }
            val dataManager = HomeCityDataManager
            val position = dataManager.currentPosition
            if (position < 0 || position >= mPageFragments.size) {
                return
            }
            val fragment = mPageFragments[position]
            // The capture is posted through postRunnable, not done inline in the click handler.
            postRunnable(Runnable {
                val bgBitmap = BitmapUtils
                    .getBitmapWithView(binding.homeWeatherBackgroundView)
                // The share button is hidden while the title bar is captured so it does not appear
                // in the image, and its previous visibility is restored right after.
                val visibility = binding.homeWeatherTitleShareView.visibility
                binding.homeWeatherTitleShareView.visibility = View.GONE
                val titleBarBitmap =
                    BitmapUtils.getBitmapWithView(binding.homeWeatherTitleBar)
                binding.homeWeatherTitleShareView.visibility = visibility
                val bitmap = fragment.getShareBitmap(titleBarBitmap, bgBitmap)
                if (bitmap != null) {
                    // The bitmap goes to ShareImageActivity through its static field before the
                    // activity starts.
                    ShareImageActivity.mShareBitmap = bitmap
                    ShareImageActivity.startShareActivity(requireContext())
                } else {
                    ToastUtils.showCenterToast(ResourceManager.getString(R.string.home_weather_share_init_failed))
                }
            })
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * Pauses every attached page except the one at the shared position; pages not yet added are
     * skipped.
     */
    internal fun pauseFragmentAdvertise() {
        val fragments = mPageFragments
        fragments.forEachIndexed { index, fragment ->
            if (index != HomeCityDataManager.currentPosition) {
                if (fragment.isAdded) {
                    fragment.doPauseActions()
                }
            }
        }
    }

    /**
     * The neighbours on both sides have their scroll reset and are filled from cache if empty. The
     * current page is only filled, so the user's scroll position is kept. At position 0 the lookup
     * for index -1 goes through getItem, and its result is null-checked.
     */
    internal fun preloadWeatherFragment() {
        val currentIndex: Int = HomeCityDataManager.currentPosition
        var page: CityWeatherFrag? = mPageFragments.getItem(currentIndex - 1)
        if (page != null && page.isAdded) {
            page.resetRecyclerViewPosition()
            page.refreshFragmentWithCacheWhenEmpty()
        }
        page = mPageFragments.getItem(currentIndex + 1)
        if (page != null && page.isAdded) {
            page.resetRecyclerViewPosition()
            page.refreshFragmentWithCacheWhenEmpty()
        }
        page = mPageFragments.getItem(currentIndex)
        if (page != null && page.isAdded) {
            page.refreshFragmentWithCacheWhenEmpty()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshNewsTitle() {
        val fragment = getCurrentWeatherFragment()
        // Prefers the current page's city and falls back to the data manager's current city; if
        // both are null the title is left unchanged.
        val menuCity = fragment?.getMenuCity() ?: (HomeCityDataManager.getCurrentCity() ?: return)
        val weatherData = fragment?.weatherData
        if (menuCity.isLocationCity()) {
            binding.homeWeatherNewsTitleLocationView.visibility = View.VISIBLE
            binding.homeWeatherNewsTitleCityView.text =
                "${menuCity.shortName ?: ""} ${menuCity.roadInfo ?: ""}"
        } else {
            binding.homeWeatherNewsTitleLocationView.visibility = View.GONE
            binding.homeWeatherNewsTitleCityView.text = menuCity.shortName ?: ""
        }
        if (weatherData != null) {
            binding.homeWeatherNewsTitleWeatherView.setImageResource(
                MgrConditions.getWeatherIconResourceId(
                    weatherData.conditions?.conditionId
                )
            )
            val tempValue = weatherData.conditions?.temperature
            // A null temperature leaves the previous text in place; otherwise it gets a degree
            // sign, e.g. 23 becomes "23°".
            if (tempValue != null) {
                binding.homeWeatherNewsTitleTempView.text = "${tempValue}°"
            }
        }
    }

    /**
     * The limit is never below 20 and is only ever raised. For example, 5 cities give 20 and 25
     * cities give 25, and a later drop to 10 cities keeps 25. The call in onViewInitialized passes
     * the default 0, so it sets 20.
     */
    private fun refreshViewPagerOffscreenPageLimit(cityCount: Int = 0) {
        val offscreenPageLimit = binding.homeWeatherViewPager.offscreenPageLimit
        val realLimitValue = max(20, cityCount)
        if (realLimitValue > offscreenPageLimit) {
            binding.homeWeatherViewPager.offscreenPageLimit = realLimitValue
        }
    }

    /**
     * A null background applies the default only when no background is set yet, so it never
     * replaces a page's background. This branch also passes false as the third argument.
     */
    private fun refreshWeatherBackground(bg: Background?) {
        if (bg == null) {
            if (!JalraNexManager.isCurrentHasBackground()) {
                JalraNexManager.changeSynopticBackground(
                    binding.homeWeatherBackgroundView,
                    JalraNexManager.defaultBackground,
                    false
                )
            }
        } else {
            JalraNexManager.changeSynopticBackground(
                binding.homeWeatherBackgroundView,
                bg
            )
        }
    }

    /**
     * Existing fragments are reused by cityId, so pages for cities that stay keep their state,
     * while new cities get fresh fragments. The list order follows the chosen cities, and each
     * page is told its city, index and controller. With no cities the list is simply emptied.
     */
    private fun refreshWeatherFragments() {
        val cities = HomeCityDataManager.getAllChooseCities()
        if (cities.isEmpty()) {
            mPageFragments.clear()
        } else {
            // Keyed by the possibly null cityId; pages without a menu city are not kept for reuse.
            val map: MutableMap<String?, CityWeatherFrag> = HashMap()
            mPageFragments.forEach {
                val city = it.getMenuCity()
                if (city != null) {
                    map[city.cityId] = it
                }
            }
            mPageFragments.clear()
            val cityCount: Int = cities.size
            for (idx in 0 until cityCount) {
                val city: DBMenuCity = cities[idx]
                val fragment: CityWeatherFrag?
                fragment = if (map.containsKey(city.cityId)) {
                    map[city.cityId]
                } else {
                    CityWeatherFrag()
                }
                if (fragment != null) {
                    fragment.setMenuCity(city)
                    fragment.setPosition(idx)
                    fragment.setFragCtrl(this)
                    mPageFragments.add(fragment)
                }
            }
        }
    }

    /**
     * Does nothing for a null alert or when there is no activity; otherwise shows the dialog on
     * the activity's fragment manager with the tag "alert", and logs any failure.
     */
    private fun showAlertDialogFragment(prealert: PreAlert?) {
        if (prealert != null) {
            //提醒弹窗
            try {
                val weatherAlertDialog = WeatherAlertDialog()
                weatherAlertDialog.setAlertData(prealert)
                activity?.supportFragmentManager?.let { weatherAlertDialog.show(it, "alert") }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    /**
     * One reusable runnable that holds the latest background. changeBackground removes any pending
     * run before posting again, so quick successive calls end in a single refresh with the last
     * background.
     */
    private val mChangeBackgroundRunnable = object : Runnable {

        var background: Background? = null

        override fun run() {
            refreshWeatherBackground(background)
        }
    }

    private fun pauseCurrentBackgroundAnim() {
        JalraNexManager.pauseSynopticBackground()
    }

    internal fun refreshWeatherTitle() {
        binding.homeWeatherTitleView.refreshTitleView()
    }

    private fun requestLocation() {
        mLocationExecutor?.requestLocation()
    }

    /**
     * Pending change arguments, inherited from the base class, take priority over the fragment's
     * own arguments, and they are cleared after handling. Notification origins jump to the
     * reminder city and the widget origin jumps to the attention city. A position of -1 means
     * there is no such city, and no refresh is made.
     */
    fun dealArguments() {
        mChangeFragmentArgs = mChangeFragmentArgs ?: arguments
        mChangeFragmentArgs?.run {
            mSourceFrom = this.getString("start_origin_key")
            mPreAlert =
                this.getSerializable("start_prealert_key") as PreAlert?

            mSourceFrom?.run {
                when (this) {
                    "start_origin_value_notification", "start_origin_value_weather_notification", "start_origin_value_alert_notification" -> {
                        val reminderCityPosition = HomeCityDataManager.getReminderCityPosition()
                        if (reminderCityPosition > -1) {
                            mHomeFragController?.notifyHomePageRefresh(
                                reminderCityPosition,
                                mSourceFrom
                            )
                        }
                    }
                    "start_origin_value_widget" -> {
                        val attentionCityPosition = HomeCityDataManager.getAttentionCityPosition()
                        if (attentionCityPosition > -1) {
                            mHomeFragController?.notifyHomePageRefresh(
                                attentionCityPosition,
                                mSourceFrom
                            )
                        }
                    }
                }
            }
            mChangeFragmentArgs = null
        }
        // Location is requested for any non-null origin, except a notification origin whose
        // reminder city is known not to be a location city. For example, a notification launch
        // with a null reminder city still requests location.
        mSourceFrom?.run {
            val locationCity = RemindManager.getReminderCity()
            val isLocationCity = locationCity?.isLocationCity()
            val skipLocation = StartOriginConstant.notificationArray.contains(this) &&
                    isLocationCity != null &&
                    isLocationCity == false
            if (skipLocation) {
                return
            }
            requestLocation()
        }
    }

    private fun resumeCurrentBackgroundAnim() {
        JalraNexManager.resumeSynopticBackground()
    }

    override fun refreshAdvertise() {

    }

    /**
     * Cancels any pending background change and posts a new one with bg, so only the last request
     * within a frame of posting is applied.
     */
    override fun changeBackground(bg: Background?) {
        val callback: Runnable = mChangeBackgroundRunnable
        removeCallbacks(callback)
        mChangeBackgroundRunnable.background = bg
        postRunnable(callback)
    }

    /**
     * Collects the current, next and previous pages in that order, skipping indices outside the
     * list. The index goes up by one, back to the current one, then is pre-decremented to the
     * previous one. For example, position 0 of 3 pages gives pages 0 and 1.
     */
    override fun getAdjacentChildFragmentsAsViewPager(): MutableList<KiiNavFragment<*>> {
        val fragments = mutableListOf<KiiNavFragment<*>>()
        var index = HomeCityDataManager.currentPosition
        if (index in 0 until mPageFragments.size) {
            fragments.add(mPageFragments[index])
        }
        index += 1
        if (index in 0 until mPageFragments.size) {
            fragments.add(mPageFragments[index])
        }
        index -= 1
        if (--index in 0 until mPageFragments.size) {
            fragments.add(mPageFragments[index])
        }
        return fragments
    }

    /**
     * IDLE and FINISH both show the finished title state; any other state value leaves the title
     * unchanged.
     */
    override fun notifyRefreshState(state: Int, position: Int) {
        when (state) {
            CityFragmentCtrl.STATE_REFRESH_IDLE -> binding.homeWeatherTitleView.setRefreshFinished()
            CityFragmentCtrl.STATE_REFRESH_ING -> binding.homeWeatherTitleView.setRefreshingState()
            CityFragmentCtrl.STATE_REFRESH_ERROR -> binding.homeWeatherTitleView.setRefreshErrorState()
            CityFragmentCtrl.STATE_TIME_ERROR -> binding.homeWeatherTitleView.setTimeErrorState()
            CityFragmentCtrl.STATE_REFRESH_FINISH -> binding.homeWeatherTitleView.setRefreshFinished()
        }
    }

    /**
     * Releases the location executor created in onViewInitialized and resets the shared background
     * manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationExecutor?.destroyLocation()
        mLocationExecutor = null

        JalraNexManager.resetSynopticManager()
    }

    /**
     * Both subscriptions pass to companion handlers, which ignore null events and do nothing once
     * this fragment is detached.
     */
    override fun onRegisterEvents() {
        RxBus.subscribe(this, EventCityChanged::class.java) { changed ->
            handleCityChanged(this@HomeFragment, changed)
        }

        RxBus.subscribe(this, EventJumpToPage::class.java) { page ->
            handleJumpToPage(this@HomeFragment, page)
        }
    }

    override fun onViewInitialized(view: View) {
        // The menu button toggles the drawer, closing it when the controller reports it open.
        binding.homeWeatherMenuView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val ctrl = mHomeFragController
                if (ctrl != null && ctrl.isDrawerOpen()) {
                    mHomeFragController?.closeDrawer()
                } else {
                    mHomeFragController?.openDrawer()
                }
            }
        })
        binding.homeWeatherTitleShareView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                onHomeWeatherShare()
            }
        })

        // Pages are nested fragments, so they live on the child fragment manager.
        val fragmentManager = childFragmentManager
        mWeatherPagerAdapter = WeatherPagerAdapter(fragmentManager)
        // Called before any city is known, so the limit starts at 20.
        refreshViewPagerOffscreenPageLimit()
        binding.homeWeatherViewPager.adapter = mWeatherPagerAdapter
        binding.homeWeatherViewPager.currentItem = 0
        binding.homeWeatherTitleView.setViewPager(binding.homeWeatherViewPager)
        binding.homeWeatherViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The shared position is written first, so the title refresh and the posted preload
            // and pause read the new index. An EventPageChanged event is then broadcast.
            override fun onPageSelected(position: Int) {

                HomeCityDataManager.currentPosition = position

                refreshWeatherTitle()

                postRunnable(Runnable { handlePageSelected(this@HomeFragment) })
                RxBus.post(EventPageChanged())
            }

            /** ViewPager的状态如下：
             *  - ViewPager.SCROLL_STATE_IDLE 静止
             *  - ViewPager.SCROLL_STATE_DRAGGING 拖拽
             *  - ViewPager.SCROLL_STATE_SETTLING 拖拽后自然沉降
             */
            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // On success the located city is passed to MenuCityChangeHelper with false; failures are
        // only logged. The executor is used by requestLocation and released in onDestroy.
        mLocationExecutor = LocationExecutor(requireContext(), object : LocationCallback {
            override fun onLocationFailed() {
                Trace.e("HomeFragment", "auto location failed")
            }

            override fun onLocationSuccess(city: DBMenuCity) {
                MenuCityChangeHelper
                    .updateLocationCity(city, false)
                Trace.e("HomeFragment", "auto location success")
            }
        })
        // The back button in news mode scrolls the current page to its top.
        binding.homeWeatherNewsTitleBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val fragment = getCurrentWeatherFragment()
                fragment?.scrollToTopPosition(false)
            }
        })
        // Initial title, then the default background if none is set yet.
        refreshWeatherTitle()
        refreshWeatherBackground(null)
        refreshAdvertise()

    }

    /**
     * Syncs the pager and resumes the background animation, then handles launch arguments. The
     * origin is cleared 100 ms later.
     */
    override fun onVisibleToUser() {
        correctCurrentItem()
        resumeCurrentBackgroundAnim()
        dealArguments()
        postRunnable(Runnable { handleVisibleToUser(this@HomeFragment) }, 100L)
    }

    /**
     * The push city is synced at most once per calendar day, compared against the stored request
     * time, which is then updated. Pages and all widgets are refreshed on every call.
     */
    override fun performDataRequest() {
        val dataManager = HomeCityDataManager
        val latestTime = dataManager.getRequestWithRegIdTime()
        val currentTime = System.currentTimeMillis()
        if (!DateManager.isSameDay(latestTime, currentTime)) {
            PushManager.syncPushCityAndTimeToServer(RemindManager.getReminderCity())
            dataManager.setRequestWithRegIdTime()
        }
        notifyDataChanged()
        WidgetManager.refreshAllWidget(activity)
    }

    /**
     * Serves mPageFragments as they are instead of creating pages, and overrides instantiation and
     * removal so the pager always shows the fragment instances held in the list.
     */
    inner class WeatherPagerAdapter(private val mFragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(mFragmentManager) {
        override fun getPageTitle(position: Int): CharSequence? {
            val fragment: CityWeatherFrag = getItem(position)
            val city = fragment.getMenuCity()
            return getCityShowName(city)
        }

        /**
         * Returning null means the pager saves no page states of its own.
         */
        override fun saveState(): Parcelable? = null

        /**
         * Returns the existing instance at that index; it never creates a new page.
         */
        override fun getItem(position: Int): CityWeatherFrag {
            return mPageFragments[position]
        }

        override fun getCount(): Int {
            return mPageFragments.size
        }

        /**
         * The superclass can return a fragment other than the list's one for this index. In that
         * case the list's fragment is added to the container at once and returned instead. If an
         * exception occurs, the position is returned; setPrimaryItem and isViewFromObject then
         * skip it through their Fragment checks.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            try {
                val obj: Any = super.instantiateItem(container, position)
                val fragment: Fragment = obj as Fragment
                val targetFrag = mPageFragments[position]
                if (fragment === targetFrag) {
                    return obj
                } else {
                    mFragmentManager
                        .beginTransaction()
                        .add(container.id, targetFrag)
                        .commitNowAllowingStateLoss()
                    return targetFrag
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
            return position
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            try {
                if (obj is Fragment) {
                    super.setPrimaryItem(container, position, obj)
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }

        /**
         * Pages still in the list report their current index, so moved pages are kept. For
         * example, if [A, B] becomes [B, A], A reports 1. Pages that are removed or not added
         * return POSITION_NONE and are destroyed.
         */
        override fun getItemPosition(`object`: Any): Int {
            val fragment: Fragment = `object` as Fragment
            return if (fragment.isAdded) {
                if (mPageFragments.contains(`object`)) {
                    mPageFragments.indexOf(`object`)
                } else {
                    POSITION_NONE
                }
            } else {
                POSITION_NONE
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            try {
                if (`object` is Fragment) {
                    return super.isViewFromObject(view, `object`)
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
            return false
        }

        /**
         * Pages still in the list go through the superclass, while pages dropped from the list are
         * removed in an immediate transaction.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                val fragment: Fragment = `object` as Fragment
                if (mPageFragments.contains(fragment)) {
                    super.destroyItem(container, position, fragment)
                } else {
                    mFragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitNowAllowingStateLoss()
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    /**
     * Ignored when detached. Otherwise it sets the shared position, rebuilds without animation,
     * and shows the stored alert only for the alert notification origin.
     */
    fun refreshByMenuSelect(currPostion: Int, sourceFrom: String?) {
        if (!isAdded) return
        HomeCityDataManager.currentPosition = currPostion
        notifyDataChangedClickPushNotification()
        if (!sourceFrom.isNullOrEmpty()) {
            if (sourceFrom == "start_origin_value_alert_notification") {
                showAlertDialogFragment(mPreAlert)
            }
        }
    }

    /**
     * Entering news mode refreshes the news title first. Swiping between cities is then locked,
     * the title and status bars get a solid colour instead of transparency, and the normal and
     * news title groups swap visibility.
     */
    override fun showOrHideNewsTitle(isNews: Boolean) {
        if (isNews) {
            refreshNewsTitle()
        }
        binding.homeWeatherViewPager.isForbiddenScroll = isNews

        binding.homeWeatherTitleBar.setBackgroundColor(if (isNews) Color.parseColor("#4791FF") else Color.TRANSPARENT)
        binding.homeWeatherStatusView.setBackgroundColor(if (isNews) Color.parseColor("#4791FF") else Color.TRANSPARENT)

        binding.homeWeatherNormalTitleGroup.visibility =
            if (isNews) View.GONE else View.VISIBLE
        binding.homeWeatherNewsTitleGroup.visibility =
            if (isNews) View.VISIBLE else View.GONE
    }

    /**
     * Zero or below hides the mask; any other value becomes its alpha directly, e.g. 0.4 gives
     * alpha 0.4.
     */
    override fun setBackgroundMask(percent: Float) {
        if (percent <= 0) {
            binding.ivRenderScript.visibility = View.GONE
        } else {
            binding.ivRenderScript.visibility = View.VISIBLE
            binding.ivRenderScript.alpha = 1f * percent
        }
    }

    /**
     * Pauses the background animation; onVisibleToUser resumes it.
     */
    override fun onHiddenToUser() {
        pauseCurrentBackgroundAnim()
    }

    /**
     * The handlers take the fragment as a parameter and check its state themselves.
     */
    companion object {
        private fun handleCityChanged(fragment: HomeFragment, event: EventCityChanged?) {
            if (event != null && fragment.isAdded) {
                fragment.notifyDataChanged()
            }
        }

        /**
         * The forty-day tab gets a jump bundle only when the event carries a time, and a null
         * bundle otherwise. The AQI tab gets none, and any other page type is ignored.
         */
        private fun handleJumpToPage(fragment: HomeFragment, event: EventJumpToPage?) {
            if (event != null && fragment.isAdded) {
                if (event.pageType == "tab_forty") {
                    val controller = fragment.mHomeFragController
                    if (controller != null) {
                        var bundle: Bundle? = null
                        event.timeMills?.let { timeMills ->
                            bundle = FortyFragment.generateJumpBundle(timeMills)
                        }
                        controller.changeHomeFragment(
                            "tab_forty",
                            bundle
                        )
                    }
                } else if (event.pageType == "tab_aqi") {
                    val controller = fragment.mHomeFragController
                    if (controller != null) {
                        controller.changeHomeFragment("tab_aqi")
                    }
                }
            }
        }

        /**
         * Posted 100 ms after onVisibleToUser, after dealArguments has used the origin.
         */
        private fun handleVisibleToUser(fragment: HomeFragment) {
            fragment.mSourceFrom = null
        }

        /**
         * Posted from onPageSelected, so it runs after the new shared position has been stored.
         */
        private fun handlePageSelected(fragment: HomeFragment) {
            // 滑动至某页面后，预加载临近的页面
            fragment.preloadWeatherFragment()

            // 暂停非当前页的广告
            fragment.pauseFragmentAdvertise()
        }
    }
}
