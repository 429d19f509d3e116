/*
 * Holds one lunar date (year, month, leap flag and day) as filled in by
 * LunarCalculate.calculateLunarDate, and renders it as Chinese text. Day names join a tens prefix
 * to a units character. Month names come from a 12-entry table with an optional leap marker, and
 * the companion functions do the same for bare numbers.
 */
package com.selbera.antweather.common.lunar

class LunarCalendar {

    companion object {
        private val LUNAR_DAY_NAME_ARRAY_UNIT = arrayOf("日", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
        private val LUNAR_DAY_NAME_ARRAY_DECA = arrayOf("初", "十", "廿", "卅", "□")
        private val LUNAR_MONTH_NAME_ARRAY = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

        /**
         * Days 10, 20 and 30 have fixed names. Other days combine the prefix for lunarDay / 10
         * with the unit for lunarDay % 10, so 1 gives 初一 and 21 gives 廿一.
         */
        fun convertLunarDayString(lunarDay: Int): String {
            if (lunarDay < 0) return ""
            return when (lunarDay) {
                10 -> "初十"
                20 -> "二十"
                30 -> "三十"
                else -> LUNAR_DAY_NAME_ARRAY_DECA[Math.floor(
                        (lunarDay / 10).toDouble()).toInt() % LUNAR_DAY_NAME_ARRAY_DECA.size] +
                        LUNAR_DAY_NAME_ARRAY_UNIT[lunarDay % 10]
            }
        }

        /**
         * Takes a 1-based month: 11 and 12 map to 冬 and 腊, and values above 12 wrap.
         */
        fun convertLunarMonthString(lunarDay: Int, isLeap: Boolean): String {
            return if (lunarDay < 1) "" else "${if (isLeap) "闰" else ""}${LUNAR_MONTH_NAME_ARRAY[(lunarDay - 1) % LUNAR_MONTH_NAME_ARRAY.size]}月"
        }
    }


    /**
     * 农历农历年
     */
    var year: Int = 0
    /**
     * 农历月
     */
    var month: Int = 0
    /**
     * 农历日
     */
    var day: Int = 0

    var leap: Boolean = false


    val lunarDayString: String
        get() {
            if (day < 0) return ""
            return when (day) {
                10 -> "初十"
                20 -> "二十"
                30 -> "三十"
                else -> LUNAR_DAY_NAME_ARRAY_DECA[Math.floor((day / 10).toDouble()).toInt() % LUNAR_DAY_NAME_ARRAY_DECA.size] +
                        LUNAR_DAY_NAME_ARRAY_UNIT[day % 10]
            }
        }

    val lunarMonthString: String
        get() {
            return if (month < 1) "" else "${if (leap) "闰" else ""}${LUNAR_MONTH_NAME_ARRAY[(month - 1) % LUNAR_MONTH_NAME_ARRAY.size]}月"
        }

    private val lunarMonthStringWithoutLeap: String
        get() {
            return if (month < 1) "" else "${LUNAR_MONTH_NAME_ARRAY[(month - 1) % LUNAR_MONTH_NAME_ARRAY.size]}月"
        }

    /**
     * On day 1, a regular month shows its month name plus 初一, while a leap month shows only its
     * 闰-prefixed name. Other days show only the day name.
     */
    val simpleString: String
        get() = if (isMonthFirstDay) if (leap)
            lunarMonthString
        else
            lunarMonthStringWithoutLeap + lunarDayString
        else
            lunarDayString

    val normalString: String
        get() = "$lunarMonthString$lunarDayString"

    /**
     * Unlike normalString, this drops the leap marker, except on day 1 of a leap month, where only
     * the 闰-prefixed month name is shown.
     */
    val normalStringBesideFirstDay: String
        get() = if (leap && isMonthFirstDay)
            lunarMonthString
        else
            "$lunarMonthStringWithoutLeap$lunarDayString"

    val isMonthFirstDay: Boolean
        get() = day == 1

    override fun toString(): String {
        return normalString
    }

}
