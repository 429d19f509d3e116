package com.selbera.antweather.home.module.main

import com.selbera.antweather.module.weather.objects.weather.Background

interface CityFragmentCtrl {

    /**
     * Values for the state argument of notifyRefreshState; the page's position is passed alongside
     * and is not one of these.
     */
    companion object {
        const val STATE_REFRESH_IDLE   = 0
        const val STATE_REFRESH_ING    = 1
        const val STATE_REFRESH_ERROR  = 2
        const val STATE_TIME_ERROR     = 3
        const val STATE_REFRESH_FINISH = 4
    }

    fun changeBackground(background: Background?)

    fun setBackgroundMask(mask: Float)

    fun showOrHideNewsTitle(showOrHide: Boolean)

    fun refreshAdvertise()

    fun notifyRefreshState(state: Int, position: Int)

}
