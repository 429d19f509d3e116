package com.dordenia.common.http.servertime

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of the server-time response; server_time is in seconds.
 */
class ServerTimeObject : Serializable {

    @SerializedName("server_time")
    var serverTime: Long = 0

    /**
     * Long arithmetic: serverTime 1_700_000_000 gives 1_700_000_000_000.
     */
    val serverTimeMillis: Long
        get() = serverTime * 1000
}
