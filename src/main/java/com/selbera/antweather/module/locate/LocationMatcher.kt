/*
 * Resolves a province, city and district name to a city row in the local database in three steps:
 * the province, then the leading area within it, then the city inside that area. Each step accepts
 * a match when either name contains the other. Any step that finds nothing returns null.
 */
package com.selbera.antweather.module.locate

import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.ChinaCityService
import com.dordenia.database.service.MenuCityService

/**
 *
 * 负责将 地区信息(省，市，地区) 匹配到本地数据库的ChinaCity数据表
 *
 */
object LocationMatcher {

    /**
     * @return 匹配到的城市，失败返回Null
     */
    fun matcher(area: String?, city: String?, dist: String?): DBMenuCity? {
        if (area.isNullOrEmpty() || city.isNullOrEmpty()) {
            return null
        }

        // Without a district, the city name is the one matched in step 3.
        val right: String = if (dist.isNullOrEmpty()) city else dist

        // 1. 将任意一个省的信息常量引用匹配到本地的ChinaCity.provice引用
        var p: String? = null
        val provinces = ChinaCityService.queryAllProvince()
        if (provinces != null) {
            for (province in provinces) {
                // Provinces are scanned in query order, and the first containment match wins.
                if (province.contains(area) || area.contains(province)) {
                    p = province
                    break
                }
            }
        }
        if (p.isNullOrEmpty()) {
            return null
        }

        // 2. 将任意一个地区名称常量引用匹配到本地ChinaCity.area引用
        var pLeader: String? = null
        val leaderList = ChinaCityService.queryAllLeader(p!!)
        if (leaderList != null) {
            for (leader in leaderList) {
                if (city.contains(leader) || leader.contains(city)) {
                    pLeader = leader
                    break
                }
            }
        }
        if (pLeader.isNullOrEmpty()) {
            return null
        }

        // 3. 将任意一个区名的常量引用匹配到本地ChinaCity.city引用
        var matched: DBMenuCity? = null
        val ci = ChinaCityService.queryAllCity(pLeader!!)
        if (ci != null) {
            ci.forEach {
                val cityName = it.cityName ?: ""
                val shortName = it.shortName ?: ""
                val level = it.leader ?: ""

                // A name or short-name match returns at once, skipping any fallback already
                // recorded.
                if ((cityName.isNotEmpty() && (right.contains(cityName) || cityName.contains(right)))
                    || (shortName.isNotEmpty() && (shortName.contains(right) || right.contains(shortName)))) {
                    return MenuCityService.convert(it, true)
                }

                // 区名未匹配时，退而使用所属地区匹配的城市
                val leader = pLeader!!
                // Fallback candidates overwrite each other, so the last one in query order is
                // returned if no direct match appears.
                if (level.contains(leader) || right.contains(leader)) {
                    matched = MenuCityService.convert(it, true)
                }
            }
        }
        return matched
    }

}
