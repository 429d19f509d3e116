/*
 * A ConstraintLayout card for the 24-hour forecast that inflates its binding into itself and fills
 * it through four independent setters. The sunrise and sunset labels take nullable timestamps and
 * are hidden when none is given. setWeatherData passes the hourly list to the curve view, then
 * copies the curve view's maximum and minimum temperatures into two labels. setTitle falls back to
 * a string resource. The setters keep no state of their own, so they can be called in any order
 * and more than once.
 */
package com.selbera.antweather.home.module.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.databinding.HourlyForecastViewBinding
import com.selbera.antweather.module.weather.objects.weather.HourWeather
import com.dordenia.common.resource.ResourceManager

class HourlyForecastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate with this as the parent attaches the layout's views directly under
     * this view, so every bound view exists before any setter runs.
     */
    private val binding: HourlyForecastViewBinding = HourlyForecastViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // Width fills the parent and height wraps the content; a parent that is given other params
        // when adding the view replaces these.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 设置日出时间
     * @param sunrise 日出时间的时间戳
     */
    fun setSunrise(sunrise: Long?) {
        when(sunrise) {
            null -> {
                // INVISIBLE rather than GONE keeps the label's space, so neighbouring views
                // constrained to it do not shift when no sunrise is known.
                binding.hourlyForecastTitleSunriseTextView.visibility = View.INVISIBLE
            }
            else -> {
                binding.hourlyForecastTitleSunriseTextView.visibility = View.VISIBLE
                // The pattern passed is HH:mm, hours and minutes, so a timestamp falling at 6:05
                // shows as 06:05.
                binding.hourlyForecastTitleSunriseTextView.text = DateManager.getFormatTimeString(
                    sunrise,
                    "HH:mm"
                )
            }
        }
    }

    /**
     * 设置日落时间
     * @param sunset 日落时间的时间戳
     */
    fun setSunset(sunset: Long?) {
        when(sunset) {
            null -> {
                binding.hourlyForecastTitleSunsetTextView.visibility = View.INVISIBLE
            }
            else -> {
                binding.hourlyForecastTitleSunsetTextView.visibility = View.VISIBLE
                binding.hourlyForecastTitleSunsetTextView.text = DateManager.getFormatTimeString(
                    sunset,
                    "HH:mm"
                )
            }
        }
    }

    /**
     * 设置24小时天气预报的数据
     */
    @SuppressLint("SetTextI18n")
    fun setWeatherData(list: List<HourWeather>?) {
        // The curve view gets the list first, and its max and min temperatures are read only
        // afterwards, so the labels follow whatever that call computed, also for a null list.
        binding.hourlyForecastCurveView.setHourlyData(list)
        binding.hourlyForecastMaxTemperatureTextView.text =
            "${binding.hourlyForecastCurveView.maxTemperature}°"
        binding.hourlyForecastMinTemperatureTextView.text =
            "${binding.hourlyForecastCurveView.minTemperature}°"
    }

    /**
     * 设置天气预测标题
     *
     * @param title 标题，若为null，则使用默认标题
     */
    fun setTitle(title: String?) {
        // A null title falls back to the resource string, but an empty string is shown as is.
        binding.hourlyForecastTitleView.text = title ?: ResourceManager.getString(
                R.string.twenty_four_hour_view_title_string
            )
    }

}
