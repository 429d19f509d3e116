/*
 * Inspects each message reaching a Handler before the Handler handles it. For pause, stop,
 * service-args, stop-service and sleeping codes, it first clears the pending SharedPreferences
 * finishers through SharedPFixedHelper. SharedPFixedHelper installs it as the mCallback of the
 * ActivityThread mH handler.
 */
package com.dordenia.common.app.bugfix

import android.os.Handler
import android.os.Message

class SharedPFixedCallback : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        msg.let {
            if (it.what == PAUSE_ACTIVITY
                    || it.what == PAUSE_ACTIVITY_FINISHING
                    || it.what == STOP_ACTIVITY_SHOW
                    || it.what == STOP_ACTIVITY_HIDE
                    || it.what == SERVICE_ARGS
                    || it.what == STOP_SERVICE
                    || it.what == SLEEPING) {
                // Clearing happens before the framework processes this message, so that processing
                // finds no queued finishers.
                SharedPFixedHelper.fixSharedPPendingFinishers()
            }
            // 返回false，让Handler继续处理该消息
            return false
        }
    }

    /**
     * The codes are matched against msg.what by value only, so they must equal the framework's
     * numbers on the running Android version.
     */
    private companion object {
        @Deprecated("")
        private const val PAUSE_ACTIVITY = 101
        @Deprecated("")
        private const val PAUSE_ACTIVITY_FINISHING = 102
        @Deprecated("")
        private const val STOP_ACTIVITY_SHOW = 103
        @Deprecated("")
        private const val STOP_ACTIVITY_HIDE = 104
        @Deprecated("")
        private const val SERVICE_ARGS = 115
        @Deprecated("")
        private const val STOP_SERVICE = 116
        @Deprecated("various stopping messages are sent as SLEEPING_MSG")
        private const val SLEEPING = 137
    }
}
