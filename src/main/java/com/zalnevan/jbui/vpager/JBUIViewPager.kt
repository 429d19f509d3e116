/*
 * Wraps a ViewPager2 in a FrameLayout and adds a timed auto-advance, indicator views and a
 * composite page transformer. XML attributes are read first. Then the inner pager is built and
 * given one internal page-change callback, which maps adapter positions through the adapter's
 * getItemActualPosition before passing them to every indicator and to the optional outer callback.
 * An adapter data observer resets the current item, starts or stops the timer and pushes the
 * actual item count to the indicators. The timer is a Runnable that reposts itself: it starts on
 * attach and when scrolling settles, and is removed on detach and on drag.
 */
package com.zalnevan.jbui.vpager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zalnevan.jbui.R

/**
 * 对 [ViewPager2] 的扩展
 * 1. 支持 item 无线循环
 * 2. 支持自动轮询播放
 * 3. 支持添加自定义指示器
 * 4. 支持添加指示器监听
 */
class JBUIViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var mInnerViewPager: ViewPager2

    /**
     * These defaults are overwritten by XML attributes in initializeAttributes; mLoopTime is the
     * delay in milliseconds between advances, 4000 unless set.
     */
    private var mAutoLoop: Boolean = true
    private var mLoopTime: Int = 4000
    private var mOrientation: Int = ViewPager2.ORIENTATION_HORIZONTAL

    private var mOuterPCC: ViewPager2.OnPageChangeCallback? = null
    private var mInnerVPAdapter: JBUIVPAdapter<*, *>? = null

    private val mCompositePT = CompositePageTransformer()
    private val mVPIndicators: ArrayList<JBUIVPIndicate> = ArrayList()

    /**
     * Each run posts itself again, so the chain keeps ticking until the view is detached or auto
     * loop is off, at which point it returns without reposting.
     */
    private val mInnerLooperRunnable = Runnable {
        if (!mAutoLoop || !isAttachedToWindow) {
            return@Runnable
        }
        // The pager advances only when there are at least two actual items, and a null adapter
        // counts as 0. The Runnable still reposts, so it picks up items added later.
        if ((mInnerVPAdapter?.getItemActualCount() ?: 0) > 1) {
            val currentItem = mInnerViewPager.currentItem
            mInnerViewPager.setCurrentItem(currentItem + 1, true)
        }
        postRunNextLooper()
    }

    private fun postRunNextLooper() {
        postDelayed(mInnerLooperRunnable, mLoopTime.toLong())
    }

    private fun stopAutoLopper() {
        removeCallbacks(mInnerLooperRunnable)
    }

    /**
     * Removing first keeps at most one pending Runnable, so repeated starts from attach and from
     * each idle state never stack parallel chains.
     */
    private fun startAutoLooper() {
        stopAutoLopper()
        postRunNextLooper()
    }

    private val mInnerPCC = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                // Dragging pauses the timer and settling to idle restarts it, so the full
                // mLoopTime is counted from when the page stops moving.
                ViewPager2.SCROLL_STATE_DRAGGING -> stopAutoLopper()
                ViewPager2.SCROLL_STATE_IDLE -> startAutoLooper()
            }
            mVPIndicators.forEach { it.onPageScrollStateChanged(state) }
            mOuterPCC?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Indicators and the outer callback only ever see positions mapped through the
            // adapter; with no adapter the raw position passes through unchanged.
            val finalPosition = mInnerVPAdapter?.getItemActualPosition(position) ?: position
            mVPIndicators.forEach { it.onPageScrolled(finalPosition, positionOffset, positionOffsetPixels) }
            mOuterPCC?.onPageScrolled(finalPosition, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            val finalPosition = mInnerVPAdapter?.getItemActualPosition(position) ?: position
            mVPIndicators.forEach { it.onPageSelected(finalPosition) }
            mOuterPCC?.onPageSelected(finalPosition)
        }
    }

    private val mInnerADO = object : RecyclerView.AdapterDataObserver() {
        // Only whole-data-set change notifications are handled here, because range notifications
        // fall to the empty base methods. The pager jumps without animation to the adapter's
        // initial position, and auto-advance runs only for two or more actual items: a count of 1
        // stops it.
        override fun onChanged() {
            mInnerViewPager.setCurrentItem(mInnerVPAdapter?.getInitializePos() ?: 0, false)
            if (mInnerVPAdapter?.getItemActualCount() ?: 0 <= 1) {
                stopAutoLopper()
            } else {
                startAutoLooper()
            }
            refreshVPIndicators()
        }
    }

    /**
     * Null and duplicate indicators are ignored. An indicator gets its size only on the next
     * refreshVPIndicators, so add it before setAdapter or before a data change.
     */
    fun addVPIndicator(indicate: JBUIVPIndicate?) {
        indicate ?: return
        if (mVPIndicators.contains(indicate)) return
        mVPIndicators.add(indicate)
    }

    fun removeVPIndicator(indicate: JBUIVPIndicate?) {
        indicate ?: return
        if (mVPIndicators.contains(indicate).not()) return
        mVPIndicators.remove(indicate)
    }

    fun addPageTransformer(pageTransformer: ViewPager2.PageTransformer) {
        mCompositePT.addTransformer(pageTransformer)
    }

    fun removePageTransformer(pageTransformer: ViewPager2.PageTransformer) {
        mCompositePT.removeTransformer(pageTransformer)
    }

    fun setOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback?) {
        this.mOuterPCC = callback
    }

    /**
     * Moves the observer from the old adapter to the new one before installing it, then sends the
     * new count to the indicators; passing null leaves the pager with no adapter.
     */
    fun setAdapter(adapter: JBUIVPAdapter<*, *>?) {
        try {
            mInnerVPAdapter?.unregisterAdapterDataObserver(mInnerADO)
        } catch (e: Throwable) {
            // the observer may not be registered
        }
        adapter?.registerAdapterDataObserver(mInnerADO)
        mInnerVPAdapter = adapter
        mInnerViewPager.adapter = adapter
        refreshVPIndicators()
    }

    fun setOrientation(@JBUIVPOrientation orientation: Int) {
        mOrientation = orientation
        mInnerViewPager.orientation = orientation
    }

    /**
     * Padding is applied only if the pager's first child is a RecyclerView; turning clipToPadding
     * off lets neighbouring pages show inside the padding.
     */
    fun setVPClipToPadding(horizontal: Int, vertical: Int = 0) {
        mInnerViewPager.getChildAt(0)?.let {
            if (it is RecyclerView) {
                it.setPadding(horizontal, vertical, horizontal, vertical)
                it.clipToPadding = false
            }
        }
    }

    /**
     * Restarting here resumes the loop once the view is back in a window; with auto loop off the
     * Runnable is posted once and then stops itself.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoLooper()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoLopper()
    }

    /**
     * The inner callback and the composite transformer are set once here, so later
     * add/removePageTransformer calls take effect without touching the pager again; two off-screen
     * pages are kept on each side.
     */
    private fun initializeViewPager2(context: Context) {
        mInnerViewPager = ViewPager2(context).apply {
            registerOnPageChangeCallback(mInnerPCC)
            setPageTransformer(mCompositePT)
            offscreenPageLimit = 2
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = mOrientation
        }
        addView(mInnerViewPager)
    }

    private fun refreshVPIndicators() {
        mVPIndicators.forEach {
            it.setVPIndicateSize(mInnerVPAdapter?.getItemActualCount() ?: 0)
        }
    }

    /**
     * Order matters here. Attributes are read before the pager is built so the XML orientation
     * applies. This block also runs after all property initializers above, so mInnerPCC,
     * mInnerLooperRunnable and mCompositePT already exist.
     */
    init {
        initializeAttributes(context, attrs)
        initializeViewPager2(context)
    }

    /**
     * With no attrs, as when constructed from code, the defaults stay; the TypedArray is recycled
     * after reading.
     */
    private fun initializeAttributes(context: Context, attrs: AttributeSet?) {
        attrs ?: return
        val array = context.obtainStyledAttributes(attrs, R.styleable.JBUIViewPager)
        mAutoLoop = array.getBoolean(R.styleable.JBUIViewPager_jbui_vp_auto_loop, mAutoLoop)
        mLoopTime = array.getInt(R.styleable.JBUIViewPager_jbui_vp_loop_time, mLoopTime)
        mOrientation = array.getInt(R.styleable.JBUIViewPager_jbui_vp_orientation, mOrientation)
        array.recycle()
    }
}
