/*
 * An outer RecyclerView that hands vertical scrolling between itself and a nested scrolling child
 * described by NestScrollChild. Each DOWN or MOVE is copied so that the next event can be compared
 * with it. When the finger moves up and this list cannot scroll further down, mDispatchToChild
 * makes interception stop so the child scrolls. When the finger moves mostly downward and the
 * child reports it is at its top, mEventTargetSelf makes the next interception claim the gesture
 * once. On either switch, the current event is rewritten as ACTION_DOWN so the new receiver starts
 * a fresh gesture.
 */
package com.selbera.antweather.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    //把事件分发到子view
    private var mDispatchToChild: Boolean = false

    //该事件由外部容器自己处理
    private var mEventTargetSelf: Boolean = false

    private var mTrackTouchEvent: MotionEvent? = null

    private var mNestScrollChild: NestScrollChild? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (null == ev) return false

        //判断滑动方向,修改事件分配者
        val isRoot = mTrackTouchEvent?.let {
            val xDistance = ev.x - it.x
            val yDistance = ev.y - it.y

            // Without a registered child, or with no vertical movement, no switch happens. For
            // example, moving from y 500 to y 480 gives yDistance -20, which counts as an upward
            // swipe.
            if (null != mNestScrollChild && abs(yDistance) > 0) {
                val isDown: Boolean = yDistance > 0
                if (isDown) {
                    //手指向下滑动
                    if (abs(yDistance) > abs(xDistance)) {
                        //向下滑动且子view已到顶部时,收回事件由自己处理
                        dealWithSwipeDown()
                    } else false
                } else {
                    //手指向上滑动
                    dealWithSwipeUp()
                }
            } else false
        } ?: false

        //更新当前位置信息
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE) {
            // The previous copy is recycled before a new one is obtained, because obtain takes
            // events from a shared pool. UP and CANCEL clear the copy, so the next gesture starts
            // with no previous point.
            mTrackTouchEvent?.recycle()
            mTrackTouchEvent = MotionEvent.obtain(ev)
        } else {
            mTrackTouchEvent?.recycle()
            mTrackTouchEvent = null
        }

        if (isRoot) {
            // The caller's event is changed in place. As a DOWN, it makes ViewGroup reset its
            // touch target and ask onInterceptTouchEvent again, which picks self or the child
            // based on the flags just set.
            ev.action = MotionEvent.ACTION_DOWN
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (mEventTargetSelf) {
            mEventTargetSelf = false
            return true
        }

        if (mDispatchToChild) {
            return false
        }
        return super.onInterceptTouchEvent(e)
    }

    //下滑时判断是否收回事件由自己处理
    private fun dealWithSwipeDown(): Boolean {
        // Control returns to this list only while it is currently deferring to the child;
        // otherwise nothing changes.
        return if (null != mNestScrollChild && mNestScrollChild!!.isSpecificChildTouchTop()) {
            if (mDispatchToChild) {
                //更改分发者,自己先消费事件
                mDispatchToChild = false
                mEventTargetSelf = true
                return true
            } else false
        } else false
    }

    //上滑到底部时,把事件分发给子view
    private fun dealWithSwipeUp(): Boolean {
        // The method reports true only on the transition into child mode, when this list is at its
        // bottom and was not already deferring, so a rewrite to DOWN happens once per switch.
        return when (canScrollVertically(1) || mDispatchToChild) {
            false -> {
                mDispatchToChild = true
                true
            }
            else -> false
        }
    }

    fun setNestScrollChild(nestScrollChild: NestScrollChild?) {
        this.mNestScrollChild = nestScrollChild
    }

    /**
     * Lets outside code force or end child mode directly, for example when the content changes,
     * without waiting for a swipe.
     */
    fun setDispatchToChild(dispatchToChild: Boolean) {
        mDispatchToChild = dispatchToChild
    }

    interface NestScrollChild {
        fun isSpecificChildTouchTop(): Boolean
        fun isNewFlowViewCardShow(): Boolean
    }
}
