/*
 * Shows a tabbed news pager with one NewsChannelFragment for each channel that NewsConfigManager
 * returns, hosted in a ViewPager whose tab strip is styled by a page label. newInstance stores the
 * label in the arguments, and onHandleArguments reads it back. onViewInitialized then builds the
 * channel fragments, styles the tabs, attaches the adapter and wires up the page-change and
 * refresh-click listeners. mChannelFragments is the shared state that NewsPagerAdapter reads for
 * its count, items and positions, so it must be filled before the adapter is attached. The refresh
 * button forwards to whichever channel fragment is currently shown.
 */
package com.selbera.antweather.home.news

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.databinding.FragmentNewsFlowBinding
import com.selbera.antweather.home.news.config.NewsConfigManager
import com.selbera.antweather.home.news.objects.NewsChannel
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.UIUtils

class NewsFlowFragment : KiiBaseFragment<FragmentNewsFlowBinding>() {

    /*********************************************************** 常量定义 ***************************************************************/
    companion object {
        private const val LABEL_NEWS_KEY = "label_news_key"

        @JvmStatic
        fun newInstance(newsPageLabel: String?): NewsFlowFragment {
            return NewsFlowFragment().apply {
                // A null label leaves the arguments unset, so mNewsPageLabel stays null and
                // refreshTabLayout applies neither style.
                if (newsPageLabel != null) {
                    val args = Bundle()
                    args.putString(LABEL_NEWS_KEY, newsPageLabel)
                    arguments = args
                }
            }
        }
    }
    /*********************************************************** 成员变量定义 ***************************************************************/
    private var mNewsPageLabel: String? = null // 新闻页面标签
    /**
     * This is read once when the fragment is constructed. A null list produces no channel
     * fragments and an empty pager.
     */
    private val mChannelList: List<NewsChannel>? = NewsConfigManager.getNewsAdvertiseChannels() // 频道列表
    /**
     * These are filled in the same order as mChannelList, so index i here and index i in
     * mChannelList describe the same channel for getItem and getPageTitle.
     */
    private val mChannelFragments = ArrayList<NewsChannelFragment>() // 新闻Flow Fragment
    private var mNewPagerAdapter: NewsPagerAdapter? = null // 新闻Flow Adapter

    /*********************************************************** 重载方法 ****************************************************************/
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentNewsFlowBinding {
        return FragmentNewsFlowBinding.inflate(inflater, container, attachToParent)
    }

    override fun onHandleArguments(arguments: Bundle?) {
        // This reads the fragment's own arguments rather than the parameter passed in.
        this.mNewsPageLabel = getArguments()?.getString(LABEL_NEWS_KEY)
    }

    override fun onViewInitialized(view: View) {
        // This must run before the adapter is created, because getCount and getItem read
        // mChannelFragments directly.
        this.refreshChannelFragments(mNewsPageLabel)
        refreshTabLayout()
        this.mNewPagerAdapter = NewsPagerAdapter(childFragmentManager)
        this.binding.fragmentNewsFlowViewPager.adapter = mNewPagerAdapter
        // The adapter is already set here, so the limit is the page count when that is 10 or more,
        // and 10 otherwise. For example, 6 channels give 10 and 14 channels give 14, so every
        // channel page stays alive.
        this.binding.fragmentNewsFlowViewPager.offscreenPageLimit = getViewPagerOffscreenPageLimit()
        this.binding.fragmentNewsFlowTabLayout.setViewPager(binding.fragmentNewsFlowViewPager)
        this.binding.fragmentNewsFlowViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                refreshTabTextStyle(position)
            }
        })
        // The animation starts before the refresh, and only the visible channel is reloaded.
        this.binding.fragmentNewsFlowRefreshView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                binding.fragmentNewsFlowRefreshView.startRefreshAnimation()
                refreshCurrentNewsFlow() // 刷新新闻流
            }
        })
        // onPageSelected does not fire for the initial page, so page 0 is styled by hand. At this
        // point the tab strip already has its titles from setViewPager.
        this.refreshTabTextStyle(0)
    }

    /*********************************************************** Fragment ****************************************************************/

    /**
     * 刷新标签样式
     */
    private fun refreshTabLayout() {
        // "tab_news" uses white text and a white indicator on a transparent strip and shows the
        // refresh view. "desk_news" uses dark text, a blue indicator and a white strip, with the
        // refresh view INVISIBLE so it still takes up space. Any other label keeps the layout's
        // defaults.
        if ("tab_news" == this.mNewsPageLabel) {
            this.binding.fragmentNewsFlowDivider.visibility = View.GONE
            this.binding.fragmentNewsFlowTabLayout.setTextSelectColor(Color.parseColor("#FFFFFF"))
            this.binding.fragmentNewsFlowTabLayout.setTextUnselectColor(Color.parseColor("#FFFFFF"))
            this.binding.fragmentNewsFlowTabLayout.setIndicatorColor(Color.parseColor("#FFFFFF"))
            this.binding.fragmentNewsFlowTabLayout.setIndicatorCornerRadius(UIUtils.dp2px(1.0f).toFloat())
            this.binding.fragmentNewsFlowTabLayout.setBackgroundColor(Color.TRANSPARENT)
            this.binding.fragmentNewsFlowRefreshView.visibility = View.VISIBLE
        } else if ("desk_news" == mNewsPageLabel) {
            this.binding.fragmentNewsFlowDivider.visibility = View.VISIBLE
            this.binding.fragmentNewsFlowTabLayout.setTextSelectColor(Color.parseColor("#333333"))
            this.binding.fragmentNewsFlowTabLayout.setTextUnselectColor(Color.parseColor("#666666"))
            this.binding.fragmentNewsFlowTabLayout.setIndicatorColor(Color.parseColor("#4791FF"))
            this.binding.fragmentNewsFlowTabLayout.setIndicatorCornerRadius(UIUtils.dp2px(1.5f).toFloat())
            this.binding.fragmentNewsFlowTabLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            this.binding.fragmentNewsFlowRefreshView.visibility = View.INVISIBLE
        }
    }

    /**
     * 刷新标签文字样式
     */
    private fun refreshTabTextStyle(position: Int) {
        // The selected tab's title gets 20dp text and all others get 16dp. Tabs without a title
        // view are skipped.
        for (i in 0 until this.binding.fragmentNewsFlowTabLayout.tabCount) {
            val title = this.binding.fragmentNewsFlowTabLayout.getTitleView(i)
            if (title != null) {
                if (i == position) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                } else {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
            }
        }
    }

    /**
     * 获取OffscreenPageLimit（不少于10）
     */
    private fun getViewPagerOffscreenPageLimit() = mNewPagerAdapter?.count?.takeIf { it >= 10 } ?: 10

    /**
     * 获取当前NewsChannelFragment
     */
    private fun getCurrentFragment(): NewsChannelFragment? = mChannelFragments.getItem(binding.fragmentNewsFlowViewPager.currentItem)

    /**
     * 刷新当前新闻频道文章列表
     */
    private fun refreshCurrentNewsFlow() = getCurrentFragment()?.refreshChannelNews()

    /**
     * 刷新新闻Fragment列表
     */
    private fun refreshChannelFragments(newsPageLabel: String?) {
        // The list is cleared first so that a repeated call replaces the fragments instead of
        // appending duplicates.
        this.mChannelFragments.clear()
        this.mChannelList?.forEach { this.mChannelFragments.add(NewsChannelFragment.newInstance(it.channelId, newsPageLabel)) }
    }
    /*********************************************************** 内部类 *****************************************************************/
    inner class NewsPagerAdapter(private val fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * This falls back to an empty title when the channel list is null or no channel is found
         * at that position.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val channel: NewsChannel? = this@NewsFlowFragment.mChannelList?.getItem(position)
            return channel?.channelName ?: ""
        }

        /**
         * Returning null means the adapter keeps no fragment state across recreation, so pages are
         * rebuilt from mChannelFragments.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        override fun getCount(): Int = this@NewsFlowFragment.mChannelFragments.size
        override fun getItem(position: Int): Fragment = this@NewsFlowFragment.mChannelFragments[position]

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The boxed position is returned only if instantiation throws. setPrimaryItem and
            // isViewFromObject ignore non-Fragment objects, so such a page shows no view.
            var ret = position as Any
            try {
                val fragment = super.instantiateItem(container, position) as Fragment
                val channelFragment = this@NewsFlowFragment.mChannelFragments[position]
                // When super hands back an object other than the list's fragment for this
                // position, the list's instance is added directly, so the pager shows the fragment
                // that getCurrentFragment refreshes.
                if (fragment === channelFragment) {
                    ret = fragment
                } else {
                    // commitNowAllowingStateLoss adds the fragment synchronously, even after state
                    // has been saved.
                    fm.beginTransaction().add(container.id, channelFragment).commitNowAllowingStateLoss()
                    ret = channelFragment
                }
            } catch (e: Throwable) {
                // Any failure here is logged and swallowed, so a broken page does not crash the
                // host.
                Trace.e("Utils.runSafety", e)
            }
            return ret
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                val fragment = `object` as Fragment
                // Fragments still in the list go through the normal state-saving teardown. Any
                // other fragment is removed immediately.
                if (fragment in this@NewsFlowFragment.mChannelFragments) {
                    super.destroyItem(container, position, `object`)
                } else {
                    fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }

        /**
         * Only Fragment objects reach super, which sets the primary fragment's menu visibility and
         * user-visible hint.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                if (`object` is Fragment) {
                    super.setPrimaryItem(container, position, `object`)
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }

        /**
         * Non-Fragment page objects, such as the boxed position, never match a view.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            try {
                if (any is Fragment) {
                    return super.isViewFromObject(view, any)
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
            return false
        }

        override fun getItemPosition(`object`: Any): Int {
            val fragment = `object` as Fragment
            // A fragment that is added and still listed keeps its list index. Anything else
            // reports POSITION_NONE, which makes the pager destroy that page on
            // notifyDataSetChanged.
            return if (fragment.isAdded && (fragment in this@NewsFlowFragment.mChannelFragments)) {
                this@NewsFlowFragment.mChannelFragments.indexOf(fragment)
            } else {
                POSITION_NONE
            }
        }
    }
}
