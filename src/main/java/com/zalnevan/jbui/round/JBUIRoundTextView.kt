/*
 * Round-cornered text view whose background is a JBUIRoundDrawable read from the XML attributes,
 * with every styling call forwarded to it. Solid-colour setters act only while isGradientEnable is
 * false, gradient setters only while it is true, and radius setters only while
 * isRadiusAdjustBounds is false; each guarded setter returns early while the drawable is null.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaTextView
import com.zalnevan.jbui.helper.JBUIViewHelper

/**
 * 圆角文本视图
 */
open class JBUIRoundTextView : JBUIAlphaTextView {

    private var mRoundDrawable: JBUIRoundDrawable? = null
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr){
        mRoundDrawable = JBUIRoundDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        // 背景设置到关照原始内边距
        JBUIViewHelper.setBackgroundKeepingPadding(this, mRoundDrawable)
    }

    /**
     * Sends the platform background-colour call to the round drawable, so the rounded background
     * is recoloured rather than replaced; the call is dropped in gradient mode.
     */
    override fun setBackgroundColor(color: Int) {
        setRoundBackgroundColor(color)
    }

    fun setRoundBackgroundColor(normal: ColorStateList?) {
        if(null == mRoundDrawable || mRoundDrawable!!.isGradientEnable) {
            return
        }
        mRoundDrawable?.setColor(normal)
    }

    fun setRoundBackgroundColor(color: Int) {
        if(null == mRoundDrawable || mRoundDrawable!!.isGradientEnable) {
            return
        }
        mRoundDrawable?.setColor(color)
    }

    /**
     * Ignored unless gradient mode is on; the three-colour overload below follows the same rule.
     */
    fun setRoundGradientColor(startColor: Int, endColor: Int) {
        if(null == mRoundDrawable || !mRoundDrawable!!.isGradientEnable) {
            return
        }
        mRoundDrawable?.colors = intArrayOf(startColor, endColor)
        // 更新drawable
        mRoundDrawable?.invalidateSelf()
    }

    fun setRoundGradientColor(startColor: Int, centerColor: Int,
                              endColor: Int) {
        if(null == mRoundDrawable || !mRoundDrawable!!.isGradientEnable) {
            return
        }
        mRoundDrawable?.colors = intArrayOf(startColor, centerColor, endColor)
        // 更新drawable
        mRoundDrawable?.invalidateSelf()
    }

    /**
     * Each corner's radius is written twice, so the eight-entry array holds equal pairs in the
     * order top-left, top-right, bottom-right, bottom-left; skipped while isRadiusAdjustBounds is
     * set.
     */
    fun setRoundCornerRadiis(
        topLeftRadius: Float, topRightRadius: Float,
        bottomRightRadius: Float, bottomLeftRadius: Float) {
        if(null == mRoundDrawable || mRoundDrawable!!.isRadiusAdjustBounds) {
            return
        }
        mRoundDrawable?.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    }

    fun setStroke(width: Int, color: ColorStateList?) {
        mRoundDrawable?.setStroke(width, color)
    }

    fun setStroke(width: Int, color: Int) {
        mRoundDrawable?.setStroke(width, color)
    }

    /**
     * Keeps the drawable's current strokeWidth so only the colour changes; the 0 fallback is used
     * only when the drawable is null, and then the call below does nothing.
     */
    fun setStrokeColor(color: Int) {
        val width = mRoundDrawable?.let {
            it.strokeWidth
        } ?: 0
        mRoundDrawable?.setStroke(width, color)
    }

    fun setRoundCornerRadius(radius: Float) {
        if(null == mRoundDrawable || mRoundDrawable!!.isRadiusAdjustBounds) {
            return
        }
        mRoundDrawable?.cornerRadius = radius
    }
}
