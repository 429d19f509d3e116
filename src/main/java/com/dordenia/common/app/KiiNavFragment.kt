/*
 * Reports through onNavActive and onNavInactive whether a fragment in a nested navigation tree is
 * visible. Hide and show changes arrive in onHiddenChanged and are pushed down recursively through
 * getChildNavFragments. Resume and pause fire the same callbacks, but only when neither this
 * fragment nor any KiiNavFragment parent above it is hidden.
 */
package com.dordenia.common.app

import androidx.viewbinding.ViewBinding

/**
 * @desc: 嵌套导航页面的显示状态分发
 */

abstract class KiiNavFragment<out T : ViewBinding> : KiiBaseFragment<T>() {
    /**
     * The default of null makes dispatch stop at this fragment.
     */
    open fun getChildNavFragments(): List<KiiNavFragment<*>>? = null

    open fun onViewReleased() {}

    override fun onHiddenChanged(hidden: Boolean) {
        dispatchNavState(hidden)
    }

    open fun dispatchNavState(hidden: Boolean) {
        if (!hidden) {
            onNavActive()
        } else {
            onNavInactive()
        }

        val childFragments = getChildNavFragments()
        childFragments?.forEach {
            // Skips an entry that is this same fragment, so a list containing itself does not
            // recurse endlessly.
            if (this !== it) {
                it.dispatchNavState(hidden)
            }
        }
    }

    /**
     * Walks up while the parents are KiiNavFragment. For example, a visible child under a hidden
     * parent returns true. The walk stops at the first parent of another type.
     */
    fun isHiddenInHierarchy(): Boolean {
        val parent = this.parentFragment
        return if (parent is KiiNavFragment<*>) {
            this.isHidden || parent.isHiddenInHierarchy()
        } else {
            this.isHidden
        }
    }

    open fun onNavInactive() {}

    open fun onNavActive() {}

    //<editor-fold desc="lifecycle">
    override fun onResume() {
        super.onResume()
        if (!isHiddenInHierarchy()) {
            onNavActive()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isHiddenInHierarchy()) {
            onNavInactive()
        }
    }

    override fun onStart() {
        super.onStart()
        isHiddenInHierarchy()
    }

    override fun onStop() {
        super.onStop()
        isHiddenInHierarchy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewReleased()
    }
    //</editor-fold>
}
