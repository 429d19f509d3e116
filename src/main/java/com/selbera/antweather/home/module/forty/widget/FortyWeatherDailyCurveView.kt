/*
 * Card that shows a forty-day temperature curve, a description text with highlighted values and a
 * rain/snow link. Weather data goes straight to the curve view; once that view reports its data
 * ready, the link's label and visibility are recomputed from whether the curve has rain or snow
 * days. Tapping the link opens RainSnowActivity.
 */
package com.selbera.antweather.home.module.forty.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.databinding.FortyWeatherDailyCurveViewBinding
import com.selbera.antweather.home.module.forty.RainSnowActivity
import com.selbera.antweather.home.module.main.widget.FortyCurveView
import com.selbera.antweather.module.weather.objects.weather.DailyTips
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.AppUtils

class FortyWeatherDailyCurveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FortyWeatherDailyCurveViewBinding

    init {
        binding = FortyWeatherDailyCurveViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.fortyForecastTitleTextView.typeface = FontManager.sAllCardTitleFont
        binding.fortyForecastRainSnowView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                AppUtils.startActivitySafety(
                    context, RainSnowActivity::class.java, null
                )
            }

        })
        // The indicator depends on the curve's own data, so it is refreshed from this callback
        // rather than directly in setFortyWeatherData.
        binding.fortyForecastCurveView.setDateReadyListener(object : FortyCurveView.OnDataReadyListener {
            override fun onDateReady() {
                refreshRainSnowIndicator()
            }
        })
    }


    fun refreshDescriptionView(dailyTips: DailyTips?) {
        // A null result clears the text when there is no message.
        binding.fortyForecastDescriptionTextView.text =
            generateForecastDescription(dailyTips?.msg, dailyTips?.replaces)
    }

    fun setFortyWeatherData(dailyWeather: List<DailyWeather>?) {
        binding.fortyForecastCurveView.setFortyWeatherData(dailyWeather)
    }

    /* ---------- internal method ---------- */

    private val PLACE_HOLDER = "%s"
    /**
     * Fills each %s in msg with the next value, in order, and styles the inserted text 23dip bold.
     * Example: msg "a %s b %s" with ["12","3"] gives "a 12 b 3", with spans over 2..4 and 7..8.
     * Extra values are ignored, and %s markers with no value left stay as text.
     */
    private fun generateForecastDescription(msg: String?, list: List<String>?): SpannableStringBuilder? {
        if (msg == null || msg.isEmpty()) {
            return null
        }
        if (list == null || list.isEmpty()) {
            return SpannableStringBuilder(msg)
        }

        // target mirrors the builder's text, so each search finds positions that already account
        // for earlier replacements of a different length.
        var target = msg
        val builder = SpannableStringBuilder(msg)
        for (value in list) {
            // Searching from 0 works because replaced placeholders are gone from target.
            val pos = target?.indexOf(PLACE_HOLDER, 0, false) ?: -1
            if (pos != -1) {
                // 替换文字
                builder.replace(pos, pos + PLACE_HOLDER.length, value)
                // 替换spans
                builder.setSpan(
                    AbsoluteSizeSpan(23, true), pos, pos  + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(StyleSpan(Typeface.BOLD), pos, pos  + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // reset
                target = target?.replaceFirst(PLACE_HOLDER, value)
            }
        }
        return builder
    }

    private fun refreshRainSnowIndicator() {
        val hasRain = binding.fortyForecastCurveView.hasRainDay()
        val hasSnow = binding.fortyForecastCurveView.hasSnowDay()
        // Shown by default, then hidden only when there are neither rain nor snow days.
        binding.fortyForecastRainSnowView.visibility = View.VISIBLE
        // Rain and snow together take priority over either one alone.
        if (hasRain && hasSnow) {
            binding.fortyForecastRainSnowView.text = "雨雪天日期"
        } else if (hasRain) {
            binding.fortyForecastRainSnowView.text = "雨天日期"
        } else if (hasSnow) {
            binding.fortyForecastRainSnowView.text = "雪天日期"
        } else {
            binding.fortyForecastRainSnowView.visibility = View.GONE
        }
    }
}
