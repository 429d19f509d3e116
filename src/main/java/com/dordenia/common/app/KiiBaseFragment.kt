/*
 * A base Fragment that keeps one ViewBinding for its whole life, configures the system bars
 * through UltimateBarX, and exposes a main-thread handler for runnables and messages. onCreate
 * records the start time and passes the arguments on. onCreateView inflates the binding once, and
 * on later calls only detaches the kept root from its old parent before onRegisterEvents.
 * onViewCreated sets up the bars and runs onViewInitialized for a fresh binding only. onResume
 * triggers a one-time posted performDataRequest. onDestroyView unregisters events, and onDestroy
 * clears every pending handler task.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dordenia.common.bus.RxBus
import com.dordenia.common.utils.ViewUtils
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBar
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.lang.ref.SoftReference

abstract class KiiBaseFragment<out T : ViewBinding> : Fragment() {

    private var _binding: @UnsafeVariance T? = null
    /**
     * Throws NullPointerException if read before the first onCreateView. _binding is never
     * cleared, so the same binding survives onDestroyView.
     */
    val binding: T
        get() {
            return _binding!!
        }

    @CallSuper
    open fun onHandleArguments(arguments: Bundle?) {
    }

    @CallSuper
    open fun onRegisterEvents() {

    }

    @CallSuper
    open fun onUnregisterEvents() {

    }

    @CallSuper
    open fun onConfigStatusBar() {
        val statusBarView = provideStatusBarView()
        // The status bar is made transparent and padded only when a subclass supplies a view to
        // pad.
        if (statusBarView != null) {
            UltimateBarX.statusBar(this)
                .transparent()
                .light(isStatusBarDarkMode())
                .apply()
            UltimateBarX.addStatusBarTopPadding(statusBarView)
        }

        val navigationBarColor = provideNavigationBarColor()
        // A null colour leaves the navigation bar untouched.
        if (navigationBarColor != null) {
            UltimateBarX.navigationBar(this)
                .color(navigationBarColor)
                .light(isNavigationBarDarkMode())
                .apply()
        }
    }

    private var mStartTime = 0L
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStartTime = System.currentTimeMillis()
        onHandleArguments(getArguments())
    }

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): T
    abstract fun onViewInitialized(view: View)

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first call inflates the binding and marks it uninitialised. Later calls reuse the
        // root, which must first leave its previous parent because a view can only have one
        // parent.
        if (_binding == null) {
            _binding = inflateBinding(inflater, container)
            mRootViewInitialized = false
        } else {
            ViewUtils.removeViewFromParent(_binding!!.root)
        }
        // Runs on every view creation and is paired with onUnregisterEvents in onDestroyView.
        onRegisterEvents()
        return _binding!!.root
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Drops pending runnables and messages so they cannot run after destruction.
        removeAllCallbacksAndMessages()
        doThingsWhenDestroy()
    }

    open fun doThingsWhenDestroy() {
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.unregister(this)
        onUnregisterEvents()
    }

    private var mVisibleToUser: Boolean = false

    open fun performDataRequest() {

    }

    open fun onVisibleToUser() {

    }

    open fun onHiddenToUser() {

    }

    open fun handleMessage(message: Message) {

    }

    /**
     * Milliseconds since onCreate. For example, onCreate at 1000 and a read at 3500 give 2500.
     */
    val runTime: Long
        get() = System.currentTimeMillis() - mStartTime

    val isActive: Boolean
        get() = isAdded && !isRemoving && !isDetached

    open fun isStatusBarDarkMode(): Boolean = false

    open fun isNavigationBarDarkMode(): Boolean = true

    open fun provideStatusBarView(): View? = null

    @ColorInt
    open fun provideNavigationBarColor(): Int? = null

    fun isVisibleToUser(): Boolean {
        return mVisibleToUser
    }

    fun changeStatusBarDarkMode(isDark: Boolean) {
        getStatusBar(this) {
            setLight(isDark)
        }
    }

    fun postRunnable(runnable: Runnable?, delayMillis: Long = 0) {
        if (runnable == null) return
        if (delayMillis <= 0) {
            mHandler.post(runnable)
        } else {
            mHandler.postDelayed(runnable, delayMillis)
        }
    }

    /**
     * The lambda form always posts with no delay.
     */
    fun postRunnable(block: () -> Unit) = postRunnable(Runnable(block))

    fun removeCallbacks(runnable: Runnable?) {
        if (runnable == null)
            return
        mHandler.removeCallbacks(runnable)
    }

    fun removeAllCallbacksAndMessages() {
        // A null token matches every callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun sendMessage(what: Int, delayMillis: Long = 0, bundle: Bundle? = null) {
        // Message.obtain takes a message from the global pool instead of allocating a new one. A
        // delay of zero or less sends it immediately.
        val msg = Message.obtain()
        msg.what = what
        msg.data = bundle
        if (delayMillis > 0) {
            mHandler.sendMessageDelayed(msg, delayMillis)
        } else {
            mHandler.sendMessage(msg)
        }
    }

    fun removeMessage(what: Int) {
        mHandler.removeMessages(what)
    }

    private var mLazyDataPerformed = false
    /**
     * Reset to false only when a new binding is inflated, so onViewInitialized runs once per
     * binding even if the view is recreated.
     */
    var mRootViewInitialized = false

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onConfigStatusBar()
        if(mRootViewInitialized.not()) {
            mRootViewInitialized = true
            onViewInitialized(view)
        }
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // Visibility here follows only resume and pause, not hidden state.
        mVisibleToUser = false
        onHiddenToUser()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        mVisibleToUser = true
        // performDataRequest is posted, so it runs after onVisibleToUser, on a later main-loop
        // turn.
        dealWithLazyDataLoad()
        onVisibleToUser()
    }

    private fun dealWithLazyDataLoad() {
        // This flag is never reset, so the request happens once per fragment instance.
        if (mLazyDataPerformed)
            return
        mLazyDataPerformed = true
        // 首次可见时执行一次数据请求
        postRunnable(Runnable { performDataRequest() })
    }

    private val mHandler = KiiHandler<T>(this)

    class KiiHandler<K : ViewBinding>(baseActivity: KiiBaseFragment<K>): Handler(Looper.getMainLooper()) {
        // The SoftReference lets the fragment be collected. Messages that arrive after that are
        // dropped.
        private val mInstance = SoftReference(baseActivity)

        @CallSuper
        override fun handleMessage(msg: Message) {
            val baseFragment = mInstance.get() ?: return
            baseFragment.handleMessage(msg)
        }
    }

}
