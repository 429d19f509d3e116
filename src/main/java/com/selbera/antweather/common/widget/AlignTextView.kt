/*
 * Justifies a plain-String TextView by drawing each wrapped line itself: onDraw walks the layout's
 * lines, draws the last one left-aligned, and hands every other line to drawScaledText, which
 * spreads the leftover width evenly between characters. Text that is not a String, or a view with
 * no layout yet, falls back to normal TextView drawing.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AlignTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Draws the line one character at a time, adding d after each; e.g. measuredWidth 300,
     * paddings 10 and 10 and textWidth 250 give emptySize 30, and a 4-character line has 3 gaps,
     * so d is 10.
     */
    private fun drawScaledText(canvas: Canvas?, line: String?, lineY: Float, textWidth: Float) {
        if (canvas == null) {
            return
        }
        if (line == null) {
            return
        }
        if (line.isEmpty()) {
            return
        }

        var x = paddingLeft.toFloat()
        val lastChar = line[line.length - 1]
        // A line ending in a newline closes a paragraph, so it is drawn unstretched.
        if (lastChar == '\n') {
            canvas.drawText(line, x, lineY, paint)
            return
        }

        val gaps = line.length - 1
        if (gaps == 0) {
            canvas.drawText(line, x, lineY, paint)
            return
        }

        val emptySize: Float = (measuredWidth - textWidth - paddingLeft - paddingRight)
        val d: Float = emptySize / gaps
        for (char in line) {
            val cs = char.toString()
            val cw: Float = Layout.getDesiredWidth(cs, paint)
            canvas.drawText(cs, x, lineY, paint)
            x += cw + d
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        val text = getText()
        if (text !is String) {
            super.onDraw(canvas)
            return
        }
        val layout: Layout? = layout
        if (layout == null) {
            super.onDraw(canvas)
            return
        }
        for (i in 0 until layout.lineCount) {
            val lineY: Float = (layout.getLineBaseline(i) + paddingTop).toFloat()
            val lineStart: Int = layout.getLineStart(i)
            val lineEnd: Int = layout.getLineEnd(i)
            // The last line runs to the end of the text and is never stretched.
            if (i == layout.lineCount - 1) {
                val line = text.subSequence(lineStart, text.length).toString()
                canvas.drawText(line, paddingLeft.toFloat(), lineY, paint)
            } else {
                val line = text.substring(lineStart, lineEnd)
                val textWidth: Float = Layout.getDesiredWidth(text, lineStart, lineEnd, paint)
                drawScaledText(canvas, line, lineY, textWidth)
            }
        }
    }

}
