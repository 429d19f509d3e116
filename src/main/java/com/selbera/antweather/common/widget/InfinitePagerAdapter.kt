package com.selbera.antweather.common.widget

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Repeats the pages of [adapter] LOOPS times, so a pager starting in the middle can be swiped far
 * both ways. Virtual position p shows real page p % realCount.
 */
class InfinitePagerAdapter(private val adapter: PagerAdapter) : PagerAdapter() {

    // Real page -> virtual position that last instantiated it. With few real pages, a page can be
    // instantiated for a new position before the old position is destroyed; that late destroy is
    // skipped so it does not detach the page now in use.
    private val mOwners = SparseIntArray()

    val realCount: Int
        get() = adapter.count

    override fun getCount(): Int = realCount * LOOPS

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Example: with 3 real pages, virtual position 3001 maps to real page 1.
        val real = position % realCount
        mOwners.put(real, position)
        return adapter.instantiateItem(container, real)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val real = position % realCount
        // If no owner is recorded, the default is position itself, so the destroy goes ahead. It
        // is skipped only when another position has taken this page.
        if (mOwners.get(real, position) == position) {
            mOwners.delete(real)
            adapter.destroyItem(container, real, `object`)
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = adapter.isViewFromObject(view, `object`)

    override fun startUpdate(container: ViewGroup) = adapter.startUpdate(container)

    override fun finishUpdate(container: ViewGroup) = adapter.finishUpdate(container)

    companion object {
        // With 5 real pages this gives 10000 virtual positions.
        const val LOOPS = 2000
    }
}
