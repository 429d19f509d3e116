package com.zalnevan.calendar.common.rxbus

import java.io.Serializable

/**
 * 操作刷新发送的Event
 */
class OperatorRefreshEvent : Serializable
