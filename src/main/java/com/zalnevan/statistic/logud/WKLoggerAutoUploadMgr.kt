/*
 * Asks a statistics endpoint, at most once a minute and only when an activity resume triggers it,
 * whether the server wants this device's logs, and if so uploads them. The flow is check status,
 * then export all log files into one zip in the app cache directory, then a multipart upload
 * tagged with the server's log id. The state in this object is shared by these steps: a busy flag
 * that every end of the chain clears, the time of the last check, and the zip from the last
 * export.
 */
package com.zalnevan.statistic.logud

import com.zalnevan.statistic.device.JBDeviceManager
import com.zalnevan.statistic.http.JBStatisticService
import com.zalnevan.uc.JBUserCenterManager
import com.dordenia.common.CommonManager
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.Trace
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import com.dordenia.common.storage.StorageManger
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.runInThread
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.LinkedHashMap

object WKLoggerAutoUploadMgr {

    /**
     * True from the start of a status check until its chain ends, whether no upload is needed, the
     * check fails, there is no log id, the export produces no zip, the file is missing, or the
     * upload finishes either way. While it is true, resume triggers are ignored, so only one chain
     * runs at a time.
     */
    private var mCurrentUploading = false
    /**
     * Set when a check starts, not when it ends, so the throttle counts from the request time.
     * Zero lets the first trigger through.
     */
    private var mLastCheckUploadStatusTime: Long = 0
    /**
     * Kept across runs so that each new export first deletes the zip left by the previous one.
     */
    private var sExportZipFile: File? = null

    private fun getCheckUploadStatusParams(): Map<String, String> {
        val mContext = CommonManager.getBaseContext()
        // Insertion order keeps the keys as user_id, oaid, cid. Missing values become empty
        // strings, so every key is always sent.
        val map: HashMap<String, String> = LinkedHashMap<String, String>()
        map["user_id"] = JBUserCenterManager.getCurrentLoginUserId() ?: ""
        map["oaid"] = JBDeviceManager.getJBStatOaid() ?: ""
        map["cid"] = SystemUtils.getAndroidId(mContext) ?: ""
        return map
    }

    fun onActivityResumeTrigger() {
        if (shouldCheckUploadStatus()) {
            startToCheckUploadStatus()
        }
    }

    private fun shouldCheckUploadStatus(): Boolean {
        if (mCurrentUploading) {
            return false
        }
        // Requires more than 60,000 ms since the last check. For example, a resume 45 s after a
        // check returns false, and one at 61 s returns true.
        return (System.currentTimeMillis() - mLastCheckUploadStatusTime) > 1 * 60 * 1000
    }

    private fun startToCheckUploadStatus() {
        val observer = object : HttpObserver<WKAutoLogCheckResult>() {
            override fun onNext(t: WKAutoLogCheckResult) {
                if (t.isUploadRequired) {
                    startToUploadLogFile(t.uploadInformation?.id)
                } else {
                    mCurrentUploading = false
                }
            }

            override fun onError(exception: BaseHttpException, exceptionType: HttpExceptionType) {
                mCurrentUploading = false
            }
        }

        // The flag and timestamp are set before subscribing, so a resume that arrives while this
        // request is in flight is rejected.
        mCurrentUploading = true
        mLastCheckUploadStatusTime = System.currentTimeMillis()
        JBStatisticService.service.checkUploadLogFileStatus(getCheckUploadStatusParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun startToUploadLogFile(logId: Int?) {
        // without a log id there is nothing to upload, we should resume report;
        if (logId == null) {
            mCurrentUploading = false
            return
        }
        // otherwise start to upload info;
        runInThread({
            // Removes the previous export before producing a new one; the new result replaces the
            // shared field that the second block reads.
            FileUtils.delete(sExportZipFile)
            val context = CommonManager.getBaseContext()
            val directory = StorageManger.getAppCacheDirectory(context)
            sExportZipFile = Trace.exportAllLoggerFilesToDirectory(directory)
        }, {
            // Relies on the first block having assigned the field; a null export ends the chain
            // here.
            if (sExportZipFile != null) {
                reallyUploadLogZipFile(sExportZipFile, logId)
            } else {
                // resume report;
                mCurrentUploading = false
            }
        })
    }

    private fun reallyUploadLogZipFile(file: File?, logId: Int) {
        // Rechecks the export before building the request, because the file may have been removed
        // or may not be a regular file.
        if (file == null || !file.exists() || !file.isFile) {
            // resume report;
            mCurrentUploading = false
            return
        }

        val uploadObserver = object : HttpObserver<WKAutoLogUploadStatus>() {
            // Both the success and failure callbacks clear the flag, so the next resume after the
            // one-minute window can check again.
            override fun onNext(t: WKAutoLogUploadStatus) {
                mCurrentUploading = false
                Trace.d("WKLoggerAutoUploadMgr", "upload log success: ${t.status}")
            }

            override fun onError(exception: BaseHttpException, exceptionType: HttpExceptionType) {
                mCurrentUploading = false
                Trace.d("WKLoggerAutoUploadMgr", "upload log failure: ${exception.msg}")
            }
        }

        val builder: MultipartBody.Builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // The log_id part has no file name and no media type. The zip goes in the log part under
        // its own file name.
        builder.addPart(
            MultipartBody.Part.createFormData(
                "log_id", null, logId.toString()
                    .toRequestBody(null)
            )
        )
        builder.addPart(
            MultipartBody.Part.createFormData(
                "log", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        )
        JBStatisticService.service.startToUploadLogFile(builder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uploadObserver)
    }

}
