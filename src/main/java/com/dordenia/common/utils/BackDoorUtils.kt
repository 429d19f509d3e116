package com.dordenia.common.utils

import com.dordenia.common.CommonManager

/**
 * # 关于页后门
 * Plain taps on the about page: the title shows the channel, the logo flips CommonManager's debug
 * mode for the running process.
 */
object BackDoorUtils {

    fun showAppChannel() {
        ToastUtils.showToastShort("渠道：${SystemUtils.getChannel(CommonManager.getBaseContext())}")
    }

    fun enableOrDisableDebug() {
        // Only in memory: on the next start initialize sets it again from the application.
        CommonManager.isDebugMode = !CommonManager.isDebugMode
        ToastUtils.showToastShort(if (CommonManager.isDebugMode) "调试模式已开启" else "调试模式已关闭")
    }
}
