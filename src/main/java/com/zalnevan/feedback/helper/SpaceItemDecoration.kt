/*
 * Adds equal left and right spacing to every RecyclerView item, and a vertical gap above every
 * item except the first.
 */
package com.zalnevan.feedback.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val leftRightSpace: Int, private val internalSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = leftRightSpace
        outRect.left = leftRightSpace

        // Position 0 gets no top gap. Every other position, including NO_POSITION (-1), gets
        // internalSpace.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = 0
        } else {
            outRect.top = internalSpace
        }
    }
}
