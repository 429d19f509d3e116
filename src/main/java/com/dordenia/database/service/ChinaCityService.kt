/*
 * Read-only queries over china_city data through AppDatabase's chinaCityDao, with each DAO call
 * wrapped in runSafety. Most methods turn a null argument into a null result without touching the
 * database, and several return null instead of an empty list. City and name lists are ordered with
 * a Collator for Locale.CHINA, so Chinese names follow that locale's collation rather than raw
 * code-point order. One query moves the matching region to the front instead of sorting.
 */
package com.dordenia.database.service

import com.dordenia.common.utils.runSafety
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.room.AppDatabase
import java.text.Collator
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

/**
 * 中国城市服务
 */
@Suppress("unused")
object ChinaCityService {
    private val MUNICIPALITY_CITY =
        arrayOf("上海", "北京", "重庆", "天津", "澳门", "香港")

    /** 判断是否为直辖市 */
    @JvmStatic
    fun isMunicipalityCity(leader: String?): Boolean {
        // Only an exact string match counts, so a name with a suffix or surrounding whitespace
        // returns false.
        return leader != null && MUNICIPALITY_CITY.contains(leader)
    }

    /** 查询某一地区的所有城市 */
    fun queryAllCity(leader: String?): List<DBChinaCity>? {
        val beanList = leader?.let {
            runSafety { AppDatabase.getInstance().chinaCityDao.queryAllCity(it) }
        }
        // A null leader and a null or empty query result both come back as null, never as an empty
        // list.
        if (beanList.isNullOrEmpty()) {
            return null
        }
        val collator = Collator.getInstance(Locale.CHINA)
        // A city with a null or empty name compares as equal to any other city, so names are only
        // ordered against each other where both are present.
        val comparator = Comparator { object1: DBChinaCity, object2: DBChinaCity ->
            if (object1.cityName.isNullOrEmpty() || object2.cityName.isNullOrEmpty()) {
                0
            } else {
                collator.compare(object1.cityName, object2.cityName)
            }
        }
        val array = beanList.toTypedArray()
        if (array.size > 1) {
            Arrays.sort(array, comparator)
        }
        // The returned list is a fixed-size view over the sorted array.
        return array.asList()
    }

    /** 把入参地区设置为第一选项 */
    fun queryAllCityChinaCity(leader: String?): List<DBChinaCity>? {
        val beanList = leader?.let {
            // toMutableList gives a list that the reorder below can remove from and insert into.
            runSafety { AppDatabase.getInstance().chinaCityDao.queryAllCityChinaCity(it).toMutableList() }
        }
        if (beanList.isNullOrEmpty()) {
            return null
        }
        var starsIndex = -1
        for (index in beanList.indices) {
            // Only the first city whose leader equals the argument is moved; for [A, B, C] where
            // only C matches, the result is [C, A, B] and the others keep their order.
            if (leader == beanList[index].leader) {
                starsIndex = index
                break
            }
        }
        if (starsIndex > -1) {
            // 城市自动排在最前面，需要重新调整顺序
            beanList.add(0, beanList.removeAt(starsIndex))
        }
        return beanList
    }

    /** 获取所有上级地区 */
    fun queryAllLeader(provinceName: String?): List<String>? {
        val leaders = provinceName?.let {
            runSafety { AppDatabase.getInstance().chinaCityDao.queryAllLeader(it) }
        }
        if (!leaders.isNullOrEmpty()) {
            val comparator = Collator.getInstance(Locale.CHINA)
            // The list the DAO returned is sorted in place; an empty list is returned as it is,
            // unlike queryAllCity, which maps empty to null.
            Collections.sort(leaders, comparator)
        }
        return leaders
    }

    /** 获取某一省份的上级地区城市 */
    fun queryAllLeaderChinaCity(provinceName: String?): List<String>? {
        val chinaCityList = provinceName?.let {
            runSafety {
                AppDatabase.getInstance().chinaCityDao.queryAllLeaderChinaCity(it)
            }
        }
        if (chinaCityList.isNullOrEmpty()) {
            return null
        }
        // No sorting happens here, so the DAO order is returned unchanged.
        return chinaCityList
    }

    /** 获取所有省份 */
    fun queryAllProvince(): List<String>? {
        val leaders = runSafety { AppDatabase.getInstance().chinaCityDao.queryAllProvince() }
        if (!leaders.isNullOrEmpty()) {
            val comparator = Collator.getInstance(Locale.CHINA)
            Collections.sort(leaders, comparator)
        }
        return leaders
    }

    /** 关键字模糊搜索城市名称 */
    fun queryCitiesByEditText(editText: String?, limit: Int?): List<DBChinaCity>? {
        if (editText.isNullOrEmpty() || limit == null) {
            return null
        }
        var params = editText
        val speChat =
            "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f_]"
        val pattern = Pattern.compile(speChat)
        val matcher = pattern.matcher(editText)
        // 含有特殊字符时以空格搜索
        if (matcher.find()) {
            // A single character from the class, such as a quote, a bracket or an underscore,
            // replaces the whole query with one space; otherwise the text goes to searchCity
            // unchanged with the given limit.
            params = " "
        }
        return runSafety { AppDatabase.getInstance().chinaCityDao.searchCity(params, limit) }
    }

    /** 根据Id查询城市信息 */
    fun queryCityById(cityId: String?): DBChinaCity? =
        cityId?.let { runSafety { AppDatabase.getInstance().chinaCityDao.queryCityById(it) } }
}
