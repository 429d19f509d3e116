/*
 * Receives events from the one-key auth UI: checkbox changes, close clicks and requests for
 * another login type.
 */
package com.zalnevan.uc.login.uiconfig

internal interface JBOneKeyUIListener {

    /** 勾选状态改变 */
    fun onCheckBoxStatusChanged(isChecked: Boolean)

    /** 关闭按钮点击 */
    fun onCloseViewClickAction()

    /** 跳转至其他登录方式 */
    fun onOtherLoginClickAction(loginType: String) { }

}
