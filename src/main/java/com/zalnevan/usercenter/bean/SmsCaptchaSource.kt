package com.zalnevan.usercenter.bean

import java.io.Serializable

/**
 * @desc: 短信验证码来源业务
 */
enum class SmsCaptchaSource: Serializable {
    /**
     * Identifies which flow asked for the SMS code, letting one captcha screen serve each case.
     */
    SMS_CAPTCHA_LOGIN, // 登录
    SMS_CAPTCHA_BIND, // 短信绑定
    SMS_CAPTCHA_CHANGE, // 更换短信
    SMS_CAPTCHA_REVOKE_ACT, // 注销
    SMS_CAPTCHA_REVOKE_DIA, // 注销弹窗
}
