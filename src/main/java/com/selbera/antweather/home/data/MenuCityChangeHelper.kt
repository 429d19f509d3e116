/*
 * Applies add, delete, location and reorder changes to the menu cities. Each public entry point
 * writes to the database through MenuCityService and rewrites sort values. It then reloads
 * HomeCityDataManager's cache and restores the current position by city id. It also keeps a
 * reminder and widget attention city assigned. Last, it posts an EventCityChanged on RxBus, so
 * listeners see the state after the cache is refreshed.
 */
package com.selbera.antweather.home.data

import com.selbera.antweather.event.EventCityChanged
import com.selbera.antweather.module.remind.RemindManager
import com.selbera.antweather.module.widget.WidgetManager
import com.dordenia.common.CommonManager
import com.dordenia.common.bus.RxBus
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.ChinaCityService
import com.dordenia.database.service.MenuCityService

object MenuCityChangeHelper {

    private fun notifyMenuCitiesChanged(type: Int) {
        RxBus.post(EventCityChanged(type))
    }

    /**
     * Order matters: the row is deleted first, and the still-stale cache is renumbered with the
     * deleted id excluded. The current city is read before the reload, so the same city stays
     * selected by id. If the deleted city was the current one, its id is no longer found and the
     * position is left as it was.
     */
    private fun deleteMenuCityWithCityId(cityId: String) {
        MenuCityService.deleteMenuCityWithCityId(cityId)
        updateMenuCitiesSort(HomeCityDataManager.getAllChooseCities(), cityId)
        val currentCity = HomeCityDataManager.getCurrentCity()
        refreshMenuCitiesAndCurrentShowPosition(currentCity?.cityId)
        dealWithRemindAndAttentionCityWhenCityDelete()
        notifyMenuCitiesChanged(EventCityChanged.TYPE_DELETE_CITY)
    }

    fun deleteMenuCityWithEntity(menuCity: DBMenuCity?) {
        if (menuCity == null || menuCity.cityId.isNullOrEmpty()) {
            return
        }

        deleteMenuCityWithCityId(menuCity.cityId)
    }

    fun addMenuCityWithCityId(cityId: String?) {
        if (cityId.isNullOrEmpty()) {
            return
        }

        addMenuCityWithChinaCity(ChinaCityService.queryCityById(cityId))
    }

    fun addMenuCityWithChinaCity(chinaCity: DBChinaCity?) {
        if (chinaCity == null) {
            return
        }

        // A city already in the cache is not inserted again, but the reminder check, refresh and
        // insert event still run.
        var menuCity = HomeCityDataManager.getMenuCityByCityId(chinaCity.cityId)
        if (menuCity == null) {
            menuCity = MenuCityService.convert(chinaCity)
            MenuCityService.insert(menuCity)
            dealMenuCitySortWhileAdded(menuCity)
        }

        dealWithRemindAndAttentionCityWhenCityAdd(menuCity)
        refreshMenuCitiesAndCurrentShowPosition(menuCity.cityId)
        notifyMenuCitiesChanged(EventCityChanged.TYPE_INSERT_CITY)
    }

    fun updateLocationCity(newCity: DBMenuCity?, shouldAuto: Boolean = true) {
        if (newCity == null) {
            return
        }

        // The new location city takes over the old one's attention and reminder values, and its
        // road info when it has none. Its sort is always 0.
        val oldLocationCity = MenuCityService.queryLocationCity()
        newCity.isLocate = true
        newCity.attention = oldLocationCity?.attention
        newCity.reminder = oldLocationCity?.reminder
        if (newCity.roadInfo.isNullOrEmpty()) {
            newCity.roadInfo = oldLocationCity?.roadInfo
        }
        newCity.sort = 0
        // With no old location city the new one is inserted. The same id is updated in place, and
        // a different id replaces the old row. When an old city existed, shouldAuto picks an
        // insert event over an update event.
        val eventType = if (oldLocationCity == null) {
            MenuCityService.insert(newCity)
            EventCityChanged.TYPE_INSERT_CITY
        } else {
            if (oldLocationCity.cityId == newCity.cityId) {
                MenuCityService.update(newCity)
            } else {
                MenuCityService.delete(oldLocationCity)
                MenuCityService.insert(newCity)
            }
            if (shouldAuto) EventCityChanged.TYPE_INSERT_CITY else EventCityChanged.TYPE_UPDATE_CITY
        }

        dealWithRemindAndAttentionCityWhenCityAdd(newCity)
        refreshMenuCitiesAndCurrentShowPosition(newCity.cityId)
        notifyMenuCitiesChanged(eventType)
    }

    /**
     * Persists sort values in the given list order, then reloads while keeping the previously
     * shown city selected.
     */
    fun dealWithSortedMenuCity(menuCities: List<DBMenuCity>?) {
        updateMenuCitiesSort(menuCities)
        val currentCity = HomeCityDataManager.getCurrentCity()
        refreshMenuCitiesAndCurrentShowPosition(currentCity?.cityId)
        notifyMenuCitiesChanged(EventCityChanged.TYPE_SORTED_CITY)
    }

    private fun refreshMenuCitiesAndCurrentShowPosition(changeCityId: String? = null) {
        HomeCityDataManager.refreshCities()
        HomeCityDataManager.refreshCurrentPosition(changeCityId)
    }

    private fun updateAllMenuCity(menuCities: List<DBMenuCity>?) {
        if (menuCities.isNullOrEmpty()) {
            return
        }

        MenuCityService.updateAll(menuCities)
    }

    /**
     * Sort values follow list order and the location city always gets 0. The counter advances for
     * every kept city, the location city included. Example: [location, A, B] gives 0, 2, 3, and
     * [A, B] gives 1, 2. A city whose id equals exceptCityId is skipped and not written.
     */
    private fun updateMenuCitiesSort(menuCities: List<DBMenuCity>?, exceptCityId: String? = null) {
        if (menuCities.isNullOrEmpty()) {
            return
        }

        val filterCities = arrayListOf<DBMenuCity>()
        var pos = 1
        for (item in menuCities) {
            if (item.cityId != exceptCityId) {
                item.sort = if (item.isLocationCity()) {
                    0
                } else {
                    pos
                }

                filterCities.add(item)
                pos++
            }
        }

        updateAllMenuCity(filterCities)
    }

    /**
     * Acts only when the database has no reminder city left. The first cached city then becomes
     * the reminder and widget attention city, and all widgets refresh. With no cities left, null
     * is passed.
     */
    private fun dealWithRemindAndAttentionCityWhenCityDelete() {
        if (MenuCityService.queryReminderCity() != null) {
            return
        }

        val firstMenuCity = HomeCityDataManager.getFirstMenuCity()

        // update reminder
        RemindManager.updateRemindCity(firstMenuCity)

        // update widget city
        with(WidgetManager) {
            setAttentionCity(firstMenuCity)
            refreshAllWidget(CommonManager.getBaseContext())
        }
    }

    private fun dealWithRemindAndAttentionCityWhenCityAdd(newMenuCity: DBMenuCity) {
        // If a reminder city already exists, nothing changes. Otherwise the added city becomes the
        // reminder and widget attention city.
        if (MenuCityService.queryReminderCity() != null) {
            return
        }

        // update reminder
        RemindManager.updateRemindCity(newMenuCity)

        // update widget city
        with(WidgetManager) {
            setAttentionCity(newMenuCity)
            refreshAllWidget(CommonManager.getBaseContext())
        }
    }

    private fun dealMenuCitySortWhileAdded(addCity: DBMenuCity) {
        // Works on a copy of the cached list taken before the reload; an empty list returns
        // without renumbering. Example: [location, A] plus N becomes [location, N, A], sorted 0,
        // 2, 3.
        val allChooseCities = arrayListOf<DBMenuCity>()
        allChooseCities.addAll(HomeCityDataManager.getAllChooseCities())
        if (allChooseCities.isEmpty()) {
            return
        }

        // A new city goes right after the location city, or first if there is none
        val isLocationCity = allChooseCities.firstOrNull()?.isLocationCity() == true
        if (isLocationCity) {
            allChooseCities.add(1, addCity)
        } else {
            allChooseCities.add(0, addCity)
        }
        updateMenuCitiesSort(allChooseCities)
    }

}
