/*
 * Turns fragment lifecycle callbacks into page callbacks (onPageStart, onPageResume, onPagePause,
 * onPageStop) that fire only while neither this fragment nor any chain of KiiNavFragment parents
 * is hidden. Hiding or showing the fragment replays them in pairs, and the change is pushed down
 * to the children named by getAdjacentChildFragmentsAsViewPager. Subclasses override the four page
 * hooks and, for nested pages, supply that child list.
 */
package com.selbera.antweather.common.app

import androidx.viewbinding.ViewBinding
import com.dordenia.common.app.KiiBaseFragment

abstract class KiiNavFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The callback runs only once the root view exists; it is passed to postRunnable instead
        // of being called inline.
        if (isVisibleToUser && mRootViewInitialized) {
            postRunnable({ onVisibleToUser() })
        }
    }

    /**
     * Walks up the parent chain while each parent is a KiiNavFragment, so a hidden grandparent
     * also suppresses page callbacks here; the walk stops at the first parent of any other type.
     */
    private fun isInHiddenTrans(): Boolean {
        return parentFragment?.let {
            if (it is KiiNavFragment<*>) {
                isHidden || it.isInHiddenTrans()
            } else {
                isHidden
            }
        } ?: isHidden
    }

    /**
     * Returning null or an empty list means hide and show changes stop at this fragment.
     */
    open fun getAdjacentChildFragmentsAsViewPager(): List<KiiNavFragment<*>>? = null

    open fun onPageStart() {}

    open fun onPageStop() {}

    open fun onPageResume() {}

    open fun onPagePause() {}

    override fun onHiddenChanged(hidden: Boolean) {
        delegateLifeCyclesOnHiddenChanged(hidden)
    }

    override fun onStart() {
        super.onStart()
        if (!isInHiddenTrans()) {
            onPageStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isInHiddenTrans()) {
            onPageStop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isInHiddenTrans()) {
            onPageResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isInHiddenTrans()) {
            onPagePause()
        }
    }

    /**
     * Showing runs start then resume; hiding runs pause then stop, mirroring normal lifecycle
     * order. Children are updated after this fragment's own callbacks.
     */
    open fun delegateLifeCyclesOnHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            dispatchResumeLifeCycles()
        } else {
            dispatchPauseLifeCycles()
        }
        dispatchChildrenFragments(hidden)
    }

    private fun dispatchChildrenFragments(hidden: Boolean) {
        val children = getAdjacentChildFragmentsAsViewPager()
        if (children != null) {
            for (childFragment in children) {
                // Skips this fragment if it appears in its own child list, which would otherwise
                // recurse without end.
                if (this != childFragment) {
                    childFragment.delegateLifeCyclesOnHiddenChanged(hidden)
                }
            }
        }
    }

    private fun dispatchResumeLifeCycles() {
        onPageStart()
        onPageResume()
    }

    private fun dispatchPauseLifeCycles() {
        onPagePause()
        onPageStop()
    }
}
