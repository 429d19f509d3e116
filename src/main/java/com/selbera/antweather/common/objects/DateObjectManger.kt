/*
 * Works out the label shown for a calendar day and keeps results in one shared LruCache keyed by
 * DateManager.getUniqueKey. getDateDrawObject is the entry point. On a miss it looks for a
 * festival, solar term, plum rain or canicule label, and falls back to the lunar date only when
 * none exists. For the first five days of a lunar month, the lunar path walks that stretch from
 * its start and caches every day it computes, because whether a day gets the fuller new-month
 * label depends on the days before it. A day is cached only when its key is free, so the first
 * object stored stays until evictDateObjectCache clears everything.
 */
package com.selbera.antweather.common.objects

import android.util.LruCache
import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.festival.CaniculeHelper
import com.selbera.antweather.common.festival.FestivalHelper
import com.selbera.antweather.common.festival.PlumRainHelper
import com.selbera.antweather.common.festival.TwoFestival
import com.selbera.antweather.common.lunar.LunarCalculate
import com.selbera.antweather.common.lunar.LunarCalendar
import com.selbera.antweather.common.objects.DateDrawObject.Companion.PRIORITY_PLUM_RAIN
import com.selbera.antweather.common.objects.DateDrawObject.Companion.PRIORITY_SAN_FU_JIU
import com.selbera.antweather.common.objects.DateDrawObject.Companion.PRIORITY_SOLAR_TERM
import com.selbera.antweather.common.objects.DateDrawObject.Companion.TYPE_FESTI
import com.selbera.antweather.common.objects.DateDrawObject.Companion.TYPE_LUNAR
import com.selbera.antweather.common.objects.DateDrawObject.Companion.TYPE_RAIN
import com.selbera.antweather.common.objects.DateDrawObject.Companion.TYPE_SANFU
import com.selbera.antweather.common.objects.DateDrawObject.Companion.TYPE_STERM
import java.util.Calendar

/**
 * 日期数据对象管理器，实现了一个缓存，
 * 当缓存丢失了，在去遍历查询数据来进行填充
 *
 */
object DateObjectManger {

    /**
     * 缓存最大容量
     */
    private const val MAX_CACHE_SIZE: Int = 3072

    /**
     * 缓存值
     */
    private val sDateObjectCache: LruCache<Int, DateDrawObject> = LruCache<Int, DateDrawObject>(MAX_CACHE_SIZE)

    /**
     * 在没有缓存的情况下，计算一天的日期数值
     *
     * @param calTemp 当前天的日期数值
     * @return 当前天的日期数据对象类
     */
    private fun calculateDateDrawObject(calTemp: Calendar): DateDrawObject {
        val draw = calculateDateObjectExceptLunar(calTemp) // 先判断非农历
        return if (draw == null || !draw.isValidate()) {
            calculateDateObjectOnlyLunar(calTemp)
        } else {
            draw
        }
    }

    /**
     * Every label found goes through fillDataIntoDateDrawObject, so the lowest priority number
     * ends up as main and the next one as extra. For example, a solar term (1000), plum rain
     * (2000) and canicule (3000) on one day give main = solar term and extra = plum rain, and the
     * canicule text is dropped. Returns null rather than an empty object so the caller switches to
     * the lunar path.
     */
    private fun calculateDateObjectExceptLunar(calendar: Calendar): DateDrawObject? {
        val dateDraw = DateDrawObject()

        // 1.检查节日
        val festivals: TwoFestival? = FestivalHelper.queryFestivalByDate(calendar)
        val solarTerm: String? = LunarCalculate.getSolarTerm(calendar)
        val plumRainString: String? = PlumRainHelper.getPlumRainString(calendar)
        val caniculeString: String? = CaniculeHelper.getCaniculeString(calendar)

        //一天中可能有多个属性值，节日、节气、梅雨、三伏天
        if (festivals != null && !festivals.isEmpty()) {
            //有节日，那么取优先级更高的在前面
            val priorityFestival = festivals.firstFestival
            // Both festivals follow the same priority rules, and on a tie the one fed first keeps
            // the main slot.
            if (priorityFestival != null) {
                fillDataIntoDateDrawObject(dateDraw, priorityFestival.shortName, TYPE_FESTI, priorityFestival.priority)
            }
            val secondFestival = festivals.secondFestival
            if (secondFestival != null) {
                fillDataIntoDateDrawObject(dateDraw, secondFestival.shortName, TYPE_FESTI, secondFestival.priority)
            }
        }
        if (!solarTerm.isNullOrEmpty()) {
            //有节气数据
            fillDataIntoDateDrawObject(dateDraw, solarTerm, TYPE_STERM, PRIORITY_SOLAR_TERM)
        }
        if (!plumRainString.isNullOrEmpty()) {
            // 有梅雨季节
            fillDataIntoDateDrawObject(dateDraw, plumRainString, TYPE_RAIN, PRIORITY_PLUM_RAIN)
        }
        if (!caniculeString.isNullOrEmpty()) {
            //三伏天数据
            fillDataIntoDateDrawObject(dateDraw, caniculeString, TYPE_SANFU, PRIORITY_SAN_FU_JIU)
        }
        if (!dateDraw.isValidate()) {
            //啥也没找到
            return null
        }
        return dateDraw
    }

    /**
     * 农历计算~~
     */
    private fun calculateDateObjectOnlyLunar(cal: Calendar): DateDrawObject {
        var cal = cal
        var dateDraw: DateDrawObject

        cal = cal.copy()

        // 将最终返回的key进行保存
        val lastKey: Int = DateManager.getUniqueKey(cal)
        // A day already stored, for example by an earlier walk over the same month start, is
        // returned as is.
        val draw: DateDrawObject? = sDateObjectCache[lastKey]
        if (draw != null) {
            return draw
        }

        dateDraw = DateDrawObject() // 空白数据
        val today: LunarCalendar = LunarCalculate.calculateLunarDate(cal)
        dateDraw.showMainType = TYPE_LUNAR
        // After day 5 the simple form is used directly, and this object is not cached here;
        // getDateDrawObject stores it.
        if (today.day > ONCE_CAL_LUNAR_DAYS_BEFORE) {
            dateDraw.showMainName = today.simpleString
        } else {
            var firstLunar = false // 是否已经有农历显示
            // Stepping back today.day days and then forward one day per pass makes pass number
            // today.day land on the requested date. For example, day 3 goes back three days, and
            // the third pass returns to it while the other passes cover the days around it.
            cal.add(Calendar.DATE, -today.day) // 回到月初

            // 获取接下来五天的农历显示
            var i = 0
            // Every day in the window is computed and cached, not only the requested one, so later
            // lookups in the same stretch hit the cache and agree on which day carried the fuller
            // label.
            while (i < ONCE_CAL_LUNAR_DAYS_BEFORE) {
                cal.add(Calendar.DATE, 1)
                val tmpKey: Int = DateManager.getUniqueKey(cal)
                var tmpDraw: DateDrawObject? = sDateObjectCache[tmpKey]
                if (tmpDraw != null) {
                    // A cached lunar entry counts as the lunar label already shown, so uncached
                    // days after it in the window take the simple form.
                    if (tmpDraw.showMainType == TYPE_LUNAR) {
                        //已经有农历显示，其余日期用简单显示
                        firstLunar = true
                    }
                    if (tmpKey == lastKey) {
                        dateDraw = tmpDraw
                    }
                } else {
                    //缓存中有没有其他数据什么的，那么现在开始查询
                    var festivalDraw: DateDrawObject? = calculateDateObjectExceptLunar(cal)
                    if(festivalDraw == null){
                        // 为空，那么按农历显示
                        val tmpLunarDate: LunarCalendar = LunarCalculate.calculateLunarDate(cal)
                        festivalDraw = DateDrawObject()
                        festivalDraw.showMainType = TYPE_LUNAR
                        // Only the first day in the window without another label gets
                        // normalStringBesideFirstDay. Festival or other labelled days leave
                        // firstLunar unset, so a festival on day 1 moves the fuller label to the
                        // next plain day.
                        if (firstLunar) {
                            // 已经有显示了，那么用简单显示
                            festivalDraw.showMainName = tmpLunarDate.simpleString
                        } else {
                            // 新月第一天
                            festivalDraw.showMainName = tmpLunarDate.normalStringBesideFirstDay
                            firstLunar = true
                        }
                        putCalculateValueInCache(tmpKey, festivalDraw)
                        if (tmpKey == lastKey) {
                            dateDraw = festivalDraw
                        }
                    } else {
                        tmpDraw = festivalDraw
                        putCalculateValueInCache(tmpKey, tmpDraw)
                        tmpDraw?.let {
                            if (tmpKey == lastKey) {
                                dateDraw = it
                            }
                        }
                    }
                }
                i++
            }
        }
        return dateDraw
    }

    /**
     * 填充数据到 [DateDrawObject] 中
     */
    private fun fillDataIntoDateDrawObject(draw: DateDrawObject?, name: String?, type: Int, priority: Int) {
        // Missing or empty names are ignored, so they never displace an existing label.
        if (draw == null || name.isNullOrEmpty()) {
            return
        }

        // A higher-priority entry moves the current main into extra and overwrites whatever extra
        // held. An equal priority never takes the main slot and only fills extra when extra is
        // empty or holds a weaker entry.
        if (draw.showMainName.isEmpty()) {
            // 啥都没，直接填充
            draw.showMainName = name
            draw.showMainType = type
            draw.showMainPriority = priority
        } else if (priority < draw.showMainPriority) {
            // 优先级更高，原主要信息降为额外信息
            draw.showExtraName = draw.showMainName
            draw.showExtraType = draw.showMainType
            draw.showExtraPriority = draw.showMainPriority
            draw.showMainName = name
            draw.showMainType = type
            draw.showMainPriority = priority
        } else if (draw.showExtraName.isEmpty() || priority < draw.showExtraPriority) {
            // 没有额外信息或者优先级更高
            draw.showExtraName = name
            draw.showExtraType = type
            draw.showExtraPriority = priority
        }
    }

    /**
     * 如果有合适的值，那么缓存起来
     */
    private fun putCalculateValueInCache(key: Int, value: DateDrawObject?) {
        if (value != null) {
            // Existing entries are never replaced; the first object stored for a key stays until
            // eviction.
            if (sDateObjectCache[key] == null) {
                sDateObjectCache.put(key, value)
            }
        }
    }

    fun getDateDrawObject(cal: Calendar): DateDrawObject? {
        var result: DateDrawObject? = null
        val key: Int = DateManager.getUniqueKey(cal)
        val fromCache = sDateObjectCache[key]
        // A cached object with no main name is treated as a miss and computed again.
        if (fromCache != null && fromCache.isValidate()) {
            result = fromCache
        }
        if (result == null) {
            result = calculateDateDrawObject(cal)
            putCalculateValueInCache(key, result)
        }
        return result
    }

    fun evictDateObjectCache() {
        sDateObjectCache.evictAll()
    }

    /**
     * 农历日期不超过该天数时，从月初开始逐天计算
     */
    private const val ONCE_CAL_LUNAR_DAYS_BEFORE: Int = 5

}
