package com.dordenia.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * # 后台线程池
 * One shared cached pool; idle threads end after a minute.
 */
class ThreadPool private constructor() {

    /**
     * Unbounded: a burst of tasks with no idle thread free creates one new thread per task.
     */
    private val mExecutor: ExecutorService = Executors.newCachedThreadPool()

    fun execute(runnable: Runnable?) {
        // Null runnables are ignored, not passed on to the executor.
        runnable ?: return
        mExecutor.execute(runnable)
    }

    companion object {
        /**
         * lazy is synchronized by default, so every thread gets the same pool.
         */
        private val sInstance by lazy { ThreadPool() }

        @JvmStatic
        fun getInstance(): ThreadPool = sInstance
    }
}
