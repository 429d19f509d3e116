/*
 * Shows one weather alert in a dialog. The title background comes from the alert level, the title
 * and body come from the PreAlert, and the confirm button dismisses it. setAlertData must be
 * called before the view initializes, because onInitializeView reads the alert only once.
 */
package com.selbera.antweather.home.module.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selbera.antweather.databinding.WeatherAlertDialogLayoutBinding
import com.selbera.antweather.module.weather.constant.MgrPreAlert
import com.selbera.antweather.module.weather.objects.weather.PreAlert
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.UIUtils

class WeatherAlertDialog : KiiBaseDialog<WeatherAlertDialogLayoutBinding>() {

    private var mPreAlert: PreAlert? = null


    fun setAlertData(alertData: PreAlert?) {
        this.mPreAlert = alertData
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): WeatherAlertDialogLayoutBinding {
        return WeatherAlertDialogLayoutBinding.inflate(inflater, parent, attachToParent)
    }

    override fun getDialogWidth(): Int {
        // Leaves 40 dp on each side; on a 1080 px screen at 3 px per dp that is 1080 − 2 × 120 =
        // 840 px.
        return (UIUtils.getScreenWidth() - UIUtils.dp2px(40f) * 2).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.weatherAlertDialogTitleBg.setBackgroundResource(
            MgrPreAlert.getAlertBgByLevel(
                mPreAlert?.level
            )
        )
        binding.weatherAlertDialogTitleView.text = MgrPreAlert.getAlertTitleName(mPreAlert)
        binding.weatherAlertDialogContentView.text = mPreAlert?.content
        binding.weatherAlertDialogConfirmView.setOnClickListener { dismissAllowingStateLoss() }

    }
}
