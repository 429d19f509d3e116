/*
 * News tab screen that embeds a news feed fragment. Once the view exists and the fragment is
 * attached to an activity, it removes every child fragment it already holds, then places a new
 * NewsFlowFragment built with "tab_news" into news_flow_container. Errors in either step are
 * logged rather than thrown.
 */
package com.selbera.antweather.home.module.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.selbera.antweather.R
import com.selbera.antweather.databinding.FragmentNewsBinding
import com.selbera.antweather.home.HomeBaseFragment
import com.selbera.antweather.home.news.NewsFlowFragment
import com.dordenia.common.log.Trace

/**
 * 新闻TAB页面
 */
class NewsFragment : HomeBaseFragment<FragmentNewsBinding>() {

    override fun onViewInitialized(contentView: View) {
        if (activity != null) {
            appendNewsFlowFragment()
        }
    }

    /**
     * 附加新闻流fragment拼装在本内容上
     */
    private fun appendNewsFlowFragment() {
        try {
            hideAllFrag()
            // If newInstance returns null, the method exits after the old children have already
            // been removed, which leaves the container empty.
            val fragment: Fragment = NewsFlowFragment.newInstance("tab_news") ?: return
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.news_flow_container,
                    fragment
                )
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }


    /**
     * 移除所有子Fragment
     */
    private fun hideAllFrag() {
        try {
            val fragments = childFragmentManager?.fragments
            fragments?.forEach {
                // Each removal is its own commit, and all of them are queued before the replace
                // transaction, so they run first.
                childFragmentManager?.beginTransaction()?.remove(it)?.commitAllowingStateLoss()
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentNewsBinding {
        return FragmentNewsBinding.inflate(inflater, container, attachToParent)
    }

    override fun provideStatusBarView(): View {
        return binding.newsStatusView
    }

}
