/*
 * Turns numeric indices (a day's place in the 60-day stem-branch cycle, month, day, year or a
 * Julian day) into almanac text by reading fixed private tables. Most public functions first turn
 * a negative input into 0, then read a table at the input modulo the table's size. The duty
 * functions take a longer path: getEarthlyBranches turns month and day into branch characters, and
 * those characters are then searched for in the month-group and day tables. No function writes to
 * any table, so calls can come in any order. The two YiJi functions only reduce their arguments
 * and hand them to DBYiJiInfoHelper.
 */
package com.selbera.antweather.common.lunar

import android.text.format.Time
import com.dordenia.database.core.model.DailyYiJi
import com.dordenia.database.core.model.HourYiJi
import com.dordenia.database.service.DBYiJiInfoHelper
import java.util.Calendar

object HuangCalculate {


    /**
     * getCyclicalString pairs these ten stems with sEarthlyBranch through one shared index, so
     * indices n and n + 60 give the same pair.
     */
    private val sCelestialStem = arrayOf(
        "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"
    )

    /**
     * getEarthlyBranches returns these strings, and the duty lookups search other tables for them,
     * so the characters must match those tables exactly.
     */
    private val sEarthlyBranch = arrayOf(
        "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"
    )

    /**
     * Kept in the same order as sEarthlyBranch so that one index gives both a branch and its
     * animal; getOppositionString relies on this.
     */
    private val sChineseZodiac = arrayOf(
        "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"
    )

    /**
     * The twelve entries repeat a four-direction pattern, so only the month mod 4 changes the
     * result.
     */
    private val sEvilSpiritDir = arrayOf(
        "南", "东", "北", "西", "南", "东", "北", "西", "南", "东", "北", "西"
    )
    /**
     * Read at the cycle index mod 10, so the line follows the day's stem.
     */
    private val sPengZuCelestialStem = arrayOf(
        "甲不开仓财物耗散",
        "乙不栽植千株不长",
        "丙不修灶必见灾殃",
        "丁不剃头头必生疮",
        "戊不受田田主不祥",
        "己不破券二比并亡",
        "庚不经络织机虚张",
        "辛不合酱主人不尝",
        "壬不汲水更难提防",
        "癸不词讼理弱敌强"
    )
    /**
     * Read at the cycle index mod 12, so the line follows the day's branch.
     */
    private val sPengZuEarthlyBranch = arrayOf(
        "子不问卜自惹祸殃",
        "丑不冠带主不还乡",
        "寅不祭祀神鬼不尝",
        "卯不穿井水泉不香",
        "辰不哭泣必主重丧",
        "巳不远行财物伏藏",
        "午不苫盖屋主更张",
        "未不服药毒气入肠",
        "申不安床鬼祟入房",
        "酉不会客醉坐颠狂",
        "戌不吃犬作怪上床",
        "亥不嫁娶不利新郎"
    )
    /**
     * Sixty rows of twelve 吉/凶 characters; getHourGoodOrIllLuck picks a row with a formula that
     * can only produce 0 to 59.
     */
    private val sHourlyGoodOrIllLuck = arrayOf(
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶吉吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉凶凶凶吉吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉凶凶凶吉吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "吉吉凶吉凶凶吉凶吉凶凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉凶",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶凶吉凶吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉吉吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉凶",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉凶凶凶吉吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉凶凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉"
    )

    /**
     * getFetusGodAction joins an entry from this table with one from sFetusGodPosition; with sizes
     * 5 and 6 the joined pair repeats every 30 indices.
     */
    private val sFetusGodAction = arrayOf(
        "占门", "碓磨", "厨灶", "仓库", "房床"
    )

    private val sFetusGodPosition = arrayOf(
        "碓", "厕", "炉", "门", "栖", "床"
    )

    /**
     * getFiveElementsString reads this at (i mod 60) / 2, which runs 0 to 29, so each entry covers
     * two consecutive cycle indices.
     */
    private val sFiveElementsConcrete = arrayOf(
        "海中", "炉中", "大林", "路旁", "剑锋", "山头", "涧下", "城头", "白蜡", "杨柳", "井泉", "屋上",
        "霹雳", "松柏", "长流", "沙石", "山下", "平地", "壁上", "金箔", "覆灯", "天河", "大驿", "钗钏",
        "桑拓", "大溪", "沙中", "天上", "石榴", "大海"
    )

    /**
     * Read at (idx1 + idx2) mod 5 in getFiveElementsString, so reordering these entries changes
     * every result.
     */
    private val sFiveElements = arrayOf("土", "木", "金", "水", "火")

    /**
     * Each entry is a direction and a name, then a hyphen and 吉 or 凶; getStarsString returns the
     * whole entry, so the verdict is the text after the hyphen.
     */
    private val sStarsArray = arrayOf(
        "东方角木蛟-吉",
        "东方亢金龙-凶",
        "东方氐土貉-凶",
        "东方房日兔-吉",
        "东方心月狐-凶",
        "东方尾火虎-吉",
        "东方箕水豹-吉",

        "北方斗木獬-吉",
        "北方牛金牛-凶",
        "北方女土蝠-凶",
        "北方虚日鼠-凶",
        "北方危月燕-凶",
        "北方室火猪-吉",
        "北方壁水貐-吉",

        "西方奎木狼-凶",
        "西方娄金狗-吉",
        "西方胃土雉-吉",
        "西方昴日鸡-凶",
        "西方毕月乌-吉",
        "西方觜火猴-凶",
        "西方参水猿-凶",

        "南方井木犴-吉",
        "南方鬼金羊-凶",
        "南方柳土獐-凶",
        "南方星日马-凶",
        "南方张月鹿-吉",
        "南方翼火蛇-凶",
        "南方轸水蚓-吉"
    )

    /**
     * 财神方位
     */
    private val sGodOfWealthDirections = arrayOf(
        "东北", "正西", "正北", "正东", "正南"
    )

    /**
     * 喜神方位
     */
    private val sGodOfHappyDirections = arrayOf(
        "东北", "西北", "西南", "正南", "东南"
    )
    /**
     * 福神方位
     */
    private val sGodOfBlessDirections = arrayOf(
        "东南", "东南", "正东", "正东", "正北", "正南", "西南", "西南", "西北", "正西"
    )
    /**
     * 阳贵
     */
    private val sGodOfPositiveDirections = arrayOf(
        "西南", "西南", "正南", "西北", "东北", "正北", "东北", "东北", "正东", "东南"
    )
    /**
     * 阴贵
     */
    private val sGodOfNegativeDirections = arrayOf(
        "东北", "正北", "西北", "正西", "西南", "西南", "西南", "正南", "东南", "正东"
    )
    /**
     * Read at the cycle index mod 10.
     */
    private val sGodOfGhostDirections = arrayOf(
        "东南", "东北", "正北", "正北", "西南", "东南", "东北", "东北", "西北", "西南"
    )
    /**
     * Read at the cycle index modulo this array's size, so the entry for an index depends on both
     * the order and the length of this list.
     */
    private val sGodOfAliveDirections = arrayOf(
        "东北", "东北", "正西", "正西", "正西", "正西",
        "东南", "东南", "正南", "正南", "正南", "正南",
        "正北", "正北", "西北", "西北", "西北", "西北",
        "正东", "正东", "正东", "西南", "西南", "西南",
        "东北", "东北", "东北", "正西", "正西", "正西",
        "东南", "东南", "东南", "正南", "正南", "正南",
        "正北", "正北", "正北", "西北", "西北", "西北",
        "正东", "正东", "正东", "西南", "西南", "西南",
        "东北", "东北", "东北", "正西", "正西", "正南",
        "东南", "东南", "东南", "正南", "西北", "正南"
    )
    /**
     * Read the same way as sGodOfAliveDirections, at the cycle index modulo this array's size.
     */
    private val sGodOfDeathDirections = arrayOf(
        "东南", "西南", "正东", "正东", "正东", "正东", "西北", "西北", "正北", "正北",
        "正北", "正北", "正南", "正南", "正南", "东南", "东南", "东南", "正西", "正西", "正西",
        "东北", "东北", "东北", "西南", "西南", "西南", "正东", "正东", "正东", "西北", "西北", "西北",
        "正北", "正北", "正北", "正南", "正南", "正南", "东南", "东南", "正西", "正西", "正西",
        "正西", "东北", "东北", "东北", "西南", "西南", "西南", "正东", "正东", "正东",
        "西北", "西北", "西北", "正北", "正南", "正北"
    )

    /**
     * 十二值
     */
    private val sDutyGods = arrayOf(
        "青龙", "明堂", "金匮", "天德", "玉堂", "司命",
        "天刑", "朱雀", "白虎", "天牢", "玄武", "勾陈"
    )

    /**
     * Runs in step with sDutyGods: the god at position p has the colour at position p, so the
     * first six gods are 黄道 and the last six are 黑道.
     */
    private val sDutyColor = arrayOf(
        "黄道", "黄道", "黄道", "黄道", "黄道", "黄道",
        "黑道", "黑道", "黑道", "黑道", "黑道", "黑道"
    )

    /**
     * Month branches are listed in pairs. A month branch's position here, divided by 2, picks the
     * day table: positions 0 and 1 use sEarthBranchDays0, and so on up to positions 10 and 11,
     * which use sEarthBranchDays5.
     */
    private val sEarthBranchMonth = arrayOf(
        "寅", "申", "卯", "酉", "辰", "戌", "巳", "亥", "午", "子", "未", "丑"
    )
    /**
     * A day branch's position in this table is the index into sDutyGods and sDutyColor. Each later
     * table is this one with every branch moved two places on, so 子 becomes 寅 and 丑 becomes 卯.
     */
    private val sEarthBranchDays0 = arrayOf(
        "子", "丑", "辰", "巳", "未", "戌", "寅", "卯", "午", "申", "酉", "亥"
    )
    private val sEarthBranchDays1 = arrayOf(
        "寅", "卯", "午", "未", "酉", "子", "辰", "巳", "申", "戌", "亥", "丑"
    )
    private val sEarthBranchDays2 = arrayOf(
        "辰", "巳", "申", "酉", "亥", "寅", "午", "未", "戌", "子", "丑", "卯"
    )
    private val sEarthBranchDays3 = arrayOf(
        "午", "未", "戌", "亥", "丑", "辰", "申", "酉", "子", "寅", "卯", "巳"
    )
    private val sEarthBranchDays4 = arrayOf(
        "申", "酉", "子", "丑", "卯", "午", "戌", "亥", "寅", "辰", "巳", "未"
    )
    private val sEarthBranchDays5 = arrayOf(
        "戌", "亥", "寅", "卯", "巳", "申", "子", "丑", "辰", "午", "未", "酉"
    )
    /**
     * getDutyDescription indexes this with a value it has already brought into the range 0 to 11.
     */
    private val sDutyDays = arrayOf(
        "建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"
    )

    /**
     * Finds the day's Julian day number and returns one of the 28 star entries. The result depends
     * only on the date, not the time of day.
     */
    fun getStarsString(calendar: Calendar): String {
        val t = Time()
        // Setting t gives it the gmtoff of the default time zone at this instant, not of the
        // Calendar's own zone.
        t.set(calendar.timeInMillis)
        val day = Time.getJulianDay(calendar.timeInMillis, t.gmtoff).toInt()
        // Julian day 2460000 gives (2460011) % 28 = 15, which is 西方娄金狗-吉.
        return sStarsArray[(day + 11) % sStarsArray.size]
    }

    /**
     * Clamps both arguments to at least 0 and turns them into branches with getEarthlyBranches.
     * The month branch's pair picks a day table, and the day branch's position in that table picks
     * the god. It returns "" if a lookup finds nothing.
     */
    fun getDutyGodName(month: Int, day: Int): String {
        var day = day
        var month = month
        if (month < 0) {
            month = 0
        }
        if (day < 0) {
            day = 0
        }
        var godName = ""
        val earthBranchMonth: String = getEarthlyBranches(month)
        val earthBranchDay: String = getEarthlyBranches(day)
        when (sEarthBranchMonth.indexOf(earthBranchMonth)) {
            0, 1 -> {
                val index: Int = sEarthBranchDays0.indexOf(earthBranchDay)
                if (index >= 0) {
                    // For month 2 (寅), the month branch sits at position 0, so sEarthBranchDays0
                    // is used. Day 2 (寅) is at position 6 there, which gives 天刑.
                    godName = sDutyGods[index % sDutyGods.size]
                }
            }

            2, 3 -> {
                val index: Int = sEarthBranchDays1.indexOf(earthBranchDay)
                if (index >= 0) {
                    godName = sDutyGods[index % sDutyGods.size]
                }
            }

            4, 5 -> {
                val index: Int = sEarthBranchDays2.indexOf(earthBranchDay)
                if (index >= 0) {
                    godName = sDutyGods[index % sDutyGods.size]
                }
            }

            6, 7 -> {
                val index: Int = sEarthBranchDays3.indexOf(earthBranchDay)
                if (index >= 0) {
                    godName = sDutyGods[index % sDutyGods.size]
                }
            }

            8, 9 -> {
                val index: Int = sEarthBranchDays4.indexOf(earthBranchDay)
                if (index >= 0) {
                    godName = sDutyGods[index % sDutyGods.size]
                }
            }

            10, 11 -> {
                val index: Int = sEarthBranchDays5.indexOf(earthBranchDay)
                if (index >= 0) {
                    godName = sDutyGods[index % sDutyGods.size]
                }
            }

            else -> {}
        }
        return godName
    }

    /**
     * Takes the same lookup path as getDutyGodName, so it gives the colour at the god's position:
     * month 2 and day 2 give position 6, which is 黑道.
     */
    fun getDutyColor(month: Int, day: Int): String {
        var day = day
        var month = month
        if (month < 0) {
            month = 0
        }
        if (day < 0) {
            day = 0
        }
        var color = ""
        val earthBranchMonth: String = getEarthlyBranches(month)
        val earthBranchDay: String = getEarthlyBranches(day)
        when (sEarthBranchMonth.indexOf(earthBranchMonth)) {
            0, 1 -> {
                val index: Int = sEarthBranchDays0.indexOf(earthBranchDay)
                if (index >= 0) {
                    color = sDutyColor[index % sDutyColor.size]
                }
            }

            2, 3 -> {
                val index: Int = sEarthBranchDays1.indexOf(earthBranchDay)
                if (index >= 0) {
                    color = sDutyColor[index % sDutyColor.size]
                }
            }

            4, 5 -> {
                val index: Int = sEarthBranchDays2.indexOf(earthBranchDay)
                if (index >= 0) {
                    color = sDutyColor[index % sDutyColor.size]
                }
            }

            6, 7 -> {
                val index: Int = sEarthBranchDays3.indexOf(earthBranchDay)
                if (index >= 0) {
                    color = sDutyColor[index % sDutyColor.size]
                }
            }

            8, 9 -> {
                val index: Int = sEarthBranchDays4.indexOf(earthBranchDay)
                if (index >= 0) {
                    color = sDutyColor[index % sDutyColor.size]
                }
            }

            10, 11 -> {
                val index: Int = sEarthBranchDays5.indexOf(earthBranchDay)
                if (index >= 0) {
                    color = sDutyColor[index % sDutyColor.size]
                }
            }

            else -> {}
        }
        return color
    }

    /**
     * Unlike the god and colour lookups, this computes the index by arithmetic on branch positions
     * within sEarthlyBranch. It returns "" only if a branch is not found.
     */
    fun getDutyDescription(month: Int, day: Int): String {
        var day = day
        var month = month
        if (month < 0) {
            month = 0
        }
        if (day < 0) {
            day = 0
        }
        var desc = ""
        val earthBranchMonth: String = getEarthlyBranches(month)
        val earthBranchDay: String = getEarthlyBranches(day)
        val indexDay: Int = sEarthlyBranch.indexOf(earthBranchDay)
        val indexMonth: Int = sEarthlyBranch.indexOf(earthBranchMonth)
        if (indexDay >= 0 && indexMonth >= 0) {
            // The +22 keeps the value non-negative, because the subtracted term is at most 11. For
            // month 2 and day 2: (2 + 10) % 12 = 0, and 2 - 0 + 22 = 24, which mod 12 is 0, giving
            // 建. A day whose branch equals the month's branch always lands on 建.
            val index: Int = indexDay - (indexMonth + 10) % 12 + 22
            desc = sDutyDays[index % sDutyDays.size]
        }
        return desc
    }


    /**
     * Runs the three duty lookups on the same arguments; month 2 and day 2 give "天刑（黑道）\n建日".
     */
    fun getLuckyDay(month: Int, day: Int): String {
        return getDutyGodName(month, day) + "（" + getDutyColor(month, day) + "）\n" +
                getDutyDescription(month, day) + "日"
    }

    /**
     * Month 5 gives index 5, which is 东, so the result is "煞东".
     */
    fun getEvilSpiritString(month: Int): String {
        val i = if (month < 0) 0 else month
        return "煞" + sEvilSpiritDir[i % sEvilSpiritDir.size]
    }

    /**
     * Any negative index gives 甲子; index 10 gives stem 0 and branch 10, which is 甲戌.
     */
    fun getCyclicalString(index: Int): String {
        return if (index < 0) {
            sCelestialStem[0] + sEarthlyBranch[0]
        } else {
            val ds = sCelestialStem[index % sCelestialStem.size]
            val dz = sEarthlyBranch[index % sEarthlyBranch.size]
            ds + dz
        }
    }

    /**
     * Puts the action text on the first line and the direction on the second; each part handles
     * negative input on its own.
     */
    fun getFetusGodString(cycleIndex: Int): String {
        return getFetusGodAction(cycleIndex) + "\n" +
                getFetusGodDirection(cycleIndex)
    }

    /**
     * idx3 picks the concrete name, and idx1 + idx2 picks the element.
     */
    fun getFiveElementsString(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex

        // For i = 0: idx1 = 1, idx2 = 1 and idx3 = 0, giving 海中 + sFiveElements[2], which is 海中金.
        // For i = 2: idx1 = 2, idx2 = 2 and idx3 = 1, giving 炉中火.
        val idx1 = 1 + (i % 10) / 2
        val idx2 = 1 + (i % 6) / 2
        val idx3 = (i % 60) / 2
        return sFiveElementsConcrete[idx3] + sFiveElements[(idx1 + idx2) % sFiveElements.size]
    }

    /**
     * Returns the row as a CharArray so callers can index single characters.
     */
    fun getHourGoodOrIllLuck(cycleIndex: Int): CharArray {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        // Precedence gives ((i + 4) % 10) * 6 + ((i + 6) % 12) / 2. The highest possible value is
        // 9 * 6 + 5 = 59. For i = 0 this is 24 + 3 = 27, and for i = 1 it is 30 + 3 = 33.
        return sHourlyGoodOrIllLuck[((i + 4) % 10 * 6
                + (i + 6) % 12 / 2) % sHourlyGoodOrIllLuck.size].toCharArray()
    }

    /**
     * The opposing animal and branch lie six places ahead, and the stem lies four places ahead.
     * Index 0 gives "鼠日冲马（戊午）".
     */
    fun getOppositionString(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex

        return sChineseZodiac[i % sChineseZodiac.size] + "日冲" +
                sChineseZodiac[(i + 6) % sChineseZodiac.size] + "（" +
                sCelestialStem[(i + 4) % sCelestialStem.size] +
                sEarthlyBranch[(i + 6) % sEarthlyBranch.size] + "）"
    }

    /**
     * The first line follows the stem (index mod 10) and the second follows the branch (index mod
     * 12).
     */
    fun getPengZuString(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex

        return sPengZuCelestialStem[i % sPengZuCelestialStem.size] +
                "\n" + sPengZuEarthlyBranch[(i % sPengZuEarthlyBranch.size)]
    }

    fun getGodOfGhostDirection(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        return sGodOfGhostDirections[i % sGodOfGhostDirections.size]
    }

    fun getGodOfAliveDirection(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        return sGodOfAliveDirections[i % sGodOfAliveDirections.size]
    }

    fun getGodOfDeathDirection(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        return sGodOfDeathDirections[i % sGodOfDeathDirections.size]
    }



    /**
     * i % 10 / 2 maps each pair of stems to one of the five entries. Index 7 gives 7 / 2 = 3,
     * which is 正东.
     */
    fun getGodOfWealthDirection(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        return sGodOfWealthDirections[i % 10 / 2]
    }

    /**
     * This uses i mod 5, not stem pairs as in getGodOfWealthDirection, so index 7 gives position
     * 2, which is 西南.
     */
    fun getGodOfHappyDirection(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        return sGodOfHappyDirections[i % sGodOfHappyDirections.size]
    }
    fun getGodOfPositiveDirection(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        return sGodOfPositiveDirections[i % sGodOfPositiveDirections.size]
    }

    fun getGodOfNegativeDirection(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        return sGodOfNegativeDirections[i % sGodOfNegativeDirections.size]
    }

    fun getGodOfBlessDirection(cycleIndex: Int): String {
        val i = if (cycleIndex < 0) 0 else cycleIndex
        return sGodOfBlessDirections[i % sGodOfBlessDirections.size]
    }

    /**
     * Worked example: lunar year 2024 gives 2022 % 12 = 6. With cycle index 30, 30 - 6 = 24, and
     * 24 % 12 = 0, so the helper is queried with 0 and 30. The helper's result, including null, is
     * returned as it is.
     */
    fun getDailyYiJi(_lunarYear: Int, _cycleIndex: Int): DailyYiJi? {
        var branchIndex = _lunarYear - 2
        branchIndex %= 12
        branchIndex = _cycleIndex - branchIndex
        return DBYiJiInfoHelper.queryDailyYiJi(branchIndex % 12, _cycleIndex % 60)
    }

    /**
     * Reduces the year mod 12 and the cycle index mod 60, then returns the helper's nullable
     * result as it is.
     */
    fun getHourlyYiJi(_lunarYear: Int, _cycleIndex: Int): HourYiJi? {
        return DBYiJiInfoHelper.queryHourYiJi(_lunarYear % 12, _cycleIndex % 60)
    }

    /**
     * Joins an action with a position and then replaces four of the joined strings with set
     * phrases. All other joined strings are returned as they are.
     */
    private fun getFetusGodAction(cycleIndex: Int): String {
        var index = 0
        if (cycleIndex >= 0) {
            index = cycleIndex
        }
        var action = sFetusGodAction[index % sFetusGodAction.size] +
                sFetusGodPosition[index % sFetusGodPosition.size]

        // Index 10 gives action 0 (占门) and position 4 (栖), and the resulting "占门栖" becomes "门鸡栖".
        // Index 0 gives "占门碓", which is left as it is.
        when (action) {
            "占门栖" -> {
                action = "门鸡栖"
            }

            "占门门" -> {
                action = "占大门"
            }

            "房床床" -> {
                action = "占房床"
            }

            "碓磨碓" -> {
                action = "占碓磨"
            }
        }
        return action
    }

    /**
     * 胎神方位
     * @param index 干支序号，按 60 取余
     * @return 如 外东南
     */
    private fun getFetusGodDirection(index: Int): String {
        // The index is reduced mod 60, and ranges within that are mapped to fixed texts; index 30,
        // for example, falls in 29 to 33 and gives 房内北.
        val cycleIndex = if (index < 0) 0 else index % 60
        if (cycleIndex >= 0 && cycleIndex < 2) {
            return "外东南"
        }
        if (cycleIndex >= 2 && cycleIndex < 7) {
            return "外正南"
        }
        if (cycleIndex >= 7 && cycleIndex < 14) {
            return "外西南"
        }
        if (cycleIndex >= 14 && cycleIndex < 16) {
            return "外正南"
        }
        if (cycleIndex >= 16 && cycleIndex < 18) {
            return "外正西"
        }
        if (cycleIndex >= 18 && cycleIndex < 24) {
            return "外西北"
        }
        if (cycleIndex >= 24 && cycleIndex < 29) {
            return "外正北"
        }
        if (cycleIndex >= 29 && cycleIndex < 34) {
            return "房内北"
        }
        if (cycleIndex >= 34 && cycleIndex < 40) {
            return "房内南"
        }
        if (cycleIndex >= 40 && cycleIndex < 45) {
            return "房内东"
        }
        if (cycleIndex >= 45 && cycleIndex < 51) {
            return "外东北"
        }
        // Indices 56 to 59 end up here along with 0 and 1, so both ends of the cycle give 外东南.
        return if (cycleIndex >= 51 && cycleIndex < 56) {
            "外正东"
        } else {
            "外东南"
        }

    }

    /**
     * Returns 甲 for a negative year and otherwise the stem at year mod 10.
     */
    fun getCelestialStem(year: Int): String {
        return if (year < 0) sCelestialStem[0] else sCelestialStem[year % sCelestialStem.size]
    }

    /**
     * The duty functions pass day numbers here as well as months; the branch is the value mod 12,
     * and a negative value gives 子.
     */
    fun getEarthlyBranches(month: Int): String {
        return if (month < 0) sEarthlyBranch[0] else sEarthlyBranch[month % sEarthlyBranch.size]
    }

    /**
     * Years below 4 give 鼠. Otherwise the result is (year - 4) mod 12, so 2024 gives 2020 % 12 =
     * 4, which is 龙.
     */
    fun getChineseZodiac(year: Int): String {
        return if (year < 4) {
            sChineseZodiac[0]
        } else {
            sChineseZodiac[(year - 4) % sChineseZodiac.size]
        }
    }
}
