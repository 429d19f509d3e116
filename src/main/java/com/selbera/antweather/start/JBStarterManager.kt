/*
 * Runs third-party setup in two phases around the user's acceptance of the protocol. On each
 * application start, the before-agree hook runs for every starter; the after-agree hook runs too
 * if the user has already accepted. If the user accepts later, the same after-agree path runs at
 * that point. The once-time starters receive their after-agree call only on the first such pass,
 * and the OAID value is forwarded to them whenever it arrives.
 */
package com.selbera.antweather.start

import com.selbera.antweather.start.starter.JBAdverStarter
import com.selbera.antweather.start.starter.JBBaiduStarter
import com.selbera.antweather.start.starter.JBMapsStarter
import com.selbera.antweather.start.starter.JBOaidStarter
import com.selbera.antweather.start.starter.JBPayStarter
import com.selbera.antweather.start.starter.JBPushStarter
import com.selbera.antweather.start.starter.JBStatStarter
import com.selbera.antweather.start.starter.JBUmengStarter
import com.dordenia.common.protocol.ProtocolManager

object JBStarterManager {

    /**
     * Set only after the first after-agree pass, so later calls skip the once-time starters.
     */
    private var mRealInit: Boolean = false

    /**
     * Each starter sits in its own try block, so one failing starter does not stop the ones after
     * it.
     */
    private fun startPrevious() {
        for (starter in mStartersEachTime) {
            try {
                starter.initializeBeforeAgreeProtocol()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        for (starter in mStartersOnceTime) {
            try {
                starter.initializeBeforeAgreeProtocol()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun startWhenAgree() {
        for (starter in mStartersEachTime) {
            try {
                starter.initializeAfterAgreeProtocol()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // For example, a launch with the protocol already accepted runs the once-time starters; a
        // later executeInUserAgreedProtocol call then repeats only the each-time list.
        if (!mRealInit) {
            for (starter in mStartersOnceTime) {
                try {
                    starter.initializeAfterAgreeProtocol()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        mRealInit = true
    }

    fun executeInApplicationCreated() {
        startPrevious()

        if (ProtocolManager.isUserAgreeTheProtocol()) {
            startWhenAgree()
        }
    }

    /**
     * The OAID is forwarded whether or not the after-agree phase has run yet.
     */
    fun onOaidSupported(oaid: String?) {
        for (starter in mStartersOnceTime) {
            try {
                starter.setOaidWhenGetComplete(oaid)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun executeInUserAgreedProtocol() {
        startWhenAgree()
    }

    private val mStartersEachTime: MutableList<JBStatStarter> = mutableListOf()

    /**
     * List order is the order of initialization in every phase.
     */
    private val mStartersOnceTime: List<JBThirdStarter> = listOf(
        JBPayStarter(),
        JBStatStarter(),

        JBOaidStarter(),

        JBBaiduStarter(),
        JBUmengStarter(),

        JBAdverStarter(),
        JBPushStarter(),
        JBMapsStarter()
    )
}
