package com.selbera.antweather.common.rxevent

import java.io.Serializable

/**
 * description： 广告配置发生改变
 */
class AdvertiseConfigChanged : Serializable
