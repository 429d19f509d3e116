/*
 * A base DialogFragment that inflates a ViewBinding and styles its dialog window. onCreate applies
 * the dialog style and calls initializeVariables. onCreateView then styles the window from the
 * cancel and dim fields and the overridable width, gravity and animation hooks, inflates the
 * binding and calls onInitializeView. This means setCancelOutside and setWindowDimAmount only take
 * effect if they are called before the view is created. The show and dismiss overrides wrap the
 * framework calls in runCatching, so failures are swallowed.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.dordenia.common.R
import com.dordenia.common.utils.UIUtils

abstract class KiiBaseDialog<out T : ViewBinding> : DialogFragment() {

    lateinit var binding: @UnsafeVariance T
    abstract fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean = false
    ): T
    abstract fun onInitializeView(savedInstanceState: Bundle?)

    /**
     * One flag drives both touch-outside cancelling and back-key cancelling.
     */
    private var mCancelOutside = true
    private var mWindowDimAmount = 0.5f
    private fun setDialogWindowStyle() {
        val dialog = dialog ?: return
        // Any exception here is swallowed, and the window steps after the failing call are left
        // unapplied.
        kotlin.runCatching {
            // 隐藏标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // 点击外部，是否可以取消
            dialog.setCanceledOnTouchOutside(mCancelOutside)
            // 是否可以取消
            dialog.setCancelable(mCancelOutside)

            // Leaves only the runCatching block, so the title and cancel settings stay applied
            // while the window settings are skipped.
            val window = dialog.window ?: return@runCatching

            // window 背景透明，不然会出现白底
            window.setBackgroundDrawableResource(R.color.common_transparent)
            // 设置背景阴影的透明度
            window.setDimAmount(mWindowDimAmount)

            // 设置padding为0，然后在各自UI中设置
            window.decorView.setPadding(0, 0, 0, 0)

            // By default this is the screen width minus the pixel value UIUtils.dimensionToPixel
            // returns for 60.
            window.attributes.width = getDialogWidth()
            window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes.gravity = getWindowGravity()

            val animation = getWindowAnimation()
            // -1 acts as the marker for keeping the window's default animations.
            if(animation != -1) {
                window.setWindowAnimations(animation)
            }
        }
    }

    open fun getDialogStyle(): Int {
        return R.style.common_transparent_dialog_style
    }

    open fun getWindowGravity(): Int {
        return Gravity.CENTER_VERTICAL
    }

    open fun getWindowAnimation(): Int {
        return -1
    }

    open fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth() - UIUtils.dimensionToPixel(60f).toInt()
    }

    open fun initializeVariables() { }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    fun postRunnable(runnable: Runnable?, delayMillis: Long = 0) {
        if (runnable == null) {
            return
        }
        // A zero or negative delay posts the runnable without waiting.
        if (delayMillis <= 0) {
            mHandler.post(runnable)
        } else {
            mHandler.postDelayed(runnable, delayMillis)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the style to apply.
        setStyle(STYLE_NO_TITLE, getDialogStyle())
        initializeVariables()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The window is styled before the content is inflated; if no dialog exists yet,
        // setDialogWindowStyle returns without doing anything.
        setDialogWindowStyle()
        binding = inflateBinding(inflater, container)
        onInitializeView(savedInstanceState)
        return binding.root
    }

    /**
     * True only while the dialog is attached and is neither detached nor being removed.
     */
    fun isDialogActive(): Boolean {
        return isAdded && isDetached.not() && isRemoving.not()
    }

    fun setCancelOutside(cancelOutside: Boolean) {
        mCancelOutside = cancelOutside
    }

    fun setWindowDimAmount(windowDimAmount: Float) {
        mWindowDimAmount = windowDimAmount
    }

    override fun show(manager: FragmentManager, tag: String?) {
        runCatching { super.show(manager, tag) }
    }

    /**
     * Returns false when super.show throws, letting callers react to a show that did not happen.
     */
    fun showWithResult(manager: FragmentManager, tag: String?): Boolean {
        return runCatching {
            super.show(manager, tag)
            true
        }.getOrDefault(false)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns 0 when the transaction fails instead of a back-stack entry id.
        return runCatching { super.show(transaction, tag) }.getOrDefault(0)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        runCatching { super.showNow(manager, tag) }
    }

    override fun dismiss() {
        runCatching { super.dismiss() }
    }

    override fun dismissAllowingStateLoss() {
        runCatching { super.dismissAllowingStateLoss() }
    }

}
