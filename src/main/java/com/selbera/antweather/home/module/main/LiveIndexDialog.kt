/*
 * Shows one live index in a dialog: its name, status and description, the city's short name,
 * today's conditions and temperature, and a location marker for a location city. The data lives in
 * three fields that setLifeIndexData fills. onInitializeView reads them, so the setter has to run
 * before the dialog is shown.
 */
package com.selbera.antweather.home.module.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.databinding.LifeIndexDialogViewBinding
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.LiveIndex
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.UIUtils
import com.dordenia.database.core.model.DBMenuCity

class LiveIndexDialog : KiiBaseDialog<LifeIndexDialogViewBinding>() {

    private var mLiveIndex: LiveIndex? = null
    private var mMenuCity: DBMenuCity? = null
    private var mTodayWeather: DailyWeather? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // A null index leaves the title and content views as the layout defines them.
        mLiveIndex?.let { index ->
            binding.lifeIndexDialogTitleView.text = "${index.name}：${index.status}"
            binding.lifeIndexDialogContentView.text = index.desc
        }

        if (mMenuCity?.isLocationCity() == true) {
            binding.lifeIndexDialogLocationView.visibility = View.VISIBLE
        } else {
            binding.lifeIndexDialogLocationView.visibility = View.GONE
        }

        binding.lifeIndexDialogCityCondView.text =
            "${mMenuCity?.shortName} ${mTodayWeather?.wholeConditions} ${mTodayWeather?.getWholeTemperature("℃")}"

        // The confirm button is the only dismiss path set up here; cancelling on an outside touch
        // is left to the base dialog's settings.
        binding.lifeIndexDialogConfirmView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The width is the screen width less 90 units passed through UIUtils.dimensionToPixel. For
     * example, on a 1080 px screen where that call gives 270 px, the dialog is 810 px wide.
     */
    override fun getDialogWidth(): Int = (UIUtils.getScreenWidth() - UIUtils.dimensionToPixel(90F)).toInt()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): LifeIndexDialogViewBinding = LifeIndexDialogViewBinding.inflate(inflater, container, attachToParent)

    /**
     * This only stores references and does not touch views. The values are read once, when the
     * view is initialized.
     */
    fun setLifeIndexData(liveIndex: LiveIndex?, menuCity: DBMenuCity?, todayWeather: DailyWeather?) {
        mLiveIndex = liveIndex
        mMenuCity = menuCity
        mTodayWeather = todayWeather
    }

}
