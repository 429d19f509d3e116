package com.selbera.antweather.start.starter

import com.selbera.antweather.config.ConstantManager
import com.selbera.antweather.start.JBThirdStarter
import com.zalnevan.pay.JBPayCenter

/**
 * Hands the pay library the app ids of the two pay channels. Reads nothing from the device, so it
 * runs before the protocol is agreed.
 */
class JBPayStarter : JBThirdStarter {

    /**
     * Needs only the application and the two ids from ConstantManager, so it can run at start.
     */
    override fun initializeBeforeAgreeProtocol() {
        JBPayCenter.initialize(getAspireApplication(), ConstantManager.WX_APP_ID, ConstantManager.ALIPAY_APP_KEY)
    }
}
