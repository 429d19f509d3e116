/*
 * Holds the indicator's dot sizes and spacing, as dp converted to pixels, its selected and normal
 * colors, and its dot count; a count of 0 or 1 draws nothing.
 */
package com.zalnevan.jbui.banner.indicator

import android.graphics.Color
import com.zalnevan.jbui.extension.dp
import java.io.Serializable

class JBUIBannerIndConfig: Serializable {
    var indicatorNormalSize = 3.dp()
    var indicatorSelectSize = 3.dp()
    var indicatorSpace = 3.dp()

    var indicatorSelectColor = Color.WHITE
    var indicatorNormalColor = Color.parseColor("#99FFFFFF")
    var indicatorCount = 0
}
