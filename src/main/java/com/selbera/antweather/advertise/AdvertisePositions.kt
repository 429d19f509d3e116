/*
 * Maps each placement key to the slot id used by one of four ad networks, with one private table
 * per network and a matching getter. Callers pass a key from AdvertiseNameKeys and get back that
 * network's id, and a null or empty key returns null without touching the table. Coverage differs
 * between tables. A key absent from a table returns null. A key present with an empty string
 * returns that empty string, so a caller that tests only for null will receive it. The constants
 * at the end are not read by any of the getters.
 */
package com.selbera.antweather.advertise

import java.util.HashMap

import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_AQI_ABOVE_15D
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_AQI_ABOVE_48_HOURS
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_AQI_BOTTOM
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_AQI_LEFT
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_BAPING
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_FIFTEEN_ABOVE_24_HOURS
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_FIFTEEN_BOTTOM
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_FIFTEEN_LEFT
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_FORTY_ABOVE_24_HOURS
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_FORTY_BOTTOM
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_FORTY_LEFT
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_HOME_ABOVE_LIVE
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_HOME_BELOW_24_HOURS
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_HOME_BOTTOM
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_HOME_LOWER_LEFT
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_HOME_TEXT_CHAIN
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_INTERACTION
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_INTERACTION_NEW
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_MENU_BOTTOM
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_OPENAD
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_AD_OPENAD2
import com.selbera.antweather.advertise.AdvertiseNameKeys.NAME_KEY_APP_EXIT_DIALOG

object AdvertisePositions {
    /**
     * Contains every key in AdvertiseNameKeys, and several of them are mapped to empty strings
     * that getCsjAdPosition returns unchanged.
     */
    private val sCsjAdPositions: HashMap<String, String> = hashMapOf(
        NAME_KEY_AD_OPENAD to "887440811",
        NAME_KEY_AD_OPENAD2 to "887484104",
        NAME_KEY_AD_BAPING to "945690348",
        NAME_KEY_AD_INTERACTION to "946259559",
        NAME_KEY_AD_INTERACTION_NEW to "946966349",
        NAME_KEY_AD_HOME_LOWER_LEFT to "",
        NAME_KEY_AD_HOME_BELOW_24_HOURS to "946087409",
        NAME_KEY_AD_HOME_BOTTOM to "946087446",
        NAME_KEY_AD_FORTY_ABOVE_24_HOURS to "946087492",
        NAME_KEY_AD_FORTY_BOTTOM to "946087514",
        NAME_KEY_AD_AQI_ABOVE_48_HOURS to "946087527",
        NAME_KEY_AD_AQI_BOTTOM to "946087528",
        NAME_KEY_APP_EXIT_DIALOG to "945690356",
        NAME_KEY_AD_HOME_TEXT_CHAIN to "",
        NAME_KEY_AD_FIFTEEN_ABOVE_24_HOURS to "946087518",
        NAME_KEY_AD_FIFTEEN_BOTTOM to "946087522",
        NAME_KEY_AD_HOME_ABOVE_LIVE to "946087435",
        NAME_KEY_AD_FIFTEEN_LEFT to "",// 穿山甲暂时没有
        NAME_KEY_AD_FORTY_LEFT to "", // 穿山甲暂时没有
        NAME_KEY_AD_AQI_LEFT to "", // 穿山甲暂时没有
        NAME_KEY_AD_AQI_ABOVE_15D to "945691330",
        NAME_KEY_AD_MENU_BOTTOM to "945691334"
    )

    /**
     * Lacks NAME_KEY_AD_INTERACTION, so getBaiAdPosition returns null for it while
     * NAME_KEY_AD_INTERACTION_NEW resolves, and every key listed here has a non-empty id.
     */
    private val sBaiAdPositions: HashMap<String, String> = hashMapOf(
        NAME_KEY_AD_OPENAD to "7499068",
        NAME_KEY_AD_OPENAD2 to "7547500",
        NAME_KEY_AD_BAPING to "7346685",
        NAME_KEY_AD_INTERACTION_NEW to "14627325",
        NAME_KEY_AD_HOME_LOWER_LEFT to "7346567",
        NAME_KEY_AD_HOME_BELOW_24_HOURS to "7526537",
        NAME_KEY_AD_HOME_BOTTOM to "7346571",
        NAME_KEY_AD_FORTY_ABOVE_24_HOURS to "7346577",
        NAME_KEY_AD_FORTY_BOTTOM to "7346629",
        NAME_KEY_AD_AQI_ABOVE_48_HOURS to "7346630",
        NAME_KEY_AD_AQI_BOTTOM to "7346633",
        NAME_KEY_APP_EXIT_DIALOG to "7346686",
        NAME_KEY_AD_HOME_TEXT_CHAIN to "7346569",
        NAME_KEY_AD_FIFTEEN_ABOVE_24_HOURS to "7346574",
        NAME_KEY_AD_FIFTEEN_BOTTOM to "7346576",
        NAME_KEY_AD_HOME_ABOVE_LIVE to "7346573",
        NAME_KEY_AD_FIFTEEN_LEFT to "7346575",
        NAME_KEY_AD_FORTY_LEFT to "7346628",
        NAME_KEY_AD_AQI_LEFT to "7346631", // aqi icon
        NAME_KEY_AD_AQI_ABOVE_15D to "7346632",
        NAME_KEY_AD_MENU_BOTTOM to "7346634" // 侧边栏
    )

    /**
     * Both interstitial keys map to the same id, so either key yields one slot, and many other
     * keys are present but empty.
     */
    private val sChenXingAdPositions: HashMap<String, String> = hashMapOf(
        NAME_KEY_AD_OPENAD to "110395",
        NAME_KEY_AD_OPENAD2 to "",
        NAME_KEY_AD_BAPING to "",
        NAME_KEY_AD_INTERACTION to "110192",
        NAME_KEY_AD_INTERACTION_NEW to "110192",
        NAME_KEY_AD_HOME_LOWER_LEFT to "",
        NAME_KEY_AD_HOME_BELOW_24_HOURS to "110396",
        NAME_KEY_AD_HOME_BOTTOM to "110398",
        NAME_KEY_AD_FORTY_ABOVE_24_HOURS to "110399",
        NAME_KEY_AD_FORTY_BOTTOM to "110400",
        NAME_KEY_AD_AQI_ABOVE_48_HOURS to "110403",
        NAME_KEY_AD_AQI_BOTTOM to "110404",
        NAME_KEY_APP_EXIT_DIALOG to "110405",
        NAME_KEY_AD_HOME_TEXT_CHAIN to "",
        NAME_KEY_AD_FIFTEEN_ABOVE_24_HOURS to "110401",
        NAME_KEY_AD_FIFTEEN_BOTTOM to "110402",
        NAME_KEY_AD_HOME_ABOVE_LIVE to "110397",
        NAME_KEY_AD_FIFTEEN_LEFT to "",
        NAME_KEY_AD_FORTY_LEFT to "",
        NAME_KEY_AD_AQI_LEFT to "",
        NAME_KEY_AD_AQI_ABOVE_15D to "",
        NAME_KEY_AD_MENU_BOTTOM to ""
    )

    /**
     * Only three keys appear, so getGromoreAdPosition returns null for every other key. Of the
     * three, only the interstitial key has a non-empty id.
     */
    private val sGromoreAdPositions: HashMap<String, String> = hashMapOf(
        NAME_KEY_AD_OPENAD to "",
        NAME_KEY_AD_OPENAD2 to "",
        NAME_KEY_AD_INTERACTION to "946782045",
    )

    /**
     * All four getters share this shape: a blank-key guard, then a plain map lookup. For example,
     * getCsjAdPosition(NAME_KEY_AD_HOME_LOWER_LEFT) gives an empty string, getCsjAdPosition("")
     * gives null and getCsjAdPosition("unknown") gives null.
     */
    fun getCsjAdPosition(advertiseNameKey: String?): String? {
        if (advertiseNameKey.isNullOrEmpty()) return null
        return sCsjAdPositions[advertiseNameKey]
    }

    fun getBaiAdPosition(advertiseNameKey: String?): String? {
        if (advertiseNameKey.isNullOrEmpty()) return null
        return sBaiAdPositions[advertiseNameKey]
    }

    fun getChenXingAdPosition(advertiseNameKey: String?): String? {
        if (advertiseNameKey.isNullOrEmpty()) return null
        return sChenXingAdPositions[advertiseNameKey]
    }

    fun getGromoreAdPosition(advertiseNameKey: String?): String? {
        if (advertiseNameKey.isNullOrEmpty()) return null
        return sGromoreAdPositions[advertiseNameKey]
    }

    const val CSJ_APP_ID = "YOUR_CSJ_APP_ID"
    const val BAI_APP_ID = "YOUR_BAI_APP_ID"
    const val CX_APP_ID = "YOUR_CX_APP_ID"
    const val CX_APP_KEY = "YOUR_CX_APP_KEY"

    /**
     * A single id kept outside the per-key tables, so no getter here ever returns it.
     */
    const val GROMORE_FIRST_SPLASH_CSJ_ID = "887555383"

    const val BAI_APP_ID2 = "YOUR_BAI_APP_ID2"
}
