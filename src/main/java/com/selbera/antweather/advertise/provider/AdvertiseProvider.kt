/*
 * Contract that each ad provider implements: resolve a position id, request embedded or
 * interstitial ads with an optional listener, destroy ads by position, and report the render type.
 */
package com.selbera.antweather.advertise.provider

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

interface AdvertiseProvider {
    fun getProviderName(): String?
    /** 获取广告展位ID */
    fun getAdvertisePosition(adPosId: String?): String?
    fun requestAdvertise(context: Context?, adPosId: String?, container: ViewGroup?, expressViewWidth: Float = 0f , listener: AdRequestListener? = null)
    /** 拉取插屏 */
    fun requestInteraction(activity: Activity?, adPosId: String?, listener: AdRequestListener? = null)
    fun destroyAdvertise(adPosId: String?)
    /**
     * 模板渲染还是自渲染
     */
    fun getRenderType(adPosId: String?): Int
}
