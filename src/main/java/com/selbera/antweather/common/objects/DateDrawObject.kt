/*
 * Holds what one calendar day shows: a main label and an optional extra label, each with a type, a
 * priority and colours. Setting showMainType picks the main text colour from the type constants,
 * and setting showExtraType resets the extra text and background colours to one fixed pair. Lower
 * priority numbers win, so a filler puts the strongest entry in the main slot and the runner-up in
 * the extra slot. isValidate only asks whether a main name exists.
 */
package com.selbera.antweather.common.objects

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 日期数据对象类，包括日期对象的属性
 */
class DateDrawObject {

    companion object {

        private const val EMPTY_STRING = ""

        /**
         * 农历
         */
        const val TYPE_LUNAR: Int = 0

        /**
         * 三伏天
         */
        const val TYPE_SANFU: Int = 1

        /**
         * 节气
         */
        const val TYPE_STERM: Int = 2

        /**
         * 节日
         */
        const val TYPE_FESTI: Int = 3

        /**
         * 梅雨季节
         */
        const val TYPE_RAIN: Int = 4

        /**
         * 不存在类型
         */
        const val TYPE_NONE: Int = -1

        /**
         * 备注： 优先级数字越低优先级越高
         */

        /**
         * 节气优先级
         */
        const val PRIORITY_SOLAR_TERM: Int = 1000

        /**
         * 梅雨季
         */
        const val PRIORITY_PLUM_RAIN: Int = 2000

        /**
         * 三伏天
         */
        const val PRIORITY_SAN_FU_JIU: Int = 3000

    }


    /**
     * 主要信息+类型
     */

    // 主要信息类型
    var showMainType: Int = 0
        set(value) {
            field = value
            // 主要颜色
            showMainColor = when (value) {
                TYPE_LUNAR ->
                    // 农历颜色
                    Color.parseColor("#666666")
                TYPE_SANFU ->
                    // 三伏天颜色
                    Color.parseColor("#E98430")
                TYPE_STERM ->
                    // 二十四节气
                    Color.parseColor("#E64B3A")
                TYPE_FESTI ->
                    // 节日颜色
                    Color.parseColor("#24A34F")
                TYPE_RAIN ->
                    // 梅雨季节
                    Color.parseColor("#E98430")
                else ->
                    Color.parseColor("#666666")
            }
        }

    // 主要优先级
    var showMainPriority: Int = 0

    // 主要名称
    var showMainName: String = EMPTY_STRING

    // 主要颜色
    @ColorInt
    var showMainColor: Int = Color.parseColor("#666666")

    // 主要背景颜色
    @ColorInt
    var showMainBgColor: Int = 0

    /**
     * 额外信息
     */
    var showExtraType: Int = 0
        set(value) {
            // The assigned value is never consulted, so every extra type gets the same text and
            // background colour.
            field = value
            showExtraColor = Color.parseColor("#6E6037")
            showExtraBgColor = Color.parseColor("#FFF3C3")
        }
    var showExtraPriority: Int = 0
    var showExtraName: String = EMPTY_STRING

    @ColorInt
    var showExtraBgColor: Int = 0

    @ColorInt
    var showExtraColor: Int = Color.parseColor("#6E6037")

    /**
     * 是否是可用数据
     */
    fun isValidate(): Boolean {
        return (showMainName.isNotEmpty())
    }

}
