/*
 * Event carrying the phone number involved in a phone binding.
 */
package com.zalnevan.usercenter.event

import java.io.Serializable

class JBPhoneBindEvent(
    var phone: String?
): Serializable
