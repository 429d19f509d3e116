/*
 * Shows short and long system toasts, a custom centred toast and a loading dialog. The text toasts
 * go through runOnMainThread, which runs the action at once on the main thread or posts it through
 * one main-looper Handler. runOnMainThread wraps the action in runSafety, so a failure while
 * showing is logged, not thrown. These toasts use the context from CommonManager, not one from the
 * caller.
 */
package com.dordenia.common.utils

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.dordenia.common.CommonManager
import com.dordenia.common.databinding.CommonLayoutToastTipCenterBinding
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.widget.LoadingToast

/**
 * # 吐司助手
 * Empty texts show nothing. Calls from other threads are posted to the main thread.
 */
object ToastUtils {

    /**
     * Bound to the main looper, so a post from any thread runs on the main thread.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    fun showToastShort(text: String?) {
        showSystemToast(text, Toast.LENGTH_SHORT)
    }

    fun show(text: String?) {
        showSystemToast(text, Toast.LENGTH_SHORT)
    }

    fun showToastShort(@StringRes id: Int) {
        showSystemToast(ResourceManager.getString(id), Toast.LENGTH_SHORT)
    }

    fun showToastLong(text: String?) {
        showSystemToast(text, Toast.LENGTH_LONG)
    }

    /**
     * Shows the text in the common_layout_toast_tip_center view in the middle of the screen.
     */
    fun showCenterToast(text: String?) {
        if (text.isNullOrEmpty()) return
        runOnMainThread {
            val context = CommonManager.getBaseContext()
            // Inflated inside the main-thread action, so the view is built on the UI thread.
            val binding = CommonLayoutToastTipCenterBinding.inflate(LayoutInflater.from(context))
            binding.toastTipCenterContentView.text = text
            @Suppress("DEPRECATION")
            Toast(context).apply {
                view = binding.root
                duration = Toast.LENGTH_SHORT
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
    }

    /**
     * Shows a LoadingToast dialog with the tips; the caller dismisses it. Null without an activity.
     */
    fun showToastLoading(activity: FragmentActivity?, tips: String?): LoadingToast? {
        activity ?: return null
        val loadingToast = LoadingToast()
        loadingToast.setToastTips(tips)
        // Shown under the tag common_toast_loading in the activity's fragment manager; each call
        // creates a new LoadingToast, so two calls show two dialogs.
        loadingToast.show(activity.supportFragmentManager, "common_toast_loading")
        return loadingToast
    }

    private fun showSystemToast(text: String?, duration: Int) {
        if (text.isNullOrEmpty()) return
        runOnMainThread {
            Toast.makeText(CommonManager.getBaseContext(), text, duration).show()
        }
    }

    private fun runOnMainThread(action: () -> Unit) {
        val runnable = Runnable { runSafety { action() } }
        // Comparing loopers tells whether the caller is already on the main thread; if so the
        // toast shows synchronously, otherwise it shows once the main thread handles the posted
        // runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mMainHandler.post(runnable)
        }
    }
}
