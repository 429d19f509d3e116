package com.selbera.antweather.start.starter

import com.amap.api.location.AMapLocationClient
import com.selbera.antweather.start.JBThirdStarter

/**
 * Tells the location SDK that its privacy terms are part of the app's protocol (shown at start),
 * and that the user agreed to them once the protocol is agreed.
 */
class JBMapsStarter : JBThirdStarter {

    /**
     * Both flags say the terms are included and were shown to the user.
     */
    override fun initializeBeforeAgreeProtocol() {
        AMapLocationClient.updatePrivacyShow(getAspireApplication(), true, true)
    }

    override fun initializeAfterAgreeProtocol() {
        // Reported only after the user agreed to the protocol.
        AMapLocationClient.updatePrivacyAgree(getAspireApplication(), true)
    }
}
