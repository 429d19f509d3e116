/*
 * Int, Float and Double values gain dp and sp conversions, each delegating to UIUtils; Double
 * values are narrowed to Float first.
 */
package com.zalnevan.jbui.extension

import com.dordenia.common.utils.UIUtils

fun Int.dp(): Float = UIUtils.dp2px(this)

fun Int.sp(): Float = UIUtils.sp2px(this)

fun Float.dp(): Float = UIUtils.dp2px(this)

fun Float.sp(): Float = UIUtils.sp2px(this)

fun Double.dp(): Float = UIUtils.dp2px(this.toFloat())

fun Double.sp(): Float = UIUtils.sp2px(this.toFloat())
