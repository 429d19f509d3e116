/*
 * A button whose background is a JBUIRoundDrawable, built once in init from the view's XML
 * attributes and installed as the background. Every setter afterwards changes that same drawable
 * rather than replacing the background. The plain colour setters do nothing while the drawable is
 * in gradient mode, and the gradient setters act only in gradient mode. The corner setters do
 * nothing while the drawable sizes its radius from its bounds.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaButton
import com.zalnevan.jbui.helper.JBUIViewHelper

open class JBUIRoundButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaButton(context, attrs, defStyleAttr) {

    /**
     * This is null when fromAttributeSet returns null. Every method below reaches it through a
     * safe call, so in that case the method changes nothing.
     */
    private var mRoundDrawable: JBUIRoundDrawable? = null

    init {
        mRoundDrawable = JBUIRoundDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        JBUIViewHelper.setBackgroundKeepingPadding(this, mRoundDrawable)
    }

    /**
     * This deliberately does not call super. A plain colour goes into the round drawable, so the
     * rounded background and its stroke stay in place.
     */
    override fun setBackgroundColor(color: Int) {
        setRoundBackgroundColor(color)
    }


    /**
     * A ColorStateList can hold a different colour for each view state, such as pressed.
     */
    fun setRoundBackgroundColor(colors: ColorStateList?) {
        mRoundDrawable?.takeIf { !it.isGradientEnable }
            ?.let { it.setColor(colors) }
    }


    /**
     * Each corner radius is expanded into the x/y pair GradientDrawable expects, in the order
     * top-left, top-right, bottom-right, bottom-left. For example, (8, 8, 0, 0) gives
     * [8,8,8,8,0,0,0,0], which rounds only the top edge.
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
     * This acts only when the drawable is in gradient mode. invalidateSelf requests a redraw with
     * the two new stops.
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
     * The stroke width comes from the drawable's strokeWidth, or 0 when the drawable is missing,
     * so only the colour changes.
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
