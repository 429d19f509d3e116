package com.selbera.antweather.start.starter

import com.selbera.antweather.module.push.MobPushMgr
import com.selbera.antweather.start.JBThirdStarter

/**
 * Starts the push SDK and registers the app's push receiver once the protocol is agreed.
 */
class JBPushStarter : JBThirdStarter {

    override fun initializeAfterAgreeProtocol() {
        // Registration happens inside MobPushMgr; this supplies only the application.
        MobPushMgr.initializeMobPush(getAspireApplication())
    }
}
