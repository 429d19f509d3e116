/*
 * Provides a base for dialog fragments that show a subclass layout in an untitled, transparent,
 * dimmed window whose width comes from getDialogWidth. onCreate sets the style first. onCreateView
 * then configures the dialog window, inflates getLayoutId() and passes the root view to initView.
 * Show, dismiss and activity-created calls are wrapped so any thrown error is swallowed, and it is
 * printed only when CommonConfig.isDebug is set. A main-looper handler runs work passed to
 * postDelayedSafely, and onDestroy drops everything still pending on it.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dordenia.common.R
import lib.common.core.CommonConfig
import lib.common.core.ui.DialogKeyListener
import lib.common.core.util.ScreenUtils

/**
 * @desc: 弹出对话框的基类
 */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Read only in onCreateView and never changed in this class, so touches outside the dialog
     * cancel it.
     */
    private var cancelOnTouchOutside = true
    /**
     * Bound to the main looper, so posted actions run on the UI thread whichever thread calls
     * postDelayedSafely.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    abstract fun initView(rootView: View, savedInstanceState: Bundle?)
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * A null action is ignored. A zero or negative delay goes through post instead of postDelayed.
     * For example, 0 runs on the next main-loop pass and 300 runs after about 300 ms.
     */
    fun postDelayedSafely(action: Runnable?, delayMillis: Long) {
        if (null == action) return
        if (delayMillis <= 0L) {
            handler.post(action)
        } else {
            handler.postDelayed(action, delayMillis)
        }
    }

    /**
     * The default width is the screen width minus 60dp in total. For example, on a 1080px screen
     * where 60dp converts to 180px, the width is 900px.
     */
    open fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60f).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the fragment builds its dialog, which happens after onCreate,
        // so it is called here.
        setStyle(STYLE_NO_TITLE, R.style.common_transparent_dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // dialog can be null, and then window setup is skipped while the layout is still
            // inflated below.
            dialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(cancelOnTouchOutside)

                window?.let {
                    // 设置背景遮罩透明度
                    it.setBackgroundDrawableResource(R.color.common_transparent)
                    // Dims the content behind the dialog to half strength.
                    it.setDimAmount(0.5f)
                    // decorView的padding为0，不影响自定义DialogView的widthParams
                    it.decorView.setPadding(0, 0, 0, 0)
                    // 设置Dialog布局widthParams
                    it.attributes.width = getDialogWidth()
                    it.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Height wraps the inflated layout, and the dialog is centred vertically.
                    it.attributes.gravity = Gravity.CENTER_VERTICAL
                }

                // The key listener is handed this fragment; its handling lives in
                // DialogKeyListener.
                setOnKeyListener(DialogKeyListener(this@BaseDialogFragment))
            }
        } catch (t: Throwable) {
            if (CommonConfig.isDebug) {
                t.printStackTrace()
            }
        }

        // attachToRoot is false because the fragment returns the view and the dialog attaches it
        // later.
        val view = inflater.inflate(getLayoutId(), container, false)
        // initView runs before the view is returned, so subclasses can bind listeners before the
        // dialog appears.
        initView(view, savedInstanceState)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so subclasses release their references once the view is already torn
        // down.
        onViewReleased()
    }

    override fun onDestroy() {
        // A null token removes every callback and message posted through postDelayedSafely.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    open fun onViewReleased() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            // Errors from the superclass step, which sets the view into the dialog, are swallowed
            // here.
            super.onActivityCreated(savedInstanceState)
        } catch (throwable: Throwable) {
            if (CommonConfig.isDebug) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * True only while the fragment is added, not detached and not being removed. Callers can check
     * it before touching the UI.
     */
    val isActiveFragment: Boolean
        get() = isAdded && !isDetached && !isRemoving

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (t: Throwable) {
            if (CommonConfig.isDebug) {
                t.printStackTrace()
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (t: Throwable) {
            if (CommonConfig.isDebug) {
                t.printStackTrace()
            }
        }
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (t: Throwable) {
            if (CommonConfig.isDebug) {
                t.printStackTrace()
            }
        }
    }

    override fun showNow(manager: FragmentManager?, tag: String?) {
        try {
            super.showNow(manager, tag)
        } catch (t: Throwable) {
            if (CommonConfig.isDebug) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Returns the superclass result on success. If the superclass throws, result stays null and 0
     * is returned.
     */
    override fun show(transaction: FragmentTransaction?, tag: String?): Int {
        var result: Int? = null
        try {
            result = super.show(transaction, tag)
        } catch (t: Throwable) {
            if (CommonConfig.isDebug) {
                t.printStackTrace()
            }
        }
        return result ?: 0
    }
}
