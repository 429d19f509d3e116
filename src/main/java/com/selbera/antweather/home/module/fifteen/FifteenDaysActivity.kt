/*
 * Shows a pager of daily weather pages for the current home city, one fragment per day, with a
 * sliding tab strip and a title bar that has an operator view. On setup, dealWithWeatherData reads
 * the optional jump time, the current city and that city's cached weather, and closes the screen
 * if the city is missing. The data request then turns the cached weather into fragments and tabs,
 * and afterwards jumps once to the requested date. Each fragment gets this activity as its
 * FifteenFragCtrl, so all pages read the same city, weather and selected position from it.
 */
package com.selbera.antweather.home.module.fifteen

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.rxevent.OperatorRefreshNowEvent
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.ActivityFifteenDaysBinding
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.module.fifteen.adapter.FifteenDaysPageAdapter
import com.selbera.antweather.home.module.fifteen.convert.FifteenWeatherManager
import com.selbera.antweather.home.module.fifteen.interfaces.FifteenFragCtrl
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils
import com.dordenia.database.core.model.DBMenuCity

class FifteenDaysActivity : KiiBaseActivity<ActivityFifteenDaysBinding>(), FifteenFragCtrl {

    companion object {
        private const val EXTRA_TIME_OF_SELECTED_POSITION = "extra_time_of_selected_position"

        @JvmStatic
        fun startFifteenDaysActivity(context: Context?, time: Long = 0L) {
            // A null context makes this a silent no-op.
            context ?: return
            try {
                val intent = Intent(context, FifteenDaysActivity::class.java)
                // The extra is added only for positive times, so a zero or negative time opens the
                // screen without jumping to a date.
                if (time > 0) {
                    intent.putExtra(EXTRA_TIME_OF_SELECTED_POSITION, time)
                }
                AppUtils.startActivitySafety(context, intent)
            } catch (e: Throwable) {
                // Any failure while starting the activity is logged and not rethrown.
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    override fun provideStatusBarView(): View = binding.fifteenDaysStatusView
    override fun inflateBinding(inflater: LayoutInflater): ActivityFifteenDaysBinding =
            ActivityFifteenDaysBinding.inflate(inflater)

    /**
     * The adapter is given this same list, and it is cleared and refilled in place when pages are
     * rebuilt.
     */
    private val mFifteenFragments = ArrayList<FifteenDailyFragment>()
    private var mViewPagerAdapter: FifteenDaysPageAdapter? = null
    private var mWeatherData: WeatherObject? = null
    private var mCurrentPosition = 0
    private var mCurrentShowCity: DBMenuCity? = null
    /**
     * Holds the pending jump time, or -1 when there is none; it is consumed on the first jump
     * attempt.
     */
    private var mJumpToTime = -1L
    /**
     * Maps an "MM/dd" day string to the page index that shows that day.
     */
    private val mDatePositionMap = HashMap<String, Int>()

    override fun onViewInitialized() {
        binding.fifteenDaysBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (v != null) {
                    try {
                        ActivityStackManager.finish(FifteenDaysActivity::class.java)
                    } catch (e: Throwable) {
                        Trace.e("Utils.runSafety", e)
                    }
                }
            }
        })
        binding.fifteenDaysTitleAdView.setOperatorCategory("fifteen", "hudong")

        mViewPagerAdapter = FifteenDaysPageAdapter(supportFragmentManager)
        mViewPagerAdapter?.setFrags(mFifteenFragments)
        binding.fifteenDaysViewPager.adapter = mViewPagerAdapter
        binding.fifteenDaysSlidingTab.setViewPager(binding.fifteenDaysViewPager)
        binding.fifteenDaysViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
                // Selecting a page moves ad playback to that page and pauses every other page.
                pauseOrResumeAdvertise()
            }
        })

        dealWithWeatherData()
    }

    override fun performDataRequest() {
        refreshFifteenViewPager()
        refreshOperatorView()
    }

    override fun onRegisterEvents() {
        RxBus.subscribe(this, OperatorRefreshNowEvent::class.java) { event ->
            onOperatorRefreshNowEvent(event)
        }
    }

    private fun onOperatorRefreshNowEvent(event: OperatorRefreshNowEvent?) {
        // Only events of type 0 refresh the operator view; a null event or any other type is
        // ignored.
        if (event?.type == 0) {
            try {
                refreshOperatorView()
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    private fun dealWithWeatherData() {
        // When the extra is absent this defaults to -1, which jumpToSpecificPosition treats as no
        // jump.
        mJumpToTime = intent?.getLongExtra(EXTRA_TIME_OF_SELECTED_POSITION, -1) ?: -1
        val menuCity = HomeCityDataManager.getCurrentCity()
        if (menuCity == null) {
            ActivityStackManager.finish(FifteenDaysActivity::class.java)
            return
        }
        mCurrentShowCity = menuCity
        refreshWeatherTitleView()
        // refreshFifteenViewPager later builds its pages from this cached value.
        mWeatherData = CityWeatherDataManager.getWeatherCache(mCurrentShowCity?.cityId)
        if (mWeatherData == null) {
            ActivityStackManager.finish(FifteenDaysActivity::class.java)
        }
    }

    private fun jumpToSpecificPosition() {
        if (mJumpToTime <= 0) {
            return
        }
        val time = mJumpToTime
        // Reset before lookup, so a later rebuild of the pages never jumps a second time.
        mJumpToTime = -1
        val timeStr = DateManager.getFormatTimeString(time, "MM/dd")
        if (timeStr.isNullOrEmpty()) {
            return
        }
        // For example, a time that formats to "03/15", with "03/15" mapped to 4, moves the pager
        // straight to page 4 without animation.
        val position = mDatePositionMap.get(timeStr)
        if (position != null && position >= 0) {
            binding.fifteenDaysViewPager.setCurrentItem(position, false)
        }
    }

    private fun refreshWeatherTitleView() {
        mCurrentShowCity?.let { menuCity ->
            binding.fifteenDaysTitleIvLoc.visibility = if (menuCity.isLocationCity()) View.VISIBLE else View.GONE
            // A location city shows its short name and road info joined by a space, or only the
            // short name when road info is null or empty.
            binding.fifteenDaysTitleView.text = if (menuCity.isLocationCity()) {
                val roadInfo = menuCity.roadInfo
                if (roadInfo.isNullOrEmpty()) {
                    menuCity.shortName.toString()
                } else {
                    "${menuCity.shortName} ${menuCity.roadInfo}"
                }
            } else {
                menuCity.shortName.toString()
            }
        }
    }

    private fun refreshFifteenViewPager() {
        dealFifteenDaysWeatherData(mWeatherData)
        // Posted with postRunnable, so the jump runs after the adapter and tabs have received the
        // new pages.
        postRunnable({
            jumpToSpecificPosition()
        })
    }

    private fun dealFifteenDaysWeatherData(weatherObject: WeatherObject?) {
        val fifteenList = FifteenWeatherManager.convert(weatherObject)
        // A null or empty conversion leaves the existing pages and tabs unchanged.
        if (fifteenList.isNullOrEmpty()) {
            return
        }

        mFifteenFragments.clear()
        fifteenList.forEachIndexed { index, fifteenDaysData ->
            val dailyWeather = fifteenDaysData.dailyWeather
            // A day without daily weather gets no fragment and no date entry.
            if (dailyWeather != null) {
                val timeStr = DateManager.getFormatTimeString(dailyWeather.getTimeMillis(), "MM/dd")
                val frag = FifteenDailyFragment.newInstance(fifteenDaysData)
                frag.setPosition(index)
                frag.setFragCtrl(this)
                if (!timeStr.isNullOrEmpty()) {
                    // Days whose date formats to a null or empty string get a page but can't be
                    // jumped to.
                    mDatePositionMap[timeStr] = index
                }
                mFifteenFragments.add(frag)
            }
        }
        mViewPagerAdapter?.setFrags(mFifteenFragments)
        binding.fifteenDaysSlidingTab.setTabData(FifteenWeatherManager.getTabEntity(fifteenList))
    }

    private fun refreshOperatorView() {
        // The operator view refreshes only when the user is not a new or upgraded user with ads
        // and the top-operation flag is enabled.
        if (!StartupManager.isNewOrUpgradeUserWithAd()
                && BusinessManager.isFifteenTopOperationEnable) {
            binding.fifteenDaysTitleAdView.refreshOperatorView()
        }
    }

    private fun pauseOrResumeAdvertise() {
        mFifteenFragments.forEachIndexed { index, fifteenDailyFragment ->
            if (index == mCurrentPosition) {
                fifteenDailyFragment.resumeAdvertise()
            } else {
                fifteenDailyFragment.pauseAdvertise()
            }
        }
    }

    private fun destroyAllAdvertise() {
        mFifteenFragments.forEach {
            it.destroyAdvertise()
        }
    }

    /**
     * Fragments read this through FifteenFragCtrl, and it follows the last page selected.
     */
    override fun getCurrentPosition(): Int = mCurrentPosition

    override fun getCurrentMenuCity(): DBMenuCity? = mCurrentShowCity

    override fun getCurrentWeather(): WeatherObject? = mWeatherData

    /**
     * Tells every page fragment to destroy its ads when the activity is torn down.
     */
    override fun doThingsWhenDestroy() {
        destroyAllAdvertise()
    }
}
