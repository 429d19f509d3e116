/*
 * Integer render-type codes for AdvertiseProvider.getRenderType, with self rendering as 1.
 */
package com.selbera.antweather.advertise.provider

object AdverRenderType {
    /** 渲染类型，进行不同类型的分类 */
    const val RENDER_TYPE_SELF = 1
    const val RENDER_TYPE_MODEL = 0
}
