package com.selbera.antweather.start.starter

import com.selbera.antweather.config.ConstantManager
import com.selbera.antweather.start.JBThirdStarter
import com.dordenia.common.utils.SystemUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

/**
 * Umeng: the pre-init (which collects nothing) at start, the analytics and the share platform
 * (the chat app's id and secret) once the protocol is agreed.
 */
class JBUmengStarter : JBThirdStarter {

    override fun initializeBeforeAgreeProtocol() {
        val application = getAspireApplication()
        // preInit and init must use the same key and channel.
        UMConfigure.preInit(application, ConstantManager.UMENG_STAT_KEY, SystemUtils.getChannel(application))
    }

    override fun initializeAfterAgreeProtocol() {
        val application = getAspireApplication()
        // The last argument, the push secret, is null.
        UMConfigure.init(application, ConstantManager.UMENG_STAT_KEY, SystemUtils.getChannel(application),
            UMConfigure.DEVICE_TYPE_PHONE, null)
        // The share platform is configured after the analytics init.
        PlatformConfig.setWeixin(ConstantManager.WX_APP_ID, ConstantManager.WX_APP_SECRET)
    }
}
