/*
 * Sends stored statistic events from one background thread that drains a blocking queue of
 * requests. Each request reports one event over HTTP and deletes it from local storage only when
 * the report succeeds, so anything not sent can be loaded again from storage. The thread ends when
 * it takes a sentinel request whose event type is -1. The reporter's public methods are
 * synchronized on the instance, so queue refills and thread start or stop do not interleave.
 */
package com.zalnevan.statistic.report

import android.os.Process
import com.zalnevan.statistic.data.JBStatisticDataHelper
import com.zalnevan.statistic.event.JBStatisticConst
import com.zalnevan.statistic.event.JBStatisticEvent
import com.zalnevan.statistic.http.JBStatHttpManager
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.NetworkUtils
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue

class JBStatisticReporter {

    // 队列中数据都是本地已经存储了的
    private val mReportQueue: LinkedBlockingQueue<StatReportRequest> =
        LinkedBlockingQueue<StatReportRequest>()
    private var mReportThread: ReporterThread? = null

    /**
     * Loads stored events only when the queue is empty, so events already queued are not added a
     * second time from storage.
     */
    @Synchronized
    fun fillStatEventWithDB() {
        if (mReportQueue.isEmpty()) {
            val eventList = JBStatisticDataHelper.queryAllEventInLatest(Calendar.getInstance())
            if (!eventList.isNullOrEmpty()) {
                for (event in eventList.filterNotNull()) {
                    mReportQueue.put(StatReportRequest(event))
                }
            }
        }
    }

    /**
     * On an empty queue the argument is not added directly; stored events are loaded instead,
     * which relies on the event having been stored first, as every queued item is. On a non-empty
     * queue only the new event is appended.
     */
    @Synchronized
    fun putStatEventInQueue(event: JBStatisticEvent?) {
        if (mReportQueue.isEmpty()) {
            val eventList = JBStatisticDataHelper.queryAllEventInLatest(Calendar.getInstance())
            if (!eventList.isNullOrEmpty()) {
                for (event in eventList.filterNotNull()) {
                    mReportQueue.put(StatReportRequest(event))
                }
            }
        } else if (event != null) {
            mReportQueue.put(StatReportRequest(event))
        }
    }

    @Synchronized
    fun startReportService() {
        // A live thread keeps serving the shared queue. Otherwise a new thread is created on the
        // same queue, so items left behind by a stopped thread are still processed.
        if (mReportThread != null && mReportThread!!.isAlive()) {
            return
        }
        mReportThread = ReporterThread(mReportQueue)
        mReportThread!!.start()
    }

    @Synchronized
    fun stopReportService() {
        // Shutdown is a sentinel put at the tail of the queue, so requests ahead of it are still
        // handled before the thread exits. The field is cleared right away.
        if (mReportThread != null) {
            mReportThread!!.shutdown()
        }
        mReportThread = null
    }

    class ReporterThread(private val mQueue: LinkedBlockingQueue<StatReportRequest>) :
        Thread() {

        override fun run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            while (true) {
                // 从队列中取出获取下一个需要处理的网络请求
                try {
                    // take blocks until a request arrives, so an idle thread waits rather than
                    // spinning. Any throwable from a request is caught below and the loop moves on
                    // to the next one.
                    val request = mQueue.take()
                    // 如果该请求request.isShutdown为true，则说明该线程需要停止了
                    if (request.isShutdown()) {
                        break
                    }
                    // 如果该请求request定义为跳过，则忽略，否则真正的处理
                    if (request.isSkipped()) {
                        continue
                    }
                    // 处理该请求
                    request.processReport()
                } catch (t: Throwable) {
                    // 失败只打印异常，继续处理队列中的下一个请求
                    t.printStackTrace()
                }
            }
        }

        fun shutdown() {
            try {
                // 这里只是临时对象
                val request =
                    StatReportRequest(JBStatisticConst.generateShutdownEvent())
                mQueue.put(request)
            } catch (t: Throwable) {
                Trace.e("Utils.runSafety", t)
            }
        }
    }

    class StatReportRequest(private val mStatEvent: JBStatisticEvent) {

        private var mSkipped = false

        fun isShutdown(): Boolean {
            // Type -1 marks the sentinel built by shutdown, which is never reported.
            return mStatEvent.type == -1
        }

        fun isSkipped(): Boolean {
            return mSkipped
        }

        @Throws(IOException::class)
        fun processReport() {
            // Without a network the request is dropped from the queue, but the event stays in
            // storage and can be queued again later from there.
            if (!NetworkUtils.isNetworkConnected(CommonManager.getBaseContext())) {
                return
            }
            // The storage check skips events already deleted, such as a duplicate loaded again
            // after being reported. The local copy is deleted only when the report returns true.
            if (JBStatisticDataHelper.exists(mStatEvent._id)) {
                if (JBStatHttpManager.reportStatEvent(mStatEvent)) {
                    JBStatisticDataHelper.deleteEvent(mStatEvent)
                }
            }
        }

        private fun markedSkip() {
            mSkipped = true
        }

    }

}
