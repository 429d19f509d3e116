/*
 * Serializable marker event with no fields; its type alone is the signal.
 */
package com.selbera.antweather.event

import java.io.Serializable

class EventPageChanged : Serializable
