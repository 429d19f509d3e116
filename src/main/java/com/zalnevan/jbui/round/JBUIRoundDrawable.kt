/*
 * A GradientDrawable that fills, strokes and rounds a view's background, configured once from XML
 * by fromAttributeSet. fromAttributeSet chooses between gradient and solid fill, sets the stroke,
 * and picks one of three radius modes: per-corner radii, one fixed radius, or a radius tied to the
 * bounds. On each bounds change, onBoundsChange resolves the current corner radii and, when any
 * exist, builds childClipPath. A layout reads that path to clip its children inside the stroke.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.zalnevan.jbui.R
import kotlin.math.min

class JBUIRoundDrawable : GradientDrawable() {

    /**
     * This uniform radius is reused by onBoundsChange. In bounds mode it is overwritten on every
     * bounds change.
     */
    private var mStoreCornerRadius: Float? = null
    /**
     * Per-corner radii from XML, as four x/y pairs. When present, onBoundsChange copies them ahead
     * of the uniform radius.
     */
    private var mStoreCornerRadii: FloatArray? = null
    /**
     * The border width in pixels. It is recorded here so the child clip can be inset by it.
     */
    private var mStrokeWidth = 0
    private var mRadiusAdjustBounds = true
    var isRadiusAdjustBounds: Boolean
        get() = mRadiusAdjustBounds
        set(value) {
            mRadiusAdjustBounds = value
            invalidateSelf()
        }

    /**
     * This path is rebuilt on every bounds change and is null when there are no corner radii to
     * apply.
     */
    var childClipPath: Path? = null
        private set

    var isClipToChild = true
        private set
    var isGradientEnable = false
        private set

    val strokeWidth: Int
        get() = mStrokeWidth

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // In bounds mode the radius is half the shorter side. For example, 200×80 bounds give a
        // radius of 40, which makes a pill shape.
        if (mRadiusAdjustBounds) {
            bounds?.let {
                val radius = min(it.width(), it.height()) / 2f
                mStoreCornerRadius = radius
                cornerRadius = radius
            }
        }

        // The radius source depends on the mode. Bounds mode uses eight copies of the computed
        // radius. Otherwise, stored per-corner radii are copied if present. Failing that, a
        // positive uniform radius is spread to all eight slots. Otherwise the result is null and
        // no clip path is built.
        val radii: FloatArray? = if (mRadiusAdjustBounds) {
            val radius = mStoreCornerRadius ?: 0f
            FloatArray(8) { radius }
        } else {
            mStoreCornerRadii?.copyOf() ?: mStoreCornerRadius
                ?.takeIf { it > 0f }
                ?.let { radius ->
                    FloatArray(8) { radius }
                }
        }

        // The clip path for children sits inside the stroke
        val boundsF = RectF(this.bounds)
        // The rectangle is inset by the stroke width on every side. For example, bounds 0,0,200,80
        // with a stroke of 2 become 2,2,198,78.
        if (mStrokeWidth > 0) {
            boundsF.left += mStrokeWidth.toFloat()
            boundsF.right -= mStrokeWidth.toFloat()
            boundsF.top += mStrokeWidth.toFloat()
            boundsF.bottom -= mStrokeWidth.toFloat()
        }
        childClipPath = radii?.let {
            Path().apply {
                addRoundRect(boundsF, it, Path.Direction.CW)
            }
        }
    }

    companion object {
        /**
         * The angle is first brought into 0..359, so that negative and large angles also work. For
         * example, -90 becomes 270 (TOP_BOTTOM) and 405 becomes 45 (BL_TR). An angle that is not a
         * multiple of 45, such as 30, falls back to LEFT_RIGHT.
         */
        private fun getOrientationFromAngle(angle: Int): GradientDrawable.Orientation {
            val normalized = (angle % 360 + 360) % 360
            return when (normalized) {
                0 -> GradientDrawable.Orientation.LEFT_RIGHT
                45 -> GradientDrawable.Orientation.BL_TR
                90 -> GradientDrawable.Orientation.BOTTOM_TOP
                135 -> GradientDrawable.Orientation.BR_TL
                180 -> GradientDrawable.Orientation.RIGHT_LEFT
                225 -> GradientDrawable.Orientation.TR_BL
                270 -> GradientDrawable.Orientation.TOP_BOTTOM
                315 -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.LEFT_RIGHT
            }
        }

        /**
         * This returns null if context is null or if anything inside runCatching throws, for
         * example while reading attributes.
         */
        fun fromAttributeSet(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int = 0
        ): JBUIRoundDrawable? {
            context ?: return null
            return runCatching {
                val typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.JBUIRoundBaseView, defStyleAttr, 0
                )

                /*背景*/
                val backgroundColor =
                    typedArray.getColorStateList(R.styleable.JBUIRoundBaseView_jbui_backgroundColor)

                /*边框*/
                val borderColor =
                    typedArray.getColorStateList(R.styleable.JBUIRoundBaseView_jbui_borderColor)
                val borderWidth =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_borderWidth, 0)
                var radiusAdjustBounds = typedArray.getBoolean(
                    R.styleable.JBUIRoundBaseView_jbui_isRadiusAdjustBounds,
                    false
                )
                /*圆角*/
                val radius =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radius, 0)
                val radiusTopLeft =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusTopLeft, 0)
                val radiusTopRight =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusTopRight, 0)
                val radiusBottomLeft =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusBottomLeft, 0)
                val radiusBottomRight =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusBottomRight, 0)

                /*渐变*/
                val gradientEnable = typedArray.getBoolean(
                    R.styleable.JBUIRoundBaseView_jbui_gradient_enable,
                    false
                )
                /*裁剪子视图*/
                val clipToChild = typedArray.getBoolean(
                    R.styleable.JBUIRoundBaseView_jbui_clip_to_child,
                    true
                )

                val gradientStartColor = typedArray.getColor(
                    R.styleable.JBUIRoundBaseView_jbui_gradient_startColor,
                    0
                )
                // hasValue is paired with the colour because a default of 0 cannot tell an absent
                // attribute from a transparent one. A centre stop is used only when the attribute
                // is present.
                val gradientCenterColor = typedArray.hasValue(
                    R.styleable.JBUIRoundBaseView_jbui_gradient_centerColor
                ) to typedArray.getColor(
                    R.styleable.JBUIRoundBaseView_jbui_gradient_centerColor,
                    0
                )

                val gradientEndColor = typedArray.getColor(
                    R.styleable.JBUIRoundBaseView_jbui_gradient_endColor,
                    0
                )

                val gradientAngle = typedArray.getInt(
                    R.styleable.JBUIRoundBaseView_jbui_gradient_angle,
                    0
                )

                val gradientShape = typedArray.getInt(
                    R.styleable.JBUIRoundBaseView_jbui_gradient_shape,
                    0
                )
                typedArray.recycle()


                // Gradient mode sets colors and orientation and never applies backgroundColor.
                // Solid mode applies backgroundColor as the fill.
                JBUIRoundDrawable().also { gradientDrawable ->
                    gradientDrawable.isGradientEnable = gradientEnable
                    gradientDrawable.isClipToChild = clipToChild
                    if (gradientEnable) {
                        val gradientCenterColorValue = gradientCenterColor.second
                        val (keyColors, _) = when (gradientCenterColor.first) {
                            true -> {
                                intArrayOf(
                                    gradientStartColor,
                                    gradientCenterColorValue,
                                    gradientEndColor
                                ) to 3
                            }

                            else -> {
                                intArrayOf(gradientStartColor, gradientEndColor) to 2
                            }
                        }
                        gradientDrawable.colors = keyColors
                        gradientDrawable.orientation =
                            getOrientationFromAngle(gradientAngle)
                    } else {
                        gradientDrawable.color = backgroundColor
                    }

                    // A default of 0 is GradientDrawable.RECTANGLE.
                    gradientDrawable.shape = gradientShape
                    // The width is stored before the stroke is applied so that onBoundsChange can
                    // inset the child clip by it.
                    gradientDrawable.mStrokeWidth = borderWidth
                    gradientDrawable.setStroke(borderWidth, borderColor)

                    // Per-corner radii take priority. If any corner is positive, all four are
                    // stored and bounds mode is turned off, and the unset corners stay 0.
                    if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
                        gradientDrawable.mStoreCornerRadii = FloatArray(8).also {
                            it[1] = radiusTopLeft.toFloat()
                            it[0] = radiusTopLeft.toFloat()
                            it[3] = radiusTopRight.toFloat()
                            it[2] = radiusTopRight.toFloat()
                            it[5] = radiusBottomRight.toFloat()
                            it[4] = radiusBottomRight.toFloat()
                            it[7] = radiusBottomLeft.toFloat()
                            it[6] = radiusBottomLeft.toFloat()
                        }
                        gradientDrawable.cornerRadii = gradientDrawable.mStoreCornerRadii
                        radiusAdjustBounds = false
                    } else {
                        // Without per-corner radii, a positive uniform radius also turns off
                        // bounds mode. With a radius of 0, the XML jbui_isRadiusAdjustBounds value
                        // decides. If that value is false, onBoundsChange finds no positive
                        // radius, so childClipPath stays null.
                        gradientDrawable.mStoreCornerRadius = radius.toFloat()
                        gradientDrawable.cornerRadius = radius.toFloat()
                        if (radius > 0) {
                            radiusAdjustBounds = false
                        }
                    }

                    // This writes the backing field directly, not isRadiusAdjustBounds, so no
                    // invalidateSelf is issued while the drawable is being built.
                    gradientDrawable.mRadiusAdjustBounds = radiusAdjustBounds
                }
            }.getOrNull()
        }
    }
}
