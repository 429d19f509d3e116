/*
 * Runs one app update check for an activity, from the server request to installing the new APK.
 * startCheckUpdate sends the request through AppUpdateService on the IO scheduler and handles the
 * reply on the main thread. dealWithCheckUpdateResult drops disabled, invalid or not-newer
 * replies, records the has-update flag in AppUpdateManager and shows a dialog. Confirming the
 * dialog either installs an APK already cached under a matching MD5 or downloads one and checks
 * its MD5 before installing. mCheckingUpdate and mHttpCancelable stop a second check or download
 * from starting, and setIsUserAction must be called before startCheckUpdate for its toasts and
 * throttle choice to apply.
 */
package com.selbera.antweather.module.update

import com.selbera.antweather.R
import com.selbera.antweather.module.statistics.StatisticsManager
import com.dordenia.common.CommonManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.http.DownloadManager
import com.dordenia.common.http.HttpCancelable
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.download.DownloadListener
import com.dordenia.common.http.download.DownloadRequest
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.storage.StorageManger
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.MD5Utils
import com.dordenia.common.utils.NumberUtils
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.widget.LoadingToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Bound to one activity, which supplies the fragment manager for dialogs and the context for
 * storage, the version lookup and the install.
 */
class AppUpdateExecutor(private val mFragmentActivity: KiiBaseActivity<*>) {
    /**
     * True from the moment the check is subscribed until its reply or error is handled; together
     * with a running download it blocks new checks.
     */
    private var mCheckingUpdate = false
    /**
     * When true the user started the check, so results are shown with toasts and a loading toast,
     * statistics events are skipped and the interval throttle is bypassed.
     */
    private var mIsUserAction: Boolean = false
    private var mUpdateDialog: AppUpdateDialog? = null
    private var mAppUpdateListener: AppUpdateListener? = null
    /**
     * Handle of the running download, where null or canceled means none is running; both
     * startDownloadUpdateFile and isCheckingUpdate test it.
     */
    private var mHttpCancelable: HttpCancelable? = null
    private var mLoadingToast: LoadingToast? = null

    fun setIsUserAction(isUserAction: Boolean) {
        mIsUserAction = isUserAction
    }

    fun setAppUpdateListener(listener: AppUpdateListener?) {
        mAppUpdateListener = listener
    }

    /**
     * Closes any visible dialog before showing a new one that cannot be dismissed by touching
     * outside, and passes hasDownload on to that dialog.
     */
    private fun showUpdateTipsDialog(result: AppUpdateResponse, hasDownload: Boolean) {
        dismissUpdateDialog()
        if (!mIsUserAction) {
            StatisticsManager.onEvent("sj_zx")
        }
        val dialog = AppUpdateDialog()
        dialog.setUpdateResponse(result, hasDownload)
        dialog.setCancelOutside(false)
        dialog.setUpdateListener(object : AppUpdateDialog.AppUpdateListener {
            override fun onCancelClicked() {
                if (!mIsUserAction) {
                    StatisticsManager.onEvent("sj_no")
                }
                // For an optional update, declining ends the flow and stores the time so
                // AppUpdateManager delays the next automatic check, while declining a forced
                // update closes all activities.
                if (!result.forceUpdate()) {
                    mAppUpdateListener?.onAppUpdateComplete()
                    AppUpdateManager.updateClickUpdateLaterTime()
                } else {
                    ActivityStackManager.finishAll()
                }
            }

            override fun onConfirmClicked(hasDownloaded: Boolean) {
                if (!mIsUserAction) {
                    StatisticsManager.onEvent("sj_yes")
                }
                val goon = hasDownloaded
                if (hasDownloaded && !result.forceUpdate() && !goon) {
                    mAppUpdateListener?.onAppUpdateComplete()
                }
                // Installs the cached APK or starts a download, depending on the flag the dialog
                // reports.
                dealWithUpdateNextStep(result, hasDownloaded)
            }
        })
        dialog.show(mFragmentActivity.supportFragmentManager, "update_tips")
        mUpdateDialog = dialog
    }

    private fun dismissUpdateDialog() {
        mUpdateDialog?.dismissAllowingStateLoss()
        mUpdateDialog = null
    }

    /**
     * A cached APK counts only if it is a regular file whose MD5 equals the server's, so a partial
     * or stale file leads to a fresh download.
     */
    private fun checkUpdateApkHasDownload(response: AppUpdateResponse): Boolean {
        val file = getDownloadApkFile(response)
        return file.exists() && file.isFile && MD5Utils.getMd5ForFile(file.absolutePath) == response.fileMd5
    }

    /**
     * The file is named after the expected MD5, so each build gets its own file, e.g. md5 "ab12"
     * gives "ab12.apk"; a reply without an MD5 uses a fixed name.
     */
    private fun getDownloadApkName(response: AppUpdateResponse) =
        (response.fileMd5 ?: "dragonfly_weather").plus(".apk")

    private fun getDownloadApkFile(response: AppUpdateResponse): File {
        val rootDir = StorageManger.getAppUpdateStorageDirectory(mFragmentActivity)
        return File(rootDir, getDownloadApkName(response))
    }

    private fun startDownloadUpdateFile(result: AppUpdateResponse) {
        // A download starts only when none is running, so repeated confirms do not start parallel
        // downloads.
        if (mHttpCancelable == null || mHttpCancelable!!.isCanceled()) {
            val listener = object : DownloadListener {
                override fun onComplete(downloadFile: File?) {
                    // A null file is handled the same way as a failed download.
                    downloadFile ?: return onError(null)
                    if (CommonManager.isDebugMode()) {
                        Trace.e("AppUpdate", "download===>onComplete---> ${downloadFile.absolutePath}")
                    }
                    // Clearing the handle lets a later check or download start again.
                    mHttpCancelable = null
                    if (mUpdateDialog != null && mUpdateDialog!!.isDialogActive()) {
                        mUpdateDialog?.downloadComplete()
                    }
                    val md5 = MD5Utils.getMd5ForFile(downloadFile.absolutePath)
                    // The APK is installed only when the downloaded bytes match the server's MD5;
                    // otherwise the file is deleted so it is never taken as a cached APK, and the
                    // flow ends with a toast.
                    if (md5 == result.fileMd5) {
                        AppUtils.installApp(mFragmentActivity, downloadFile)
                    } else {
                        dismissUpdateDialog()
                        mAppUpdateListener?.onAppUpdateComplete()
                        FileUtils.delete(downloadFile)
                        ToastUtils.showToastShort(R.string.app_update_failed_tips)
                    }
                }

                override fun onError(message: String?) {
                    if (CommonManager.isDebugMode()) {
                        Trace.e("AppUpdate", "download===>onError---> " + message)
                    }
                    mHttpCancelable = null
                    dismissUpdateDialog()
                    mAppUpdateListener?.onAppUpdateComplete()
                    ToastUtils.showToastShort(R.string.app_update_failed_tips)
                }

                override fun onProgress(downloaded: Long, total: Long) {
                    // Whole percent, e.g. 3,000,000 of 12,000,000 bytes gives 25; multiplying
                    // before dividing keeps the Long division from truncating to 0.
                    val progress = (100 * downloaded / total).toInt()
                    // Progress reaches the dialog only while it is active.
                    if (mUpdateDialog != null && mUpdateDialog!!.isDialogActive()) {
                        if (CommonManager.isDebugMode()) {
                            Trace.e("AppUpdate", "download===>onProgress---> " + progress + ",   " + downloaded + " / " + total)
                        }
                        mUpdateDialog?.updateProgress(progress)
                    }
                }
            }
            // Keeping the handle marks a download as running until onComplete or onError clears
            // it.
            mHttpCancelable = DownloadManager.requestDownload(DownloadRequest(
                result.fileUrl,
                getDownloadApkName(result), listener, StorageDirType.UPDATE))
        }
    }

    private fun dealWithUpdateNextStep(response: AppUpdateResponse, hasDownload: Boolean) {
        if (hasDownload) {
            AppUtils.installApp(mFragmentActivity, getDownloadApkFile(response))
        } else {
            startDownloadUpdateFile(response)
        }
    }

    private fun isCheckingUpdate(): Boolean {
        // Busy while a check request is in flight or a download is still running.
        return mCheckingUpdate || (mHttpCancelable != null && !mHttpCancelable!!.isCanceled())
    }

    private fun dealWithCheckUpdateResult(response: AppUpdateResponse?) {
        // A missing, disabled, no-update or URL-less reply ends the flow as already up to date and
        // clears the has-update flag.
        if (response == null || !response.enable() || !response.hasUpdate() || !response.isValid()) {
            AppUpdateManager.setAppHasUpdateFlag(false)
            if (mIsUserAction) {
                ToastUtils.showToastShort(R.string.app_update_current_is_latest_version)
            }
            mAppUpdateListener?.onAppUpdateComplete()
            return
        }
        // The server sends the version code as a string, so it is parsed first; an equal or lower
        // code, e.g. 120 against an installed 120, also counts as no update.
        val versionCode = NumberUtils.parseInteger(response.versionCode)
        val currentVersionCode = SystemUtils.getVersionCode(mFragmentActivity)
        if (versionCode <= currentVersionCode) {
            AppUpdateManager.setAppHasUpdateFlag(false)
            if (mIsUserAction) {
                ToastUtils.showToastShort(R.string.app_update_current_is_latest_version)
            }
            mAppUpdateListener?.onAppUpdateComplete()
            return
        }
        AppUpdateManager.setAppHasUpdateFlag(true)
        // The cache is checked before the dialog opens so that the dialog can offer to install
        // without a download.
        val hasDownload = checkUpdateApkHasDownload(response)
        showUpdateTipsDialog(response, hasDownload)
    }

    private fun dismissLoadingToast() {
        if (mLoadingToast != null) {
            mLoadingToast!!.dismissAllowingStateLoss()
            mLoadingToast = null
        }
    }


    fun startCheckUpdate() {
        // A check that is already running, or an automatic check inside the throttle window, ends
        // at once; only a user-started check gets a toast.
        if (isCheckingUpdate() ||
            (!mIsUserAction && !AppUpdateManager.currentShouldCheckUpdate())) {
            if (mIsUserAction) {
                ToastUtils.showToastShort(R.string.app_update_checking_update_wait)
            }
            mAppUpdateListener?.onAppUpdateComplete()
            return
        }
        if (mIsUserAction) {
            // Any earlier loading toast is closed first, so that at most one is shown.
            dismissLoadingToast()
            val tips = ResourceManager.getString(R.string.app_update_checking_update)
            mLoadingToast = ToastUtils.showToastLoading(mFragmentActivity, tips)
        }
        try {
            val observer = object : HttpObserver<AppUpdateResponse>() {
                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    dismissLoadingToast()
                    // A network error is handled the same way as an empty reply.
                    dealWithCheckUpdateResult(null)
                    mCheckingUpdate = false
                }

                override fun onNext(response: AppUpdateResponse) {
                    dismissLoadingToast()
                    dealWithCheckUpdateResult(response)
                    mCheckingUpdate = false
                }
            }
            // Set before subscribing so that isCheckingUpdate reports busy from the start; each
            // observer callback resets it.
            mCheckingUpdate = true
            // The request runs on the IO scheduler and results arrive on the main thread, where
            // dialogs and toasts are shown.
            AppUpdateService.appUpdateService
                .checkAppUpdate(AppUpdateService.appUpdateParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        } catch (ignore: Throwable) {
            // If building or subscribing the request throws, the state is reset and the listener
            // is told that the flow has ended.
            dismissLoadingToast()
            mCheckingUpdate = false
            mAppUpdateListener?.onAppUpdateComplete()
        }
    }
}
