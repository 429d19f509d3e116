/*
 * Serializable event whose type defaults to REFRESH_ALL_OPERATOR; REFRESH_WHEN_DISABLE is the only
 * other defined value.
 */
package com.selbera.antweather.common.rxevent

import java.io.Serializable

/**
 * description：强制刷新广告
 */
class OperatorRefreshNowEvent(val type: Int = REFRESH_ALL_OPERATOR) : Serializable {
    companion object {
        /**
         * 强制刷新全部广告
         */
        const val REFRESH_ALL_OPERATOR = 0

        const val REFRESH_WHEN_DISABLE = 1
    }
}
