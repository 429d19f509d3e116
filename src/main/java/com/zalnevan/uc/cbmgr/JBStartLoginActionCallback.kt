package com.zalnevan.uc.cbmgr

/**
 * 启动登陆界面回调
 *
 *
 */
interface JBStartLoginActionCallback {

    /**
     * 登陆操作完成
     * @param loginSuccess 是否登陆成功
     * @param message 登陆失败时的错误描述
     */
    fun onLoginActionComplete(loginSuccess: Boolean, message: String? = null)

}
