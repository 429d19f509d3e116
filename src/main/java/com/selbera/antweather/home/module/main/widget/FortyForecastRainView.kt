/*
 * A card for the forty-day forecast with three parts: a rain description with highlighted values,
 * a see-more control that counts upcoming rain or snow days, and a curve of the daily data.
 * refreshDescriptionView builds the text and stores the target time that setFortyWeatherData later
 * passes to the curve view. It should therefore run first, or the curve receives 0. A tap on
 * see-more reaches OnRainWeatherListener only when the last data set contained rain or snow days.
 */
package com.selbera.antweather.home.module.main.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.databinding.FortyForecastRainViewBinding
import com.selbera.antweather.module.weather.objects.weather.DailyTips
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.assit.OnMultiClickListener
import java.util.ArrayList
import java.util.Calendar

class FortyForecastRainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    private val binding =
        FortyForecastRainViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val PLACE_HOLDER = "%s"
    /**
     * Stays 0 until refreshDescriptionView runs. After that it holds the tip's rain frame time, or
     * the current time when that time is missing.
     */
    private var mTargetTime = 0L

    /**
     * Starts true, so taps pass through before any data is set.
     */
    private var mHasRainOrSnowDays = true

    private var mOnRainWeatherListener: OnRainWeatherListener? = null

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = LinearLayout.LayoutParams(-1,-2)
        binding.fortyForecastRainTitleTextView.typeface = FontManager.sAllCardTitleFont

        binding.fortyForecastRainSeeMoreView.setOnClickListener(object :OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                if(mHasRainOrSnowDays){
                    mOnRainWeatherListener?.onRainWeather()
                }
            }

        })
    }

    private fun generateForecastDescription(
        source: String?,
        replaceList: List<String>?
    ): SpannableStringBuilder? {
        // Returns null for a null or empty source or on any exception, and an unstyled copy of the
        // source when the replacement list is null or empty.
        return try {
            source?.takeIf { it.isNotEmpty() }?.let {
                replaceList?.takeIf { it.isNotEmpty() }?.let { replaces ->
                    var target = source

                    var sb = SpannableStringBuilder(source)
                    // Each replacement fills the next placeholder and is highlighted
                    replaces.forEach {
                        // target gets the same substitutions as sb, so indexOf on it gives offsets
                        // that are valid in sb. For "A %s B %s" with ["3", "12"], the first pass
                        // finds 2 and the second finds 6 in "A 3 B %s".
                        val start = target?.indexOf(PLACE_HOLDER)?:-1
                        // Replacements beyond the number of placeholders are dropped, and any
                        // placeholders left over stay as literal text.
                        if (start != -1) {
                            sb = sb.replace(start, start + PLACE_HOLDER.length, it)
                            val end = start + it.length
                            // Each replaced value gets a 23 dip size, a blue color and bold style
                            // over exactly its own characters.
                            sb.setSpan(
                                AbsoluteSizeSpan(23, true),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            sb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#3ABEFF")),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            sb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            target = target?.replaceFirst(PLACE_HOLDER,it)
                        }
                    }
                    sb
                }?: let {
                    SpannableStringBuilder(source)
                }
            }?:  let {
                null
            }
        } catch (ex: Exception) {
            null
        }
    }


    fun refreshDescriptionView(dailyTips: DailyTips?){
        val dayRainMsg = dailyTips?.dailyTipsRain?.rainMsg
        val dayRainReplaces = dailyTips?.dailyTipsRain?.rainReplaces

        binding.fortyForecastRainDescriptionTextView.text = generateForecastDescription(dayRainMsg,  dayRainReplaces)
        mTargetTime = dailyTips?.dailyTipsRain?.getRainFrameTimeMills()?: System.currentTimeMillis()
    }

    fun setFortyWeatherData(list: MutableList<DailyWeather>?) {
        // A null or empty list returns without touching the count text, the curve or
        // mHasRainOrSnowDays.
        if (list.isNullOrEmpty()) {
            return
        }
        val rainList = ArrayList<DailyWeather>()
        val snowList = ArrayList<DailyWeather>()
        val rainSnowList = ArrayList<DailyWeather>()

        val today = Calendar.getInstance()
        for (day in list) {
            // Only days for which getDiffDaysCount from now returns zero or more are counted.
            val diff = DateManager.getDiffDaysCount(today.timeInMillis, day.getTimeMillis())
            if (diff >= 0) {
                // Each valid day goes into at most one list, checked in the order rain, snow,
                // rain-and-snow.
                if (day.isValid && day.isRainWeatherDay()) {
                    rainList.add(day)
                } else if (day.isValid && day.isSnowWeatherDay()) {
                    snowList.add(day)
                } else if (day.isValid && day.isRainAndSnowWeatherDay()) {
                    rainSnowList.add(day)
                }
            }

        }

        // The mixed wording is used when any rain-and-snow day exists or when both rain and snow
        // days exist; for example, 3 rain days and 2 snow days show a total of 5.
        val seeText = if(rainSnowList.isNotEmpty() || (rainList.isNotEmpty() && snowList.isNotEmpty())){
            mHasRainOrSnowDays = true
            binding.fortyForecastRainSeeMoreView.visibility = View.VISIBLE
            "${rainSnowList.size + rainList.size + snowList.size}天雨雪"
        }else if (rainList.isNotEmpty()) {
            mHasRainOrSnowDays = true
            binding.fortyForecastRainSeeMoreView.visibility = View.VISIBLE
            "${rainList.size}天有雨"
        } else if (snowList.isNotEmpty()) {
            mHasRainOrSnowDays = true
            binding.fortyForecastRainSeeMoreView?.visibility = View.VISIBLE
            "${snowList.size}天有雪"
        } else  {
            mHasRainOrSnowDays = false
            // INVISIBLE hides the control but keeps its space in the layout, and the flag set just
            // above blocks the tap callback.
            binding.fortyForecastRainSeeMoreView.visibility = View.INVISIBLE
            ""
        }
        binding.fortyForecastRainSeeMoreView.text = seeText
        binding.fortyForecastRainCurveView.setFortyWeatherData(list, mTargetTime)

    }

    interface OnRainWeatherListener{
        fun onRainWeather()
    }

    fun setOnRainWeatherListener(listener: OnRainWeatherListener?){
        this.mOnRainWeatherListener = listener
    }


}
