/*
 * Event posted on RxBus after a menu-city change, carrying one of the TYPE constants as
 * changeType.
 */
package com.selbera.antweather.event

import java.io.Serializable

class EventCityChanged(
    var changeType: Int
) : Serializable {

    companion object {
        const val TYPE_INSERT_CITY = 0x01
        const val TYPE_UPDATE_CITY = 0x02
        const val TYPE_DELETE_CITY = 0x03
        const val TYPE_SORTED_CITY = 0x04
    }

}
