/*
 * A ConstraintLayout with the same round background as the button: init builds a JBUIRoundDrawable
 * from XML and installs it. The layout exposes the same colour, gradient, radius and stroke
 * setters, with the same gradient-mode and bounds-radius checks. It also clips its children.
 * dispatchDraw clips the canvas to the drawable's childClipPath, which the drawable rebuilds on
 * every bounds change. As a result, children are cut to the rounded shape inside the border.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout
import com.zalnevan.jbui.helper.JBUIViewHelper

open class JBUIRoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is null when the attributes could not be read. The view then draws its children without
     * clipping, and every setter changes nothing.
     */
    private var mRoundDrawable: JBUIRoundDrawable? = null

    init {
        mRoundDrawable = JBUIRoundDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        JBUIViewHelper.setBackgroundKeepingPadding(this, mRoundDrawable)
    }

    /**
     * Children are drawn unclipped in three cases: the drawable is missing, clipping to children
     * is turned off, or no path exists. No path exists before the first bounds change, or when no
     * radius is set and the radius does not follow the bounds.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        if (mRoundDrawable?.isClipToChild != true) {
            super.dispatchDraw(canvas)
            return
        }
        val clipPath = mRoundDrawable?.childClipPath
            ?: run {
                super.dispatchDraw(canvas)
                return
            }

        // save and restore bracket the clip, so it limits only the children and not anything the
        // view draws after this call.
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /**
     * super is not called, so a plain colour updates the round drawable instead of replacing the
     * background.
     */
    override fun setBackgroundColor(color: Int) {
        setRoundBackgroundColor(color)
    }


    fun setRoundBackgroundColor(colors: ColorStateList?) {
        mRoundDrawable?.takeIf { !it.isGradientEnable }
            ?.let { it.setColor(colors) }
    }


    /**
     * The four corners are mapped to eight x/y values, starting at top-left and going clockwise,
     * just as in the button. The call is ignored while the radius follows the bounds.
     */
    fun setRoundCornerRadiis(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float,
    ) {
        mRoundDrawable?.takeIf { !it.isRadiusAdjustBounds }
            ?.let {
                val radiis = floatArrayOf(
                    topLeft,
                    topLeft,
                    topRight,
                    topRight,
                    bottomRight,
                    bottomRight,
                    bottomLeft,
                    bottomLeft
                )
                it.cornerRadii = radiis
            }
    }

    fun setRoundCornerRadius(radius: Float) {
        mRoundDrawable?.takeIf { !it.isRadiusAdjustBounds }
            ?.let { it.cornerRadius = radius }
    }


    /**
     * This acts only in gradient mode. invalidateSelf triggers a redraw with the new stops.
     */
    fun setRoundGradientColor(startColor: Int, endColor: Int) {
        mRoundDrawable?.takeIf { it.isGradientEnable }
            ?.let {
                val colors = intArrayOf(startColor, endColor)
                it.colors = colors
                it.invalidateSelf()
            }
    }


    fun setStroke(width: Int, colors: ColorStateList?) {
        mRoundDrawable?.setStroke(width, colors)
    }


    /**
     * The stroke width stored in the drawable is reused, and only the stroke colour is replaced.
     */
    fun setStrokeColor(color: Int) {
        mRoundDrawable?.setStroke(mRoundDrawable?.strokeWidth ?: 0, color)
    }

    fun setStroke(width: Int, color: Int) {
        mRoundDrawable?.setStroke(width, color)
    }

    fun setRoundBackgroundColor(color: Int) {
        mRoundDrawable?.takeIf { !it.isGradientEnable }
            ?.let { it.setColor(color) }
    }

    fun setRoundGradientColor(startColor: Int, centerColor: Int, endColor: Int) {
        mRoundDrawable?.takeIf { it.isGradientEnable }
            ?.let {
                val colors = intArrayOf(startColor, centerColor, endColor)
                it.colors = colors
                it.invalidateSelf()
            }
    }


}
