/*
 * Fits text into a TextView's maxWidth by truncating it with a trailing ellipsis, and measures
 * string width. setTextEllipsize trims one character at a time using a new TextPaint.
 * setUserNameTextEllipsize uses TextUtils.ellipsize with the view's own paint. Both log their
 * result and swallow any throwable.
 */
package com.selbera.antweather.common.utils

import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.widget.TextView

import com.dordenia.common.log.Trace

import kotlin.math.ceil

object TextViewLimitHelper {

    fun setTextEllipsize(
        targetTextView: TextView?, fontContent: String?, textSize: Float
    ) {
        targetTextView ?: return

        try {
            val textPaint = TextPaint()
            textPaint.textSize = textSize

            var result = fontContent ?: ""
            // Text that already fits is set unchanged, with no ellipsis.
            if (textPaint.measureText(result) > targetTextView.maxWidth) {
                val ellipsisWidth = textPaint.measureText("...")
                // Trims from the end until the text is narrower than maxWidth minus the width of
                // "...". This paint has only its size set, not the view's typeface, so the
                // measured widths can differ from what the view draws.
                while (textPaint.measureText(result) >= targetTextView.maxWidth - ellipsisWidth) {
                    result = result.substring(0, result.length - 1)
                }
                result += "..."
            }

            Trace.e("TextViewLimitHelper", "result: $result")
            targetTextView.text = result
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    fun setUserNameTextEllipsize(
        targetTextView: TextView?, fontContent: String?, textSize: Float
    ) {
        targetTextView ?: return

        try {
            val paint = targetTextView.paint
            paint.textSize = textSize

            val fontName = fontContent ?: ""
            // Text that fits is set unchanged, measured with the view's own paint at the given
            // size.
            if (paint.measureText(fontName) <= targetTextView.maxWidth) {
                targetTextView.text = fontName
                return
            }

            // Leaves a margin equal to textSize below maxWidth. For example, maxWidth 300 and
            // textSize 40 leave 260 for the ellipsized text.
            val result = TextUtils.ellipsize(
                fontName, paint, targetTextView.maxWidth - textSize, TextUtils.TruncateAt.END
            )
            Trace.e("TextViewLimitHelper", "setUserNameTextEllipsize: $result")
            targetTextView.text = result
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * 获取字符串宽度
     *
     * @param str       内容
     * @param fontSize  字号
     */
    fun getTextWidth(str: String, fontSize: Float): Int {
        val bounds = Rect()
        val textPaint = Paint()
        textPaint.textSize = fontSize
        // getTextBounds gives the tight ink bounds, which can be narrower than the advance width
        // from measureText.
        textPaint.getTextBounds(str, 0, str.length, bounds)

        return ceil(bounds.width().toDouble()).toInt()
    }
}
