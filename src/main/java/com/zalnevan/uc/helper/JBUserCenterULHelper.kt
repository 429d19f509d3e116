/*
 * Stateless helpers for the user center. They check and mask 11-digit mobile numbers that start
 * with 1, apply a length rule that counts CJK characters as two units, and run a one-shot delayed
 * callback delivered on the Android main thread.
 */
package com.zalnevan.uc.helper

import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object JBUserCenterULHelper {

    /**
     * 手机号码正则
     */
    private const val MOBILE_PHONE_PATTERN = "^1[3456789]\\d{9}$"

    /**
     * 手机号码校验
     */
    fun checkPhoneNumberValid(phoneNumber: String?): Boolean {
        // Null and empty input is rejected. The number is trimmed before matching, so surrounding
        // spaces are accepted.
        if (phoneNumber.isNullOrEmpty()) return false
        val pattern = Pattern.compile(MOBILE_PHONE_PATTERN)
        val matcher = pattern.matcher(phoneNumber.trim())
        return matcher.matches()
    }

    /**
     * 判断是否是中文字符
     */
    fun checkIsChineseChar(char: Char): Boolean {
        // Covers U+4E00 to U+9FA5 inclusive, since the upper bound here is exclusive.
        return char >= '\u4E00' && char < '\u9fa6'
    }

    /**
     * Counts each character in that range as 2 and every other character as 1, against a limit of
     * maxLen * 2. For example, "ab" plus one such character totals 4, which passes with maxLen 2.
     * An empty string passes only when maxLen is zero or less.
     */
    fun checkStringCountValid(string: String?, maxLen: Int): Boolean {
        if (string.isNullOrEmpty()) return maxLen <= 0
        var length = 0
        for (char in string.toCharArray()) {
            length += if (checkIsChineseChar(char)) 2 else 1
        }
        return length <= maxLen * 2
    }


    fun executeDelay(duration: Long, timeUnit: TimeUnit, next: Consumer<Boolean>): Disposable {
        val delayScheduler = Schedulers.computation()
        // Emits true once after the delay on the computation scheduler and delivers it on the main
        // thread. Disposing the result cancels a pending call, and errors go to RxJava's
        // missing-error handler.
        return ObservableDelay(Observable.just(true), duration, timeUnit, delayScheduler, false)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(next, Functions.ON_ERROR_MISSING)
    }

    /**
     * 获取处理后的手机号码
     */
    fun getCoverSecurePhoneNumber(srcPhone: String?): String? {
        if (!checkPhoneNumberValid(srcPhone)) return null
        // Keeps the first three and last four characters and replaces indexes 3 to 6 with four
        // asterisks.
        return srcPhone?.replaceRange(3, 7, "****")
    }
}
