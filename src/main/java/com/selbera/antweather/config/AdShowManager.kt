/*
 * Decides whether an ad may be shown to a new user by holding selected ads back either for a
 * number of checks or for a span of time after first setup. refreshAdNotShowTimesConfig reads the
 * remote "ads" object once. It stores a hold-back mode for the "interaction_new" ad and another
 * for all other ads, stores a per-ad limit, stamps the setup time and then sets a completion flag.
 * isAdCanShowOfNewUser reads that stored state. Until the flag is set, only the startup delay is
 * checked. After it is set, each ad is measured against its count or its elapsed time. All state
 * is shared through SPManager keys.
 */
package com.selbera.antweather.config

import com.dordenia.common.log.Trace
import com.dordenia.common.storage.SPManager
import com.dordenia.common.utils.JSONUtils

import org.json.JSONObject

import kotlin.math.abs

/**
 * 新用户广告隐藏逻辑
 *
 * - 广告不展示类型：
 *      1)、按次数不展示广告
 *      2)、按一段时间内不展示广告
 *
 * - "Config"
 *      1)、针对某个广告不展示次数的限定值（按次数不展示广告）
 *      2)、针对某个广告时间段内不展示的限定值（按一段时间内不展示广告）
 * - "Times"
 *      1)、针对某个广告，不展示次数的累加值（按次数不展示广告）
 * - "Duration"
 *      1)、首次初始化时间的锁定值（按一段时间内不展示广告）
 */
object AdShowManager {

    /**
     * Set only after a complete refresh. While it is false, the refresh may run again and
     * isAdCanShowOfNewUser skips the per-ad limits.
     */
    private const val SP_AD_NOT_SHOW_TIMES_DURATION_CONFIG_INITIALIZED = "sp_ad_not_show_times_duration_config_initialized"

    /**
     * Each prefix is joined with the ad name, for example "kaiping_2", to give one key per ad.
     */
    private const val SP_AD_BEEN_TRIGGERED_TIMES_PREFIX = "sp_ad_been_triggered_times_"
    private const val SP_AD_NOT_SHOW_TIMES_CONFIG_PREFIX = "sp_ad_not_show_times_config_"
    private const val SP_AD_NOT_SHOW_DURATION_CONFIG_PREFIX = "sp_ad_not_show_duration_config_"

    private const val SP_NEW_USER_FIRST_INIT_TIME_KEY = "sp_new_user_first_init_time_key"
    private const val SP_AD_NOT_SHOW_TYPE_KEY = "sp_ad_not_show_type_key"
    /**
     * Mode for the "interaction_new" ad only. The key above holds the mode shared by every other
     * ad name.
     */
    private const val SP_INTAD_NOT_SHOW_TYPE_KEY = "sp_intad_not_show_type_key"

    /**
     * Mode values read from the config. Any value other than 2 falls into the count branch, both
     * here and in isAdCanShowOfNewUser.
     */
    private const val ADS_NOT_SHOW_TYPE_TIMES = 1
    private const val ADS_NOT_SHOW_TYPE_DURATION = 2

    fun refreshAdNotShowTimesConfig(configInfo: JSONObject?) {
        try {
            // Runs only for a new user, only while the flag is unset, and only when an "ads"
            // object is present.
            if (null == configInfo) return
            if (!StartupManager.isNewUser()) return
            if (isAdNotShowTimesOrDurationConfigInitialized()) return

            val jsonAdsObject = JSONUtils.getJSONObject(configInfo, "ads") ?: return

            // Stamped before the limits and the flag. If a later step throws, the flag stays
            // unset, so the next call restamps the time and retries.
            setNewUserFirstInitTime()

            val IntAdstype = JSONUtils.getInt(jsonAdsObject, "interaction_hidden_type", ADS_NOT_SHOW_TYPE_TIMES)
            setIntAdsNotShowType(IntAdstype)
            if (ADS_NOT_SHOW_TYPE_DURATION == IntAdstype) {
                // The config gives seconds and the stored value is milliseconds, so 3600 becomes
                // 3,600,000. A missing key gives 0, which makes the ad count as exhausted on its
                // first check.
                val intAdsDuration = JSONUtils.getLong(jsonAdsObject, "new_user_hidden_duration_baping", 0)
                setAdNotShowDurationConfig("interaction_new", intAdsDuration * 1000)
                Trace.d("AdShowManager", "TYPE_DURATION: durationBP=$intAdsDuration")
            } else {
                // A missing count gives 0, so the check 0 >= 0 lets the ad show on its first
                // check.
                val intAdsTimes = JSONUtils.getInt(jsonAdsObject, "new_user_hidden_times_baping", 0)
                setAdNotShowTimesConfig("interaction_new", intAdsTimes)
                Trace.d("AdShowManager", "TYPE_TIMES: timesBP=$intAdsTimes")
            }

            val adsType = JSONUtils.getInt(jsonAdsObject, "ads_hidden_type", ADS_NOT_SHOW_TYPE_TIMES)
            setAdsNotShowType(adsType)
            if (ADS_NOT_SHOW_TYPE_DURATION == adsType) {
                // Both launch ad names share the single ads mode read above.
                val logoDurationKP = JSONUtils.getLong(jsonAdsObject, "new_user_hidden_duration_kaiping", 0)
                setAdNotShowDurationConfig("kaiping", logoDurationKP * 1000)

                val logo2DurationKP = JSONUtils.getLong(jsonAdsObject, "new_user_hidden_duration_kaiping_2", 0)
                setAdNotShowDurationConfig("kaiping_2", logo2DurationKP * 1000)
                Trace.d("AdShowManager", "TYPE_DURATION: durationKP1=$logoDurationKP, durationKP2=$logo2DurationKP")
            } else {
                val logoTimesKP = JSONUtils.getInt(jsonAdsObject, "new_user_hidden_times_kaiping", 0)
                setAdNotShowTimesConfig("kaiping", logoTimesKP)

                val logo2TimesKP = JSONUtils.getInt(jsonAdsObject, "new_user_hidden_times_kaiping_2", 0)
                setAdNotShowTimesConfig("kaiping_2", logo2TimesKP)
                Trace.d("AdShowManager", "TYPE_TIMES: timesKP1=$logoTimesKP, timesKP2=$logo2TimesKP")
            }

            // Written last, so the flag is only set once every limit above has been stored.
            setAdNotShowTimesOrDurationConfigInitialized()
        } catch (e: Throwable) {
            // Any failure is logged and swallowed, which leaves the flag unset.
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * 新用户广告显示逻辑
     *
     * @param adName 广告名
     * @return 是否可以显示
     */
    fun isAdCanShowOfNewUser(adName: String?): Boolean {

        // 0、是否已过广告延迟显示时间
        if (!isOverShowAfterTime()) {
            return false
        }
        // 1、判断是否有限制显示广告
        if (!isAdNotShowTimesOrDurationConfigInitialized()) return true
        // Once limits exist, an ad with no name is never shown.
        if (adName.isNullOrEmpty()) return false

        // 2、判断是否达到不展示次数或时长
        val type = if (adName == "interaction_new") getIntAdsBotShowType() else getAdsBotShowType()
        Trace.d("AdShowManager", "isAdCanShowOfNewUser:$adName,type:$type")
        // True means the hold-back is used up and the ad may show.
        return if (ADS_NOT_SHOW_TYPE_DURATION == type) {
            // 按时长不展示
            isAdNotShowDurationExhaust(adName)
        } else {
            // 按次数不展示（默认）
            isAdNotShowTimesExhaust(adName)
        }
    }

    /**
     * 开屏页广告的显示时间是否已经到达
     */
    fun isOverShowAfterTime(): Boolean {
        val startTime = StartupManager.getStartTime()
        val showAfter = BusinessManager.showAdvertiseAfterTime * 1000L
        // The comparison is strict. With a 5-second setting, the ad is held until more than 5000
        // ms have passed since the start time.
        return System.currentTimeMillis() - startTime > showAfter
    }

    /**
     * 首次安装新用户的时间
     */
    fun getNewUserFirstInitTime(): Long {
        return SPManager.getLong(SP_NEW_USER_FIRST_INIT_TIME_KEY, 0)
    }

    /**
     * 设置首次安装新用户的时间(更新为最新时间)
     */
    fun setNewUserFirstInitTime() {
        val currentTime = System.currentTimeMillis()
        // Overwrites any earlier time, so the duration window restarts from this call.
        SPManager.putLong(SP_NEW_USER_FIRST_INIT_TIME_KEY, currentTime)
    }

    private fun getIntAdsBotShowType():Int{
        // Falls back to the count mode when no mode was stored.
        var adNotShowType = SPManager.getInt(SP_INTAD_NOT_SHOW_TYPE_KEY, ADS_NOT_SHOW_TYPE_TIMES)
        return adNotShowType
    }

    private fun getAdsBotShowType():Int{
        var adNotShowType = SPManager.getInt(SP_AD_NOT_SHOW_TYPE_KEY, ADS_NOT_SHOW_TYPE_TIMES)
        return adNotShowType
    }

    private fun setIntAdsNotShowType(type: Int) {
        SPManager.putInt(SP_INTAD_NOT_SHOW_TYPE_KEY, type)
    }

    private fun setAdsNotShowType(type: Int) {
        SPManager.putInt(SP_AD_NOT_SHOW_TYPE_KEY, type)
    }

    /**
     * 设置针对某个广告不展示次数的限定值（按次数不展示广告）
     */
    private fun setAdNotShowTimesConfig(adName: String?, times: Int) {
        if (adName.isNullOrEmpty()) return
        SPManager.putInt(SP_AD_NOT_SHOW_TIMES_CONFIG_PREFIX + adName, times)
    }

    /**
     * 获取针对某个广告不展示次数的限定值（按次数不展示广告）
     *
     * @param adName 广告名
     */
    private fun getAdNotShowTimesConfig(adName: String?, defaultValue: Int = 1): Int {
        if (adName.isNullOrEmpty()) return defaultValue
        // The default of 1 holds back an unconfigured ad once. The first check sees 0 triggers and
        // returns false, and the second sees 1 and returns true.
        return SPManager.getInt(SP_AD_NOT_SHOW_TIMES_CONFIG_PREFIX + adName, defaultValue)
    }

    /**
     * 获取针对某个广告已经不展示的次数累加值（按次数不展示广告）
     *
     * @param adName 广告名
     */
    private fun getAdBeenTriggeredTimes(adName: String?): Int {
        if (adName.isNullOrEmpty()) return 0
        return SPManager.getInt(SP_AD_BEEN_TRIGGERED_TIMES_PREFIX + adName, 0)
    }

    /**
     * 设置针对某个广告不展示次数的累加值（按次数不展示广告）
     *
     * @param adName 广告名
     * @param times 累加值
     */
    private fun setAdBeenTriggeredTimes(adName: String?, times: Int) {
        if (adName.isNullOrEmpty()) return
        SPManager.putInt(SP_AD_BEEN_TRIGGERED_TIMES_PREFIX + adName, times)
    }

    /**
     * 设置针对某个广告时间段内不展示的限定值（按一段时间内不展示广告）
     */
    fun setAdNotShowDurationConfig(adName: String?, durationMS: Long) {
        if (adName.isNullOrEmpty()) return
        SPManager.putLong(SP_AD_NOT_SHOW_DURATION_CONFIG_PREFIX + adName, durationMS)
    }

    /**
     * 获取针对某个广告时间段内不展示的限定值（按一段时间内不展示广告）
     */
    fun getAdNotShowDurationConfig(adName: String?): Long {
        // One day in milliseconds, 86,400,000. It is used when no duration was stored for the ad.
        val defaultValue = 1 * 24 * 3600 * 1000L
        if (adName.isNullOrEmpty()) return defaultValue
        return SPManager.getLong(SP_AD_NOT_SHOW_DURATION_CONFIG_PREFIX + adName, defaultValue)
    }

    /**
     * 是否针对某个广告的不展示次数，已经达到了限定值
     *
     * @param adName    广告名
     * @param increment 是否累加广告不展示计数
     */
    private fun isAdNotShowTimesExhaust(adName: String?, increment: Boolean = true): Boolean {
        if (adName.isNullOrEmpty()) return false
        val triggerTimes = getAdBeenTriggeredTimes(adName)
        val notShowTimes = getAdNotShowTimesConfig(adName)
        // The counter rises on every check, including checks after the limit is reached, so each
        // call to isAdCanShowOfNewUser uses up one check. With a limit of 2, calls return false,
        // false, then true.
        if (increment) setAdBeenTriggeredTimes(adName, triggerTimes + 1)
        Trace.d("AdShowManager", "isAdNotShowTimesExhaust: ${triggerTimes >= notShowTimes}, AdName=$adName, triggerTimes=$triggerTimes, notShowTimes=$notShowTimes")
        // Compares the count from before this call's increment.
        return triggerTimes >= notShowTimes
    }

    /**
     * 是否针对某个广告的不展示时长，已经达到了限定值
     */
    private fun isAdNotShowDurationExhaust(adName: String?): Boolean {
        if (adName.isNullOrEmpty()) return false
        val firstInitTime = getNewUserFirstInitTime()
        // abs keeps the span positive if the clock was set back. A stored time of 0 gives a very
        // large span, so the ad shows.
        val duration = abs(System.currentTimeMillis() - firstInitTime)
        val adNotShowDurationConfig: Long = getAdNotShowDurationConfig(adName)
        Trace.d("AdShowManager", "isAdNotShowDurationExhaust: ${duration >= adNotShowDurationConfig}, AdName=$adName, firstInitTime=$firstInitTime, adDuration=$adNotShowDurationConfig")
        // With a 3,600,000 ms limit, the ad shows once an hour has passed since the stamped setup
        // time.
        return duration >= adNotShowDurationConfig
    }

    /**
     * 是否有设置针对某个广告的不显示次数或者时长
     */
    private fun isAdNotShowTimesOrDurationConfigInitialized(): Boolean {
        return SPManager.getBoolean(SP_AD_NOT_SHOW_TIMES_DURATION_CONFIG_INITIALIZED, false)
    }

    /**
     * 设置已经初始化针对某个广告的不显示次数或者时长
     */
    private fun setAdNotShowTimesOrDurationConfigInitialized(configInitialized: Boolean = true) {
        // Passing false clears the flag, which lets a later refresh for a new user store the
        // limits again.
        SPManager.putBoolean(SP_AD_NOT_SHOW_TIMES_DURATION_CONFIG_INITIALIZED, configInitialized)
    }

}
