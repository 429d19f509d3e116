/*
 * Builds the rows of a multi-week weather calendar from DailyWeather records. convertToMonthList
 * moves one cursor Calendar forward a day at a time from the start of today's week and matches
 * records to cursor dates. Every date that no record fills becomes a placeholder cell through
 * addEmptyObjectToOrderList, which also advances the cursor. convertToDrawDayItem builds the
 * filled cells and can attach a slice of the hourly forecast. The flat list of cells is padded to
 * a multiple of seven and cut into DrawWeekItem rows.
 */
package com.selbera.antweather.home.module.forty.convert

import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.home.module.forty.objects.DrawDayItem
import com.selbera.antweather.home.module.forty.objects.DrawWeekItem
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.HourWeather
import com.dordenia.common.resource.ResourceManager
import java.util.Calendar

object FortyWeatherConverter {

    /**
     * Appends nowCount rows with one empty cell per drawDays slot. Each cell takes the current
     * date of calendar, then calendar advances one day, so the caller's calendar is moved on by
     * every cell added. A null calendar, or a nowCount of 0 or less, adds nothing.
     */
    fun addEmptyDrawWeekItem(
        calendar: Calendar?,
        nowCount: Int,
        orderList: MutableList<DrawWeekItem>
    ) {
        calendar ?: return
        if (nowCount > 0) {
            for (index in 0 until nowCount) {
                val weekItem = DrawWeekItem()
                for (i in weekItem.drawDays.indices) {
                    weekItem.drawDays[i] = DrawDayItem().also {
                        it.isEmpty = true
                        it.calendar = calendar.copy()
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                    }
                }
                orderList.add(weekItem)
            }
        }
    }

    fun convertToMonthList(
        dayInfoList: List<DailyWeather>?,
        nextHourList: List<HourWeather>?
    ): Pair<List<DrawWeekItem>?, DrawDayItem?> {
        if (dayInfoList.isNullOrEmpty()) {
            return Pair(null, null)
        }

        val todayCalendar = DateManager.getClearCalendar(System.currentTimeMillis())
        // The cursor starts on the first day of today's week, so the days before today in the
        // first row are cells too. The end bound lies 39 days past the calendar that
        // getEndCalendar returns for now.
        val startCalendar = DateManager.getWeekStartDay(todayCalendar.timeInMillis)
        val endCalendar = DateManager.getEndCalendar(System.currentTimeMillis())
        endCalendar.add(Calendar.DAY_OF_YEAR, 39)

        val orderList = mutableListOf<DrawDayItem>()
        var firstDrawItem: DrawDayItem? = null
        var infoListIndex = 0
        // The loop stops at the end bound or when the records run out, whichever comes first.
        while (startCalendar.before(endCalendar) && infoListIndex < dayInfoList.size) {
            val dailyWeather = dayInfoList.getItem(infoListIndex)
            // The date of a null or invalid record is not checked. Its cursor day becomes an empty
            // cell, and both the cursor and the index move on.
            if (dailyWeather == null || !dailyWeather.isValid) {
                addEmptyObjectToOrderList(startCalendar, 1, orderList, todayCalendar, endCalendar)
                infoListIndex += 1
                continue
            }

            val weatherDayCalendar = dailyWeather.getCalendar()
            val startDiffCount = DateManager.getDiffDaysCount(startCalendar, weatherDayCalendar).toInt()
            // A negative count discards the record without moving the cursor. Any other non-zero
            // count makes the cursor day an empty cell and keeps the same record for the next day.
            // Zero means the record belongs on the cursor day.
            when {
                startDiffCount < 0 -> infoListIndex += 1
                startDiffCount != 0 -> {
                    addEmptyObjectToOrderList(startCalendar, 1, orderList, todayCalendar, endCalendar)
                }
                else -> {
                    val todayDiffCount = DateManager.getDiffDaysCount(weatherDayCalendar, todayCalendar)
                    // 如果是历史天气，在当月数据初始化时，只显示到今天
                    if (todayDiffCount < 1L) {
                        val weekDrawItem = convertToDrawDayItem(dailyWeather, nextHourList)
                        // The first filled cell is kept and returned as the second value of the
                        // Pair.
                        if (firstDrawItem == null) {
                            firstDrawItem = weekDrawItem
                        }
                        orderList.add(weekDrawItem)
                        // 开始日期+1
                        startCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        infoListIndex += 1
                    } else {
                        addEmptyObjectToOrderList(startCalendar, 1, orderList, todayCalendar, endCalendar)
                        infoListIndex += 1
                    }
                }
            }
        }

        // 计算并补齐未排满星期数组
        val lineUnfinishedCount = orderList.size % 7
        // With 38 cells, 38 % 7 = 3, so 4 padding cells are added for a total of 42. A count
        // already divisible by 7 adds none.
        val lineNeedCount = if (lineUnfinishedCount > 0) 7 - lineUnfinishedCount else 0
        addEmptyObjectToOrderList(startCalendar, lineNeedCount, orderList, todayCalendar, endCalendar)

        // 把平铺集合按照7个分组处理
        val resultList = mutableListOf<DrawWeekItem>()
        val lineCount = orderList.size / 7
        for (index in 0 until lineCount) {
            val start = index * 7
            val end = start + 7
            if (start >= 0 && end <= orderList.size) {
                val weekDrawItem = DrawWeekItem()
                fillWeekItemWithData(orderList.subList(start, end), weekDrawItem)
                resultList.add(weekDrawItem)
            }
        }
        return Pair(resultList, firstDrawItem)
    }

    /**
     * Appends emptyCount empty cells starting at the cursor and advances the cursor one day per
     * cell, which the caller's loop needs in order to make progress. Cells from today through the
     * end bound get the icon for a null condition and '-' temperatures. Earlier cells stay blank.
     */
    private fun addEmptyObjectToOrderList(
        startCalendar: Calendar,
        emptyCount: Int,
        orderList: MutableList<DrawDayItem>,
        todayCalendar: Calendar,
        endCalendar: Calendar
    ) {
        for (index in 0 until emptyCount) {
            val dayItem = DrawDayItem().also {
                it.isEmpty = true
                it.calendar = startCalendar.copy()
            }
            // 设置占位图
            if (startCalendar.isInTodayAndEnd(todayCalendar, endCalendar)) {
                val iconRes = MgrConditions.getWeatherIconResourceId(null, false, false)
                dayItem.iconDrawable = ResourceManager.getDrawable(iconRes)
                dayItem.drawLowTemp = "-"
                dayItem.drawHighTemp = "-"
            }
            startCalendar.add(Calendar.DAY_OF_YEAR, 1)
            orderList.add(dayItem)
        }
    }

    /**
     * Inclusive at both ends: the same-day checks match today and the end day, and after and
     * before cover the days in between.
     */
    private fun Calendar.isInTodayAndEnd(todayCalendar: Calendar, endCalendar: Calendar): Boolean {
        return DateManager.isSameDay(this, todayCalendar) ||
                DateManager.isSameDay(this, endCalendar) ||
                (after(todayCalendar) && before(endCalendar))
    }

    private fun convertToDrawDayItem(
        dailyWeather: DailyWeather,
        nextHourList: List<HourWeather>?
    ): DrawDayItem {
        val drawDayItem = DrawDayItem()

        drawDayItem.isEmpty = false
        drawDayItem.calendar = dailyWeather.getCalendar()
        val res = MgrConditions.getWeatherIconResourceId(dailyWeather.conditionIdDay, false, false)
        drawDayItem.iconDrawable = ResourceManager.getDrawable(res)
        val lowTemp = dailyWeather.tempNight
        val highTemp = dailyWeather.tempDay
        drawDayItem.drawLowTemp = "$lowTemp°"
        drawDayItem.drawHighTemp = "$highTemp°"
        /**
         * 通过 dailyWeather 查找到对应条件的 hourlyWeathers
         */
        drawDayItem.dailyWeather = dailyWeather
        drawDayItem.hourlyWeathers = null
        // Rain is checked first, so a day that reports both rain and snow gets -1.
        drawDayItem.rainSnowFlag = when {
            dailyWeather.isRainDay() -> -1
            dailyWeather.isSnowDay() -> 1
            else -> 0
        }
        // Finds this day's hours by their offset from the first hourly entry. The offset is 0 for
        // a day count of 0; otherwise it is the hours left in the first entry's day plus 24 for
        // each further day. For example, with the first entry at 21:00 and a day count of 2, the
        // offset is (2 - 1) * 24 + (24 - 21) = 27, so up to 24 entries are taken from index 27,
        // cut at the end of the list. A negative count, or an offset past the list, leaves
        // hourlyWeathers null.
        if (!nextHourList.isNullOrEmpty()) {
            val startCalendar = dailyWeather.getCalendar()
            val nextStartHourCalendar = nextHourList.first().getCalendar()
            // 下一小时的时
            val nextToHour = nextStartHourCalendar.get(Calendar.HOUR_OF_DAY)

            // 目标日期相差天数
            var daysCount = DateManager.getDiffDaysCount(nextStartHourCalendar, startCalendar).toInt()
            if (daysCount >= 0) {
                daysCount = if (daysCount == 0) {
                    0
                } else {
                    (daysCount - 1) * 24 + (24 - nextToHour)
                }
                if (daysCount < nextHourList.size) {
                    val endDaysCount = daysCount + 24
                    daysCount.run {
                        val to = if (endDaysCount > nextHourList.size) {
                            nextHourList.size
                        } else endDaysCount
                        drawDayItem.hourlyWeathers = nextHourList.subList(daysCount, to)
                    }
                }
            }
        }
        return drawDayItem
    }

    /**
     * Fills each drawDays slot with the cell at the same position of the seven-cell slice.
     */
    private fun fillWeekItemWithData(listDrawDayItem: List<DrawDayItem>, weekDrawItem: DrawWeekItem) {
        val weekCount = weekDrawItem.drawDays.size
        for (index in 0 until weekCount) {
            weekDrawItem.drawDays[index] = listDrawDayItem.getItem(index)
        }
    }

}
