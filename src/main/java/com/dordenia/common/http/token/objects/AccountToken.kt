/*
 * Holds an access-token response that Gson fills through the `SerializedName` keys, stamped with
 * its creation time in `effectiveTime`. The validity checks measure lifetimes from that stamp
 * minus a 10-second margin. `toString` prints only the token's tail.
 */
package com.dordenia.common.http.token.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AccountToken : Serializable {

    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("expires_in")
    var expiresIn: Int = 0

    @SerializedName("refresh_expires_in")
    var refreshExpiresIn: Int = 0

    @SerializedName("token_type")
    var tokenType: String? = null

    /**
     * Creation time in milliseconds; both validity checks count the token's lifetimes from this
     * moment.
     */
    var effectiveTime = System.currentTimeMillis()

    /**
     * Returns null for a null or empty value and the whole value when it is under 20 characters;
     * otherwise it keeps the last 20, so a 50-character token prints characters 30 to 49.
     */
    private fun getStringAheadIndex(value: String?) : String? {
        if(value == null || value.isEmpty()) {
            return null
        } else if(20 > value.length) {
            return value
        }
        return value.substring(value.length - 20)
    }

    fun isAccessTokenValid() : Boolean {
        if(accessToken == null || accessToken!!.isEmpty()) {
            return false
        }
        // With expiresIn 300, this holds until effectiveTime + 290000 ms, so the token is treated
        // as expired 10 seconds early.
        return System.currentTimeMillis() <= (effectiveTime + (expiresIn - FIXED_EXPIRES_TIME_SECONDS) * 1000L)
    }

    fun isRefreshTokenValid() : Boolean {
        if(accessToken == null || accessToken!!.isEmpty()) {
            return false
        }
        return System.currentTimeMillis() <= (effectiveTime + (refreshExpiresIn - FIXED_EXPIRES_TIME_SECONDS) * 1000L)
    }

    override fun toString(): String {
        val builder = StringBuffer()
        builder.append("UserToken:[").append("\n")
                .append("     accessToken: ").append(getStringAheadIndex(this.accessToken)).append("\n")
                .append("       tokenType: " + this.tokenType).append("\n")
                .append("       expiresIn: " + this.expiresIn + " seconds").append("\n")
                .append("refreshExpiresIn: " + this.refreshExpiresIn + " seconds").append("\n")
                .append("   effectiveTime: " + this.effectiveTime + " millis").append("\n")
                .append("]")
        return builder.toString()
    }

    private companion object {
        /**
         * Safety margin subtracted from both lifetimes before they are converted to milliseconds.
         */
        const val FIXED_EXPIRES_TIME_SECONDS = 10   // seconds
    }

}
