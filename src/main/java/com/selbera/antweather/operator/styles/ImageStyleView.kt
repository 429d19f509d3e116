/*
 * Bare image view style that loads the advertisement icon into itself, with no close control and
 * no text.
 */
package com.selbera.antweather.operator.styles

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.common.img.load
import com.dordenia.database.core.model.DBMenuCity

class ImageStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), BaseOperatorStyle {

    /**
     * The image changes only when the URL is non-null; menuCity is not used.
     */
    override fun refreshView(adver: OperatorAdver?, menuCity: DBMenuCity?) {
        val iconUrl = adver?.iconUrl
        if (iconUrl != null) {
            this.load(iconUrl)
        }
    }
}
