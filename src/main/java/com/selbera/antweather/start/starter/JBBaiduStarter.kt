package com.selbera.antweather.start.starter

import com.baidu.mobstat.StatService
import com.selbera.antweather.advertise.provider.bai.BaiduProviderManager
import com.selbera.antweather.config.ConstantManager
import com.selbera.antweather.start.JBThirdStarter

/**
 * Starts the Baidu ad network and the Baidu analytics once the protocol is agreed.
 */
class JBBaiduStarter : JBThirdStarter {

    override fun initializeAfterAgreeProtocol() {
        val application = getAspireApplication()
        BaiduProviderManager.initialize(application)
        // The app key is set before start so the analytics session starts under it.
        StatService.setAppKey(ConstantManager.BAIDU_STAT_KEY)
        StatService.start(application)
    }
}
