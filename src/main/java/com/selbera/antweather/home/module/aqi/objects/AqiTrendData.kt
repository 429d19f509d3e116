/*
 * A plain holder that pairs a Long time with an Int airQuality, both zero by default.
 */
package com.selbera.antweather.home.module.aqi.objects

class AqiTrendData {
    var time: Long = 0

    var airQuality = 0
}
