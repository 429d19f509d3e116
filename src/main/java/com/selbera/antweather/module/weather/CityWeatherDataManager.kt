/*
 * Fetches a city's full weather from the network, keeps one request in flight per city, and hands
 * each result to that city's subscribed listeners, the weather cache, the menu summaries and the
 * widgets. A call to startRequestCityWeather marks the city as requesting and subscribes on the io
 * scheduler. The result is delivered on the main thread to dealWithRequestCityWeatherResult, which
 * clears the mark, notifies listeners and, only for valid weather, stores and spreads it.
 * mRequestingStatus and mObservers are the shared state, both keyed by city id.
 */
package com.selbera.antweather.module.weather

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.selbera.antweather.module.notify.ResidentNotifyMgr
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.selbera.antweather.module.weather.service.RequestWeatherService
import com.selbera.antweather.module.widget.WidgetManager
import com.dordenia.common.CommonManager
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ToastUtils
import com.dordenia.database.service.MenuCityService
import kotlin.math.abs

object CityWeatherDataManager : WeatherService {

    /**
     * Holds memory and disk copies plus save times; isCacheExpired and getWeatherCache read
     * through it.
     */
    private val mWeatherCacheHelper = WeatherCacheHelper()
    /**
     * City ids with a request in flight; an id is added before subscribing and removed when the
     * result is handled.
     */
    private val mRequestingStatus = HashSet<String>()
    /**
     * Listeners per city id; a listener may appear under several ids but only once under each.
     */
    private val mObservers = HashMap<String, ArrayList<WeatherService.WeatherDataChangedListener>>()

    override fun startRequestCityWeather(request: WeatherRequest, isRefreshingWidget: Boolean) {
        // A request with no city id or no coordinate is dropped, as is a second request for a city
        // whose earlier one is still pending.
        if (!request.isValid() || isRequestingWeather(request.cityId)) {
            return
        }

        val observer = object : HttpObserver<WeatherObject>() {

            // Errors are passed on as a null result, so the failure path still clears the
            // in-flight mark and notifies listeners.
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                dealWithRequestCityWeatherResult(request, null, isRefreshingWidget)
            }

            override fun onNext(t: WeatherObject) {
                dealWithRequestCityWeatherResult(request, t, isRefreshingWidget)
            }

        }
        // The mark is set before the request starts, so a repeated call during the request returns
        // at the guard above.
        putRequestingStatus(request.cityId)
        RequestWeatherService.getService().requestCityWeather(getRequestCityWeatherParams(request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * fromUser receives isRefreshingWidget from startRequestCityWeather; on failure it triggers a
     * widget refresh and toast, and on success a toast for the attention city.
     */
    fun dealWithRequestCityWeatherResult(
        request: WeatherRequest,
        weatherObject: WeatherObject?,
        fromUser: Boolean = false
    ) {
        // Cleared first, so a listener reacting to this result can start a new request for the
        // same city.
        removeRequestingStatus(request.cityId)
        // A null weather object fails the `!= true` check, so error results and invalid payloads
        // take the same failure branch.
        if (!request.isValid() || weatherObject?.isValid() != true) {
            dispatchWeatherListeners(request.cityId, request.reqFrom, null, false)
            if (fromUser) {
                resetWidgetRefreshingState()
            }
            return
        }

        // Listeners run before the cache is saved, so a listener reading getWeatherCache inside
        // its callback still gets the previous entry.
        dispatchWeatherListeners(request.cityId, request.reqFrom, weatherObject, true)
        // Also records the save time, which restarts the five-minute window in isCacheExpired.
        mWeatherCacheHelper.saveWeatherCache(request.cityId, weatherObject)
        syncWeatherToMenu(request.cityId, weatherObject)
        syncWeatherToWidget(request.cityId, weatherObject, fromUser)
    }

    private fun getRequestCityWeatherParams(request: WeatherRequest): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // Null id or coordinate is sent as an empty string; cityType 2, for example, is sent as
        // "2".
        map["city_id"] = request.cityId ?: ""
        map["city_type"] = request.cityType.toString()
        map["location"] = request.coordinate ?: ""
        return map
    }

    @Synchronized
    private fun putRequestingStatus(cityId: String?) {
        if (cityId != null) {
            mRequestingStatus.add(cityId)
        }
    }

    @Synchronized
    private fun removeRequestingStatus(cityId: String?) {
        if (cityId != null) {
            mRequestingStatus.remove(cityId)
        }
    }

    /**
     * No null check is needed elsewhere: a null id is never stored, so it always reads as not
     * requesting.
     */
    override fun isRequestingWeather(cityId: String?): Boolean {
        return cityId != null && mRequestingStatus.contains(cityId)
    }

    /**
     * With sync true, whatever was read (possibly from disk) is put back into memory and pushed to
     * the menu and widgets; a null result is ignored by the memory and menu steps but still
     * refreshes widgets if the id is the attention city.
     */
    override fun getWeatherCache(cityId: String?, sync: Boolean): WeatherObject? {
        val weather = mWeatherCacheHelper.getCacheWeather(cityId)
        if (sync) {
            mWeatherCacheHelper.saveWeatherToMemoryCache(cityId, weather)
            syncWeatherToMenu(cityId, weather)
            syncWeatherToWidget(cityId, weather, false)
        }
        return weather
    }

    override fun isCacheExpired(cityId: String?): Boolean {
        // 5 * 60 * 1000 = 300000 ms; the absolute value also counts a clock set backwards, and a
        // null id reads time 0, so it always counts as expired.
        return abs(System.currentTimeMillis() - mWeatherCacheHelper.getWeatherCacheTime(cityId)) > 5 * 60 * 1000L
    }

    override fun subscribeWeatherChanged(cityId: String?, listener: WeatherService.WeatherDataChangedListener?) {
        if (cityId.isNullOrEmpty() || listener == null) {
            return
        }
        // A new list is created for an unseen city and only stored after the duplicate check
        // passes.
        var listeners = mObservers[cityId]
        if (listeners == null) {
            listeners = ArrayList()
        }
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
        mObservers[cityId] = listeners
    }

    /**
     * Removes the listener from every city; lists left empty stay in the map.
     */
    override fun unsubscribeWeatherChanged(listener: WeatherService.WeatherDataChangedListener?) {
        listener ?: return
        for (entry in mObservers) {
            entry.value.remove(listener)
        }
    }

    private fun dispatchWeatherListeners(cityId: String?, reqFrom: Int, weatherObject: WeatherObject?, success: Boolean) {
        if (cityId.isNullOrEmpty()) {
            return
        }
        val listeners = mObservers[cityId] ?: return
        // Iterates over a copy so a listener can unsubscribe during its callback without changing
        // the list being looped.
        val realListeners = ArrayList(listeners)
        for (listener in realListeners) {
            // A success flag with a null object still reports an error.
            if (success && weatherObject != null) {
                listener.onWeatherDataChanged(cityId, weatherObject, reqFrom)
            } else {
                listener.onRequestWeatherError(cityId, reqFrom)
            }
        }
    }

    fun syncWeatherToWidget(cityId: String?, weatherObject: WeatherObject?, fromUser: Boolean = false) {
        // Nothing happens unless an attention city exists and its id matches; weatherObject itself
        // is not read here.
        val attentionCity = MenuCityService.queryAttentionCity() ?: return
        if (attentionCity.cityId == cityId) {
            WidgetManager.refreshAllWidget(CommonManager.getBaseContext(), false)
            ResidentNotifyMgr.showResidentNotification(CommonManager.getBaseContext())
            if (fromUser) {
                ToastUtils.showToastShort("已更新至最新天气")
            }
        }
    }

    /**
     * Refreshes widgets and shows the same toast text as a successful user refresh.
     */
    fun resetWidgetRefreshingState() {
        WidgetManager.refreshAllWidget(CommonManager.getBaseContext(), false)
        ToastUtils.showToastShort("已更新至最新天气")
    }

    fun syncWeatherToMenu(cityId: String?, weatherObject: WeatherObject?) {
        MenuWeatherDataManager.syncWeatherObjectData(cityId, weatherObject)
    }

}
