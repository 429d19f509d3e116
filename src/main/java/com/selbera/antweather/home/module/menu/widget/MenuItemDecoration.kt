package com.selbera.antweather.home.module.menu.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.utils.UIUtils

/**
 * Leaves a gap between the city rows of the side menu: every row but the first gets a top offset.
 */
class MenuItemDecoration : RecyclerView.ItemDecoration() {

    private val mSpace = UIUtils.dp2px(10f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that is being removed gives NO_POSITION (-1), so it gets no gap, like the first
        // row.
        outRect.top = if (parent.getChildAdapterPosition(view) > 0) mSpace else 0
    }
}
