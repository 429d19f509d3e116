package com.selbera.antweather.module.app

/**
 * 进程生命周期事件
 */
enum class ProcessLifecycleEvent {

    /**
     * Sent from attach with a null activity.
     */
    ON_CREATE,      // 进程开始监听生命周期时
    ON_START,       // 进程2:后台2-->前台1时
    ON_RESUME,      // 进程2:前台0-->前台1时
    ON_PAUSE,       // 进程1:在前台1-->前台0
    ON_STOP,        // 进程1:在前台1-->后台2
    ON_DESTROY      // (保留，尚未实现)进程所有的Activity退出时

}
