/*
 * Supplies ItemTouchHelper with rules for reordering the menu city list. Long-press dragging is
 * off, so a drag has to be started elsewhere. Only vertical moves are allowed and swiping is
 * turned off. Each move goes to MenuCityAdapter.notifyMoved, and its result tells ItemTouchHelper
 * whether the move was accepted.
 */
package com.selbera.antweather.home.module.menu.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchCallback(private val mAdapter: MenuCityAdapter?) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = true

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // With no adapter, every move is rejected.
        return mAdapter?.notifyMoved(source.adapterPosition, target.adapterPosition) ?: false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

}
