/*
 * A pager adapter over a fixed array of prebuilt views. Pages are never created, only detached
 * from any earlier parent and attached, and each view serves as its own page key.
 */
package com.selbera.antweather.common.month

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dordenia.common.utils.ViewUtils

class CalendarPageAdapter<T : View>(private val mViews: Array<T>) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (position in mViews.indices) {
            ViewUtils.removeViewFromParent(mViews[position])
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 方式都是 创建视图生成 但是我们这里把View 放在数据内了， 在adapter创建的时候 就事先传递进来
        // 所以我们获取View的过程就是。先找任务里面是否有这个View，再就行处理添加
        return if (position in mViews.indices) {
            // A view can have only one parent, so it is detached before being added again.
            ViewUtils.removeViewFromParent(mViews[position])
            container.addView(mViews[position], 0)
            mViews[position]
        } else {
            super.instantiateItem(container, position)
        }
    }

    override fun getCount(): Int {
        return mViews.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

}
