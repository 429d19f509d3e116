package com.selbera.antweather.common.rxevent

import java.io.Serializable

/**
 * description： 版本发生改变
 */
class VersionStateChangedEvent : Serializable
