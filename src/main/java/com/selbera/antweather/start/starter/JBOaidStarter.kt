package com.selbera.antweather.start.starter

import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.selbera.antweather.start.JBStarterManager
import com.selbera.antweather.start.JBThirdStarter
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.SystemUtils

/**
 * Reads the device's OAID through the device-id SDK once the protocol is agreed. The result is
 * stored for the app and handed on to every starter.
 */
class JBOaidStarter : JBThirdStarter {

    override fun initializeAfterAgreeProtocol() {
        // The return code is only logged; the OAID itself arrives later through the listener.
        val code = MdidSdkHelper.InitSdk(getAspireApplication(), CommonManager.isDebugMode(),
            IIdentifierListener { onOaidSupplied(it) })
        Trace.d("JBOaidStarter", "InitSdk: $code")
    }

    companion object {
        /** A supplier that is missing or does not support the device hands on a null OAID. */
        @JvmStatic
        fun onOaidSupplied(supplier: IdSupplier?) {
            // An unsupported device gives null even if the supplier holds a value.
            val oaid = if (supplier?.isSupported == true) supplier.oaid else null
            // Stored first, so anything reading the app's OAID while the starters are told already
            // sees it.
            SystemUtils.setOaidValue(oaid)
            JBStarterManager.onOaidSupported(oaid)
        }
    }
}
