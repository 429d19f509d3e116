package com.selbera.antweather.common.rxevent

import java.io.Serializable

/**
 * description： 更新菜单天气数据
 */
class MenuWeatherDataChanged : Serializable
