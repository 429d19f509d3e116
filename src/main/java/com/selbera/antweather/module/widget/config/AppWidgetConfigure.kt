/*
 * Runs the configuration screen shown when a home-screen weather widget is placed, with a preview
 * built from the attention city's cached weather. onHandleArguments reads the widget id first, and
 * onViewInitialized then fills the preview and wires the controls. Each control writes its value
 * through WidgetSettingManager as soon as it changes, updates the preview locally, and calls
 * WidgetManager.refreshAllWidget so placed widgets match. Confirm and cancel both return the
 * widget id to the host. The only difference between the 4x1 and 4x2 subclasses is
 * isWidget4x2Configure, which controls whether the multi-day option and preview appear.
 */
package com.selbera.antweather.module.widget.config

import android.annotation.SuppressLint
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.databinding.ActivityAppwidgetConfigureBinding
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.selbera.antweather.module.widget.WidgetManager
import com.selbera.antweather.module.widget.helper.AppWidgetHelper
import com.selbera.antweather.module.widget.setting.WidgetGuideDataManager
import com.selbera.antweather.module.widget.setting.WidgetImageGuideActivity
import com.selbera.antweather.module.widget.setting.WidgetProblemGuideActivity
import com.selbera.antweather.module.widget.setting.WidgetSettingManager
import com.dordenia.common.CommonManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.AppUtils
import com.dordenia.database.service.MenuCityService

abstract class AppWidgetConfigure : KiiBaseActivity<ActivityAppwidgetConfigureBinding>() {

    /**
     * Subclasses return true only for the 4x2 layout; that enables the multi-day switch and its
     * forecast preview row in onViewInitialized.
     */
    abstract fun isWidget4x2Configure(): Boolean

    // 透明度seekbar的最大值
    private val mMaxAlphaSeekBarValue = 100

    // appwidget id
    private var mAppWidgetId = 0

    override fun onHandleArguments(savedInstanceState: Bundle?) {
        // Sets a cancelled result first, so leaving by back or finish before confirming reports
        // the placement as cancelled to the widget host.
        setResult(Activity.RESULT_CANCELED)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // With no extras, or with no id in them, the id stays at 0 or becomes
            // INVALID_APPWIDGET_ID; an invalid id closes the screen at once.
            mAppWidgetId = bundle.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized() {
        initializeWidgetViewContent()
        // The stored flag is read once and used both for the preview and for the switch's initial
        // state below.
        val isMoreDayEnable = WidgetSettingManager.isMoreDayEnable()
        if (isWidget4x2Configure()) {
            applyMoreDayEnableChanged(isMoreDayEnable)
            binding.widgetConfigureAppwidgetMoreDayContainer.visibility = View.VISIBLE
        } else {
            // The 4x1 layout always previews without the extra days and hides the option, whatever
            // the stored flag is.
            applyMoreDayEnableChanged(false)
            binding.widgetConfigureAppwidgetMoreDayContainer.visibility = View.GONE
        }

        binding.widgetConfigureAppwidgetSettingConfirm.setOnClickListener(mOnClickListener)
        binding.widgetConfigureAppwidgetSettingCancel.setOnClickListener(mOnCancelListener)
        // The stored value and the bar position are mirrored: a stored 30 puts the bar at 70 and
        // the label at "70%", and onStopTrackingTouch saves 100 minus progress.
        val alphaSeekBarProgress =
            mMaxAlphaSeekBarValue - WidgetSettingManager.getWidgetAlphaValue()
        val widgetColorValue = WidgetSettingManager.getWidgetColorValue()
        binding.widgetConfigureAlphaValueView.text = "$alphaSeekBarProgress%"
        binding.widgetConfigureAlphaSeekBar.max = mMaxAlphaSeekBarValue
        // The listener is attached before progress is set, so setting a new value fires
        // onProgressChanged and fills in the label and preview alpha.
        binding.widgetConfigureAlphaSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener)
        binding.widgetConfigureAlphaSeekBar.progress = alphaSeekBarProgress
        refreshWidgetSkinColorChoices(widgetColorValue)
        binding.widgetConfigureColorBlackView.setOnClickListener(mWidgetSkinColorSelectListener)
        binding.widgetConfigureColorBlueView.setOnClickListener(mWidgetSkinColorSelectListener)
        binding.widgetConfigureColorGreenView.setOnClickListener(mWidgetSkinColorSelectListener)
        binding.widgetConfigureColorRedView.setOnClickListener(mWidgetSkinColorSelectListener)
        // This replaces the background drawable and reapplies the stored alpha, so it must come
        // after the seek bar setup, whose alpha was applied to the previous background.
        applyColorInViewImmediately(widgetColorValue)

        binding.widgetConfigureAppwidgetAddGuideLayout.setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                AppUtils.startActivitySafety(
                    this@AppWidgetConfigure,
                    WidgetImageGuideActivity::class.java,
                    WidgetImageGuideActivity.generateBundle(
                        "如何添加桌面组件",
                        WidgetGuideDataManager.getAddGuideHelpImageIds()
                    )
                )
            }
        })

        binding.widgetConfigureAppwidgetProblemGuideLayout.setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                AppUtils.startActivitySafety(
                    this@AppWidgetConfigure,
                    WidgetProblemGuideActivity::class.java,
                    null
                )
            }
        })

        // The initial state is set before the listener is attached, so opening the screen does not
        // save the setting, refresh widgets or log an event.
        binding.widgetConfigureAppwidgetMoreDaySwitch.setCheckedImmediatelyNoEvent(
            isMoreDayEnable
        )
        binding.widgetConfigureAppwidgetMoreDaySwitch.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                WidgetSettingManager.setMoreDayEnable(isChecked)
                // After saving the flag, the preview is updated and every widget is refreshed,
                // then an analytics event is logged with a key chosen by the new state.
                applyMoreDayEnableChanged(isChecked)
                notifyWidgetSkinSettingChanged()
                val statisticsPKey = if (isChecked) "xzj_drtq_on" else "xzj_drtq_off"
                StatisticsManager.onEvent(statisticsPKey, "add_setting")
            }
        )
    }

    /**
     * Shows the divider and multi-day forecast row together, or hides them together.
     */
    private fun applyMoreDayEnableChanged(isMoreDayEnable: Boolean) {
        binding.widgetConfigureAppwidgetMoreContentDivider.visibility =
            if (isMoreDayEnable) View.VISIBLE else View.GONE
        binding.widgetConfigureAppwidgetMoreContentContainer.visibility =
            if (isMoreDayEnable) View.VISIBLE else View.GONE
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAppwidgetConfigureBinding {
        return ActivityAppwidgetConfigureBinding.inflate(inflater)
    }

    /**
     * Fills the preview with the attention city's cached weather, falling back to fixed sample
     * text when either the city or the weather is missing.
     */
    private fun initializeWidgetViewContent() {
        val cityEntity = MenuCityService.queryAttentionCity()
        val weatherObject: WeatherObject? = CityWeatherDataManager.getWeatherCache(
            if (null == cityEntity) null else cityEntity.cityId
        )
        // Sample name used when there is no attention city or it has no short name.
        var cityName = "浦东新区"
        val shortName = cityEntity?.shortName
        if (null != shortName) {
            cityName = shortName
        }
        binding.widgetConfigureAppwidgetCityTextView.text = cityName
        binding.widgetConfigureAppwidgetWeatherImageView.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                weatherObject?.conditions?.conditionId,
                big = true, blue = false, DateManager.isCurrentInDayTime()
            )
        )
        // Without a city the sample "28°" is shown; with a city but no cached temperature, "28" is
        // still used, giving "28°".
        binding.widgetConfigureAppwidgetConditionTemperatureView.text =
            if (null == cityEntity) "28°" else ("" + (weatherObject?.conditions?.temperature ?: "28") + '°')
        var temperatureRange = "26~32℃"
        // The range comes from today's daily entry only when both city and weather exist and that
        // entry yields a string; otherwise the sample range stays.
        if (null != cityEntity && null != weatherObject) {
            val dailyToday = weatherObject.dailyToday
            if (null != dailyToday) {
                val temp = dailyToday.getWholeTemperature("℃")
                if (null != temp) {
                    temperatureRange = temp
                }
            }
        }
        binding.widgetConfigureAppwidgetTemperatureRangeView.text = temperatureRange
        // With no city the description is empty; with a city but no condition text, the sample
        // condition is shown.
        var conditionDesc = if (null == cityEntity) "" else (weatherObject?.conditions?.condition ?: "晴")
        binding.widgetConfigureAppwidgetConditionDescView.text = conditionDesc
        // The four forecast slots are filled from index 0 to 3; any null item shows a default icon
        // lookup and "--" for its text.
        val fourDailyWeatherBeginTomorrow =
            AppWidgetHelper.getFourDailyWeatherBeginTomorrow(weatherObject)
        var dailyWeatherItem = fourDailyWeatherBeginTomorrow?.getItem(0)
        binding.widgetConfigureAppwidgetMoreImageView1.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                dailyWeatherItem?.conditionIdDay,
                blue = false
            )
        )
        // The first two slots use fixed labels for tomorrow and the day after; slots three and
        // four take a weekday string from the item's calendar.
        binding.widgetConfigureAppwidgetMoreWeekView1.text = "明天"
        binding.widgetConfigureAppwidgetMoreTempView1.text =
            dailyWeatherItem?.getWholeTemperature() ?: "--"
        dailyWeatherItem = fourDailyWeatherBeginTomorrow?.getItem(1)
        binding.widgetConfigureAppwidgetMoreImageView2.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                dailyWeatherItem?.conditionIdDay,
                blue = false
            )
        )
        binding.widgetConfigureAppwidgetMoreWeekView2.text = "后天"
        binding.widgetConfigureAppwidgetMoreTempView2.text =
            dailyWeatherItem?.getWholeTemperature() ?: "--"
        dailyWeatherItem = fourDailyWeatherBeginTomorrow?.getItem(2)
        binding.widgetConfigureAppwidgetMoreImageView3.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                dailyWeatherItem?.conditionIdDay,
                blue = false
            )
        )
        binding.widgetConfigureAppwidgetMoreWeekView3.text =
            if (null == dailyWeatherItem) "--" else {
                DateManager.getWeekString(dailyWeatherItem.getCalendar(), 2)
            }
        binding.widgetConfigureAppwidgetMoreTempView3.text =
            dailyWeatherItem?.getWholeTemperature() ?: "--"
        dailyWeatherItem = fourDailyWeatherBeginTomorrow?.getItem(3)
        binding.widgetConfigureAppwidgetMoreImageView4.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                dailyWeatherItem?.conditionIdDay,
                blue = false
            )
        )
        binding.widgetConfigureAppwidgetMoreWeekView4.text =
            if (null == dailyWeatherItem) "--" else {
                DateManager.getWeekString(dailyWeatherItem.getCalendar(), 2)
            }
        binding.widgetConfigureAppwidgetMoreTempView4.text =
            dailyWeatherItem?.getWholeTemperature() ?: "--"
    }

    // 实时生效透明度(只是当前界面立即生效，并没有真正的持久化数据)
    private fun applyAlphaInViewImmediately(progressSeekBar: Int) {
        // Acts on whatever background the preview holds at the moment; for example, progress 70
        // gives 70 * 255 / 100 = 178.5, truncated to 178, while 0 and 100 give 0 and 255.
        val drawable = binding.widgetConfigureAppwidgetContentBgView.background
        // 透明度值 = 最大透明度 * seekbar的当前进度 / seekbar的透明度最大进度
        drawable?.setAlpha(
            (progressSeekBar * 255 / 100.0f).toInt()
        )
    }

    // 实时生效颜色(只是当前界面立即生效，并没有真正的持久化数据)
    private fun applyColorInViewImmediately(widgetColor: String?) {
        // Swapping the background resource yields a new drawable, so the stored alpha has to be
        // set again or the preview would lose its transparency.
        binding.widgetConfigureAppwidgetContentBgView.setBackgroundResource(
            WidgetSettingManager.getWidgetColorResourceId(widgetColor)
        )
        val drawable: Drawable? = binding.widgetConfigureAppwidgetContentBgView.background
        drawable?.alpha = WidgetSettingManager.getActualAlphaValue()
    }

    /**
     * Puts the selected mark on exactly one of the four swatches and clears the other three; null
     * or unrecognised values mark black, the same default the color listener uses.
     */
    private fun refreshWidgetSkinColorChoices(widgetColor: String?) {
        when (widgetColor) {
            "red" -> {
                binding.widgetConfigureColorBlackView.setImageDrawable(null)
                binding.widgetConfigureColorBlueView.setImageDrawable(null)
                binding.widgetConfigureColorGreenView.setImageDrawable(null)
                binding.widgetConfigureColorRedView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
            }
            "blue" -> {
                binding.widgetConfigureColorBlackView.setImageDrawable(null)
                binding.widgetConfigureColorBlueView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetConfigureColorGreenView.setImageDrawable(null)
                binding.widgetConfigureColorRedView.setImageDrawable(null)
            }
            "black" -> {
                binding.widgetConfigureColorBlackView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetConfigureColorBlueView.setImageDrawable(null)
                binding.widgetConfigureColorGreenView.setImageDrawable(null)
                binding.widgetConfigureColorRedView.setImageDrawable(null)
            }
            "green" -> {
                binding.widgetConfigureColorBlackView.setImageDrawable(null)
                binding.widgetConfigureColorBlueView.setImageDrawable(null)
                binding.widgetConfigureColorGreenView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetConfigureColorRedView.setImageDrawable(null)
            }
            else -> {
                binding.widgetConfigureColorBlackView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetConfigureColorBlueView.setImageDrawable(null)
                binding.widgetConfigureColorGreenView.setImageDrawable(null)
                binding.widgetConfigureColorRedView.setImageDrawable(null)
            }
        }
    }

    /**
     * Pushes the settings just saved to every placed widget.
     */
    private fun notifyWidgetSkinSettingChanged() {
        WidgetManager.refreshAllWidget(this)
    }

    /**
     * Confirm refreshes all widgets, then returns RESULT_OK with the widget id, which the host
     * needs in order to keep the new widget.
     */
    private val mOnClickListener = View.OnClickListener {
        WidgetManager.refreshAllWidget(CommonManager.getBaseContext())
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }

    /**
     * Returns the same OK result with the widget id as confirm; settings are already saved as they
     * change, so the widget shows them either way.
     */
    private val mOnCancelListener = View.OnClickListener {
        WidgetManager.refreshAllWidget(CommonManager.getBaseContext())
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }

    private val mSeekBarChangeListener =
        object : OnSeekBarChangeListener {

            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Runs on every step of a drag and for programmatic changes; only the label and
                // preview change here, and nothing is saved.
                binding.widgetConfigureAlphaValueView.text = "$progress%"
                // The preview takes the inverted value: at progress 70 the background gets alpha
                // (100 - 70) * 255 / 100 = 76.
                applyAlphaInViewImmediately(mMaxAlphaSeekBarValue - progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // no-op
            }

            // Saving happens once, when the drag ends, which avoids a settings write and widget
            // refresh on every step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (null != seekBar) {
                    val progressValue = seekBar.progress
                    val actualSeekBarValue = mMaxAlphaSeekBarValue - progressValue
                    WidgetSettingManager.applyWidgetAlphaValue(actualSeekBarValue)
                    notifyWidgetSkinSettingChanged()
                }
            }
        }

    private val mWidgetSkinColorSelectListener =
        object : OnMultiClickListener(200) {
            // An id that matches no swatch leaves the color as black.
            override fun onMultiClick(v: View?) {
                var widgetColor = "black"
                when (v?.id) {
                    R.id.widget_configure_color_red_view -> {
                        widgetColor = "red"
                    }
                    R.id.widget_configure_color_blue_view -> {
                        widgetColor = "blue"
                    }
                    R.id.widget_configure_color_black_view -> {
                        widgetColor = "black"
                    }
                    R.id.widget_configure_color_green_view -> {
                        widgetColor = "green"
                    }
                }
                // Saves the color, moves the selection mark, recolors the preview with the stored
                // alpha, and then refreshes all widgets.
                WidgetSettingManager.applyWidgetColorValue(widgetColor)
                refreshWidgetSkinColorChoices(widgetColor)
                applyColorInViewImmediately(widgetColor)
                notifyWidgetSkinSettingChanged()
            }
        }
}
