/*
 * Base for one link in a chain of splash ad processors. startExecuteProcessor asks the subclass to
 * handle the ad. On false the chain moves to the next link; on true it waits for
 * executeCompleteAction or executeNextProcessor. A link with no successor reports to the listener.
 */
package com.selbera.antweather.advertise.splash

abstract class SplashProcessor {

    private var mNextProcessor: SplashProcessor? = null
    private var mProcessListener: OnSplashProcessListener? = null
    /**
     * Set by whichever of executeCompleteAction or executeNextProcessor runs first, so later calls
     * do nothing until startExecuteProcessor clears it.
     */
    private var mHasExecutedNext = false

    /**
     * Walks to the tail and appends there, so A->B plus C gives A->B->C; a null processor is
     * ignored.
     */
    fun addNextProcessor(processor: SplashProcessor?) {
        val foundProcessor = processor ?: return

        var lastProcessor = this
        while (true) {
            val tmpProcessor = lastProcessor.mNextProcessor ?: break
            lastProcessor = tmpProcessor
        }
        lastProcessor.mNextProcessor = foundProcessor
    }

    fun executeCompleteAction() {
        if (mHasExecutedNext) return
        mHasExecutedNext = true
        mProcessListener?.onSplashProcessComplete()
    }

    fun executeNextProcessor() {
        if (mHasExecutedNext) return
        mHasExecutedNext = true

        val nextProcessor = mNextProcessor
        if (nextProcessor != null) {
            nextProcessor.startExecuteProcessor()
        } else {
            mProcessListener?.onSplashProcessComplete()
        }
    }

    fun startExecuteProcessor() {
        mHasExecutedNext = false
        if (processSplashAction()) {
            // 逻辑直接交给子类处理，只负责返回处理结果
        } else {
            executeNextProcessor()
        }
    }

    abstract fun processSplashAction(): Boolean

    abstract fun getAdverPositionId(): String?

    abstract fun getStatProcessorName(): String

    /**
     * Unlike addNextProcessor, this replaces the direct successor and drops whatever followed it.
     */
    fun setNextProcessor(nextProcessor: SplashProcessor?) {
        mNextProcessor = nextProcessor
    }

    fun setProcessListener(processListener: OnSplashProcessListener?) {
        mProcessListener = processListener
    }

    fun interface OnSplashProcessListener {
        fun onSplashProcessComplete()
    }

}
