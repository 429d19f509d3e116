/*
 * Ad card at the bottom of the list, gated by isBlockAdvertiseEnable and the new-or-upgrade-user
 * check. The ad view is resumed, paused and destroyed through the card hooks.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.WeatherCardViewBottomAdBinding
import com.selbera.antweather.home.module.main.card.BasicViewCard

class BottomAdsViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : BasicViewCard(context, attrs, defStyleAttrs) {

    private val binding =
        WeatherCardViewBottomAdBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun getViewCardType(): Int {
        return VIEW_CARD_TYPE_BOTTOMADS
    }

    /**
     * Both conditions must hold for the card to show. For example, when isNewOrUpgradeUserWithAd()
     * returns true the card is GONE even if the flag is on.
     */
    override fun onViewCardResumeAction() {
        if (!StartupManager.isNewOrUpgradeUserWithAd() &&
            BusinessManager.isBlockAdvertiseEnable
        ) {
            visibility = View.VISIBLE
            binding.weatherCardBottomAdView.resumeAdvertise()
        } else {
            visibility = View.GONE
        }
    }

    override fun onViewCardDestroyed() {
        binding.weatherCardBottomAdView.destroyAdvertise()
    }

    override fun onViewCardPauseAction() {
        binding.weatherCardBottomAdView.pauseAdvertise()
    }

    /**
     * Posting defers the first check until construction is complete and the binding is already
     * inflated.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        post {
            onViewCardResumeAction()
        }
    }

}
