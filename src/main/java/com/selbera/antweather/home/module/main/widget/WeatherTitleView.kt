/*
 * Shows the current city name and a refresh status row in the home screen title. Public setters
 * move an integer state through 1 (refreshing), 2 (network error), 3 (time error) and 4
 * (finished), starting from 0. The refreshing spinner stays visible for at least one second. A
 * finish or time-error call that arrives sooner is deferred by the time remaining, while
 * mCurrentState changes at once. The status row responds to taps only in state 3, where it opens
 * the system date settings.
 */
package com.selbera.antweather.home.module.main.widget

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.selbera.antweather.R
import com.selbera.antweather.databinding.WeatherTitleViewLayoutBinding
import com.selbera.antweather.home.data.HomeCityDataManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.AppUtils

class WeatherTitleView @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null,
                       defStyleAttr: Int = 0) : ConstraintLayout(ctx, attributeSet, defStyleAttr) {

    fun setViewPager(viewPager: ViewPager?) {
        // The binding is initialized during construction, so this can be called any time after the
        // view is built.
        binding.homeWeatherTitleIndicator.setViewPager(viewPager)
    }

    private val binding = WeatherTitleViewLayoutBinding.inflate(LayoutInflater.from(ctx), this)

    /**
     * 0 initial, 1 refreshing, 2 network error, 3 time error, 4 finished; the guards in each
     * setter rely on these values.
     */
    private var mCurrentState: Int = 0

    /**
     * Set when refreshing starts; measured against the current time to enforce
     * mShowRefreshMinDuration.
     */
    private var mStartShowRefreshStateTime: Long = 0

    private val mShowRefreshMinDuration: Long = 1000

    /**
     * Full turn around the image center every 2 seconds, repeating until clearAnimation is called.
     */
    private val mRotateAnimation = run {
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 2000
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.repeatCount = Animation.INFINITE
        return@run rotateAnimation
    }

    init {
        // Animates children when the status row's visibility changes between shown and gone.
        layoutTransition = LayoutTransition()
        binding.homeWeatherTitlePageState.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (mCurrentState == 3) {
                    AppUtils.startActivitySafety(ctx, Intent(Settings.ACTION_DATE_SETTINGS))
                }
            }
        })
    }

    /**
     * Does nothing without a current city. A location city shows the location marker and its short
     * name plus road info, with null parts as empty text.
     */
    fun refreshTitleView() {
        val curCity = HomeCityDataManager.getCurrentCity()
        if (null != curCity) {
            if (curCity.isLocationCity() == true) {
                binding.homeWeatherTitleLocationView.visibility = View.VISIBLE
                binding.homeWeatherTitleCityView.text =
                    (if (curCity.shortName == null) "" else curCity.shortName)!! + " " +
                            (if (curCity.roadInfo == null) "" else curCity.roadInfo)!!
            } else {
                binding.homeWeatherTitleLocationView.visibility = View.GONE
                binding.homeWeatherTitleCityView.text = curCity.shortName ?: ""
            }
        }
    }

    /**
     * Shows the success look first, then after 500ms switches the row to the error image and a
     * highlighted prompt that the click handler acts on in state 3.
     */
    private fun doRefreshTimeErrorAction() {
        binding.apply {
            homeWeatherTitleStateImage.clearAnimation()
            homeWeatherTitleStateImage.setImageResource(R.mipmap.weather_title_icon_refresh_success)
            homeWeatherTitleStateDesc.text = "更新成功，刚刚发布"
            homeWeatherTitleStateDesc.setTextColor(Color.parseColor("#CCFFFFFF"))
        }

        postDelayed({
            binding.apply {
                homeWeatherTitlePageState.visibility = View.VISIBLE
                homeWeatherTitleStateImage.setImageResource(R.mipmap.weather_title_icon_refresh_error)
                homeWeatherTitleStateDesc.text = "您的时间设置有误，点击调整"
                homeWeatherTitleStateDesc.setTextColor(Color.parseColor("#FFBD24"))
            }
        }, 500)
    }

    /**
     * Calls the action directly from any state other than 1; from state 1 within the first second,
     * for example 300ms in, it waits the remaining 700ms.
     */
    fun setTimeErrorState() {
        if (mCurrentState == 1) {
            mCurrentState = 3
            val sub = Math.abs(System.currentTimeMillis() - mStartShowRefreshStateTime)
            if (sub in 0 until mShowRefreshMinDuration) {
                postDelayed({ doRefreshTimeErrorAction() }, mShowRefreshMinDuration - sub)
                return
            }
        }

        mCurrentState = 3
        doRefreshTimeErrorAction()
    }

    /**
     * Stops the spinner, shows success, then hides the whole status row 500ms later.
     */
    private fun doRefreshFinishAction() {
        binding.apply {
            homeWeatherTitleStateImage.clearAnimation()
            homeWeatherTitleStateImage.setImageResource(R.mipmap.weather_title_icon_refresh_success)
            homeWeatherTitleStateDesc.text = "更新成功，刚刚发布"
            homeWeatherTitleStateDesc.setTextColor(Color.parseColor("#CCFFFFFF"))
        }

        postDelayed({
            binding.homeWeatherTitlePageState.visibility = View.GONE
        }, 500)
    }

    /**
     * Repeated calls while already in state 2 are ignored; the error image replaces the spinner
     * immediately, with no minimum duration.
     */
    fun setRefreshErrorState() {
        if (mCurrentState == 2) return
        mCurrentState = 2
        binding.apply {
            homeWeatherTitlePageState.visibility = View.VISIBLE
            homeWeatherTitleStateImage.clearAnimation()
            homeWeatherTitleStateImage.setImageResource(R.mipmap.weather_title_icon_refresh_error)
            homeWeatherTitleStateDesc.text = "网络异常，请稍后重试"
            homeWeatherTitleStateDesc.setTextColor(Color.parseColor("#FFBD24"))
        }
    }

    /**
     * Ignored while already refreshing, so the start time and animation are not restarted by
     * repeated calls.
     */
    fun setRefreshingState() {
        if (mCurrentState == 1) return

        mCurrentState = 1
        mStartShowRefreshStateTime = System.currentTimeMillis()
        binding.apply {
            homeWeatherTitlePageState.visibility = View.VISIBLE
            homeWeatherTitleStateImage.setImageResource(R.mipmap.weather_title_icon_refresh_doing)
            homeWeatherTitleStateDesc.text = "正在更新..."
            homeWeatherTitleStateDesc.setTextColor(Color.parseColor("#CCFFFFFF"))
            homeWeatherTitleStateImage.startAnimation(mRotateAnimation)
        }
    }

    fun setRefreshFinished() {
        // Nothing to finish from the initial state, and repeated finishes are ignored, including
        // one that arrives while a deferred finish is still pending.
        if (mCurrentState == 0 || mCurrentState == 4) return
        if (mCurrentState == 1) {
            mCurrentState = 4
            val sub = Math.abs(System.currentTimeMillis() - mStartShowRefreshStateTime)
            if (sub in 0 until mShowRefreshMinDuration) {
                postDelayed({ doRefreshFinishAction() }, mShowRefreshMinDuration - sub)
                return
            }
        }

        mCurrentState = 4
        doRefreshFinishAction()
    }

}
