/*
 * A link span for agreement text, drawn in a fixed color without underline. On click it opens the
 * user or secure protocol page through JBUserCenterCbManager, depending on the type constant. Any
 * other type does nothing.
 */
package com.zalnevan.uc.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zalnevan.uc.cbmgr.JBUserCenterCbManager

class JBUserClickedSpan(private val type: Int) : ClickableSpan() {
    companion object {
        const val TYPE_SERVICE_AGREEMENT = 0
        const val TYPE_PRIVACY_AGREEMENT = 1
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#227CFE")
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        when (type) {
            TYPE_SERVICE_AGREEMENT -> {
                JBUserCenterCbManager.startUserProtocolPage()
            }
            TYPE_PRIVACY_AGREEMENT -> {
                JBUserCenterCbManager.startSecureProtocolPage()
            }
        }
    }
}
