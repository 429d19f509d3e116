package com.dordenia.common.utils

import android.view.View
import android.view.ViewGroup

/**
 * # View助手
 */
object ViewUtils {

    /**
     * Detaches the view from its parent, so it can be added elsewhere.
     */
    fun removeViewFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
