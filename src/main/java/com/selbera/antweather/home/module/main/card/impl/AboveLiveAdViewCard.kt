/*
 * Ad card shown above the live-index section. It is hidden unless the ad checks pass, and its
 * resume, pause and destroy hooks forward to the ad view inside the inflated layout.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.WeatherCardViewAboveLiveAdBinding
import com.selbera.antweather.home.module.main.card.BasicViewCard

class AboveLiveAdViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : BasicViewCard(context, attrs, defStyleAttrs) {

    private val binding =
        WeatherCardViewAboveLiveAdBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun getViewCardType(): Int {
        return VIEW_CARD_TYPE_ABOVELIVE
    }

    /**
     * Visible only when StartupManager.isNewOrUpgradeUserWithAd() is false and the above-live flag
     * is on. Otherwise the card collapses to GONE and the ad is not resumed.
     */
    override fun onViewCardResumeAction() {
        if (!StartupManager.isNewOrUpgradeUserWithAd() &&
            BusinessManager.isMainAboveLiveAdvertiseEnable
        ) {
            visibility = View.VISIBLE
            binding.weatherCardAboveLiveAdView.resumeAdvertise()
        } else {
            visibility = View.GONE
        }
    }

    override fun onViewCardDestroyed() {
        binding.weatherCardAboveLiveAdView.destroyAdvertise()
    }

    override fun onViewCardPauseAction() {
        binding.weatherCardAboveLiveAdView.pauseAdvertise()
    }

    /**
     * The first visibility check is posted, so it runs only after construction has finished and
     * the view's message queue reaches it.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        post {
            onViewCardResumeAction()
        }
    }

}
