/*
 * Pager adapter over a list of FifteenDailyFragment pages that setFrags replaces. Because
 * getItemPosition reports every page as gone, each notifyDataSetChanged makes the pager drop its
 * pages and fetch them again through getItem. saveState returns null, so no page state is saved.
 */
package com.selbera.antweather.home.module.fifteen.adapter

import android.os.Parcelable

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.selbera.antweather.home.module.fifteen.FifteenDailyFragment

class FifteenDaysPageAdapter(fm: FragmentManager):
        FragmentStatePagerAdapter(fm) {
    private var mItemFrags = mutableListOf<FifteenDailyFragment>()


    /**
     * A null or empty list keeps the current fragments, but the pager is still told to refresh.
     */
    fun setFrags(list: List<FifteenDailyFragment>?){
        if(list!=null&& !list.isEmpty()){
            mItemFrags.clear()
            mItemFrags.addAll(list)
        }

        this.notifyDataSetChanged()
    }

    override fun getItem(position: Int): FifteenDailyFragment {
        position.let {
            // Positions past the end of the list get a new blank fragment instead of an index
            // error.
            if(position > mItemFrags.size - 1){
                return FifteenDailyFragment()
            } else {
                return mItemFrags[position]
            }
        }
    }

    override fun getCount(): Int = mItemFrags.size


    /**
     * Returning POSITION_NONE makes the pager recreate every page after notifyDataSetChanged, so
     * fragments passed to setFrags replace the ones shown.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }



    override fun saveState(): Parcelable? {
        return null
    }

}
