/*
 * Serializable event carrying a single integer login status; its values are not interpreted here.
 */
package com.selbera.antweather.common.rxevent

import java.io.Serializable

class UserLoginStatusChangeEvent(
    val loginStatus: Int
) : Serializable {
}
