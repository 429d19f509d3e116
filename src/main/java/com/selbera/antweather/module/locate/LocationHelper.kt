/*
 * Keeps the last located area and coordinates in shared preferences as strings.
 */
package com.selbera.antweather.module.locate

import com.dordenia.common.storage.SPManager

object LocationHelper {

    private const val LAST_LOCATION_GPS_AREA_KEY = "last_location_gps_area_key"
    private const val LAST_LOCATION_LON_LAT_KEY = "last_location_lon_lat_key"

    /**
     * Parses the stored "lon,lat" string back into a Pair with longitude first, e.g. "116.4,39.9"
     * gives (116.4, 39.9). It returns null when nothing is stored, the text has no comma or not
     * exactly two parts, or a part is not a number.
     */
    fun getLastLocationLonLatValue(): Pair<Double, Double>? {
        val lonLat = getLastLocationLonLat()
        if (lonLat.isNullOrEmpty() || !lonLat.contains(",")) {
            return null
        }

        return try {
            val values = lonLat.split(",")
            if (values.size == 2) {
                Pair(values[0].toDouble(), values[1].toDouble())
            } else {
                null
            }
        } catch (t: Throwable) {
            null
        }
    }

    fun setLastLocationLonLat(lon: Double, lat: Double) {
        SPManager.putString(LAST_LOCATION_LON_LAT_KEY, "$lon,$lat")
    }

    fun getLastLocationLonLat(): String? {
        return SPManager.getString(LAST_LOCATION_LON_LAT_KEY, null)
    }

    fun getLastGpsArea(): String? {
        return SPManager.getString(LAST_LOCATION_GPS_AREA_KEY, null)
    }

    fun setLastGpsArea(area: String?) {
        SPManager.putString(LAST_LOCATION_GPS_AREA_KEY, area)
    }
}
