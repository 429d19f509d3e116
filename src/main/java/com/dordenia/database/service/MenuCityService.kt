/*
 * Wraps each menu-city operation on AppDatabase's menuCityDao in runSafety and builds DBMenuCity
 * rows from DBChinaCity. Null lists, null rows and null or empty city ids are dropped before any
 * DAO call. Queries pass on whatever runSafety returns, so callers must handle null.
 */
package com.dordenia.database.service

import com.dordenia.common.utils.runSafety
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase

/**
 *   存储在菜单出现的城市
 *   1> 定位城市，有且只有一个
 *   2> 关注城市，有且只有一个 实体城市(数据库已存在)、虚拟城市(预览)
 *   3> 提醒城市，有且只有一个
 */
object MenuCityService {
    /** 删除关注城市 */
    fun clearAttentionCity() {
        runSafety { AppDatabase.getInstance().menuCityDao.clearAttentionCity() }
    }

    /** 删除提醒城市 */
    fun clearReminderCity() {
        runSafety { AppDatabase.getInstance().menuCityDao.clearReminderCity() }
    }

    /** 转化为DBMenuCity模型 */
    fun convert(
        city: DBChinaCity,
        isAttentionCity: Boolean = false,
        isReminderCity: Boolean? = null,
        isLocationCity: Boolean? = null,
        // 当isAttentionCity==false时，order>=1, 在菜单中排在上面
        // 当isAttentionCity==true时，order==0, 数据库中为关注城市, 在菜单中排在最上面
        order: Int = 1
    ): DBMenuCity {
        // Id, names, leader, province and coordinates are copied from the city. An attention city
        // gets the numeric flag 2 and order 0, and any other city gets 0 and the given order:
        // convert(city, order = 3) stores 3, while convert(city, true, order = 3) stores 0.
        return DBMenuCity(
            city.cityId, city.cityName, city.shortName, city.leader,
            city.province, city.lon, city.lat,
            isReminderCity,
            isLocationCity, if (isAttentionCity) 2 else 0,
            isAttentionCity, null, if (isAttentionCity) 0 else order
        )
    }

    /** 删除一条数据 */
    fun delete(menuCity: DBMenuCity) {
        runSafety { AppDatabase.getInstance().menuCityDao.delete(menuCity) }
    }

    /** 删除表中所有数据 */
    fun deleteAll() {
        runSafety { AppDatabase.getInstance().menuCityDao.clear() }
    }

    /** 删除某一特定城市 */
    fun deleteMenuCityWithCityId(cityId: String?) {
        // Null or empty ids return before the DAO is reached.
        if (cityId.isNullOrEmpty()) {
            return
        }
        runSafety { AppDatabase.getInstance().menuCityDao.deleteMenuCity(cityId) }
    }

    /** 查询菜单城市表中是否有数据 */
    fun hasMenuCityData(): Boolean {
        val count = runSafety { AppDatabase.getInstance().menuCityDao.count() }
        // A null count from runSafety is treated as no data.
        return count != null && count > 0
    }

    /** 在当前表插入一条数据 */
    fun insert(menuCity: DBMenuCity) {
        runSafety { AppDatabase.getInstance().menuCityDao.insert(menuCity) }
    }

    /** 在当前表批量插入多条数据 */
    fun insertAll(menuCityList: List<DBMenuCity>?) {
        // A null list is skipped.
        menuCityList?.let {
            runSafety { AppDatabase.getInstance().menuCityDao.insert(menuCityList) }
        }
    }

    /** 查询所有菜单城市 */
    fun queryAllMenuCity(): List<DBMenuCity?>? =
        runSafety { AppDatabase.getInstance().menuCityDao.queryAllMenuCity() }

    /** 查询关注城市 */
    fun queryAttentionCity(): DBMenuCity? =
        runSafety { AppDatabase.getInstance().menuCityDao.queryAttentionCity() }

    /** 查询定位城市 */
    fun queryLocationCity(): DBMenuCity? = runSafety {
        AppDatabase.getInstance().menuCityDao.queryLocationCity()
    }

    /** 查询提醒城市 */
    fun queryReminderCity(): DBMenuCity? = runSafety {
        AppDatabase.getInstance().menuCityDao.queryReminderCity()
    }

    /** 更新一条数据 */
    fun update(menuCityCity: DBMenuCity?) {
        // A null row is ignored, so no DAO call is made.
        menuCityCity?.let {
            runSafety { AppDatabase.getInstance().menuCityDao.update(menuCityCity) }
        }
    }

    /** 更新多条数据 */
    fun updateAll(menuCityList: List<DBMenuCity>?) {
        menuCityList?.let {
            runSafety { AppDatabase.getInstance().menuCityDao.update(menuCityList) }
        }
    }
}
