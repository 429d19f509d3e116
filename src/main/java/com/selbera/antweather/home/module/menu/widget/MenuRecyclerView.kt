/*
 * RecyclerView that caps its own height and can keep its ancestors from taking over its touch
 * gestures. The cap comes from the first attribute of its styleable, defaults to 430dp, and can be
 * changed with setMaxHeight. Gesture holding is switched on with setConsumeAllTouchEvent.
 */
package com.selbera.antweather.home.module.menu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.UIUtils

class MenuRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var mMaxHeight = UIUtils.dp2px(430f).toInt()
    private var mConsumeAllTouchEvent = false

    init {
        try {
            val attribute = context.obtainStyledAttributes(attrs, R.styleable.MenuRecyclerView)
            // 第一个属性：最大高度
            mMaxHeight = attribute.getLayoutDimension(0, mMaxHeight)
            attribute.recycle()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (mConsumeAllTouchEvent) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                // This asks every ancestor not to intercept the gesture, so an enclosing scroller
                // cannot take it over. The request is released on up or cancel.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(
            widthSpec,
            if (mMaxHeight > 0) {
                // AT_MOST lets the list size to its content up to the cap. For example, three 60dp
                // rows measure 180dp, while ten rows stop at the cap and scroll.
                MeasureSpec.makeMeasureSpec(
                    mMaxHeight,
                    MeasureSpec.AT_MOST
                )
            } else {
                heightSpec
            }
        )
    }


    fun setMaxHeight(height: Int) {
        mMaxHeight = height
        invalidate()
    }

    fun setConsumeAllTouchEvent(consumeAllTouchEvent: Boolean) {
        mConsumeAllTouchEvent = consumeAllTouchEvent
    }
}
