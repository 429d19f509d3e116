package com.selbera.antweather.start

import android.os.Looper
import android.provider.Settings
import com.dordenia.common.protocol.ProtocolManager
import com.dordenia.common.utils.SystemUtils
import com.dordenia.database.service.ChinaCityService
import com.mob.MobSDK
import com.selbera.antweather.advertise.provider.csj.CsjProviderManager
import com.selbera.antweather.config.ConstantManager
import com.umeng.socialize.PlatformConfig
import com.zalnevan.pay.provider.weixin.WeipayConst
import com.zalnevan.statistic.JBStatistic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @Test
    fun applicationStartsThenAgreementStartsTheRestOnce() {
        // The Application from the manifest has run: the city table is seeded and the starters
        // that need no agreement ran (the pay ids are set), while the others wait.
        assertEquals(11, ChinaCityService.queryAllProvince()!!.size)
        assertFalse(ProtocolManager.isUserAgreeTheProtocol())
        assertEquals(ConstantManager.WX_APP_ID, WeipayConst.getWeipayAppId())
        // No OAID, share config, MobSDK context or ad init exist before the user agrees.
        assertNull(SystemUtils.getAppOaid())
        assertNull(PlatformConfig.getWeixinAppId())
        assertNull(MobSDK.getContext())
        assertFalse(CsjProviderManager.isInitSuccess())

        StandIn.server
        // The device's Android id, which the statistics register the device with. SystemUtils reads
        // it through Settings.System, which a device forwards to Secure and Robolectric does not.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        System.setProperty("standin.oaid", "oaid-first")
        // As the protocol dialog and the splash do once the user agrees.
        ProtocolManager.setUserAgreeTheProtocol()
        JBStarterManager.executeInUserAgreedProtocol()
        // The starters finish asynchronously, so each outcome is polled.
        waitFor { CsjProviderManager.isInitSuccess() }
        // The statistics start by registering this device with the server.
        waitFor { !JBStatistic.getRegisterDeviceId().isNullOrEmpty() }
        assertEquals("oaid-first", SystemUtils.getAppOaid())
        assertEquals(ConstantManager.WX_APP_ID, PlatformConfig.getWeixinAppId())
        assertTrue(MobSDK.getContext() != null)

        // A second agreement (e.g. another splash) starts nothing again: the OAID is not re-read.
        System.setProperty("standin.oaid", "oaid-second")
        JBStarterManager.executeInUserAgreedProtocol()
        assertEquals("oaid-first", SystemUtils.getAppOaid())
    }

    /**
     * Idles the main looper every 50 ms for up to 10 s; on timeout the final assertion fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
