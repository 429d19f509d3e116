/*
 * A home-screen weather card that fills its view with the current city's conditions: temperature
 * as digit images, a humidity and wind line, a rain note for the location city, air quality, a
 * list of pre-alerts with a typhoon entry, a voice-broadcast button and ad and operator slots.
 * refreshViewCard reads conditions, air quality, alerts and city from mViewCardControl and hands
 * each to its own private refresh helper. Lifecycle callbacks resume, pause or destroy the left ad
 * view and keep the operator slots current. Voice playback state arrives from outside through
 * dealWithVoiceStateChanged, which starts or stops the button's frame animation, while
 * mAlertDialog tracks the one alert dialog this card may have open.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.rxevent.WeatherVoiceStateChanged
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.WeatherCardViewConditionBinding
import com.selbera.antweather.event.EventJumpToPage
import com.selbera.antweather.event.EventNotificationClick
import com.selbera.antweather.home.module.main.adapter.PreAlertAdapter
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.home.module.main.dialog.WeatherAlertDialog
import com.selbera.antweather.module.voice.WeatherVoiceManager
import com.selbera.antweather.module.voice.resource.VoiceResourceManager
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.constant.MgrPreAlert
import com.selbera.antweather.module.weather.objects.weather.AirQuality
import com.selbera.antweather.module.weather.objects.weather.Conditions
import com.selbera.antweather.module.weather.objects.weather.PreAlert
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.NumberUtils
import com.dordenia.common.utils.SpannableBuilder
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.dordenia.database.core.model.DBMenuCity

import kotlin.math.abs

class ConditionViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(context, attrs, defStyleAttr) {

    /**
     * Inflated once in init with attachToParent set to true, so the layout's views become children
     * of this card; every refresh helper reads its views from here.
     */
    val binding: WeatherCardViewConditionBinding
    /**
     * Built in init with an empty list and refilled by refreshPreAlertView; the item click
     * listener reads back from it by position.
     */
    private var mPreAlertAdapter: PreAlertAdapter? = null
    /**
     * The alert dialog most recently shown by this card, or null; it is replaced on each new item
     * click and cleared when dismissed.
     */
    private var mAlertDialog: WeatherAlertDialog? = null

    init {
        binding = WeatherCardViewConditionBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Tapping air quality does not open anything here; it posts a jump event keyed "tab_aqi"
        // on RxBus for whoever listens.
        binding.conditionAirQualityLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                RxBus.post(EventJumpToPage("tab_aqi"))
            }
        })

        // This default listener looks up the typhoon alert at click time; refreshPreAlertView
        // later replaces it with one bound to the alert found during that refresh.
        binding.conditionTyphoonLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                executeTyphoonDetailAction()
            }
        })
        binding.conditionWeatherVoiceView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                startPlayWeatherVoiceAction()
            }
        })

        mPreAlertAdapter = PreAlertAdapter(context, ArrayList())
        binding.conditionPreAlertRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.conditionPreAlertRecyclerView.adapter = mPreAlertAdapter
        mPreAlertAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                showAlertDialogFragment(mPreAlertAdapter?.getItem(position))
            }

        })

        // Both operator views share the "index_top" category and differ in their second key,
        // "banner" versus "hudong".
        binding.conditionLayoutBannerAdView.setOperatorCategory(
            "index_top",
            "banner"
        )
        binding.conditionWeatherTitleAdView.setOperatorCategory(
            "index_top",
            "hudong"
        )
    }

    /**
     * Returns the pixel height that onMeasure forces: the screen height minus a fixed 301dp block,
     * the status bar, and the navigation bar when it is currently shown. Example with screen
     * 2340px, 301dp = 903px, status bar 72px and a shown navigation bar of 126px: 2340 - 903 - 72
     * - 126 = 1239px. Without a context it falls back to 430dp.
     */
    private fun getSpecificHeight(context: Context?): Int {
        if (context == null) {
            return UIUtils.dp2px(430f).toInt()
        }
        val bodyHeight = UIUtils.dp2px(301f)
        val statusHeight = UIUtils.getStatusBarHeight()
        val navigationHeight = UIUtils.getNavigationBarHeight()
        val activity = context
        // The real screen height and the navigation-bar check both need a FragmentActivity; with
        // any other context the plain screen height is used and the navigation bar is treated as
        // hidden.
        var screenHeight = if (activity is FragmentActivity) {
            UIUtils.getRealScreenHeight(activity)
        } else {
            UIUtils.getScreenHeight()
        }
        val specificHeight: Float =
            if (if (activity is FragmentActivity) UIUtils.isNavigationBarCurrentShow(activity) else false) {
                (screenHeight - bodyHeight - statusHeight).toFloat() - navigationHeight.toFloat()
            } else {
                (screenHeight - bodyHeight).toFloat() - statusHeight.toFloat()
            }
        return specificHeight.toInt()
    }

    /**
     * Hides the whole air-quality block when no AQI string is present; otherwise the raw string is
     * shown as text while its parsed integer picks the description and the icon tint.
     */
    private fun refreshAirQualityView(air_quality: AirQuality?) {
        val aqi = air_quality?.base?.aqi
        if (aqi == null) {
            binding.conditionAirQualityLayout.visibility = View.GONE
            return
        }
        binding.conditionAirQualityLayout.visibility = View.VISIBLE
        val aqiInt = NumberUtils.parseIntNumber(aqi)
        binding.conditionAirQualityNumber.text = aqi
        binding.conditionAirQualityDesc.text = MgrAirQuality.getAirQualityDesc(aqiInt, true)
        binding.conditionAirQualityImage.setColorFilter(MgrAirQuality.getAirQualityColor(aqiInt))
    }

    /**
     * Builds one styled line from humidity and wind. Example: humidity "65" with wind direction
     * and level present gives "湿度 " plus bold "65%", four spaces, then the direction, a space and
     * the bold level. Wind is shown only when both direction and level are non-empty; the
     * separator is added only when humidity was already written.
     */
    private fun refreshConditionExtraViews(conditions: Conditions?) {
        if (conditions == null) {
            binding.weatherExtraConditions.visibility = View.GONE
            return
        }
        binding.weatherExtraConditions.visibility = View.VISIBLE

        val builder = SpannableBuilder()
        var hasContent = false
        if (!conditions.humidity.isNullOrEmpty()) {
            hasContent = true
            builder.appendStringWithNone("湿度 ")
            builder.appendStringWithBold("${conditions.humidity}%", true)
        }
        if (!conditions.windDirection.isNullOrEmpty() && !conditions.windLevelDesc.isNullOrEmpty()) {
            hasContent = true
            if (builder.length > 0) {
                builder.appendStringWithNone("    ")
            }
            builder.appendStringWithNone(conditions.windDirection).appendStringWithNone(" ")
            builder.appendStringWithBold(conditions.windLevelDesc, true)
        }
        // The view was made visible above, so a non-null conditions object with neither humidity
        // nor wind must hide it again here.
        if (!hasContent) {
            binding.weatherExtraConditions.visibility = View.GONE
            return
        }
        binding.weatherExtraConditions.setText(builder.build())
    }

    /**
     * Draws the temperature with digit images instead of text. A null conditions leaves the
     * previous views untouched; an empty temperature hides the digits and degree sign but keeps
     * the condition text.
     */
    private fun refreshConditionTempViews(conditions: Conditions?) {
        if (conditions == null) return
        binding.conditionWeatherCondition.text = (conditions.condition ?: "")
        if (conditions.temperature.isNullOrEmpty()) {
            binding.conditionTemperatureContainer.visibility = View.INVISIBLE
            binding.conditionDegreeSymbolView.visibility = View.INVISIBLE
            return
        }

        val temperatureNumber = NumberUtils.parseIntNumber(conditions.temperature)
        // 负数
        binding.conditionTemperatureImage0.visibility =
            if (temperatureNumber < 0) View.VISIBLE else View.GONE
        // Digits are drawn from the absolute value while the minus image above carries the sign.
        // Examples: -7 shows minus, hides the tens image and draws 7; 23 draws 2 and 3; 100 or
        // more cannot fit two digits, so the number and degree sign are hidden.
        val absTemperature = abs(temperatureNumber)
        if (absTemperature >= 100) {
            binding.conditionTemperatureContainer.visibility = View.INVISIBLE
            binding.conditionDegreeSymbolView.visibility = View.INVISIBLE
        } else {
            if (absTemperature >= 10) {
                binding.conditionTemperatureContainer.visibility = View.VISIBLE
                binding.conditionDegreeSymbolView.visibility = View.VISIBLE
                binding.conditionTemperatureImage1.visibility = View.VISIBLE
                binding.conditionTemperatureImage2.visibility = View.VISIBLE
                binding.conditionTemperatureImage1.setImageResource(
                    MgrConditions.getWeatherTempResourceId(
                        absTemperature / 10
                    )
                )
                binding.conditionTemperatureImage2.setImageResource(
                    MgrConditions.getWeatherTempResourceId(
                        absTemperature % 10
                    )
                )
            } else {
                if (absTemperature >= 0) {
                    binding.conditionTemperatureContainer.visibility = View.VISIBLE
                    binding.conditionDegreeSymbolView.visibility = View.VISIBLE
                    binding.conditionTemperatureImage1.visibility = View.GONE
                    binding.conditionTemperatureImage2.visibility = View.VISIBLE
                    binding.conditionTemperatureImage2.setImageResource(
                        MgrConditions.getWeatherTempResourceId(
                            absTemperature
                        )
                    )
                }
            }
        }
    }

    /**
     * The list is hidden when there are no alerts or no adapter; otherwise the adapter gets a
     * mutable copy of the alerts.
     */
    private fun refreshPreAlertView(alerts: List<PreAlert>?) {
        if (alerts.isNullOrEmpty() || mPreAlertAdapter == null) {
            binding.conditionPreAlertRecyclerView.visibility = View.GONE
        } else {
            binding.conditionPreAlertRecyclerView.visibility = View.VISIBLE
            mPreAlertAdapter?.setAdapterData(alerts.toMutableList())
        }
        // The typhoon lookup runs on the same alerts whether or not the list was shown, so the
        // typhoon entry follows its own visibility.
        val typhoonPreAlert = MgrPreAlert.getAlertByType("台风", alerts)
        if (typhoonPreAlert != null) {
            binding.conditionTyphoonLayout.visibility = View.VISIBLE
            // Captures the alert found in this refresh, replacing the listener set in init until
            // the next refresh.
            binding.conditionTyphoonLayout.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    typhoonPreAlert.action?.execute(v?.context)
                }
            })
        } else {
            binding.conditionTyphoonLayout.visibility = View.GONE
        }
    }

    /**
     * Precipitation shows only for the location city and only when conditions carry precipitation
     * data that reports itself valid; any other city or missing data hides it.
     */
    private fun refreshPrecipitationView(conditions: Conditions?, city: DBMenuCity?) {
        val precipitation = conditions?.precipitation
        val valid = (conditions != null && precipitation != null && precipitation.isValid())
        val visible = (city != null) && city.isLocationCity() && valid
        if (visible) {
            binding.conditionPrecipitationContainer.visibility = View.VISIBLE
            binding.conditionPrecipitationDesc.setText(conditions?.precipitation?.keyPoint)
        } else {
            binding.conditionPrecipitationContainer.visibility = View.GONE
        }
    }

    /**
     * Resumes the left ad only when the user is not a new or upgraded user with ads and the
     * left-ad switch is on; otherwise the ad view is left as it is.
     */
    fun refreshLeftLowerAd() {
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isLeftAdvertiseEnable) {
            binding.conditionWeatherLeftAdView.resumeAdvertise()
        }
    }

    /**
     * Each operator slot is refreshed only when the user is not a new or upgraded user with ads
     * and its own switch is on; otherwise it is set GONE. Only the banner receives the current
     * city.
     */
    fun refreshOperatorView() {
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isBannerOperationEnable) {
            binding.conditionLayoutBannerAdView.refreshOperatorView(
                mViewCardControl?.weatherCity
            )
        } else {
            binding.conditionLayoutBannerAdView.visibility = View.GONE
        }
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isActivityOperationEnable) {
            binding.conditionWeatherTitleAdView.refreshOperatorView()
        } else {
            binding.conditionWeatherTitleAdView.visibility = View.GONE
        }
    }

    /**
     * Looks up the typhoon alert in the card's current weather data at click time and runs its
     * action with this view's context; nothing happens if there is no such alert or it has no
     * action.
     */
    private fun executeTyphoonDetailAction() {
        val typhoonPreAlert = MgrPreAlert.getAlertByType(
            "台风",
            mViewCardControl?.weatherData?.alert
        )
        typhoonPreAlert?.action?.execute(context)
    }

    /**
     * Uses the same gates as refreshOperatorView, but asks each enabled slot to hide itself if its
     * operator is disabled instead of refreshing it.
     */
    fun doHideIfDisableOperator() {
        // 首页BANNER开关
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isBannerOperationEnable) {
            binding.conditionLayoutBannerAdView.doHideIfDisableOperator()
        } else {
            binding.conditionLayoutBannerAdView.visibility = View.GONE
        }
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isActivityOperationEnable) {
            binding.conditionWeatherTitleAdView.doHideIfDisableOperator()
        } else {
            binding.conditionWeatherTitleAdView.visibility = View.GONE
        }
    }

    /**
     * When getSpecificHeight is positive, the card's height is forced to exactly that value,
     * whatever the parent asked for; a zero or negative result falls back to the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specificHeight = getSpecificHeight(context)
        val finalHeightMeasureSpec: Int
        finalHeightMeasureSpec = if (specificHeight > 0) {
            MeasureSpec.makeMeasureSpec(specificHeight, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }

    override fun getViewCardType(): Int {
        return 1
    }

    /**
     * Stops the voice animation and resets the button image before destroying the left ad.
     */
    override fun onViewCardDestroyed() {
        stopVoiceImageAnimation()
        binding.conditionWeatherLeftAdView.destroyAdvertise()
    }

    /**
     * Applies the same left-ad gate as refreshLeftLowerAd, then refreshes the operator slots.
     */
    override fun onViewCardResumeAction() {
        if (!StartupManager.isNewOrUpgradeUserWithAd() && BusinessManager.isLeftAdvertiseEnable) {
            binding.conditionWeatherLeftAdView.resumeAdvertise()
        }
        refreshOperatorView()
    }

    override fun onViewCardPauseAction() {
        binding.conditionWeatherLeftAdView.pauseAdvertise()
    }

    /**
     * Each helper takes its piece of data that may be null and decides its own visibility, so a
     * card without data shows only what the helpers leave visible.
     */
    override fun refreshViewCard() {
        val conditions = mViewCardControl?.weatherData?.conditions
        refreshConditionTempViews(conditions)
        refreshConditionExtraViews(conditions)
        refreshPrecipitationView(conditions, mViewCardControl?.weatherCity)
        val airQuality = mViewCardControl?.weatherData?.airQuality
        refreshAirQualityView(airQuality)
        val preAlerts = mViewCardControl?.weatherData?.alert
        refreshPreAlertView(preAlerts)
        refreshOperatorView()
        // 显示气象语音入口
        if (conditions != null) {
            binding.conditionWeatherVoiceView.visibility = View.VISIBLE
        }
    }

    /**
     * A notification-click event on RxBus closes any alert dialog this card has open.
     */
    override fun registerViewCardEvents() {
        RxBus.subscribe(
            this,
            EventNotificationClick::class.java
        ) { dismissAlertDialogFragment() }
    }

    /**
     * The Runnable runs at once on the calling thread, so the try block only logs anything thrown
     * while showing the dialog. A null alert or a context that is not a FragmentActivity shows
     * nothing. An open dialog is dismissed first, so only one is ever held in mAlertDialog.
     */
    private fun showAlertDialogFragment(preAlert: PreAlert?) {
        Runnable {
            try {
                if (preAlert == null) return@Runnable
                val activityContext = context
                if (activityContext != null && activityContext is FragmentActivity) {
                    if (mAlertDialog != null && mAlertDialog!!.isAdded) {
                        mAlertDialog!!.dismissAllowingStateLoss()
                        mAlertDialog = null
                    }
                    mAlertDialog = WeatherAlertDialog()
                    mAlertDialog!!.setAlertData(preAlert)
                    if (mAlertDialog != null) {
                        mAlertDialog!!.show(activityContext.supportFragmentManager, "alert")
                    }
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }.run()
    }

    /**
     * Dismisses only a dialog that is still added, allowing state loss, and then drops the
     * reference; anything thrown is logged.
     */
    private fun dismissAlertDialogFragment() {
        Runnable {
            try {
                if (mAlertDialog != null && mAlertDialog!!.isAdded) {
                    mAlertDialog!!.dismissAllowingStateLoss()
                    mAlertDialog = null
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }.run()
    }

    /**
     * If the voice resources are not ready, it downloads them when the network is connected and
     * plays once the download succeeds and they check valid. Otherwise it shows a toast for
     * loading or for failure. Without a network it shows a toast asking to connect. With resources
     * ready, a tap stops playback that is running or else starts it for the current city and
     * weather data.
     */
    private fun startPlayWeatherVoiceAction() {
        if (!VoiceResourceManager.isVoiceResourceValid()) {
            if (NetworkUtils.isNetworkConnected(context)) {
                VoiceResourceManager.requestVoiceResource(object : VoiceResourceManager.VoiceResourceListener {
                    override fun onDownloadComplete(success: Boolean, isLoading: Boolean) {
                        if (success && VoiceResourceManager.isVoiceResourceValid()) {
                            WeatherVoiceManager.playVoice(
                                mViewCardControl?.weatherCity?.cityId, mViewCardControl?.weatherData
                            )
                        } else {
                            if (isLoading) {
                                ToastUtils.showToastShort("语音加载中，请稍后再试")
                            } else {
                                ToastUtils.showToastShort("语音文件下载失败，请稍后再试")
                            }
                        }
                    }
                })
                return
            }
            ToastUtils.showToastShort("请连接网络")
        } else {
            if (WeatherVoiceManager.isPlaying) {
                WeatherVoiceManager.stopPlay()
            } else {
                WeatherVoiceManager.playVoice(mViewCardControl?.weatherCity?.cityId, mViewCardControl?.weatherData)
            }
        }

    }

    /**
     * Replaces the button image with the animated drawable and starts it if it is an
     * AnimationDrawable; any error is swallowed.
     */
    private fun startVoiceImageAnimation() {
        try {
            binding.conditionWeatherVoiceView.setImageResource(R.drawable.voice_anim)
            val drawableAnim = binding.conditionWeatherVoiceView.drawable
            if (drawableAnim is AnimationDrawable) {
                drawableAnim.start()
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Stops a running frame animation and resets the button to its static image; any error is
     * swallowed.
     */
    private fun stopVoiceImageAnimation() {
        try {
            val drawable = binding.conditionWeatherVoiceView.drawable
            if (drawable is AnimationDrawable) {
                drawable.stop()
            }
            binding.conditionWeatherVoiceView.setImageResource(R.drawable.weather_voice_image_2)
        } catch (throwable: Throwable) {
        }
    }

    /**
     * State 1 or 2 stops the animation and abandons audio focus, state 0 starts the animation, and
     * any other value or a null event changes nothing.
     */
    fun dealWithVoiceStateChanged(voiceStateChanged: WeatherVoiceStateChanged?) {
        val state = voiceStateChanged?.state
        if (state == 2 || state == 1) {
            stopVoiceImageAnimation()
            WeatherVoiceManager.abandonAudioFocus()
        } else if (state == 0) {
            startVoiceImageAnimation()
        }
    }
}
