/*
 * Replaces a view's background and then restores the padding the view had before the change.
 */
package com.zalnevan.jbui.helper

import android.graphics.drawable.Drawable
import android.view.View

/**
 * View帮助类
 *
 */
object JBUIViewHelper {

    /**
     * 设置背景，不破坏自定义padding
     *
     */
    fun setBackgroundKeepingPadding(view: View, drawable: Drawable?) {
        val padding = intArrayOf(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
        // Assigning a background can reset padding to the drawable's own, so the saved values are
        // reapplied next.
        view.background = drawable
        view.setPadding(padding[0], padding[1], padding[2], padding[3])
    }
}
