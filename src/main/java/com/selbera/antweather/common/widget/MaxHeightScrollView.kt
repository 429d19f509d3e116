/*
 * Scroll view whose height never exceeds a maximum, 240dp by default or set from XML. It does this
 * by measuring with an AT_MOST spec of that value in place of the parent's height spec.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import com.selbera.antweather.R
import com.dordenia.common.utils.UIUtils

/**
 * Desc:限制最大值ScrollView
 */

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var mMaxHeight = UIUtils.dp2px(240f).toInt()

    init {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        context.obtainStyledAttributes(
            attrs, R.styleable.MaxHeightScrollView
        ).apply {
            // getLayoutDimension also accepts match_parent and wrap_content, which come back as
            // negative values and make onMeasure pass the parent's spec through unchanged.
            mMaxHeight = getLayoutDimension(
                R.styleable.MaxHeightScrollView_mhsvMaxHeight,
                mMaxHeight
            )
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (mMaxHeight > 0) {
                MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
            } else {
                heightMeasureSpec
            }
        )
    }

    /**
     * The new cap takes effect the next time the view is measured.
     */
    fun setMaxHeight(maxHeight: Int) {
        mMaxHeight = maxHeight;
        this.invalidate()
    }
}
