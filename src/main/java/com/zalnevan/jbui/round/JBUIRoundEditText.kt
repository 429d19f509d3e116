/*
 * Gives an alpha-aware edit text a rounded background: the init block builds a JBUIRoundDrawable
 * from the XML attributes and installs it as the background, and each setter later changes that
 * one drawable in place. The drawable's flags decide which setters take effect: solid colours are
 * dropped while a gradient is enabled, gradients are dropped while it is not, and radii are
 * dropped under isRadiusAdjustBounds. Every setter does nothing when the drawable is null.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import com.zalnevan.jbui.alpha.JBUIAlphaEditText
import com.zalnevan.jbui.helper.JBUIViewHelper

open class JBUIRoundEditText(context: Context, attrs: AttributeSet? = null) : JBUIAlphaEditText(context, attrs) {
    private var mRoundDrawable: JBUIRoundDrawable? = null

    init {
        mRoundDrawable = JBUIRoundDrawable.fromAttributeSet(context, attrs)
        JBUIViewHelper.setBackgroundKeepingPadding(this, mRoundDrawable)
    }

    /**
     * Sends the plain View call to the rounded drawable, so the background is not replaced by a
     * flat colour; the colour is ignored while a gradient is enabled.
     */
    override fun setBackgroundColor(color: Int) {
        setRoundBackgroundColor(color)
    }

    fun setRoundBackgroundColor(colors: ColorStateList) {
        mRoundDrawable?.let {
            if (!it.isGradientEnable) {
                it.setColor(colors)
            }
        }
    }

    fun setRoundCornerRadiis(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float) {
        mRoundDrawable?.let {
            if (!it.isRadiusAdjustBounds) {
                // Each corner radius goes in twice, as its x and y pair, in the order given: (8,
                // 8, 0, 0) becomes [8, 8, 8, 8, 0, 0, 0, 0].
                it.setCornerRadii(floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom))
            }
        }
    }

    fun setRoundCornerRadius(cornerRadius: Float) {
        mRoundDrawable?.let {
            if (!it.isRadiusAdjustBounds) {
                it.cornerRadius = cornerRadius
            }
        }
    }

    fun setRoundGradientColor(startColor: Int, endColor: Int) {
        mRoundDrawable?.let {
            if (it.isGradientEnable) {
                it.setColors(intArrayOf(startColor, endColor))
                mRoundDrawable?.invalidateSelf()
            }
        }
    }

    fun setStroke(width: Int, color: ColorStateList) {
        mRoundDrawable?.setStroke(width, color)
    }

    fun setStrokeColor(color: Int) {
        // Reuses the current stroke width so only the colour changes.
        val width = mRoundDrawable?.strokeWidth ?: 0
        mRoundDrawable?.setStroke(width, color)
    }

    fun setStroke(width: Int, color: Int) {
        mRoundDrawable?.setStroke(width, color)
    }

    fun setRoundBackgroundColor(color: Int) {
        mRoundDrawable?.let {
            if (!it.isGradientEnable) {
                it.setColor(color)
            }
        }
    }

    fun setRoundGradientColor(startColor: Int, centerColor: Int, endColor: Int) {
        mRoundDrawable?.let {
            if (it.isGradientEnable) {
                it.setColors(intArrayOf(startColor, centerColor, endColor))
                mRoundDrawable?.invalidateSelf()
            }
        }
    }
}
