/*
 * Ad card shown below the 24-hour section. The same visibility gate decides whether the ad is
 * resumed or loaded fresh, and pause and destroy always reach the ad view.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.WeatherCardViewBelow24AdBinding
import com.selbera.antweather.home.module.main.card.BasicViewCard

class Below24AdViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : BasicViewCard(context, attrs, defStyleAttrs) {

    private val binding =
        WeatherCardViewBelow24AdBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun getViewCardType(): Int {
        return VIEW_CARD_TYPE_BELOW24AD
    }

    override fun onViewCardResumeAction() {
        if (!StartupManager.isNewOrUpgradeUserWithAd() &&
            BusinessManager.isDailyAdvertiseEnable
        ) {
            visibility = View.VISIBLE
            binding.weatherCardBelow24AdView.resumeAdvertise()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Uses the same gate as onViewCardResumeAction but begins a new ad load instead of resuming
     * the existing one. A caller that wants a fresh ad calls this one.
     */
    fun onViewCardStartRequestAd() {
        if (!StartupManager.isNewOrUpgradeUserWithAd() &&
            BusinessManager.isDailyAdvertiseEnable
        ) {
            visibility = View.VISIBLE
            binding.weatherCardBelow24AdView.startLoadAdvertise()
        } else {
            visibility = View.GONE
        }
    }

    override fun onViewCardDestroyed() {
        binding.weatherCardBelow24AdView.destroyAdvertise()
    }

    /**
     * Pause and destroy are forwarded whatever the current visibility, including when the card is
     * GONE.
     */
    override fun onViewCardPauseAction() {
        binding.weatherCardBelow24AdView.pauseAdvertise()
    }

    /**
     * Sets a transparent background and posts the first visibility check, which runs after the
     * constructor returns.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        post {
            onViewCardResumeAction()
        }
    }

}
