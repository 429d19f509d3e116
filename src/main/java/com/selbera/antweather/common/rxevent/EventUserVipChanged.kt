/*
 * Event with no fields, so only its type carries meaning; it is Serializable.
 */
package com.selbera.antweather.common.rxevent

import java.io.Serializable

class EventUserVipChanged: Serializable {
}
