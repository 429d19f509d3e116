/*
 * Stateless helpers for custom drawing that cover text metrics, color math and path building. The
 * font functions convert between top, bottom, center and baseline Y using the absolute values of
 * the paint's ascent and descent, so getFontYPositionWithCenter and getCenterPositionWithFontY
 * undo each other. getGradientColor blends each RGB channel linearly and always returns an opaque
 * color. The path builders return null when input is missing and otherwise build a new Path, and
 * the List overload of generateCurvePath copies its points into arrays and delegates to the array
 * overload.
 */
package com.selbera.antweather.common.utils

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

import androidx.annotation.ColorInt

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * description：绘图通用方法
 */
object DrawViewHelper {

    /**
     * 获取文字宽度
     */
    fun getFontWidth(text: String?, fontPaint: Paint?): Float {
        // Null paint, null text and empty text all give 0 without measuring.
        var fontTotalWidth = 0f
        if (fontPaint == null || text.isNullOrEmpty()) {
            return fontTotalWidth
        }
        fontTotalWidth = fontPaint.measureText(text)
        return fontTotalWidth
    }

    /**
     * 根据文字基线Y坐标返回文字中心Y坐标
     */
    fun getCenterPositionWithFontY(centerY: Float, fontPaint: Paint): Float {
        // The parameter is a baseline Y, and the result is baseline + height/2 - |ascent|. For
        // example, with ascent -30, descent 10 and baseline 100, the result is 100 + 20 - 30 = 90.
        return (centerY + abs(fontPaint.ascent() - fontPaint.descent()) / 2f) -
                abs(fontPaint.ascent())
    }

    /**
     * 根据文字顶部Y坐标返回文字基线Y坐标
     */
    fun getFontYPositionWithTop(top: Float, fontPaint: Paint): Float {
        // The baseline sits |ascent| below the top of the text.
        return top + abs(fontPaint.ascent())
    }

    /**
     * 根据文字底部Y坐标返回文字基线Y坐标
     */
    fun getFontYPositionWithBottom(bottom: Float, fontPaint: Paint): Float {
        // The baseline sits |descent| above the bottom of the text.
        return bottom - abs(fontPaint.descent())
    }

    /**
     * 根据文字中心Y坐标返回文字基线Y坐标
     */
    fun getFontYPositionWithCenter(centerY: Float, fontPaint: Paint): Float {
        // This is the inverse of getCenterPositionWithFontY: with the same metrics, center 90
        // gives 90 - 20 + 30 = 100.
        return (centerY - abs(fontPaint.ascent() - fontPaint.descent()) / 2f) +
                abs(fontPaint.ascent())
    }

    /**
     * 获取文字的高度
     */
    fun getFontHeight(fontPaint: Paint): Float {
        // Measures the distance from ascent to descent, with no line spacing added.
        return abs(fontPaint.ascent() - fontPaint.descent())
    }

    /**
     * 获取渐变色
     */
    @ColorInt
    fun getGradientColor(percent: Float, @ColorInt startColor: Int, @ColorInt endColor: Int): Int {
        val startRed = Color.red(startColor)
        val startBlue = Color.blue(startColor)
        val startGreen = Color.green(startColor)

        val endRed = Color.red(endColor)
        val endBlue = Color.blue(endColor)
        val endGreen = Color.green(endColor)

        // Adding 0.5 before toInt rounds to the nearest value. For example, red going from 0 to
        // 255 at percent 0.5 gives 127.5 + 0.5 = 128. Percent is not clamped, and the alpha of
        // both input colors is ignored.
        val red = ((endRed - startRed) * percent + 0.5f + startRed).toInt()
        val green = ((endGreen - startGreen) * percent + 0.5f + startGreen).toInt()
        val blue = ((endBlue - startBlue) * percent + 0.5f + startBlue).toInt()

        return Color.argb(255, red, green, blue)
    }

    /**
     * 获取带透明度的颜色
     */
    fun getColorWithAlpha(alpha: Int, baseColor: Int): Int {
        // Alpha is clamped to 0..255 and replaces the top byte. For example, alpha 300 with base
        // 0x80FF0000 gives 0xFFFF0000.
        val a = min(255, max(0, alpha))
        return a shl 24 or (baseColor and 0x00FFFFFF)
    }

    /**
     * 生成两点之间的路径，有第三点时为平滑曲线
     */
    fun generatePathWithTwoPoint(
        startPoint: PointF?,
        endPoint: PointF?,
        controlPoint: PointF? = null
    ): Path? {
        startPoint ?: return null
        endPoint ?: return null

        val path = Path()
        path.reset()

        // Without a third point, the path is a straight segment.
        if (controlPoint == null) {
            path.moveTo(startPoint.x, startPoint.y)
            path.lineTo(endPoint.x, endPoint.y)
            return path
        }

        // 起点与终点的中点
        val callCenter0 = PointF(
            (startPoint.x + endPoint.x) / 2f, (startPoint.y + endPoint.y) / 2f
        )
        // 终点与第三点的中点
        val callCenter1 = PointF(
            (endPoint.x + controlPoint.x) / 2f, (endPoint.y + controlPoint.y) / 2f
        )
        // 控制点
        val control = PointF(
            endPoint.x - (callCenter1.x - callCenter0.x) / 2f,
            endPoint.y - (callCenter1.y - callCenter0.y) / 2f
        )

        // The third point is never reached. It only sets the tangent at endPoint, which follows
        // the direction from the start–end midpoint to the end–third midpoint. For example, start
        // (0,0), end (10,0) and third (20,10) give midpoints (5,0) and (15,5) and control point
        // (5,-2.5).
        path.moveTo(startPoint.x, startPoint.y)
        path.quadTo(control.x, control.y, endPoint.x, endPoint.y)

        return path
    }

    /**
     * 根据点集生成平滑曲线路径
     */
    @JvmStatic
    fun generateCurvePath(pts: Array<FloatArray>?): Path? {
        pts ?: return null
        if (pts.isEmpty()) return null

        val curve = Path()

        val ptSize = pts.size
        // One point gives only a moveTo, and two points give a straight segment.
        if (ptSize <= 2) {
            curve.reset()
            curve.moveTo(pts[0][0], pts[0][1])
            if (ptSize != 1) {
                curve.lineTo(pts[1][0], pts[1][1])
            }
            return curve
        } else {
            val pCount = ptSize - 1

            // mid holds segment midpoints at indices 0..pCount-1. command holds two control points
            // per interior point: a before-point at index 2j and an after-point at index 2j+1.
            val mid = Array(ptSize) { FloatArray(2) }
            val command = Array(2 * ptSize) { FloatArray(2) }

            // 产生中点数组
            for (i in 0 until pCount) {
                mid[i][0] = (pts[i][0] + pts[i + 1][0]) / 2
                mid[i][1] = (pts[i][1] + pts[i + 1][1]) / 2
            }

            val cmdCount = ptSize - 2

            // 设置控制点
            for (j in 0 until cmdCount) {
                val pos = j * 2
                val nextPt = j + 1

                // Each interior point gets its two controls on a line parallel to the line between
                // its neighbouring midpoints, half that distance before and after it. For example,
                // points (0,0), (10,10), (20,0) give midpoints (5,5) and (15,5), so the controls
                // are (5,10) and (15,10).
                command[pos][0] = pts[nextPt][0] - 0.5f * (mid[nextPt][0] - mid[j][0])
                command[pos][1] = pts[nextPt][1] - 0.5f * (mid[nextPt][1] - mid[j][1])

                command[pos + 1][0] = pts[nextPt][0] + (1 - 0.5f) * (mid[nextPt][0] - mid[j][0])
                command[pos + 1][1] = pts[nextPt][1] + (1 - 0.5f) * (mid[nextPt][1] - mid[j][1])
            }

            curve.reset()
            curve.moveTo(pts[0][0], pts[0][1])

            for (k in 0 until pCount) {
                // The first and last segments are quadratic, because the end points have no
                // control points of their own. With the three points above, the path goes quadTo
                // (5,10) to (10,10), then quadTo (15,10) to (20,0).
                when {
                    // 二阶贝塞尔曲线
                    k == 0 -> curve.quadTo(
                        command[k][0], command[k][1], pts[k + 1][0], pts[k + 1][1]
                    )

                    // 三阶贝塞尔曲线
                    k < cmdCount -> {
                        // A middle segment k uses the after-control of point k (index 2k-1) and
                        // the before-control of point k+1 (index 2k).
                        val cmdPos = k * 2
                        curve.cubicTo(
                            command[cmdPos - 1][0], command[cmdPos - 1][1], command[cmdPos][0],
                            command[cmdPos][1], pts[k + 1][0], pts[k + 1][1]
                        )
                    }

                    // 二阶贝塞尔曲线
                    k == cmdCount -> {
                        val cmdPos = k * 2 - 1
                        curve.quadTo(
                            command[cmdPos][0], command[cmdPos][1], pts[k + 1][0], pts[k + 1][1]
                        )
                    }
                }
            }
        }

        return curve
    }

    /**
     * 根据点集生成平滑曲线路径
     */
    @JvmStatic
    fun generateCurvePath(ptList: List<PointF>?): Path? {
        ptList ?: return null
        if (ptList.isEmpty()) return null

        val ptArray = Array(ptList.size) { FloatArray(2) }
        for (i in ptList.indices) {
            ptArray[i][0] = ptList[i].x
            ptArray[i][1] = ptList[i].y
        }

        return generateCurvePath(ptArray)
    }
}
