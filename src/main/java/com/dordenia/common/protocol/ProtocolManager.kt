/*
 * Records the user's protocol agreement under a versioned key, so changing PROTOCOL_VERSION makes
 * the stored flag read false again.
 */
package com.dordenia.common.protocol

import com.dordenia.common.storage.SPManager

object ProtocolManager {

    private const val PROTOCOL_VERSION = "1.0"

    fun isUserAgreeTheProtocol(): Boolean {
        return SPManager.getBoolean("protocol_for_user_$PROTOCOL_VERSION", false)
    }

    fun setUserAgreeTheProtocol() {
        SPManager.putBoolean("protocol_for_user_$PROTOCOL_VERSION", true)
    }

}
