/*
 * Shows one day of the fifteen-day forecast and runs that page's ads. newInstance stores a
 * FifteenWeatherObject, and onViewInitialized uses it to fill the condition, air quality,
 * temperature-change, detail card, hourly trend and life index views. It also starts a lunar
 * request whose callback redraws the life index. For ads, onVisibleToUser resumes them only when
 * the parent's current position equals this page's position, and 50 ms later resets the shared
 * visibility maps in PageAdScrollChangeManager. Each time scrolling stops, the middle and bottom
 * ads are checked against those maps, and ads are paused when the page is hidden.
 */
package com.selbera.antweather.home.module.fifteen

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.widget.CustomScrollView
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.FragmentFifteenDailyBinding
import com.selbera.antweather.home.data.PageAdScrollChangeManager
import com.selbera.antweather.home.module.fifteen.convert.FifteenWeatherObject
import com.selbera.antweather.home.module.fifteen.interfaces.FifteenFragCtrl
import com.selbera.antweather.module.lunar.LunarManager
import com.selbera.antweather.module.lunar.objects.LunarRequestResult
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils
import kotlin.math.abs

/**
 * Registers itself as the lunar callback, so getLunarInfoComplete reaches this instance and can
 * redraw views.
 */
class FifteenDailyFragment
    : KiiBaseFragment<FragmentFifteenDailyBinding>(),
    LunarManager.RequestLunarCallback
{

    /**
     * 所属的父FragCtrl
     */
    private var mFifteenFragCtrl: FifteenFragCtrl? = null

    /**
     * Fragment 自身的天气对象
     */
    private var mFifteenWeatherObject: FifteenWeatherObject? = null

    /**
     * 缓存的农历信息, 第一次请求过后进行缓存
     */
    private var mLunarInfo: LunarRequestResult.LunarInfo? = null

    /**
     * 父 FragCtrl 分配的坐标
     */
    private var mPosition = -1

    /**
     * 广告代码位 Key
     */
    private val adNameKeys = arrayOf("fifteen_above24hours", "fifteen_bottom")

    companion object {

        @JvmStatic
        fun newInstance(data: FifteenWeatherObject)
                : FifteenDailyFragment {
            // The weather object is kept only in a field, not in fragment arguments, so every
            // refresh method below tolerates it being null.
            val fragment = FifteenDailyFragment()
            fragment.mFifteenWeatherObject = data
            return fragment
        }
    }

    fun setFragCtrl(fragCtrl: FifteenFragCtrl?) {
        // The parent supplies the current pager position and the menu city; while it is null, ads
        // are never resumed on visibility and the life index gets a null city.
        this.mFifteenFragCtrl = fragCtrl
    }

    fun setPosition(position: Int) {
        // Compared with the parent's getCurrentPosition in onVisibleToUser; until set it stays -1,
        // so ads resume only if the parent also reports -1.
        this.mPosition = position
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean)
            : FragmentFifteenDailyBinding {
        return FragmentFifteenDailyBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewInitialized(rootView: View) {
        binding.run {
            fifteenDailyHourlyWeatherTitle.typeface = FontManager.sAllCardTitleFont
            fifteenDailyLifeIndexView.setShowOperatorView(true)
            fifteenDailyScrollView.scrollStateListener = object : CustomScrollView.ScrollStateChangedListener {
                override fun onScrollStateChanged(state: Int) {
                    // 0: 滚动停止
                    if (state == 0) {
                        doLeftAdShowAction()
                        // For new or upgraded users with the ad flag, resumeAdvertise hides the
                        // ads, so the middle and bottom visibility bookkeeping is skipped, though
                        // the left ad animation still runs.
                        if (!StartupManager.isNewOrUpgradeUserWithAd()) {
                            dealAdChangeWhenVisibleChanged(adNameKeys[0])
                            dealAdChangeWhenVisibleChanged(adNameKeys[1])
                        }
                    } else {
                        // Any nonzero state, meaning scrolling, hides the left ad until scrolling
                        // stops again.
                        doLeftAdHideAction()
                    }
                }
            }
        }
        // The lunar request starts before the refreshes; its callback calls refreshLifeIndexViews
        // again, so the life index can be drawn twice.
        requestLunarInformation()
        refreshConditionViews()
        refreshAirQualityViews()
        refreshDailyDetailCard()
        refreshHourlyTrendViews()
        refreshLifeIndexViews()
    }

    override fun onVisibleToUser() {
        mFifteenFragCtrl?.run {
            // Only the page the parent reports as current resumes ads; other pages becoming
            // visible do nothing here.
            if (getCurrentPosition() == mPosition) {
                resumeAdvertise()
            }
        }
        // Runs 50 ms later and overwrites the shared maps for both keys with this page's current
        // ad visibility, which the scroll checks then compare against.
        postRunnable({
            initAdVisibility()
        }, 50)
    }

    override fun onHiddenToUser() {
        // Pauses regardless of position, unlike the resume path in onVisibleToUser.
        pauseAdvertise()
    }


    @SuppressLint("SetTextI18n")
    private fun refreshConditionViews() {
        mFifteenWeatherObject?.dailyWeather?.run {
            // When formatting yields null, the publish time is left empty instead of showing only
            // the suffix.
            binding.fifteenDailyTvPublishTime.text = DateManager.getFormatTimeString(getPublishTimeMillis(), "HH:mm")?.let { it + "发布" } ?: ""
            val aqi: Int = NumberUtils.parseIntNumber(this.aqi)
            binding.fifteenDailyWeatherAqi.setBackgroundResource(MgrAirQuality.getAqiBackground(MgrAirQuality.getAqiLevel(aqi)))
            binding.fifteenDailyWeatherAqi.setTextColor(MgrAirQuality.getAirQualityColor(aqi))
            // The text is the description, a space, then the number, e.g. the description followed
            // by " 75" for an aqi of 75.
            binding.fifteenDailyWeatherAqi.text = MgrAirQuality.getAirQualityDesc(aqi, true) + " " + aqi
            binding.fifteenDailyWeatherCondition.text = wholeConditions
            // Night temperature comes first, then day, e.g. tempNight 12 and tempDay 20 give
            // "12~20°".
            binding.fifteenDailyWeatherTemperature.text = "$tempNight~$tempDay°"
            refreshTempDiffViews(this)
        }
    }

    /**
     * 刷新空气质量View
     */
    private fun refreshAirQualityViews() {
        mFifteenWeatherObject?.dailyWeather?.run {
            // Uses -1 as the parse default, so any negative result, including that default, hides
            // the whole air quality section.
            val aqi = NumberUtils.parseIntNumber(this.aqi, -1)
            if (aqi >= 0) {
                binding.fifteenDailyRlAqiDesc.visibility = View.VISIBLE
                binding.fifteenDailyIvAqiDesc.setColorFilter(MgrAirQuality.getAirQualityColor(aqi))
                binding.fifteenDailyAqiTvDesc.text = MgrAirQuality.getAirQualityDesc(aqi)
                binding.fifteenDailyAqiTvAqi.text = aqi.toString()
                binding.fifteenDailyTvAqiDesc.text = MgrAirQuality.getAqiTipsByLevel(MgrAirQuality.getAqiLevel(aqi))
            } else {
                binding.fifteenDailyRlAqiDesc.visibility = View.GONE
            }
            DateManager.getDiffDaysCount(System.currentTimeMillis(), getCalendar().timeInMillis)
        }
    }


    /**
     * 刷新当前气候的日统计View
     */
    private fun refreshDailyDetailCard() {
        // May pass null when no weather object or daily weather exists; the card view receives it
        // as is.
        binding.fifteenDailyDetailCardView.refreshCardView(mFifteenWeatherObject?.dailyWeather)
    }

    /**
     * 刷新小时/逐小时趋势图
     */
    private fun refreshHourlyTrendViews() {
        mFifteenWeatherObject?.run {
            // Feeds the hourly list to the trend chart, then handles sunrise and sunset from the
            // same object's daily weather.
            binding.fifteenItemHourlyWeatherTrend.setWeatherData(hourlyWeathers)
            refreshSunsetSunriseViews(dailyWeather)
        }
    }

    /**
     * 日出 日落 时间
     */
    private fun refreshSunsetSunriseViews(dailyWeather: DailyWeather?) {
        dailyWeather?.getSunRiseMillis()
        dailyWeather?.getSunSetMillis()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshTempDiffViews(dailyWeather: DailyWeather) {
        // Any exception while loading drawables or setting text hides the whole temperature-change
        // row.
        try {
            binding.fifteenDailyMinTempContainer.visibility = View.VISIBLE
            binding.fifteenDailyMaxTempContainer.visibility = View.VISIBLE
            val downArrowDrawable = ResourceManager.getDrawable(R.mipmap.icon_fifteen_daily_temp_down_arrow)
            val upArrowDrawable = ResourceManager.getDrawable(R.mipmap.icon_fifteen_daily_temp_up_arrow)
            val nightDiff = dailyWeather.nightTempDiff
            // The sign picks the arrow: positive shows up, negative shows down, and zero hides
            // only the minimum-temperature container.
            if (nightDiff > 0) {
                binding.fifteenDailyTvMinTemp.setCompoundDrawablesWithIntrinsicBounds(upArrowDrawable, null, null, null)
            } else if (nightDiff < 0) {
                binding.fifteenDailyTvMinTemp.setCompoundDrawablesWithIntrinsicBounds(downArrowDrawable, null, null, null)
            } else {
                binding.fifteenDailyMinTempContainer.visibility = View.GONE
            }
            // The absolute value is shown next to the arrow, e.g. nightDiff -3 shows a down arrow
            // with "3℃".
            binding.fifteenDailyTvMinTemp.text = "${abs(nightDiff)}℃"
            val dayDiff = dailyWeather.dayTempDiff
            if (dayDiff > 0) {
                binding.fifteenDailyTvMaxTemp.setCompoundDrawablesWithIntrinsicBounds(upArrowDrawable, null, null, null)
            } else if (dayDiff < 0) {
                binding.fifteenDailyTvMaxTemp.setCompoundDrawablesWithIntrinsicBounds(downArrowDrawable, null, null, null)
            } else {
                binding.fifteenDailyMaxTempContainer.visibility = View.GONE
            }
            binding.fifteenDailyTvMaxTemp.text = "${abs(dayDiff)}℃"
            // The outer row is hidden only when both the night and day changes are zero; one
            // nonzero change keeps it visible.
            if (nightDiff == 0 && dayDiff == 0) {
                binding.fifteenDailyRlTemp.visibility = View.GONE
            } else {
                binding.fifteenDailyRlTemp.visibility = View.VISIBLE
            }
        } catch (error: Exception) {
            binding.fifteenDailyRlTemp.visibility = View.GONE
        }
    }

    private fun refreshLifeIndexViews() {
        mFifteenWeatherObject?.run {
            // Without today's weather, the run block exits and the life index is not touched; the
            // previous day's weather may still be null.
            val today = dailyWeather ?: return@run
            val beforeDay = dailyWeatherBefore
            binding.fifteenDailyLifeIndexView.setCurrentCity(mFifteenFragCtrl?.getCurrentMenuCity())
            binding.fifteenDailyLifeIndexView.refreshAllView(beforeDay, today)
        }
    }

    private fun requestLunarInformation() {
        // Once a result is cached, later calls send no request; with no weather data, the request
        // uses time 0.
        if (mLunarInfo == null) {
            val timeMillis = mFifteenWeatherObject?.dailyWeather?.getTimeMillis() ?: 0L
            LunarManager.requestLunarInfo(timeMillis, this)
        }
    }

    override fun getLunarInfoComplete(code: Int, lunarInfo: LunarRequestResult.LunarInfo?) {
        // The result code is ignored; a null result leaves the cache empty, so the next call to
        // requestLunarInformation asks again.
        lunarInfo?.run {
            mLunarInfo = this
            refreshLifeIndexViews()
        }
    }

    private fun doLeftAdHideAction() {
        binding.fifteenDailyLeftAdView.animationToHide()
    }

    private fun doLeftAdShowAction() {
        binding.fifteenDailyLeftAdView.animationToShow()
    }

    /**
     * 广告是否显示的变化逻辑处理
     */
    private fun dealAdChangeWhenVisibleChanged(adName: String) {
        // requireActivity throws when the fragment is not attached, so detached calls return
        // first.
        if (!isAdded) {
            return
        }
        // Unknown names and ads that are switched off are ignored.
        if (adName in adNameKeys && isAdEnable(adName)) {
            // The per-key rules are: AD_VISIBLE_MAP holds the last seen visibility, and
            // AD_VISIBLE_CHANGE_MAP turns true after the first flip since initAdVisibility. Both
            // maps must already hold the key. For example, middle starts visible with
            // change=false; scrolling it off gives false, which differs, so change=true and
            // visible=false; scrolling back, change is true, the old value is false and it is now
            // visible, so the ad resumes.
            var isAdVisible = false
            if (adName == adNameKeys[0]) {
                isAdVisible = PageAdScrollChangeManager.isViewVisible(requireActivity(), binding.fifteenDailyMiddleAdvertiseView)
            } else if (adName == adNameKeys[1]) {
                isAdVisible = PageAdScrollChangeManager.isViewVisible(requireActivity(), binding.fifteenDailyBottomAdvertiseView)
            }
            // 初始状态设为可见得重新打开
            if (PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adName]!!
                && !PageAdScrollChangeManager.AD_VISIBLE_MAP[adName]!!
                && isAdVisible) {
                Trace.d("FifteenDailyFragment", "resume ad")
                PageAdScrollChangeManager.AD_VISIBLE_MAP[adName] = isAdVisible
                if (adName == adNameKeys[0]) {
                    binding.fifteenDailyMiddleAdvertiseView.resumeAdvertise()
                } else if (adName == adNameKeys[1]) {
                    binding.fifteenDailyBottomAdvertiseView.resumeAdvertise()
                }
                return
            }
            if (!PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adName]!!) {
                if (PageAdScrollChangeManager.AD_VISIBLE_MAP[adName] != isAdVisible) {
                    Trace.d("FifteenDailyFragment", "visible change")
                    PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adName] = true
                }
            }
            // Records the current visibility on every path except resume, which records it before
            // returning.
            PageAdScrollChangeManager.AD_VISIBLE_MAP[adName] = isAdVisible
        }
    }

    /**
     * 初始化广告是否可见
     */
    private fun initAdVisibility() {
        // The delayed runnable may run after the fragment is detached, so it stops here, before
        // requireActivity.
        if (!isAdded)
            return
        val context = requireActivity()
        val isMiddleVisible = PageAdScrollChangeManager.isViewVisible(context, binding.fifteenDailyMiddleAdvertiseView)
        val isBottomVisible = PageAdScrollChangeManager.isViewVisible(context, binding.fifteenDailyBottomAdvertiseView)
        // These maps are shared, so the values reflect whichever page ran this last.
        PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[0]] = isMiddleVisible
        PageAdScrollChangeManager.AD_VISIBLE_MAP[adNameKeys[1]] = isBottomVisible
        PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adNameKeys[0]] = false
        PageAdScrollChangeManager.AD_VISIBLE_CHANGE_MAP[adNameKeys[1]] = false
    }

    /**
     * 广告是否启用
     */
    private fun isAdEnable(adName: String): Boolean {
        // Only the middle and bottom keys are known; any other name, including the left ad, counts
        // as disabled.
        if (adName in adNameKeys) {
            if (adName == adNameKeys[0]) {
                return BusinessManager.isFifteenMiddleAdvertiseEnable
            } else if (adName == adNameKeys[1]) {
                return BusinessManager.isFifteenBottomAdvertiseEnable
            }
        }
        return false
    }

    /**
     * 暂停广告
     */
    fun pauseAdvertise() {
        if (!isAdded)
            return
        // Those users get no pausing, since resumeAdvertise hides their ad views instead.
        if (StartupManager.isNewOrUpgradeUserWithAd()) {
            return
        }
        if (BusinessManager.isFifteenMiddleAdvertiseEnable) {
            binding.fifteenDailyMiddleAdvertiseView.pauseAdvertise()
        }
        if (BusinessManager.isFifteenBottomAdvertiseEnable) {
            binding.fifteenDailyBottomAdvertiseView.pauseAdvertise()
        }
        if (BusinessManager.isFifteenLeftAdvertiseEnable) {
            binding.fifteenDailyLeftAdView.pauseAdvertise()
        }
    }

    /**
     * 恢复广告
     */
    fun resumeAdvertise() {
        if (!isAdded)
            return
        if (StartupManager.isNewOrUpgradeUserWithAd()) {
            // Hides all three ad views and returns without resuming any of them.
            binding.fifteenDailyMiddleAdvertiseView.visibility = View.GONE
            binding.fifteenDailyBottomAdvertiseView.visibility = View.GONE
            binding.fifteenDailyLeftAdView.visibility = View.GONE
            return
        }
        // Each ad is resumed only when its own BusinessManager flag is on; the three checks are
        // independent.
        if (BusinessManager.isFifteenMiddleAdvertiseEnable) {
            binding.fifteenDailyMiddleAdvertiseView.resumeAdvertise()
        }
        if (BusinessManager.isFifteenBottomAdvertiseEnable) {
            binding.fifteenDailyBottomAdvertiseView.resumeAdvertise()
        }
        if (BusinessManager.isFifteenLeftAdvertiseEnable) {
            binding.fifteenDailyLeftAdView.resumeAdvertise()
        }
    }

    /**
     * 销毁广告
     */
    fun destroyAdvertise() {
        if (!isAdded)
            return
        // Any exception thrown while destroying one ad view is swallowed, and the views after it
        // in the block are skipped.
        runCatching {
            binding.run {
                fifteenDailyMiddleAdvertiseView.destroyAdvertise()
                fifteenDailyBottomAdvertiseView.destroyAdvertise()
                fifteenDailyLeftAdView.destroyAdvertise()
            }
        }
    }
}
