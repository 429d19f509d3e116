/*
 * Lifecycle hooks for a third-party starter, all defaulting to no-ops so each implementation
 * overrides only what it needs.
 */
package com.selbera.antweather.start

import android.app.Application

import com.dordenia.common.CommonManager

interface JBThirdStarter {

    /**
     * The Application comes from CommonManager, so starters need no context passed to them.
     */
    fun getAspireApplication(): Application {
        return CommonManager.getApplication()
    }

    fun initializeBeforeAgreeProtocol() {

    }

    fun initializeAfterAgreeProtocol() {

    }

    fun setOaidWhenGetComplete(oaid: String?) {

    }

}
