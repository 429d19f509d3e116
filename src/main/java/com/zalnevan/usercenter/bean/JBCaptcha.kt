package com.zalnevan.usercenter.bean

import java.io.Serializable

/**
 * @desc: 验证码
 */
class JBCaptcha : Serializable {
    /** 随机字符串 */
    var randstr: String? = null
    /** 验证码票据 */
    var ticket: String? = null
}
