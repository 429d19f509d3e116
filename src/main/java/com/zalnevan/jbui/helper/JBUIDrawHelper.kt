/*
 * Converts between a text baseline Y, which Canvas.drawText takes, and the top, center or bottom
 * of the text box, using the paint's ascent and descent; getCenterWithFontY undoes
 * getFontYWithCenter.
 */
package com.zalnevan.jbui.helper

import android.graphics.Paint

/**
 * 绘制帮助类
 *
 */
object JBUIDrawHelper {

    /**
     * 设置文本中心点居中时的文本Y坐标(通过center为起点进行定位文本)
     */
    fun getFontYWithCenter(centerY: Float, fontPaint: Paint): Float {
        val fontHeight = Math.abs(fontPaint.ascent() - fontPaint.descent())
        // Example: ascent -20 and descent 5 give height 25, so centerY 100 yields baseline 100 -
        // 12.5 + 20 = 107.5.
        return centerY - fontHeight / 2 + Math.abs(fontPaint.ascent())
    }

    /**
     * 设置文本居顶时的文本Y坐标(通过top为起点进行定位文本)
     */
    fun getFontYWithTop(topY: Float, fontPaint: Paint): Float {
        return topY + Math.abs(fontPaint.ascent())
    }

    /**
     * 设置文本置底时的文本Y坐标(通过bottom为起点进行定位文本)
     */
    fun getFontYWithBottom(bottomY: Float, fontPaint: Paint): Float {
        return bottomY - Math.abs(fontPaint.descent())
    }

    /**
     * 获取绘制字体的高度
     */
    fun getFontHeight(fontPaint: Paint): Float {
        return Math.abs(fontPaint.ascent() - fontPaint.descent())
    }

    /**
     * 获取绘制此字符串的宽度
     */
    fun getFontWidth(text: String?, paint: Paint?): Float {
        if (paint == null || text.isNullOrEmpty()) {
            return 0f
        }
        return paint.measureText(text!!)
    }

    /**
     * 通过center为起点进行定位文本居中点坐标 就是中心点Y坐标
     */
    fun getCenterWithFontY(y: Float, fontPaint: Paint): Float {
        // Inverse of getFontYWithCenter: baseline 107.5 with ascent -20 and descent 5 returns
        // 107.5 + 12.5 - 20 = 100.
        return y + Math.abs(fontPaint.ascent() - fontPaint.descent()) / 2 - Math.abs(fontPaint.ascent())
    }
}
