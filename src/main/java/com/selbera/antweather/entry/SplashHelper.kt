/*
 * Holds a location city for the current splash run and prepares city data before the splash
 * continues. SplashActivity first clears the stored city, then calls previousLoadInformation. That
 * reloads the home city list and sets its position to 0. Only when no reminder city is saved does
 * it make the current city the reminder and widget city.
 */
package com.selbera.antweather.entry

import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.module.remind.RemindManager
import com.selbera.antweather.module.widget.WidgetManager
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.MenuCityService

object SplashHelper {

    private var mLocationCityInSplash: DBMenuCity? = null

    fun getSplashLocationCity(): DBMenuCity? {
        return mLocationCityInSplash
    }

    internal fun setSplashLocationCity(city: DBMenuCity?) {
        SplashHelper.mLocationCityInSplash = city
    }

    fun resetAndInitInformation() {
        mLocationCityInSplash = null
    }

    fun previousLoadInformation() {
        HomeCityDataManager.refreshCities()
        HomeCityDataManager.currentPosition = 0

        val remindCity = MenuCityService.queryReminderCity()
        if (null == remindCity) {
            val curCity = HomeCityDataManager.getCurrentCity()
            RemindManager.updateRemindCity(curCity)

            WidgetManager.setAttentionCity(curCity)
        }
    }
}
