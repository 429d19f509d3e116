package com.zalnevan.calendar.common.rxbus

import java.io.Serializable

/**
 * 基本信息更新后发送的Event
 */
class BaseInfoRefreshEvent : Serializable
