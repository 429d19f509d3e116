/*
 * Serializable holder for three private integer image compression limits, each starting at zero.
 */
package com.zalnevan.usercenter.photo.compress

import java.io.Serializable

/**
 * 图片压缩参数
 */
class LubanOptions : Serializable {
    private var maxSize: Int = 0

    private var maxWidth: Int = 0

    private var maxHeight: Int = 0
}
