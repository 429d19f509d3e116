package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.selbera.antweather.databinding.WeatherCardViewNewsFlowBinding
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.home.news.ChannelNewsFragment
import com.selbera.antweather.home.news.config.NewsConfigManager
import com.dordenia.common.assit.OnMultiClickListener

/**
 * The news card at the end of the weather list: one ChannelNewsFragment page per configured news
 * channel, with a tab strip and a refresh button. The card is as tall as the list that holds it,
 * so the news list scrolls inside it once the card reaches the top.
 */
class NewsFlowViewCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BasicViewCard(context, attrs, defStyleAttr) {

    private val binding = WeatherCardViewNewsFlowBinding.inflate(LayoutInflater.from(context), this, true)

    private val mChannelFragments = ArrayList<ChannelNewsFragment>()

    init {
        // The refresh animation starts even when there is no channel; only the page on screen is
        // refreshed.
        binding.fragmentNewsFlowMainRefreshView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                binding.fragmentNewsFlowMainRefreshView.startRefreshAnimation()
                getCurrentFragment()?.refreshChannelNews()
            }
        })
    }

    override fun getViewCardType(): Int = VIEW_CARD_TYPE_NEWSFLOW

    /**
     * The pages are set up once, on the first refresh that has a FragmentManager from the host.
     */
    override fun refreshViewCard() {
        // Once the adapter is set, later refreshes do nothing, so the channel list is read only
        // once.
        if (binding.fragmentNewsFlowMainViewPager.adapter != null) return
        // Without a FragmentManager no adapter is set, so the next refresh tries again.
        val fragmentManager = mViewCardControl?.provideFragmentManager() ?: return
        // A null channel list gives a pager with zero pages.
        NewsConfigManager.getNewsAdvertiseChannels()?.forEach { channel ->
            mChannelFragments.add(ChannelNewsFragment().apply { newsChannel = channel })
        }
        binding.fragmentNewsFlowMainViewPager.adapter = object :
            FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = mChannelFragments.size
            // Returns the kept instances, so getCurrentFragment indexes the same objects the pager
            // shows.
            override fun getItem(position: Int): Fragment = mChannelFragments[position]
            override fun getPageTitle(position: Int): CharSequence = mChannelFragments[position].newsChannel?.channelName ?: ""
        }
        binding.fragmentNewsFlowMainTabLayout.setViewPager(binding.fragmentNewsFlowMainViewPager)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Before the list is laid out its height is 0, and the card measures with the spec it was
        // given.
        val listHeight = mViewCardControl?.getRecyclerView()?.height ?: 0
        if (listHeight > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * getOrNull gives null for an empty channel list instead of throwing.
     */
    private fun getCurrentFragment(): ChannelNewsFragment? =
        mChannelFragments.getOrNull(binding.fragmentNewsFlowMainViewPager.currentItem)

    /**
     * True when the current channel's list cannot scroll up any further (or there is no channel).
     */
    fun isNewsFlowTouchTop(): Boolean = getCurrentFragment()?.isNewsFlowTouchTop() ?: true

    fun resetNewsFlowToTop() {
        getCurrentFragment()?.scrollToTopPosition()
    }
}
