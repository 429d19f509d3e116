package com.selbera.antweather.module.app

import android.app.Activity

/**
 * activity is null for ON_CREATE, which attach sends without one.
 */
interface ProcessLifecycleListener {

    /**
     * 进程生命周期事件触发回调方法
     *
     * @param event 事件的类型
     * @param activity 触发当前事件的Activity
     */
    fun onHandleLifecycleEvent(event: ProcessLifecycleEvent, activity: Activity?)

}
