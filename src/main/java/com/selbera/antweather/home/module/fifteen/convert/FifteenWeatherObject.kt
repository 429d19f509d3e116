/*
 * One day slot filled by FifteenWeatherManager.convert: the day's forecast, the forecast before it
 * and up to 24 hourly entries, each null until assigned.
 */
package com.selbera.antweather.home.module.fifteen.convert

import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.HourWeather

class FifteenWeatherObject {

    var dailyWeather: DailyWeather? = null
    var dailyWeatherBefore: DailyWeather? = null
    var hourlyWeathers: MutableList<HourWeather>? = null

}
