package com.selbera.antweather.module.weather

import com.selbera.antweather.module.locate.LocationHelper
import com.dordenia.database.core.model.DBMenuCity

/**
 * Describes one city weather request; valid only when both the city id and the coordinate string
 * are non-empty.
 */
class WeatherRequest() {
    companion object {
        /**
         * Equals the default of reqFrom.
         */
        const val REQ_FROM_HOME = 0;
    }

    /**
     * Passed unchanged to listeners so they can tell which caller asked.
     */
    var reqFrom: Int = 0
    var cityId: String? = null
    var cityType: Int = 0
    var coordinate: String? = null

    /**
     * A null city leaves every field at its default, so isValid returns false.
     */
    constructor(city: DBMenuCity?) : this() {
        city?.run {
            // Inside run, the bare names read the city's properties and the qualified names write
            // this request's fields.
            this@WeatherRequest.cityId = cityId
            this@WeatherRequest.cityType = cityType
            val location = LocationHelper.getLastLocationLonLat()
            // Only a location city with a non-empty last location uses it; any other city sends
            // its own lon and lat, for example "116.4,39.9".
            this@WeatherRequest.coordinate = if (!city.isLocationCity() || location.isNullOrEmpty()) {
                "$lon,$lat"
            } else {
                location
            }
        }
    }

    fun isValid(): Boolean {
        return !cityId.isNullOrEmpty() && !coordinate.isNullOrEmpty()
    }

}
