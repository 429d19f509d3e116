package com.selbera.antweather.start.starter

import com.selbera.antweather.start.JBThirdStarter
import com.zalnevan.statistic.JBStatistic

/**
 * Starts the app's own event statistics once the protocol is agreed, and gives it the device's
 * OAID when that arrives.
 */
class JBStatStarter : JBThirdStarter {

    override fun initializeAfterAgreeProtocol() {
        JBStatistic.init(getAspireApplication())
    }

    /**
     * The OAID may be null when the device supports none; it is passed on as it is.
     */
    override fun setOaidWhenGetComplete(oaid: String?) {
        JBStatistic.setOaidToStatistic(oaid)
    }
}
