package com.dordenia.common.utils

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/**
 * # 富文本拼接
 * Each append styles only the text it adds; null texts add nothing.
 */
class SpannableBuilder {

    private val mBuilder = SpannableStringBuilder()

    val length: Int
        get() = mBuilder.length

    fun appendStringWithNone(text: String?): SpannableBuilder {
        return appendStringWithAll(text, null, null, false, null)
    }

    fun appendStringWithBold(text: String?, bold: Boolean): SpannableBuilder {
        return appendStringWithAll(text, null, null, bold, null)
    }

    /**
     * @param textSize size in dp, null keeps the view's size
     * @param color text colour, null keeps the view's colour
     * @param typeface font, applied from Android 9 on
     */
    fun appendStringWithAll(text: String?, textSize: Int?, color: Int?, bold: Boolean, typeface: Typeface?): SpannableBuilder {
        // Null and empty text return early, so no zero-length spans are ever set.
        if (text.isNullOrEmpty()) return this
        // start and end bracket only the text just appended. Appending "ab" and then bold "cd"
        // puts the bold span on 2..4.
        val start = mBuilder.length
        mBuilder.append(text)
        val end = mBuilder.length
        if (textSize != null) {
            // The true flag makes textSize a dp value rather than px.
            mBuilder.setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (color != null) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting these styles.
            mBuilder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (bold) {
            mBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // TypefaceSpan(Typeface) exists only from API 28. On older versions the typeface is
        // dropped and the other styles still apply.
        if (typeface != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBuilder.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * Returns a copy, so later appends do not change text already handed out.
     */
    fun build(): CharSequence = SpannableStringBuilder(mBuilder)
}
