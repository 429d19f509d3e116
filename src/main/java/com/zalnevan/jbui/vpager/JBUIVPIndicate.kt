/*
 * Base view for a page indicator that stores an indicator size and exposes page-scroll callbacks,
 * which do nothing until a subclass overrides them.
 */
package com.zalnevan.jbui.vpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Px

/**
 * 页面指示器
 */
open class JBUIVPIndicate @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr){

    var mVPIndicateSize: Int = 0

    /**
     * Requests layout and redraw only when the size changes; assigning the public field directly
     * skips both.
     */
    fun setVPIndicateSize(size: Int) {
        if(mVPIndicateSize != size) {
            this.mVPIndicateSize = size
            requestLayout()
            invalidate()
        }
    }

    open fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {
        // Do Nothing Here
    }

    open fun onPageSelected(position: Int) {
        // Do Nothing Here
    }

    open fun onPageScrollStateChanged(state: Int) {
        // Do Nothing Here
    }

}
