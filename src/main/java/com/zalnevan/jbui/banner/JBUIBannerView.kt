/*
 * Shows pages in a ViewPager2 it builds inside a FrameLayout, optionally auto-advancing them and
 * overlaying a page indicator. Construction reads XML attributes first, then creates the pager
 * with the orientation just read, then adds the default circle indicator. All pager events pass
 * through one inner callback. It maps adapter positions to real item positions through
 * JBUIBannerAdapter and forwards them to the overlaid indicator, any outer indicators and an
 * optional outer callback. Auto-advance is a single self-reposting Runnable. It is started on
 * attach, on data change and when scrolling goes idle, and it is removed on detach and while
 * dragging.
 */
package com.zalnevan.jbui.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.zalnevan.jbui.R
import com.zalnevan.jbui.banner.adapter.JBUIBannerAdapter
import com.zalnevan.jbui.banner.indicator.JBUIBannerIndicator
import com.zalnevan.jbui.banner.indicator.JBUICircleBannerIndicator
import com.zalnevan.jbui.extension.dp

class JBUIBannerView<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 是否开启无限循环
     */
    private var mInfinite: Boolean = true
    /**
     * 是否开启自动循环
     */
    private var mAutoLoop: Boolean = true
    /**
     * 自动循环间隔时间
     */
    private var mLoopTime: Int = 4000
    /**
     * 是否开启指示器
     */
    private var mIndicatorEnable: Boolean = true
    /**
     * 指示器的大小
     */
    private var mIndicatorSize: Float = 6.dp().toFloat()
    /**
     * 指示器之间的间距
     */
    private var mIndicatorSpace: Float = 6.dp().toFloat()

    /**
     * 指示器选中颜色
     */
    private var mIndicatorSelectColor: Int = Color.WHITE
    /**
     * 指示器默认颜色
     */
    private var mIndicatorNormalColor: Int = Color.parseColor("#99FFFFFF")
    /**
     * 指示器相对于父布局的位置
     */
    private var mIndicatorGravity: Int = GRAVITY_CENTER
    /**
     * 指示器距离两岸边距
     */
    private var mIndicatorMarginStart = 0f
    /**
     * Applied as the right margin, just as the start margin becomes the left margin, truncated to
     * whole pixels.
     */
    private var mIndicatorMarginEnd = 0f
    /**
     * 指示器距离底部的边距
     */
    private var mIndicatorMarginBottom = 12.dp().toFloat()

    /**
     * Relies on the pager's first child being its RecyclerView. Padding it and turning off
     * clipToPadding lets neighbouring pages show in the padded area. If that child is not a
     * RecyclerView, nothing changes.
     */
    fun setBannerClipToPadding(horizontal: Int, vertical: Int = 0) {
        val recyclerView = mInnerViewPager2.getChildAt(0)
        if (recyclerView != null && recyclerView is RecyclerView) {
            recyclerView.setPadding(horizontal, vertical, horizontal, vertical)
            recyclerView.clipToPadding = false
        }
    }

    /**
     * mOrientation is otherwise read only once, by initializeViewPager2 during construction, so
     * the pager is also updated directly here.
     */
    fun setOrientation(orientation: Int) {
        this.mOrientation = orientation
        mInnerViewPager2.orientation = orientation
    }

    private var mOrientation = ViewPager2.ORIENTATION_HORIZONTAL

    /**
     * Outer indicators are never added to this layout. They receive forwarded page events and, on
     * each refresh, the item count, so a newly added one gets its count only at the next refresh.
     * Null and duplicates are ignored.
     */
    fun addOuterIndicator(indicator: JBUIBannerIndicator?) {
        if (indicator != null) {
            if (!mOuterIndicators.contains(indicator)) {
                mOuterIndicators.add(indicator)
            }
        }
    }

    fun removeOuterIndicator(indicator: JBUIBannerIndicator?) {
        if (indicator != null) {
            if (mOuterIndicators.contains(indicator)) {
                mOuterIndicators.remove(indicator)
            }
        }
    }

    /**
     * Values for jbui_banner_indicator_gravity. Any other value leaves the indicator centred,
     * because addBannerIndicator overrides only for START and END.
     */
    companion object {

        const val GRAVITY_START = 0
        const val GRAVITY_CENTER = 1
        const val GRAVITY_END = 2
    }

    private val mOuterIndicators = mutableListOf<JBUIBannerIndicator>()

    fun setOnPageChangeCallback(pageChangeCallback: OnPageChangeCallback?) {
        this.mOuterPageChangeCallback = pageChangeCallback
    }

    /**
     * Skips when indicators are off, no indicator is set, or it is already a child, so repeated
     * calls never add it twice.
     */
    private fun addBannerIndicator() {
        if (!mIndicatorEnable) {
            return
        }
        val bannerIndicator = mBannerIndicator
        if (bannerIndicator == null) {
            return
        }
        if (indexOfChild(bannerIndicator) != -1) {
            return
        }
        val indicatorLayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Example: gravity 0 gives START|BOTTOM, 2 gives END|BOTTOM, and 1 or any other value
        // keeps CENTER_HORIZONTAL|BOTTOM.
        indicatorLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        if (mIndicatorGravity == GRAVITY_START) {
            indicatorLayoutParams.gravity = Gravity.START or Gravity.BOTTOM
        }
        if (mIndicatorGravity == GRAVITY_END) {
            indicatorLayoutParams.gravity = Gravity.END or Gravity.BOTTOM
        }
        indicatorLayoutParams.apply {
            // toInt truncates, so a 12.6px margin becomes 12.
            leftMargin = mIndicatorMarginStart.toInt()
            rightMargin = mIndicatorMarginEnd.toInt()
            bottomMargin = mIndicatorMarginBottom.toInt()
        }
        addView(bannerIndicator, indicatorLayoutParams)
    }

    /**
     * 刷新布局指示器
     */
    private fun refreshBannerIndicator() {
        // Only the overlaid indicator gets colours, size and spacing, with one size for both
        // normal and selected dots. The count is the adapter's real item count, or 0 with no
        // adapter.
        mBannerIndicator?.indicatorConfig?.apply {
            indicatorCount = mInnerVPAdapter?.getRealItemCount() ?: 0
            indicatorNormalColor = mIndicatorNormalColor
            indicatorSelectColor = mIndicatorSelectColor
            indicatorNormalSize = mIndicatorSize
            indicatorSelectSize = mIndicatorSize
            indicatorSpace = mIndicatorSpace
        }
        mBannerIndicator?.requestLayout()
        mBannerIndicator?.notifyConfigChanged()

        // Outer indicators only get their count updated and keep their own styling.
        for (outIndicator in mOuterIndicators) {
            outIndicator.indicatorConfig.apply {
                indicatorCount = mInnerVPAdapter?.getRealItemCount() ?: 0
            }
            outIndicator.requestLayout()
            outIndicator.notifyConfigChanged()
        }
    }

    /**
     * 移除布局指示器
     */
    private fun removeBannerIndicator() {
        if (mBannerIndicator != null) {
            removeView(mBannerIndicator)
        }
        mBannerIndicator = null
    }

    /**
     * 开启循环播放
     */
    private fun startAutoLooper() {
        // Removing first keeps at most one tick queued. Otherwise each idle event or data change
        // would start another chain, and pages would advance faster than mLoopTime.
        removeCallbacks(mInnerLooperRunnable)
        postRunNextLooper()
    }

    /**
     * 循环任务
     */
    private val mInnerLooperRunnable = Runnable {
        // The chain stops once auto-loop is off or the view is detached, and resumes only through
        // startAutoLooper. With one or no items it does not move the pager but keeps rescheduling.
        if (mAutoLoop && isAttachedToWindow) {
            if ((mInnerVPAdapter?.getRealItemCount() ?: 0) > 1) {
                val currentItem = mInnerViewPager2.currentItem
                mInnerViewPager2.setCurrentItem(currentItem + 1, true)
            }
            postRunNextLooper()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoLooper()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Together with the attach hook, this means pending ticks exist only while the view is
        // attached.
        stopAutoLopper()
    }

    /**
     * 停止自动循环
     */
    private fun stopAutoLopper() {
        removeCallbacks(mInnerLooperRunnable)
    }

    /**
     * 延迟执行循环任务
     */
    private fun postRunNextLooper() {
        // mLoopTime is in milliseconds, 4000 by default, so each tick comes four seconds after the
        // last start or tick.
        postDelayed(mInnerLooperRunnable, mLoopTime.toLong())
    }

    /**
     * 核心 CompositePageTransformer
     */
    private val mCompositePageTransformer = CompositePageTransformer()

    /**
     * 内部的 ViewPager2
     */
    private lateinit var mInnerViewPager2: ViewPager2

    /**
     * 外部 OnPageChangeCallback
     */
    private var mOuterPageChangeCallback: OnPageChangeCallback? = null

    /**
     * 内部 OnPageChangeCallback
     */
    private val mInnerPageChangeCallback = object : OnPageChangeCallback() {

        private var mCurrentPosition = 0

        // Dragging cancels the pending tick and idle reposts it, so after a swipe the next auto
        // advance comes a full interval later. Settling is passed on without touching the loop.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    stopAutoLopper()
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    startAutoLooper()
                }
            }
            mBannerIndicator?.onPageScrollStateChanged(state)
            mOuterIndicators.forEach {
                it.onPageScrollStateChanged(state)
            }
            mOuterPageChangeCallback?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Listeners, including the outer callback, receive the adapter's real position rather
            // than the pager position, or the raw position when no adapter is set.
            val realPosition = mInnerVPAdapter?.getRealPosition(position) ?: position
            mBannerIndicator?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
            mOuterIndicators.forEach {
                it.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
            }
            mOuterPageChangeCallback?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this.mCurrentPosition = position
            val realPosition = mInnerVPAdapter?.getRealPosition(position) ?: position
            mBannerIndicator?.onPageSelected(realPosition)
            mOuterIndicators.forEach {
                it.onPageSelected(realPosition)
            }
            mOuterPageChangeCallback?.onPageSelected(realPosition)
        }
    }

    /**
     * 初始化 ViewPager2
     */
    private fun initializeViewPager2(context: Context) {
        val viewPager2 = ViewPager2(context)
        // offscreenPageLimit 2 keeps two pages on each side of the current one laid out, so padded
        // neighbours and transformers have views to work on.
        viewPager2.registerOnPageChangeCallback(mInnerPageChangeCallback)
        viewPager2.setPageTransformer(mCompositePageTransformer)
        viewPager2.offscreenPageLimit = 2
        viewPager2.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        viewPager2.orientation = mOrientation
        mInnerViewPager2 = viewPager2
        addView(viewPager2)
    }

    /**
     * 内部 Adapter
     */
    private var mInnerVPAdapter: JBUIBannerAdapter<T, VH>? = null

    /**
     * 内部 Adapter 数据监听
     *
     */
    private val mInnerAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only full data-change notifications are handled. The pager jumps without animation to
        // the adapter's initial position. Looping stops for one item or fewer and restarts
        // otherwise, and the indicators get the new count.
        override fun onChanged() {
            mInnerViewPager2.setCurrentItem(mInnerVPAdapter?.getInitializePos() ?: 0, false)
            if ((mInnerVPAdapter?.getRealItemCount() ?: 0) <= 1) {
                // 数据不超过一条，不需要循环
                stopAutoLopper()
            } else {
                startAutoLooper()
            }

            // 刷新指示器
            refreshBannerIndicator()
        }
    }

    fun setBannerAdapter(adapter: JBUIBannerAdapter<T, VH>?) {
        // The old adapter's observer is removed first so its later changes no longer reset this
        // pager. setInfinite runs before the pager receives the adapter. Passing null empties the
        // pager and sets indicator counts to 0.
        mInnerVPAdapter?.unregisterAdapterDataObserver(mInnerAdapterDataObserver)
        adapter?.registerAdapterDataObserver(mInnerAdapterDataObserver)
        adapter?.setInfinite(mInfinite)
        this.mInnerVPAdapter = adapter
        mInnerViewPager2.adapter = adapter
        refreshBannerIndicator()
    }

    fun addPageTransformer(pageTransformer: ViewPager2.PageTransformer) {
        mCompositePageTransformer.addTransformer(pageTransformer)
    }

    fun removePageTransformer(pageTransformer: ViewPager2.PageTransformer) {
        mCompositePageTransformer.removeTransformer(pageTransformer)
    }

    /**
     * 当前显示在 VP 中的 Indicator
     */
    private var mBannerIndicator: JBUIBannerIndicator? = null

    /**
     * Replaces the overlaid indicator, and null just removes the current one. With indicators
     * disabled, the new one is stored and configured but not added to the layout.
     */
    fun setBannerIndicator(indicator: JBUIBannerIndicator?) {
        removeBannerIndicator()
        this.mBannerIndicator = indicator
        addBannerIndicator()
        refreshBannerIndicator()
    }

    /**
     * Property initializers and this block run in textual order, so it must stay below every field
     * it uses. Attributes are read before the pager is built so the XML orientation applies to it.
     */
    init {
        initializeAttributes(context, attrs, defStyleAttr)
        initializeViewPager2(context)
        initializeIndicator(context)
    }

    private fun initializeAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        // Without attrs every field keeps its declared default, and each read below also falls
        // back to the field's current value.
        if (attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.JBUIBannerView,
            defStyleAttr,
            0
        )
        mInfinite = typedArray.getBoolean(
            R.styleable.JBUIBannerView_jbui_banner_infinite,
            mInfinite
        )
        mAutoLoop = typedArray.getBoolean(
            R.styleable.JBUIBannerView_jbui_banner_auto_loop,
            mAutoLoop
        )
        mLoopTime = typedArray.getInt(
            R.styleable.JBUIBannerView_jbui_banner_loop_time,
            mLoopTime
        )
        mOrientation = typedArray.getInt(
            R.styleable.JBUIBannerView_jbui_banner_orientation,
            mOrientation
        )
        mIndicatorEnable = typedArray.getBoolean(
            R.styleable.JBUIBannerView_jbui_banner_indicator_enable,
            mIndicatorEnable
        )
        mIndicatorSize = typedArray.getDimension(
            R.styleable.JBUIBannerView_jbui_banner_indicator_size,
            mIndicatorSize
        )
        mIndicatorSpace = typedArray.getDimension(
            R.styleable.JBUIBannerView_jbui_banner_indicator_space,
            mIndicatorSpace
        )
        mIndicatorSelectColor = typedArray.getColor(
            R.styleable.JBUIBannerView_jbui_banner_indicator_select_color,
            mIndicatorSelectColor
        )
        mIndicatorNormalColor = typedArray.getColor(
            R.styleable.JBUIBannerView_jbui_banner_indicator_normal_color,
            mIndicatorNormalColor
        )
        // Read as a plain int and compared against GRAVITY_START, GRAVITY_CENTER and GRAVITY_END.
        mIndicatorGravity = typedArray.getInt(
            R.styleable.JBUIBannerView_jbui_banner_indicator_gravity,
            mIndicatorGravity
        )
        mIndicatorMarginStart = typedArray.getDimension(
            R.styleable.JBUIBannerView_jbui_banner_indicator_margin_start,
            mIndicatorMarginStart
        )
        mIndicatorMarginBottom = typedArray.getDimension(
            R.styleable.JBUIBannerView_jbui_banner_indicator_margin_bottom,
            mIndicatorMarginBottom
        )
        mIndicatorMarginEnd = typedArray.getDimension(
            R.styleable.JBUIBannerView_jbui_banner_indicator_margin_end,
            mIndicatorMarginEnd
        )
        typedArray.recycle()
    }

    /**
     * The circle indicator is created even when indicators are disabled, and addBannerIndicator
     * then leaves it out of the layout.
     */
    private fun initializeIndicator(context: Context) {
        // 默认使用圆形指示器
        val bannerIndicator = JBUICircleBannerIndicator(context = context)
        this.mBannerIndicator = bannerIndicator
        addBannerIndicator()
        refreshBannerIndicator()
    }
}
