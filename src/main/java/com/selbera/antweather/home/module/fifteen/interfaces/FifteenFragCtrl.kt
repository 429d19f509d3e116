/*
 * Declares getters for the current weather object, the current menu city and the current integer
 * position; the first two may return null.
 */
package com.selbera.antweather.home.module.fifteen.interfaces

import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.database.core.model.DBMenuCity

interface FifteenFragCtrl {

    fun getCurrentWeather(): WeatherObject?

    fun getCurrentMenuCity(): DBMenuCity?

    fun getCurrentPosition(): Int
}
