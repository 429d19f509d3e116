/*
 * Shows a dialog that downloads an app package from a URL, shows progress in a bar and two text
 * views, then hands the finished file to the installer and closes. Callers set the package name
 * and URL before the dialog initializes. onInitializeView reads the package name to pick the
 * background, and the posted startDownload reads the URL. Download callbacks drive the three
 * refresh methods, which touch views only while isDialogActive holds. Both success and failure end
 * in dismissAllowingStateLoss.
 */
package com.selbera.antweather.home.module.main.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.selbera.antweather.R
import com.selbera.antweather.common.utils.JbCalendarHelper
import com.selbera.antweather.databinding.CalendarGuideInstallDialogBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.http.DownloadManager
import com.dordenia.common.http.download.DownloadListener
import com.dordenia.common.http.download.DownloadRequest
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import java.io.File

class CalendarGuideDialog : KiiBaseDialog<CalendarGuideInstallDialogBinding>() {

    /**
     * Used only to choose the background; a null value is passed straight to JbCalendarHelper.
     */
    private var mPackageName: String? = null
    private var mDownloadUrl: String? = null

    /**
     * These view references are filled in onInitializeView, so refresh calls made before that do
     * nothing through the safe calls.
     */
    private var mProgressBar: ProgressBar? = null
    private var mStatusTextView: TextView? = null
    private var mProgressTextView: TextView? = null


    fun setDownloadUrl(downloadUrl: String?) {
        this.mDownloadUrl = downloadUrl
    }

    fun setPackageName(packageName: String?) {
        this.mPackageName = packageName
    }


    @SuppressLint("SetTextI18n")
    private fun refreshProgressView(progress: Int) {
        // Nothing here cancels the request on dismissal, so callbacks can still arrive after the
        // dialog has closed; this check keeps them off the views.
        if (isDialogActive()) {
            mProgressBar?.progress = progress
            mProgressTextView?.text = "$progress" + "%"
            mStatusTextView?.text = "下载中..."
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshProgressWithComplete() {
        if (isDialogActive()) {
            mProgressBar?.progress = 100
            mProgressTextView?.text = "100%"
            mStatusTextView?.text = "下载完成"
        }
    }

    private fun refreshProgressWithError() {
        if (isDialogActive()) {
            mStatusTextView?.text = "下载出错"
        }
    }

    override fun getDialogWidth(): Int {
        return UIUtils.dimensionToPixel(251f).toInt()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CalendarGuideInstallDialogBinding {
        return CalendarGuideInstallDialogBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.calendarGuideDialogCloseView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        mProgressBar = binding.calendarGuideDialogProgressBar
        mStatusTextView = binding.calendarGuideDialogStatusView
        mProgressTextView = binding.calendarGuideDialogProgressView


        val isRiliShow = JbCalendarHelper.isJbCalendarRili(mPackageName)
        if (isRiliShow) {
            binding.calendarGuideDialogContainerView.setBackgroundResource(R.mipmap.calendar_guide_dialog_bg)
        } else {
            binding.calendarGuideDialogContainerView.setBackgroundResource(R.mipmap.calendar_guide_dialog_bg_other)
        }


        // The download is queued through postRunnable instead of being started inline, after the
        // views above are bound.
        postRunnable(Runnable { startDownload() })
    }

    private fun startDownload() {
        // A null or empty URL skips the request and only shows the error toast, leaving the dialog
        // open.
        mDownloadUrl?.takeIf { it.isNotEmpty() }?.apply {
            val name = FileUtils.getFileNameFromUrl(this)
            val request = DownloadRequest(this, name, object : DownloadListener {
                override fun onProgress(downloaded: Long, totalSize: Long) {
                    // Multiplies in Long before dividing, so 512 of 2048 bytes gives 51200 / 2048
                    // = 25.
                    val percent = (downloaded * 100 / totalSize).toInt()
                    refreshProgressView(percent)
                }

                override fun onError(e: String?) {
                    refreshProgressWithError()
                    ToastUtils.showToastShort("下载出错，请稍后重试！")
                    dismissAllowingStateLoss()
                }

                override fun onComplete(file: File?) {
                    refreshProgressWithComplete()
                    // The dialog closes immediately after handing the file to the installer.
                    AppUtils.installApp(context, file)
                    dismissAllowingStateLoss()
                }
            })
            DownloadManager.requestDownload(request)
        }?:let {
            ToastUtils.showToastShort("下载出错，请稍后重试！")
        }
    }
}
