/*
 * Gives an alpha-aware relative layout a rounded background, optionally clipping its children to
 * the same outline. At construction a JBUIRoundDrawable is read from the XML attributes and
 * default style and installed as the background. All setters afterwards modify that same drawable
 * rather than replacing it. Each setter checks the drawable's flags first. Gradient and solid
 * colour calls therefore exclude each other, and radius calls are skipped when
 * isRadiusAdjustBounds is set. The child clip is taken from the drawable on every draw.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet

import com.zalnevan.jbui.alpha.JBUIAlphaRelativeLayout
import com.zalnevan.jbui.helper.JBUIViewHelper

open class JBUIRoundRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : JBUIAlphaRelativeLayout(context, attrs, defStyleAttr) {
    private var mRoundDrawable: JBUIRoundDrawable? = null

    init {
        mRoundDrawable = JBUIRoundDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        JBUIViewHelper.setBackgroundKeepingPadding(this, mRoundDrawable)
    }

    // Clips the children to the rounded shape when enabled.
    override fun dispatchDraw(canvas: Canvas) {
        canvas ?: return
        if (mRoundDrawable == null || !mRoundDrawable!!.isClipToChild) {
            super.dispatchDraw(canvas)
            return
        }
        // With clipping enabled but no path available, children are drawn without a clip.
        val clipPath = mRoundDrawable?.childClipPath ?: let {
            super.dispatchDraw(canvas)
            return
        }

        // save and restore keep the rounded clip from affecting anything drawn on the canvas after
        // the children.
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /**
     * Keeps the rounded background in place of a flat colour and does nothing when a gradient is
     * enabled.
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
                // Radii are listed top left, top right, bottom right, bottom left, each duplicated
                // as an x and y pair.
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
            // Two colours make a start-to-end gradient: (red, blue) becomes the array [red, blue].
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
        val width = mRoundDrawable?.strokeWidth ?: 0
        // Changes only the stroke colour and keeps the drawable's current width.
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
                // Three colours add a middle stop between the start and end colours.
                it.setColors(intArrayOf(startColor, centerColor, endColor))
                mRoundDrawable?.invalidateSelf()
            }
        }
    }

}
