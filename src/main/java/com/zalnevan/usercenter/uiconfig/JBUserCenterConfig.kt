package com.zalnevan.usercenter.uiconfig

import java.io.Serializable

/**
 * 用户中心UIConfig 分：
 * 登陆: loginUIConfig
 * 绑定: bindUIConfig
 * 用户信息: userInfoUIConfig
 */
class JBUserCenterConfig : Serializable {

    /**
     * 登陆UI配置
     */
    var loginUIConfig: JBUserCenterUIConfig? = null

    /**
     * 绑定UI配置
     */
    var bindUIConfig: JBUserCenterUIConfig? = null

    /**
     * 用户信息UI配置
     */
    var userInfoUIConfig: JBUserCenterUIConfig? = null

}
