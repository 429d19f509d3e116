package com.selbera.antweather.module.citys.objects

/**
 * One cell of the hot city grid: the shown name and the city id that is added as a menu city.
 */
class HotCityBean(val cityName: String?, val cityId: String?)
