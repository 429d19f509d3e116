package com.selbera.antweather.start.starter

import com.selbera.antweather.advertise.provider.chenxing.ChenXingProviderManager
import com.selbera.antweather.advertise.provider.csj.CsjProviderManager
import com.selbera.antweather.advertise.provider.gromore.GroMoreProviderManager
import com.selbera.antweather.start.JBThirdStarter

/**
 * Starts the ad SDKs whose slots the splash waits for (see AdProviderManager.checkAllAdInitSuccess)
 * once the protocol is agreed.
 */
class JBAdverStarter : JBThirdStarter {

    /**
     * Runs only after the protocol is agreed; all three provider managers get the same application
     * object.
     */
    override fun initializeAfterAgreeProtocol() {
        val application = getAspireApplication()
        CsjProviderManager.initialize(application)
        GroMoreProviderManager.initialize(application)
        ChenXingProviderManager.initialize(application)
    }
}
