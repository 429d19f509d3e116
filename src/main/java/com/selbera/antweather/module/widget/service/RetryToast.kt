/*
 * Shows a fixed connect-and-retry toast when run as a posted Runnable.
 */
package com.selbera.antweather.module.widget.service

import com.dordenia.common.utils.ToastUtils

/**
 * 描述：重试toast
 */
object RetryToast : Runnable {

    override fun run() {
        ToastUtils.show("请连网后重试")
    }
}
