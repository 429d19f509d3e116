/*
 * Draws the forty-day temperature card: a curve of daily temperatures, the high, middle and low
 * axis labels, a tip sentence with highlighted values, and a "see more" label counting warming or
 * cooling days. setFortyWeatherData feeds the list to the curve view, then reads its high/low pair
 * back for the labels. It also counts valid days from today onward by trend and picks which count
 * to show. refreshDescriptionView fills the tip text separately from the same DailyTips object. A
 * tap on the see-more label reaches the host only through the listener set by
 * setOnTempWeatherListener.
 */
package com.selbera.antweather.home.module.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.databinding.FortyForecastTempViewBinding
import com.selbera.antweather.module.weather.objects.weather.DailyTips
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.assit.OnMultiClickListener
import java.util.Calendar

class FortyForecastTempView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = FortyForecastTempViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Reference time for the curve, taken from the tips or else the current time when data is set.
     */
    private var mTargetTime: Long = 0L
    private val PLACE_HOLDER = "%s"
    /**
     * Null until setOnTempWeatherListener is called, so taps before then do nothing.
     */
    private var mOnTempWeatherListener: OnTempWeatherListener? = null

    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        binding.fortyForecastTempTitleTextView.typeface = FontManager.sAllCardTitleFont

        // Forwards see-more taps to the host listener, if one is set.
        binding.fortyForecastTempSeeMoreView.setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mOnTempWeatherListener?.onTempWeather()
            }
        })
    }

    /**
     * Fills each "%s" in tipFormat with the next replacement string, in order, and styles each
     * inserted value at 23dp, colour #3ABEFF and bold. Null or empty format gives null, a missing
     * list gives the plain format, and any exception also gives null.
     */
    private fun generateForecastDescription(
        tipFormat: String?, forecastShowReplaceList: List<String>?
    ): SpannableStringBuilder? {
        try {
            if (tipFormat.isNullOrEmpty()) {
                return null
            }

            if (forecastShowReplaceList.isNullOrEmpty()) {
                return SpannableStringBuilder(tipFormat)
            }

            val builder = SpannableStringBuilder(tipFormat)
            // Plain copy of the builder's text, kept in step so that indexOf finds positions that
            // match the builder.
            var valueTipFormat: String = tipFormat
            var index = 0
            // Example: "high %s, low %s" with ["30°", "18°"] finds index 5 and inserts "30°", then
            // finds index 13 in the updated text and inserts "18°". Extra strings beyond the
            // number of placeholders are skipped.
            for (data in forecastShowReplaceList) {
                // 依次查找下一个占位符
                index = valueTipFormat.indexOf(
                    string = PLACE_HOLDER, startIndex = 0, ignoreCase = false
                )
                if (index != -1) {
                    // 将"%s"替换为data
                    builder.replace(index, index + PLACE_HOLDER.length, data)
                    // 给data设置不同的样式
                    builder.apply {
                        // Each span covers only the inserted text, from index to index +
                        // data.length. EXCLUSIVE_EXCLUSIVE keeps it from growing over text added
                        // at either edge.
                        setSpan(
                            AbsoluteSizeSpan(23, true), index, index + data.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#3ABEFF")),
                            index, index + data.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            index, index + data.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Without this step the next search would find the same placeholder again,
                    // because valueTipFormat would still hold it.
                    valueTipFormat = valueTipFormat.replaceFirst(PLACE_HOLDER, data)
                }
            }

            return builder
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * 刷新文案
     */
    fun refreshDescriptionView(tips: DailyTips?) {

        val forecastShowTipFormat = tips?.dailyTipsTemp?.tempMsg
        // 替换文字
        val forecastShowReplaceList = tips?.dailyTipsTemp?.tempReplaces
        // 处理替换后的forecastShowTip
        val forecastShowTip = generateForecastDescription(
            tipFormat = forecastShowTipFormat,
            forecastShowReplaceList = forecastShowReplaceList
        )
        // A null or empty result hides the description, so an absent tip leaves no empty gap.
        if (forecastShowTip.isNullOrEmpty()) {
            binding.fortyForecastTempDescriptionTextView.visibility = View.GONE
        } else {
            binding.fortyForecastTempDescriptionTextView.visibility = View.VISIBLE
            binding.fortyForecastTempDescriptionTextView.text = forecastShowTip
        }
        // Falls back to an empty string, so missing tips clear any old text.
        val dateOfAppearanceTips = tips?.dailyTipsTemp?.highestLowestInfo?.infoMsg ?: ""
        binding.fortyForecastTempTvDateOfAppearance.text = dateOfAppearanceTips
    }

    @SuppressLint("SetTextI18n")
    fun setFortyWeatherData(
        weatherList: List<DailyWeather>?,
        tips: DailyTips?
    ) {
        // An empty or null list returns early and leaves every view showing its previous data.
        if (weatherList.isNullOrEmpty()) {
            return
        }
        val timeMillis = tips?.dailyTipsTemp?.let {
            it.tempFrameTimeMills
        } ?: System.currentTimeMillis()

        mTargetTime = timeMillis
        // The curve must get the data first, because getHighLowTemp reads the extremes that the
        // curve has just computed.
        binding.fortyForecastTempCurveView.setFortyWeatherData(weatherList, timeMillis)

        val highLowTemp = binding.fortyForecastTempCurveView.getHighLowTemp()
        val high = highLowTemp.first
        val low = highLowTemp.second
        // The middle label is the mean of the high and low values, placed between the other two
        // labels.
        val middle = (high + low) / 2

        binding.fortyForecastTempHighView.text = "${high}°"
        binding.fortyForecastTempMiddleView.text = "${middle}°"
        binding.fortyForecastTempLowView.text = "${low}°"


        val increaseWeatherList = ArrayList<DailyWeather>()
        val decreaseWeatherList = ArrayList<DailyWeather>()
        val now = Calendar.getInstance()
        for (dailyWeather in weatherList) {
            // Only days whose day difference from now is not negative are counted.
            if (DateManager.getDiffDaysCount(
                    now.timeInMillis,
                    dailyWeather.getTimeMillis()
                ) >= 0
            ) {
                // A valid day that is flagged as both warming and cooling counts only as warming.
                if (dailyWeather.isValid && dailyWeather.isIncreaseTempWeatherDay()) {
                    increaseWeatherList.add(dailyWeather)
                } else if (dailyWeather.isValid && dailyWeather.isDecreaseTempWeatherDay()) {
                    decreaseWeatherList.add(dailyWeather)
                }
            }
        }
        // INVISIBLE rather than GONE, so the label keeps its space in the layout.
        if (increaseWeatherList.isEmpty() && decreaseWeatherList.isEmpty()) {
            binding.fortyForecastTempSeeMoreView.visibility = INVISIBLE
        } else {
            // The label shows a count only when the tips' trend flag agrees with a non-empty list,
            // with warming checked first. For example, 3 warming days give "3天升温".
            tips?.dailyTipsTemp?.let { dailyTipsTemp ->
                if (dailyTipsTemp.isIncreaseTempWeatherDay && increaseWeatherList.isNotEmpty()) {
                    binding.fortyForecastTempSeeMoreView.visibility = View.VISIBLE
                    binding.fortyForecastTempSeeMoreView.text = "${increaseWeatherList.size}天升温"
                } else if (dailyTipsTemp.isDecreaseTempWeatherDay && decreaseWeatherList.isNotEmpty()) {
                    binding.fortyForecastTempSeeMoreView.visibility = View.VISIBLE
                    binding.fortyForecastTempSeeMoreView.text = "${decreaseWeatherList.size}天降温"
                } else {
                    binding.fortyForecastTempSeeMoreView.visibility = INVISIBLE
                }
            } ?: let {
                binding.fortyForecastTempSeeMoreView.visibility = INVISIBLE
            }
        }
    }

    fun setOnTempWeatherListener(listener: OnTempWeatherListener?) {
        this.mOnTempWeatherListener = listener
    }

    interface OnTempWeatherListener {
        fun onTempWeather()
    }
}
