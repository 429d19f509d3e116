/*
 * Shows the About Us screen. The back button closes it, and the two protocol rows open the user
 * agreement and privacy policy pages. Taps on the title and the logo call BackDoorUtils helpers.
 */
package com.selbera.antweather.module.about

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View

import com.selbera.antweather.databinding.ActivityAboutUsBinding
import com.selbera.antweather.entry.protocol.ProtocolUtils
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.BackDoorUtils

class AboutUsActivity : KiiBaseActivity<ActivityAboutUsBinding>() {

    override fun provideStatusBarView(): View {
        return binding.statusView
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized() {
        binding.rlBack.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                finish()
            }
        })

        // The title and logo pass taps straight to BackDoorUtils through plain lambdas, while the
        // back and protocol rows go through OnMultiClickListener.
        binding.tvTitle.setOnClickListener { BackDoorUtils.showAppChannel() }
        binding.aboutusLogoView.setOnClickListener { BackDoorUtils.enableOrDisableDebug() }

        binding.rlUserProtocal.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ProtocolUtils.enterUserAgreementPage()
            }
        })

        binding.rlSecretProtocal.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ProtocolUtils.enterPrivacyPolicyPage()
            }
        })
    }
}
