package com.selbera.antweather.home.module.main.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.common.rxevent.WeatherVoiceStateChanged
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.home.module.main.card.ViewCardControl
import com.selbera.antweather.home.module.main.card.impl.AboveLiveAdViewCard
import com.selbera.antweather.home.module.main.card.impl.Below24AdViewCard
import com.selbera.antweather.home.module.main.card.impl.BottomAdsViewCard
import com.selbera.antweather.home.module.main.card.impl.CondDetailViewCard
import com.selbera.antweather.home.module.main.card.impl.ConditionViewCard
import com.selbera.antweather.home.module.main.card.impl.EmptyViewCard
import com.selbera.antweather.home.module.main.card.impl.FifteenDayViewCard
import com.selbera.antweather.home.module.main.card.impl.FortyDaysViewCard
import com.selbera.antweather.home.module.main.card.impl.Latest24HViewCard
import com.selbera.antweather.home.module.main.card.impl.LiveIndexViewCard
import com.selbera.antweather.home.module.main.card.impl.NewsFlowViewCard
import com.selbera.antweather.home.module.main.card.impl.ThreeDaysViewCard
import com.selbera.antweather.home.module.main.card.impl.VideoInfoViewCard
import com.selbera.antweather.home.news.config.NewsConfigManager
import com.dordenia.common.utils.ViewUtils

/**
 * Each card type is built at most once and cached in its own field, so the same view instance is
 * reused across holders. The list built in init holds each type at most once, so one instance per
 * type is enough.
 */
class WeatherAdapter constructor(private val context: Context, private val viewCardControl: ViewCardControl)
    : RecyclerView.Adapter<WeatherAdapter.CWViewHolder>() {

    companion object {
        // 城市天气详情列表中，ViewCard页面的类型
        const val VIEW_CARD_TYPE_CONDITION = 1 // 详情页顶部实况展示Card
        const val VIEW_CARD_TYPE_THREE_DAYS = 2 // 详情页3日天气页面
        const val VIEW_CARD_TYPE_LATEST_24H = 3 // 详情页24小时天气页面
        const val VIEW_CARD_TYPE_BELOW_24_AD = 4 // 24小时预报下方Ad
        const val VIEW_CARD_TYPE_FIFTEEN_DAY = 5 // 详情页15日展示
        const val VIEW_CARD_TYPE_LIVE_INDEX = 6 // 详情页实况信息展示
        const val VIEW_CARD_TYPE_VIDEO_INFO = 7 // 详情页“卫星云图、天气实景、气象新闻”等视频信息
        const val VIEW_CARD_TYPE_FORTY_DAYS = 8 // 详情页40日展示
        const val VIEW_CARD_TYPE_BOTTOM_AD = 9 // 详情页最底部的Ad
        const val VIEW_CARD_TYPE_NEWS_FLOW = 10 // 详情页新闻流Card
        const val VIEW_CARD_TYPE_ABOVE_LIVE_AD = 11 // 详情页实况下方Ad
        const val VIEW_CARD_TYPE_COND_DETAIL = 12 // 详情页实况下方指标详情
    }

    class CWAdapterData(val viewCardType: Int)

    class CWViewHolder(var viewCard: BasicViewCard) : RecyclerView.ViewHolder(viewCard)

    private val mCityWeatherAdapterData = ArrayList<CWAdapterData>()
    private var mChildFragmentManager: FragmentManager? = null

    private var mViewCardCondition: ConditionViewCard? = null
    private var mViewCardThreeDays: ThreeDaysViewCard? = null
    private var mViewCardLatest24H: Latest24HViewCard? = null
    private var mViewCardFifteenDay: FifteenDayViewCard? = null
    private var mViewCardLiveIndex: LiveIndexViewCard? = null
    private var mViewCardVideoInfo: VideoInfoViewCard? = null
    private var mViewCardFortyDays: FortyDaysViewCard? = null
    private var mViewCardNewsFlow: NewsFlowViewCard? = null
    private var mViewCardAboveLive: AboveLiveAdViewCard? = null
    private var mViewCardBottomAds: BottomAdsViewCard? = null
    private var mViewCardBelow24Ad: Below24AdViewCard? = null
    private var mCondDetailViewCard: CondDetailViewCard? = null
    /**
     * Returns the cached card for a known type, creating it and attaching viewCardControl on first
     * use. Unknown types, including the 0 fallback from getItemViewType, get a new EmptyViewCard
     * each time; it is never cached.
     */
    private fun generateViewCard(viewCardType: Int): BasicViewCard {
        var viewCard: BasicViewCard? = null

        when (viewCardType) {
            VIEW_CARD_TYPE_CONDITION -> {
                var cardView = mViewCardCondition
                if (cardView == null) {
                    cardView = ConditionViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardCondition = cardView
                }

                viewCard = cardView
            }
            VIEW_CARD_TYPE_THREE_DAYS -> {
                var cardView = mViewCardThreeDays
                if (cardView == null) {
                    cardView = ThreeDaysViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardThreeDays = cardView
                }

                viewCard = cardView
            }
            VIEW_CARD_TYPE_LATEST_24H -> {
                var cardView = mViewCardLatest24H
                if (cardView == null) {
                    cardView = Latest24HViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardLatest24H = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_BELOW_24_AD -> {
                var cardView = mViewCardBelow24Ad
                if (cardView == null) {
                    cardView = Below24AdViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardBelow24Ad = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_FIFTEEN_DAY -> {
                var cardView = mViewCardFifteenDay
                if (cardView == null) {
                    cardView = FifteenDayViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardFifteenDay = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_LIVE_INDEX -> {
                var cardView = mViewCardLiveIndex
                if (cardView == null) {
                    cardView = LiveIndexViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardLiveIndex = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_VIDEO_INFO -> {
                var cardView = mViewCardVideoInfo
                if (cardView == null) {
                    cardView = VideoInfoViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardVideoInfo = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_FORTY_DAYS -> {
                var cardView = mViewCardFortyDays
                if (cardView == null) {
                    cardView = FortyDaysViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardFortyDays = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_BOTTOM_AD -> {
                var cardView = mViewCardBottomAds
                if (cardView == null) {
                    cardView = BottomAdsViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardBottomAds = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_NEWS_FLOW -> {
                var cardView = mViewCardNewsFlow
                if (cardView == null) {
                    cardView = NewsFlowViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardNewsFlow = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_ABOVE_LIVE_AD -> {
                var cardView = mViewCardAboveLive
                if (cardView == null) {
                    cardView = AboveLiveAdViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mViewCardAboveLive = cardView
                }
                viewCard = cardView
            }
            VIEW_CARD_TYPE_COND_DETAIL -> {
                var cardView = mCondDetailViewCard
                if (cardView == null) {
                    cardView = CondDetailViewCard(context)
                    cardView.viewCardControl = viewCardControl
                    mCondDetailViewCard = cardView
                }
                viewCard = cardView
            }
            else -> {
                viewCard = EmptyViewCard(context)
                viewCard.viewCardControl = viewCardControl
            }
        }

        return viewCard
    }

    /**
     * The order of additions is the on-screen order. The ad cards are added only when needShowAd
     * is false and their own switch is on. The video and news cards depend only on their own
     * switches. The list is fixed after construction.
     */
    init {
        val needShowAd = StartupManager.isNewOrUpgradeUserWithAd()
        mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_CONDITION))
        mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_THREE_DAYS))
        if (!needShowAd && BusinessManager.isDailyAdvertiseEnable) {
            mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_BELOW_24_AD))
        }
        mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_FIFTEEN_DAY))
        if (!needShowAd && BusinessManager.isMainAboveLiveAdvertiseEnable) {
            mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_ABOVE_LIVE_AD))
        }
        mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_COND_DETAIL))
        mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_LIVE_INDEX))
        if (BusinessManager.isHomeVideoSatelliteSwitchEnable) {
            mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_VIDEO_INFO))
        }
        if (!needShowAd && BusinessManager.isBlockAdvertiseEnable) {
            mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_BOTTOM_AD))
        }
        if (NewsConfigManager.isNewsAdvertiseEnable()) {
            mCityWeatherAdapterData.add(CWAdapterData(VIEW_CARD_TYPE_NEWS_FLOW))
        }
    }

    override fun getItemCount(): Int {
        return mCityWeatherAdapterData.size
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position gives type 0, which generateViewCard turns into an
        // EmptyViewCard.
        val item = mCityWeatherAdapterData.getItem(position)
        return item?.viewCardType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CWViewHolder {
        val viewCard = generateViewCard(viewType)
        // The cached card may still be attached to an earlier holder's parent. A view can have
        // only one parent, so it is detached before being wrapped in a new holder.
        ViewUtils.removeViewFromParent(viewCard)
        // Each card spans the list's width; without params the list would size it to its content.
        viewCard.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CWViewHolder(viewCard)
    }

    override fun onBindViewHolder(viewHolder: CWViewHolder, position: Int) {
        // The whole card redraws from its own data; position is not needed because each type maps
        // to one card.
        viewHolder.viewCard.refreshViewCard()
    }

    /**
     * True once the news card has been created, even if it is not on screen.
     */
    fun isNewFlowViewCardShow(): Boolean {
        return mViewCardNewsFlow != null
    }

    fun isNewFlowInnerTouchTop(): Boolean {
        // With no news card, this reports "at top" so the outer scroll is not held back.
        return mViewCardNewsFlow?.isNewsFlowTouchTop() ?: true
    }

    fun notifyVoiceStateChanged(changed: WeatherVoiceStateChanged) {
        mViewCardCondition?.dealWithVoiceStateChanged(changed)
    }


    fun setFragmentManager(childFragmentManager: FragmentManager?) {
        mChildFragmentManager = childFragmentManager
    }

    /**
     * These four cards are created eagerly if needed, so their data is prepared before
     * notifyDataSetChanged binds them. Their types are always in the list, so the instances match
     * what gets shown.
     */
    private fun preRefreshCardData() {
        if (mViewCardThreeDays == null) {
            generateViewCard(VIEW_CARD_TYPE_THREE_DAYS)
        }
        mViewCardThreeDays?.preRefreshViewData()

        if (mViewCardFifteenDay == null) {
            generateViewCard(VIEW_CARD_TYPE_FIFTEEN_DAY)
        }
        mViewCardFifteenDay?.preRefreshViewData()

        if (mCondDetailViewCard == null) {
            generateViewCard(VIEW_CARD_TYPE_COND_DETAIL)
        }
        mCondDetailViewCard?.preRefreshViewData()

        if (mViewCardLiveIndex == null) {
            generateViewCard(VIEW_CARD_TYPE_LIVE_INDEX)
        }
        mViewCardLiveIndex?.preRefreshViewData()
    }

    private fun resetSomeScrolledView() {
        mViewCardLatest24H?.resetViewPositions()
        mViewCardFifteenDay?.resetViewPositions()
    }

    /**
     * Returns the index of the first item with this type, or -1 if the type was left out in init.
     */
    fun getViewTypePosition(viewCardType: Int): Int {
        val iterator = mCityWeatherAdapterData.iterator()
        var position = 0
        while (iterator.hasNext()) {
            if (iterator.next().viewCardType == viewCardType) {
                return (position)
            }
            position++
        }
        return (-1)
    }

    /**
     * 是否去掉运营商信息展示
     */
    fun doHideIfDisableOperator() {
        mViewCardCondition?.doHideIfDisableOperator()
    }

    fun notifyLunarChanged() {
        // Any failure while refreshing is swallowed, so a lunar update never crashes the caller.
        try {
            mViewCardLiveIndex?.refreshViewCard()
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Scroll positions are reset first, then data is prepared, and only then does the rebind run.
     * This way refreshViewCard sees fresh data at the start position.
     */
    fun notifyWeatherDataChanged(resetScrolled: Boolean = false) {
        if (resetScrolled) {
            resetSomeScrolledView()
        }
        preRefreshCardData()
        notifyDataSetChanged()
    }

    fun notifyOperatorChanged() {
        try {
            mViewCardCondition?.refreshOperatorView()
            mViewCardLiveIndex?.refreshViewCard()
        } catch (e: Throwable) {
        }
    }

    fun resetNewFlowPosition() {
        mViewCardNewsFlow?.resetNewsFlowToTop()
    }

    fun resumeViewCardAboveLiveAd() {
        mViewCardAboveLive?.onViewCardResumeAction()
    }

    fun resumeViewCardBelow24Ad() {
        mViewCardBelow24Ad?.onViewCardResumeAction()
    }

    fun resumeViewCardBottomAd() {
        mViewCardBottomAds?.onViewCardResumeAction()
    }

    fun resumeViewCardConditionLeftLowerAd() {
        mViewCardCondition?.refreshLeftLowerAd()
    }

    // ---------------------------------------------------------------------------------------------
    // ad control
    // ---------------------------------------------------------------------------------------------
    fun pauseViewCardAdvertise() {
        // One shared try block: if one card throws, the cards after it in this sequence are
        // skipped for this call.
        try {
            mViewCardCondition?.onViewCardPauseAction()
            mViewCardBelow24Ad?.onViewCardPauseAction()
            mViewCardAboveLive?.onViewCardPauseAction()
            mViewCardFifteenDay?.onViewCardPauseAction()
            mViewCardBottomAds?.onViewCardPauseAction()
        } catch (ignored: Throwable) {

        }
    }

    fun resumeViewCardAdvertise() {
        // One shared try block: if one card throws, the cards after it in this sequence are
        // skipped for this call.
        try {
            mViewCardCondition?.onViewCardResumeAction()
            mViewCardBelow24Ad?.onViewCardResumeAction()
            mViewCardAboveLive?.onViewCardResumeAction()
            mViewCardFifteenDay?.onViewCardResumeAction()
            mViewCardBottomAds?.onViewCardResumeAction()
        } catch (ignored: Throwable) {

        }
    }

    fun destroyAdvertise() {
        // One shared try block: if one card throws, the cards after it are not destroyed.
        try {
            mViewCardCondition?.onViewCardDestroyed()
            mViewCardBelow24Ad?.onViewCardDestroyed()
            mViewCardAboveLive?.onViewCardDestroyed()
            mViewCardFifteenDay?.onViewCardDestroyed()
            mViewCardBottomAds?.onViewCardDestroyed()
        } catch (ignored: Throwable) {

        }
    }

}
