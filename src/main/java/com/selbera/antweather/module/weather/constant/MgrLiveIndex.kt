/*
 * Maps numeric life-index type codes, which arrive as strings in LiveIndex.type, to list lookups,
 * icons and labels. Each public function stands alone: getLiveIndexByType picks an entry from a
 * list by its parsed type, getLiveIndexResourceId turns an entry's parsed type into a mipmap icon,
 * getUltravioletDesc buckets an ultraviolet code into a Chinese strength word, and
 * getLivingIndexArray hands out a fixed display order of eight types. Type strings go through
 * NumberUtils.parseInteger before they are compared with the TYPE_ constants, so the constants
 * must keep the same numbers the data uses.
 */
package com.selbera.antweather.module.weather.constant

import androidx.annotation.DrawableRes

import com.selbera.antweather.R
import com.selbera.antweather.module.weather.objects.weather.LiveIndex
import com.dordenia.common.utils.NumberUtils

object MgrLiveIndex {
    /* 代表错误数据 */
    const val FALSE_DATA = "false_data"

    /* 代表绿色，好数据*/
    const val STATUS_GOOD_COLOR = "green"
    /* 代表红色，坏数据*/
    const val STATUS_BAD_COLOR = "red"

    /* 穿衣 */
    const val TYPE_DRESSING = 1
    /* 紫外线*/
    const val TYPE_ULTRAVIOLET = 2
    /* 旅游*/
    const val TYPE_TRAVEL = 3
    /* 交通 */
    const val TYPE_TRAFFIC = 4
    /* 过敏 */
    const val TYPE_ALLERGY = 5
    /* 感冒 */
    const val TYPE_COLDRISK = 6
    /* 化妆 */
    const val TYPE_MAQUILLAGE = 7
    /* 运动 */
    const val TYPE_MOVEMENT = 8
    /* 钓鱼 */
    const val TYPE_FISH = 9
    /* 洗车 */
    const val TYPE_CARWASH = 10
    /* 空气污染扩散*/
    const val TYPE_POLLUTANT_DIFFUSION = 11
    /* 空调开启 */
    const val TYPE_AIR_CONDITIONER = 12
    /* 舒适 */
    const val TYPE_COMFORT = 13
    /* 约会 */
    const val TYPE_APPOINTMENT = 14
    /* 风寒 */
    const val TYPE_WIND_CHILL = 15
    /* 空气干燥*/
    const val TYPE_AIR_DRYING = 16
    /* 晨练 */
    const val TYPE_MORNING_EXERCISES = 17
    /* 路况 */
    const val TYPE_ROAD_CONDITIONS = 18
    /* 购物 */
    const val TYPE_SHOPPING = 19
    /* 划船 */
    const val TYPE_GO_BOATING = 20
    /* 啤酒 */
    const val TYPE_BEER = 21
    /* 美发指数 */
    const val TYPE_HAIRDRESSING = 22
    /* 晒伤指数 */
    const val TYPE_HEATSTROKE = 23
    /* 雨伞指数 */
    const val TYPE_RAIN_GEAR = 24
    /* 洗衣指数 */
    const val TYPE_WASH_CLOTHES = 25

    /* 指定顺序，返回指定生活指数 */
    private val livingIndexArray = arrayOf(
        TYPE_FISH,
        TYPE_COLDRISK,
        TYPE_ALLERGY,
        TYPE_MAQUILLAGE,
        TYPE_MOVEMENT,
        TYPE_TRAVEL,
        TYPE_TRAFFIC,
        TYPE_CARWASH,
    )

    /* 根据生活指数类型，获取生活指数内容 */
    fun getLiveIndexByType(list: List<LiveIndex>?, type: Int): LiveIndex? {
        // A null or empty list returns null at once, without any iteration.
        if (list.isNullOrEmpty()) return null
        // Linear scan that returns the first entry whose parsed type equals the requested one, so
        // later duplicates of the same type are ignored. If nothing matches, null is returned. For
        // example, asking for TYPE_FISH (9) in a list whose types are "6" and "9" returns the
        // second entry.
        list.forEach {
            if (type == NumberUtils.parseInteger(it.type)) {
                return it
            }
        }
        return null
    }

    /* 红色代表不好，其他代表好 */
    private fun isLiveIndexGood(state: String?): Boolean {
        return STATUS_BAD_COLOR != state
    }

    /* 获取生活指数图片信息 */
    @DrawableRes
    fun getLiveIndexResourceId(liveIndex: LiveIndex?): Int {
        // Returns 0, meaning no drawable, for a null entry and, through the else branch, for any
        // parsed type outside 1..25. Every TYPE_ constant from 1 to 25 has its own branch, so a
        // newly added type needs a branch here or it resolves to 0.
        return if (liveIndex == null) 0 else when (NumberUtils.parseInteger(liveIndex.type)) {
            TYPE_DRESSING -> {
                R.mipmap.live_index_icon_clothes
            }
            TYPE_ULTRAVIOLET -> {
                R.mipmap.live_index_icon_ultraviolet
            }
            TYPE_TRAVEL -> {
                R.mipmap.live_index_icon_travel
            }
            TYPE_TRAFFIC -> {
                R.mipmap.live_index_icon_traffic
            }
            TYPE_ALLERGY -> {
                R.mipmap.live_index_icon_allergy
            }
            TYPE_COLDRISK -> {
                R.mipmap.live_index_icon_cold
            }
            TYPE_MAQUILLAGE -> {
                R.mipmap.live_index_icon_make_up
            }
            TYPE_MOVEMENT -> {
                R.mipmap.live_index_icon_sport
            }
            TYPE_FISH -> {
                R.mipmap.live_index_icon_fish
            }
            TYPE_POLLUTANT_DIFFUSION -> {
                R.mipmap.live_index_icon_air
            }
            TYPE_CARWASH -> {
                R.mipmap.live_index_icon_car
            }
            TYPE_COMFORT -> {
                R.mipmap.live_index_icon_comfort
            }
            TYPE_AIR_CONDITIONER -> {
                R.mipmap.live_index_icon_aircondition
            }
            TYPE_APPOINTMENT -> {
                R.mipmap.live_index_icon_date
            }
            TYPE_WIND_CHILL -> {
                R.mipmap.live_index_icon_wind_chill
            }
            TYPE_AIR_DRYING -> {
                R.mipmap.live_index_icon_air_drying
            }
            TYPE_MORNING_EXERCISES -> {
                R.mipmap.live_index_icon_morning_exercise
            }
            TYPE_ROAD_CONDITIONS -> {
                R.mipmap.live_index_icon_road
            }
            TYPE_SHOPPING -> {
                R.mipmap.live_index_icon_shopping
            }
            TYPE_GO_BOATING -> {
                R.mipmap.live_index_icon_boat
            }
            TYPE_BEER -> {
                R.mipmap.live_index_icon_beer
            }
            TYPE_HAIRDRESSING -> {
                R.mipmap.live_index_icon_hair
            }
            TYPE_HEATSTROKE -> {
                R.mipmap.live_index_icon_sunstroke
            }
            TYPE_RAIN_GEAR -> {
                R.mipmap.live_index_icon_umbrella
            }
            TYPE_WASH_CLOTHES -> {
                R.mipmap.live_index_icon_washing
            }
            else -> {
                0
            }
        }
    }

    fun getUltravioletDesc(code: String?): String {
        val codeL = NumberUtils.parseIntNumber(code, 0)
        // The ranges overlap at their ends and when takes the first branch that matches, so each
        // boundary value gets the lower label. 1 gives 最弱, 2 gives 弱, 3 gives 中等, 4 gives 强, and 5
        // or more gives 最强. Zero and negative values also land in 最弱.
        return when (codeL) {
            in Int.MIN_VALUE..1 -> "最弱"
            in 1..2 -> "弱"
            in 2..3 -> "中等"
            in 3..4 -> "强"
            else -> "最强"
        }
    }

    fun getLivingIndexArray(): Array<Int> {
        // Returns the private array itself, not a copy, so a caller that writes into it changes
        // the order that every later caller sees.
        return livingIndexArray
    }
}
