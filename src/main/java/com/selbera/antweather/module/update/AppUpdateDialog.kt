/*
 * Fills an update prompt from the response and flag given to setUpdateResponse, sends taps on its
 * buttons to the AppUpdateListener, and lets the download side drive it through updateProgress and
 * downloadComplete. onInitializeView reads the response once, so setUpdateResponse and
 * setUpdateListener must come before the view is built. mHasDownload is the state shared by all
 * these paths: it picks the confirm label and decides whether confirm starts a download or an
 * install. Both download-side calls change the view only while the dialog is active and still has
 * a view.
 */
package com.selbera.antweather.module.update

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.R
import com.selbera.antweather.databinding.AppUpdateDialogViewBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

/**
 * Shows the new version, its size and its notes, and reports the user's choice. Confirming a
 * version not yet downloaded turns the buttons into a progress bar until downloadComplete; a forced
 * update offers to exit instead of "later" and is never closed by confirming.
 */
class AppUpdateDialog : KiiBaseDialog<AppUpdateDialogViewBinding>() {

    /**
     * onConfirmClicked gets the downloaded flag as it was at the tap: false means a download
     * should start, true means install.
     */
    interface AppUpdateListener {
        fun onCancelClicked()
        fun onConfirmClicked(hasDownloaded: Boolean)
    }

    /**
     * Null until setUpdateResponse; every read uses a safe call, so without a response the dialog
     * shows an empty version, a size of 0 bytes, no notes and the "later" label.
     */
    private var mUpdateResponse: AppUpdateResponse? = null
    /**
     * Set by setUpdateResponse or downloadComplete, and read by showButtons and the confirm click.
     */
    private var mHasDownload = false
    private var mUpdateListener: AppUpdateListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AppUpdateDialogViewBinding {
        return AppUpdateDialogViewBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        val response = mUpdateResponse
        val context = requireContext()
        binding.updateDialogTitleText.text = getString(R.string.app_update_title_string)
        // Version text and formatted size share one line, joined by two spaces; a missing response
        // or size formats 0 bytes.
        binding.updateDialogContentTitleContent.text =
            getString(R.string.app_update_format_new_version_string, response?.versionName ?: "") + "  " +
                    getString(R.string.app_update_format_new_version_size,
                        Formatter.formatShortFileSize(context, (response?.fileSize ?: 0).toLong()))
        binding.updateDialogContentMessageContent.text = response?.updateDesc
        binding.updateDialogButtonCancel.text = getString(
            if (response?.forceUpdate() == true) R.string.app_update_exit_app else R.string.app_update_install_later
        )
        // Matches the percent values updateProgress receives, which it also prints as text.
        binding.updateDialogProgressBar.max = 100
        // The dialog starts in the button state, with the progress bar and percent text hidden.
        showButtons()

        // Cancel and close share this listener; it dismisses first and then reports
        // onCancelClicked, whichever label the cancel button shows.
        val cancelListener = object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                dismissAllowingStateLoss()
                mUpdateListener?.onCancelClicked()
            }
        }
        binding.updateDialogButtonCancel.setOnClickListener(cancelListener)
        binding.updateDialogButtonClose.setOnClickListener(cancelListener)
        binding.updateDialogButtonConfirm.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Read before the view changes, so the callback reports the state at the moment of
                // the tap.
                val hasDownloaded = mHasDownload
                if (hasDownloaded) {
                    // A forced update keeps the dialog open after the install tap; any other
                    // update closes it.
                    if (mUpdateResponse?.forceUpdate() != true) {
                        dismissAllowingStateLoss()
                    }
                } else {
                    // Only a warning: the download view appears on mobile data as well.
                    if (NetworkUtils.isCurrentUseMobile(context)) {
                        ToastUtils.showToastShort(R.string.app_update_mobile_data_warning)
                    }
                    // Resets to 0 before the bar is shown, so a second download does not start
                    // from an old value.
                    updateProgress(0)
                    binding.updateDialogProgressBar.visibility = View.VISIBLE
                    binding.updateDialogProgressValue.visibility = View.VISIBLE
                    binding.updateDialogButtonConfirm.visibility = View.GONE
                    binding.updateDialogButtonCancel.visibility = View.GONE
                    // Close is hidden too, so while downloading the dialog has no button until
                    // downloadComplete brings them back.
                    binding.updateDialogButtonClose.visibility = View.GONE
                }
                // Called after the view change or the dismissal.
                mUpdateListener?.onConfirmClicked(hasDownloaded)
            }
        })
    }

    /**
     * Puts back the button state; the confirm label follows mHasDownload, so after
     * downloadComplete it reads install.
     */
    private fun showButtons() {
        binding.updateDialogProgressBar.visibility = View.GONE
        binding.updateDialogProgressValue.visibility = View.GONE
        binding.updateDialogButtonConfirm.visibility = View.VISIBLE
        binding.updateDialogButtonCancel.visibility = View.VISIBLE
        binding.updateDialogButtonClose.visibility = View.VISIBLE
        binding.updateDialogButtonConfirm.text = getString(
            if (mHasDownload) R.string.app_update_install_string else R.string.app_update_confirm_string
        )
    }

    /**
     * Stores only; the view picks these up in onInitializeView.
     */
    fun setUpdateResponse(response: AppUpdateResponse?, hasDownload: Boolean) {
        mUpdateResponse = response
        mHasDownload = hasDownload
    }

    fun setUpdateListener(listener: AppUpdateListener?) {
        mUpdateListener = listener
    }

    /**
     * The buttons come back, confirm now installing the downloaded file.
     */
    fun downloadComplete() {
        // Set even when no view exists, so a view built later shows the install label through
        // showButtons.
        mHasDownload = true
        if (isDialogActive() && view != null) {
            showButtons()
        }
    }

    /**
     * Ignored while the dialog is inactive or has no view; the value is not clamped, e.g. 42 puts
     * the bar at 42 of 100 and shows "42%".
     */
    fun updateProgress(progress: Int) {
        if (!isDialogActive() || view == null) {
            return
        }
        binding.updateDialogProgressBar.progress = progress
        binding.updateDialogProgressValue.text = "$progress%"
    }
}
