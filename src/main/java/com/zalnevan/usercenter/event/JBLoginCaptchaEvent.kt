/*
 * Pairs a captcha result with the short-message flow that requested it.
 */
package com.zalnevan.usercenter.event

import com.zalnevan.usercenter.bean.JBCaptcha
import com.zalnevan.usercenter.bean.SmsCaptchaSource

import java.io.Serializable

class JBLoginCaptchaEvent(
    var smsCaptchaSource: SmsCaptchaSource?,
    var jbCaptcha: JBCaptcha?
): Serializable
