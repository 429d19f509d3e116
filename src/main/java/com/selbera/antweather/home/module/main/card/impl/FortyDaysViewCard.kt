/*
 * A card that shows an extended daily forecast as a curve, with a tip text whose placeholders are
 * filled in and emphasized. preRefreshViewData joins daily and dailyExtra into mFortyWeatherData,
 * builds the description and hands the joined list to the curve view. refreshViewCard then hides
 * the card when that list is null or empty, so it reflects current data only after
 * preRefreshViewData has run. The see-more tap posts a page-jump event on RxBus that carries the
 * curve's selected time.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.databinding.WeatherCardViewFortyDaysBinding
import com.selbera.antweather.event.EventJumpToPage
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.module.weather.objects.weather.DailyTips
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import java.util.ArrayList

class FortyDaysViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(context, attrs, defStyleAttr) {

    private val binding: WeatherCardViewFortyDaysBinding
    /**
     * This token is searched for in the tip message and replaced in order by each entry of
     * replaces.
     */
    private val PLACE_HOLDER = "%s"
    private var mFortyWeatherData: MutableList<DailyWeather>? = null

    init {
        binding = WeatherCardViewFortyDaysBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundColor(Color.parseColor("#F5F5F5"))
        binding.fortyForecastTitleTextView.typeface = FontManager.sAllCardTitleFont
        binding.fortyForecastSeeMoreView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                RxBus.post(EventJumpToPage("tab_forty", binding.fortyForecastCurveView.currentSelectTime))
            }
        })
    }

    override fun getViewCardType(): Int = 8

    override fun preRefreshViewData() {
        val weatherData = mViewCardControl?.weatherData
        // A new list on each refresh keeps earlier data from being appended twice. Daily entries
        // come before dailyExtra.
        mFortyWeatherData = ArrayList()
        weatherData?.daily?.let {
            mFortyWeatherData?.addAll(it)
        }
        weatherData?.dailyExtra?.let {
            mFortyWeatherData?.addAll(it)
        }
        refreshDescriptionView(weatherData?.dailyTips)
        setFortyWeatherData(mFortyWeatherData)
    }

    override fun refreshViewCard() {
        if (mFortyWeatherData.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }

    private fun refreshDescriptionView(dailyTips: DailyTips?) {
        binding.fortyForecastDescriptionTextView.text =
            generateForecastDescription(dailyTips?.msg, dailyTips?.replaces)
    }

    private fun setFortyWeatherData(data: List<DailyWeather>?) {
        binding.fortyForecastCurveView.setFortyWeatherData(data)
    }

    /**
     * Returns null for a null or empty msg, and plain text when replaces is null or empty.
     * Otherwise each replacement fills the next placeholder, in 23dp bold.
     */
    private fun generateForecastDescription(msg: String?, replaces: List<String>?): SpannableStringBuilder? {
        msg?.let {
            if (it.isEmpty()) {
                return null
            }
        } ?: return null
        replaces?.let {
            if (it.isEmpty()) {
                return SpannableStringBuilder(msg)
            }
        }?: return SpannableStringBuilder(msg)
        val ssb = SpannableStringBuilder(msg)
        var sourceString = msg
        replaces.forEach {
            val replace = it
            // sourceString is changed in step with ssb, so indexOf gives positions that are valid
            // in ssb. For "High %s, low %s" with ["30°", "18°"], the first index is 5 and the span
            // covers 5..8. The text becomes "High 30°, low %s", so the next index is 14.
            // Replacements beyond the last placeholder find -1 and are skipped.
            val startIndex = sourceString?.indexOf(PLACE_HOLDER) ?: -1
            if (startIndex != -1) {
                ssb.replace(startIndex, startIndex + PLACE_HOLDER.length, replace)
                val endIndex = startIndex + replace.length
                ssb.setSpan(AbsoluteSizeSpan(23, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sourceString = sourceString?.replaceFirst(PLACE_HOLDER, replace)
            }
        }
        return ssb
    }
}
