package com.selbera.antweather.common.rxevent

import java.io.Serializable

/**
 * description：农历请求完成
 */
class LunarInfoRequestComplete : Serializable
