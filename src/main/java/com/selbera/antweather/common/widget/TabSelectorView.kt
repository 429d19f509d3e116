/*
 * setTabArray rebuilds one equal-weight TextView per title. Each tab's click listener captures
 * that tab's index, and the remembered selection is applied again to the new tabs.
 * setCurrentPosition stores the index and restyles every tab's selected state, colour and weight.
 * An index outside the tabs leaves every tab unselected.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dordenia.common.utils.UIUtils

/**
 * A row of equal-width text tabs with one selected. Tapping another tab selects it and tells the
 * OnTabSelectListener; setCurrentPosition selects without telling.
 */
class TabSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * -1 means no tab is selected.
     */
    private var mCurrentPosition = -1
    private var mTabSelectListener: OnTabSelectListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTabArray(tabs: List<String>?) {
        removeAllViews()
        tabs?.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val padding = UIUtils.dp2px(10f).toInt()
                setPadding(0, padding, 0, padding)
                setOnClickListener {
                    // Tapping the tab that is already selected does nothing and sends no callback.
                    if (index != mCurrentPosition) {
                        setCurrentPosition(index)
                        mTabSelectListener?.onTabSelected(index)
                    }
                }
            }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // The old selection carries over to the new tabs. For example, position 2 stays selected
        // if the new list is long enough; with only 2 tabs, none is highlighted, but the index is
        // kept.
        val position = mCurrentPosition
        mCurrentPosition = -1
        setCurrentPosition(position)
    }

    fun setCurrentPosition(position: Int) {
        mCurrentPosition = position
        for (i in 0 until childCount) {
            // The cast holds because setTabArray only ever adds TextViews.
            val tab = getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.setTextColor(if (i == position) SELECTED_COLOR else NORMAL_COLOR)
            tab.typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        mTabSelectListener = listener
    }

    interface OnTabSelectListener {
        fun onTabSelected(position: Int)
    }

    private companion object {
        val NORMAL_COLOR = Color.parseColor("#999999")
        val SELECTED_COLOR = Color.parseColor("#222222")
    }
}
