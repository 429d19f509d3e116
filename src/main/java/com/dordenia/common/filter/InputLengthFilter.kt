/*
 * Limits input to a weighted length: characters outside 0x00–0xff count as two and all others as
 * one. filter finds the weight left after dest[dstart, dend) is replaced, then trims the inserted
 * source from its end until the total fits maxLength, without splitting a surrogate pair.
 */
package com.dordenia.common.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class InputLengthFilter(private var maxLength: Int) : InputFilter {
    private fun countChinese(cs: CharSequence?): Int {
        if (cs == null || cs.isEmpty()) return 0

        var count = 0
        val matcher = Pattern.compile("[^\\x00-\\xff]").matcher(cs)
        while (matcher.find()) {
            count++
        }
        return count
    }

    /**
     * 获取 CharSequence 长度
     *
     * 规则：普通英文、标点、数字按长度1计算，中文按长度2计算
     */
    private fun getCountString(cs: CharSequence?) : Int {
        if (cs == null || cs.isEmpty()) return 0

        val strLen = cs.length
        val chineseLen = countChinese(cs)
        val notChineseLen = strLen - chineseLen
        return notChineseLen + chineseLen * 2
    }

    /**
     * 裁剪到不大于 maxLength 的长度，并保证不截断 high surrogate char(emoji)
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null || dest == null) return ""

        val destLen = getCountString(dest)
        // The replaced range is overwritten by the insertion, so its weight is not counted.
        val oldLen = destLen - getCountString(dest.subSequence(dstart, dend))

        var tempEnd = end
        // 求从 start 到 tempEnd(不包含) 最长的可输入串长度
        while (oldLen + getCountString(source.subSequence(start, tempEnd)) > maxLength) {
            tempEnd--
            if (tempEnd == start) {
                return ""
            }
        }
        if (tempEnd == start) {
            return ""
        }

        // 未超出 maxLength，保留全部输入
        if (tempEnd == end) return null

        // 裁剪出不大于maxLength的最长字符串
        if (Character.isHighSurrogate(source[tempEnd - 1])) {
            tempEnd--
            if (tempEnd == start) {
                return ""
            }
        }
        return source.subSequence(start, tempEnd)
    }
}
