package com.selbera.antweather.common.rxevent

import java.io.Serializable

/**
 * description： 启动开关发生改变
 */
class StartupSwitchRefreshEvent : Serializable
