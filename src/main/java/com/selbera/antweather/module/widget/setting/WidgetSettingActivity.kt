/*
 * Drives a settings screen for the home-screen weather widget, with a live preview of the widget
 * at its top. Saved values are read from WidgetSettingManager and shown. The alpha slider, the
 * four color swatches and the more-days switch update the preview on each change, save the new
 * value and then call WidgetManager to redraw every placed widget. The preview is filled once from
 * the cached weather of the attention city, with fixed fallback text when no city or no cache
 * exists. The saved alpha is the inverse of the slider position, so the two always add up to
 * mMaxAlphaSeekBarValue.
 */
package com.selbera.antweather.module.widget.setting

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.databinding.ActivityWidgetSettingsBinding
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.widget.WidgetManager
import com.selbera.antweather.module.widget.helper.AppWidgetHelper
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.AppUtils
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.MenuCityService

class WidgetSettingActivity: KiiBaseActivity<ActivityWidgetSettingsBinding>() {

    /**
     * Upper end of the slider and the divisor for the inverse alpha mapping; the stored alpha and
     * the slider progress are each taken as the other subtracted from this value.
     */
    private val mMaxAlphaSeekBarValue = 100
    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetSettingsBinding {
        return ActivityWidgetSettingsBinding.inflate(inflater)
    }

    override fun provideStatusBarView(): View? {
        return binding.widgetSettingStatusHolderView
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized() {
        binding.widgetSettingTitleBackView?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finish(WidgetSettingActivity::class.java)
            }
        })
        initializeWidgetViewContent()

        // widget background alpha
        val initAlphaValue = mMaxAlphaSeekBarValue - WidgetSettingManager.getWidgetAlphaValue()
        val initColorValue = WidgetSettingManager.getWidgetColorValue()
        binding.widgetSettingAlphaValueView.text = "${initAlphaValue}%"
        binding.widgetSettingAlphaSeekBar.max = mMaxAlphaSeekBarValue
        // The listener is attached before progress is set, so SeekBar calls onProgressChanged
        // whenever the new progress differs from the current one. The preview alpha then set is
        // overwritten by applyColorInViewImmediately a few lines below, which reads the saved
        // value again.
        binding.widgetSettingAlphaSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener)
        binding.widgetSettingAlphaSeekBar.progress = initAlphaValue

        // widget skin color, default is black
        refreshWidgetSkinColorChoices(initColorValue)
        binding.widgetSettingColorBlackView.setOnClickListener(mWidgetSkinColorSelectListener)
        binding.widgetSettingColorBlueView.setOnClickListener(mWidgetSkinColorSelectListener)
        binding.widgetSettingColorGreenView.setOnClickListener(mWidgetSkinColorSelectListener)
        binding.widgetSettingColorRedView.setOnClickListener(mWidgetSkinColorSelectListener)
        // Must run after the swatch marks are set, because it replaces the preview background
        // drawable and applies the saved alpha to the new drawable.
        applyColorInViewImmediately(initColorValue)

        // widget more day enable
        val moreDayEnable = WidgetSettingManager.isMoreDayEnable()
        binding.widgetSettingAppwidgetMoreDaySwitch.setCheckedImmediatelyNoEvent(moreDayEnable)
        applyMoreDayEnableChanged(moreDayEnable)

        // add widget guide layout click
        binding.widgetSettingAppwidgetAddGuideLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                AppUtils.startActivitySafety(this@WidgetSettingActivity, WidgetImageGuideActivity::class.java,
                    WidgetImageGuideActivity.generateBundle(
                        "如何添加桌面组件",
                        WidgetGuideDataManager.getAddGuideHelpImageIds()
                    )
                )
            }
        })

        // widget problem guide layout click
        binding.widgetSettingAppwidgetProblemGuideLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                AppUtils.startActivitySafety(this@WidgetSettingActivity,
                    WidgetProblemGuideActivity::class.java, null)
            }
        })

        // Attached only after the saved state has been applied, so filling in the switch does not
        // save the value again, refresh widgets or send a statistics event.
        binding.widgetSettingAppwidgetMoreDaySwitch.setOnCheckedChangeListener { button, isChecked ->
            onMoreDaySwitchChanged(this, button, isChecked)
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when onViewInitialized attaches
     * it. While the user drags, only the label and the preview change. The value is saved and
     * widgets are redrawn once, when tracking stops, so a drag does not refresh widgets at each
     * step.
     */
    private val mSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        @SuppressLint("SetTextI18n")
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.widgetSettingAlphaValueView.text = "${progress}%"
            applyAlphaInViewImmediately(mMaxAlphaSeekBarValue - progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (seekBar != null) {
                val alphaValue = seekBar.progress
                // Saves the inverse of the progress: releasing the slider at 70 saves 30.
                WidgetSettingManager.applyWidgetAlphaValue(mMaxAlphaSeekBarValue - alphaValue)
                notifyWidgetSkinSettingChanged()
            }
        }
    }

    /**
     * Maps a 0–100 value onto the 0–255 drawable alpha range with integer truncation: 30 gives 30
     * × 255 / 100 = 76.5, which becomes 76. No change is made when the preview has no background.
     */
    private fun applyAlphaInViewImmediately(alphaValue: Int) {
        binding.widgetSettingAppwidgetContentBgView.background?.let {
            it.alpha = (alphaValue.toFloat() * 0xFF / 100).toInt()
        }
    }

    /**
     * Built with a 200L argument, which is passed on to OnMultiClickListener. Any view id other
     * than the blue, green and red swatches falls through to "black". Each click saves the color,
     * moves the selection mark, recolors the preview and redraws the widgets.
     */
    private val mWidgetSkinColorSelectListener = object : OnMultiClickListener(200L) {
        override fun onMultiClick(v: View?) {
            var selectedColor = "black"
            when (v?.id) {
                R.id.widget_setting_color_blue_view -> {
                    selectedColor = "blue"
                }

                R.id.widget_setting_color_green_view -> {
                    selectedColor = "green"
                }

                R.id.widget_setting_color_red_view -> {
                    selectedColor = "red"
                }
            }
            WidgetSettingManager.applyWidgetColorValue(selectedColor)
            refreshWidgetSkinColorChoices(selectedColor)
            applyColorInViewImmediately(selectedColor)
            notifyWidgetSkinSettingChanged()
        }
    }

    /**
     * setBackgroundResource swaps in a new drawable that does not carry the alpha set earlier. The
     * saved alpha is therefore applied again through getActualAlphaValue, or the preview would
     * lose its transparency after a color change.
     */
    private fun applyColorInViewImmediately(colorValue: String?) {
        val colorRes = WidgetSettingManager.getWidgetColorResourceId(colorValue)
        binding.widgetSettingAppwidgetContentBgView.setBackgroundResource(colorRes)
        binding.widgetSettingAppwidgetContentBgView.background?.let {
            it.alpha = WidgetSettingManager.getActualAlphaValue()
        }
    }

    /**
     * Called after each saved change (alpha, color, more-days) so widgets already placed on the
     * home screen show the new setting.
     */
    private fun notifyWidgetSkinSettingChanged() {
        WidgetManager.refreshAllWidget(this)
    }

    /**
     * Exactly one swatch shows the selected image. A null or unknown value marks black, the same
     * default the click listener uses.
     */
    private fun refreshWidgetSkinColorChoices(selectedColor: String?) {
        when(selectedColor) {
            "black" -> {
                binding.widgetSettingColorBlackView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetSettingColorBlueView.setImageDrawable(null)
                binding.widgetSettingColorGreenView.setImageDrawable(null)
                binding.widgetSettingColorRedView.setImageDrawable(null)
            }

            "blue" -> {
                binding.widgetSettingColorBlackView.setImageDrawable(null)
                binding.widgetSettingColorBlueView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetSettingColorGreenView.setImageDrawable(null)
                binding.widgetSettingColorRedView.setImageDrawable(null)
            }

            "green" -> {
                binding.widgetSettingColorBlackView.setImageDrawable(null)
                binding.widgetSettingColorBlueView.setImageDrawable(null)
                binding.widgetSettingColorGreenView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetSettingColorRedView.setImageDrawable(null)
            }

            "red" -> {
                binding.widgetSettingColorBlackView.setImageDrawable(null)
                binding.widgetSettingColorBlueView.setImageDrawable(null)
                binding.widgetSettingColorGreenView.setImageDrawable(null)
                binding.widgetSettingColorRedView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
            }

            else -> {
                binding.widgetSettingColorBlackView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetSettingColorBlueView.setImageDrawable(null)
                binding.widgetSettingColorGreenView.setImageDrawable(null)
                binding.widgetSettingColorRedView.setImageDrawable(null)
            }
        }
    }

    /**
     * Fills the preview from the cached weather of the attention city. When there is no city or no
     * cache, each field falls back to fixed text. With no city, the current temperature and the
     * range use fixed values and the description is empty. With a city but no cache, the
     * temperature and description still fall back to fixed values.
     */
    private fun initializeWidgetViewContent() {
        val selectedCity: DBMenuCity? = MenuCityService.queryAttentionCity()
        val mWeather = CityWeatherDataManager.getWeatherCache(selectedCity?.cityId)

        val cityName = selectedCity?.shortName ?: "浦东新区"
        binding.widgetSettingAppwidgetCityTextView.text = cityName

        // weather or condition
        val bTodayDayTime = DateManager.isCurrentInDayTime()
        val conditionIcon = MgrConditions.getWeatherIconResourceId(
            mWeather?.conditions?.conditionId,
            big = true,
            blue = false,
            isDay = bTodayDayTime
        )
        binding.widgetSettingAppwidgetWeatherImageView.setImageResource(conditionIcon)

        val conditionTemperature = if (selectedCity == null) "28°" else
            (mWeather?.conditions?.temperature ?: "28") + "°"
        binding.widgetSettingAppwidgetConditionTemperatureView.text = conditionTemperature

        // Needs both a city and a cache. A day whose getWholeTemperature returns null also falls
        // back to the fixed range.
        val wholeTemperature = if (selectedCity == null || mWeather == null) {
            "26~32℃"
        } else {
            mWeather.dailyToday?.getWholeTemperature("℃") ?: "26~32℃"
        }
        binding.widgetSettingAppwidgetTemperatureRangeView.text = wholeTemperature

        val conditionDesc = if (selectedCity == null) "" else
            mWeather?.conditions?.condition ?: "晴"
        binding.widgetSettingAppwidgetConditionDescView.text = conditionDesc

        // The four following-day slots show, in order, tomorrow, the day after and two more days.
        // The first two labels are fixed text and the last two are weekday names made from each
        // item's calendar. A slot whose item is null shows "--" for its label and its temperature.
        val fourDailyWeathers = AppWidgetHelper.getFourDailyWeatherBeginTomorrow(mWeather)

        val firstItem = fourDailyWeathers?.getItem(0)
        binding.widgetSettingAppwidgetMoreImageView1.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                firstItem?.conditionIdDay,
                blue = false
            )
        )
        binding.widgetSettingAppwidgetMoreWeekView1.text = "明天"
        binding.widgetSettingAppwidgetMoreTempView1.text =
            firstItem?.getWholeTemperature() ?: "--"

        val secondItem = fourDailyWeathers?.getItem(1)
        binding.widgetSettingAppwidgetMoreImageView2.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                secondItem?.conditionIdDay,
                blue = false
            )
        )
        binding.widgetSettingAppwidgetMoreWeekView2.text = "后天"
        binding.widgetSettingAppwidgetMoreTempView2.text =
            secondItem?.getWholeTemperature() ?: "--"

        val thirdItem = fourDailyWeathers?.getItem(2)
        binding.widgetSettingAppwidgetMoreImageView3.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                thirdItem?.conditionIdDay,
                blue = false
            )
        )
        binding.widgetSettingAppwidgetMoreWeekView3.text =
            thirdItem?.let { DateManager.getWeekString(it.getCalendar(), 2) } ?: "--"
        binding.widgetSettingAppwidgetMoreTempView3.text =
            thirdItem?.getWholeTemperature() ?: "--"

        val fourthItem = fourDailyWeathers?.getItem(3)
        binding.widgetSettingAppwidgetMoreImageView4.setImageResource(
            MgrConditions.getWeatherIconResourceId(
                fourthItem?.conditionIdDay,
                blue = false
            )
        )
        binding.widgetSettingAppwidgetMoreWeekView4.text =
            fourthItem?.let { DateManager.getWeekString(it.getCalendar(), 2) } ?: "--"
        binding.widgetSettingAppwidgetMoreTempView4.text =
            fourthItem?.getWholeTemperature() ?: "--"
    }

    /**
     * Static entry point used by the switch listener, which passes in the activity. It saves the
     * flag, shows or hides the preview's following-days area, redraws widgets and logs a
     * statistics event whose key depends on the new state.
     */
    companion object {
        @JvmStatic
        fun onMoreDaySwitchChanged(
            activity: WidgetSettingActivity,
            switch: CompoundButton,
            on: Boolean
        ) {
            WidgetSettingManager.setMoreDayEnable(on)
            activity.applyMoreDayEnableChanged(on)
            activity.notifyWidgetSkinSettingChanged()

            StatisticsManager.onEvent(
                if (on) "xzj_drtq_on" else "xzj_drtq_off",
                "normal_setting"
            )
        }
    }

    /**
     * Shows or hides the divider together with the following-days container, so the preview
     * matches the saved more-days setting.
     */
    private fun applyMoreDayEnableChanged(on: Boolean) {
        binding.widgetSettingAppwidgetMoreContentDivider.visibility = if (on) View.VISIBLE else View.GONE
        binding.widgetSettingAppwidgetMoreContentContainer.visibility = if (on) View.VISIBLE else View.GONE
    }
}
