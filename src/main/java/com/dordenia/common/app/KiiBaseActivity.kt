package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dordenia.common.bus.RxBus
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

/**
 * Base for view-binding activities, with the hooks of KiiBaseFragment: onCreate handles the
 * intent extras, sets the inflated binding as content, configures the status bar, registers
 * events and initializes the views; the first onResume posts performDataRequest once.
 * onDestroy ends bus subscriptions and pending runnables.
 */
abstract class KiiBaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Nullable because inflateBinding may return null; binding then throws, first at
     * setContentView in onCreate.
     */
    private var _binding: VB? = null
    val binding: VB
        get() {
            // Throws before onCreate has inflated it.
            return _binding!!
        }

    /**
     * Tied to the main looper, so posted runnables run on the main thread whichever thread posts
     * them.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var mLazyDataPerformed = false

    abstract fun inflateBinding(inflater: LayoutInflater): VB?

    abstract fun onViewInitialized()

    @CallSuper
    open fun onHandleArguments(arguments: Bundle?) {
    }

    @CallSuper
    open fun onRegisterEvents() {
    }

    @CallSuper
    open fun onUnregisterEvents() {
    }

    open fun performDataRequest() {
    }

    open fun doThingsWhenDestroy() {
    }

    open fun isStatusBarDarkMode(): Boolean = false

    open fun provideStatusBarView(): View? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are handled before inflation, so inflateBinding and onViewInitialized can already
        // use them.
        onHandleArguments(intent?.extras)
        _binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        onConfigStatusBar()
        onRegisterEvents()
        onViewInitialized()
    }

    /**
     * A transparent status bar over the content, with the given view padded down by the bar's
     * height; without such a view the window keeps its theme's bar.
     */
    open fun onConfigStatusBar() {
        // Without a view to pad, the bar is left alone rather than drawn transparent over content.
        val statusBarView = provideStatusBarView() ?: return
        UltimateBarX.statusBar(this)
            .transparent()
            .light(isStatusBarDarkMode())
            .apply()
        UltimateBarX.addStatusBarTopPadding(statusBarView)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // The flag lives in this instance, so a recreated activity requests its data again.
        if (!mLazyDataPerformed) {
            mLazyDataPerformed = true
            // Posted, so performDataRequest runs on a later main-loop turn, after this onResume
            // has returned.
            postRunnable(Runnable { performDataRequest() })
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Ends every subscription made with this activity as owner, so subclasses should subscribe
        // with this.
        RxBus.unregister(this)
        onUnregisterEvents()
        // Drops pending runnables, including a performDataRequest not yet run, so none runs after
        // destruction.
        removeAllCallbacksAndMessages()
        doThingsWhenDestroy()
    }

    fun isActive(): Boolean = !isFinishing && !isDestroyed

    fun postRunnable(runnable: Runnable?, delayMillis: Long = 0) {
        if (runnable == null) return
        // A zero or negative delay posts for the next loop turn.
        if (delayMillis <= 0) {
            mHandler.post(runnable)
        } else {
            mHandler.postDelayed(runnable, delayMillis)
        }
    }

    fun postRunnable(block: () -> Unit) = postRunnable(Runnable(block))

    fun removeAllCallbacksAndMessages() {
        mHandler.removeCallbacksAndMessages(null)
    }
}
