/*
 * Tracks ad-slot visibility in two process-wide maps keyed by slot name, and decides whether a
 * view counts as visible. The change map is seeded with ten slot keys set to false when the object
 * is first used; the other map starts empty. isViewVisible needs an on-screen rectangle that is at
 * least half the view's height.
 */
package com.selbera.antweather.home.data

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.dordenia.common.log.Trace

object PageAdScrollChangeManager {

    // <广告位, 广告位最终各是否曝光>
    val AD_VISIBLE_MAP = hashMapOf<String, Boolean>()

    val AD_VISIBLE_CHANGE_MAP = hashMapOf<String, Boolean>()

    init {
        AD_VISIBLE_CHANGE_MAP["index_lowerLeft"] = false
        AD_VISIBLE_CHANGE_MAP["index_below24hours"] = false
        AD_VISIBLE_CHANGE_MAP["index_abovelive"] = false
        AD_VISIBLE_CHANGE_MAP["index_bottom"] = false
        AD_VISIBLE_CHANGE_MAP["detail_above24hours"] = false
        AD_VISIBLE_CHANGE_MAP["detail_bottom"] = false
        AD_VISIBLE_CHANGE_MAP["air_above48hours"] = false
        AD_VISIBLE_CHANGE_MAP["air_bottom"] = false
        AD_VISIBLE_CHANGE_MAP["fifteen_above24hours"] = false
        AD_VISIBLE_CHANGE_MAP["fifteen_bottom"] = false
    }

    /**
     * Null context or view gives false. Example: a 300 px view whose visible rect runs from 100 to
     * 260 passes (160 >= 150); because of integer division, a 301 px view also needs only 150. Any
     * exception is logged and the result is false.
     */
    fun isViewVisible(context: Context?, view: View?): Boolean {
        if (context == null) return false
        view ?: return false

        return try {
            val visibleRect = Rect()
            // 设置两个规则，一个是可见，另一个是上下可见的区域超过自身高度的一半
            view.getGlobalVisibleRect(visibleRect)
                    && visibleRect.bottom - visibleRect.top >= view.height / 2
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            false
        }
    }

}
