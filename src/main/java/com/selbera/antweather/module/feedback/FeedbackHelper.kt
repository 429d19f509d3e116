/*
 * Loads the feedback module with current app data and then opens its screen. It passes the last
 * GPS area and coordinates, a WeChat contact number from business config, the user's chosen city
 * names and the push registration id.
 */
package com.selbera.antweather.module.feedback

import android.content.Context

import com.zalnevan.feedback.FeedbackManager
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.module.locate.LocationHelper
import com.selbera.antweather.module.push.MobPushMgr

object FeedbackHelper {

    private fun getUserAddedCities() = StringBuilder().run {
        HomeCityDataManager.getAllChooseCities().forEach { city ->
            if (length > 0) {
                append(",")
            }
            append("${city.cityName}")
        }
        return@run toString()
    }

    fun enterFeedbackActivity(context: Context) {
        FeedbackManager.refreshLocation(LocationHelper.getLastGpsArea(), LocationHelper.getLastLocationLonLat())
        FeedbackManager.refreshContactWeChat(BusinessManager.contactWeChatNumber)
        FeedbackManager.refreshUserAddedCities(getUserAddedCities())
        FeedbackManager.refreshPushRegisterId(MobPushMgr.getMobPushRegId())
        // The four refresh calls come first, so every value is handed over before the feedback
        // screen is requested.
        FeedbackManager.startFeedbackActivity(context)
    }

}
