/*
 * Shows one native feed ad at a time as a single line of text in a text switcher, and keeps
 * replacing it with a fresh ad on a timer. startLoadAdvertise sets mLoadingAdvertise and asks the
 * ad manager for an ad. The listener clears that flag and sends the result to onAdLoadSuccess or
 * onAdLoadFailed. On success, the next load is scheduled 5 s later; on failure, it is retried
 * after 150 ms. The two flags, mLoadingAdvertise and mPauseAdvertise, decide whether anything gets
 * scheduled. Pause and destroy cancel the pending refresh, and resume posts one right away.
 */
package com.selbera.antweather.advertise.textchain

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.selbera.antweather.advertise.AdvertisePositions
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.databinding.AdvertiseBaiTextChainViewBinding
import com.dordenia.common.CommonManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.UIUtils

class BaiTextChainAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAGS = "BaiTextChainAdView"
    }

    private val binding: AdvertiseBaiTextChainViewBinding
    private var mAdManager: BaiduNativeManager? = null
    private var mInAnimationSet: AnimationSet? = null
    private var mOutAnimationSet: AnimationSet? = null

    /**
     * One shared runnable instance lets removeCallbacks cancel whatever refresh is pending, and
     * each reschedule removes it first, so at most one refresh is queued.
     */
    private val mRefreshAdvertiseRunnable = Runnable { startLoadAdvertise() }
    private val mAdLoadListener = object : BaiduNativeManager.FeedAdListener {
        override fun onNativeFail(
            errorCode: Int,
            message: String?,
            response: NativeResponse?
        ) {
            Trace.e(TAGS, "onLoadFail: $errorCode, $message")
            // The flag must be cleared before onAdLoadFailed, because that method schedules a
            // retry only when no load is in flight.
            mLoadingAdvertise = false
            onAdLoadFailed()
        }

        override fun onNativeLoad(nrArray: MutableList<NativeResponse>?) {
            mLoadingAdvertise = false
            // Only the first response is shown; a null or empty list is treated the same as a
            // failed load.
            val response = nrArray?.firstOrNull()
            if (response != null) {
                onAdLoadSuccess(response)
            } else {
                onAdLoadFailed()
            }
        }

        override fun onNoAd(
            errorCode: Int,
            message: String?,
            response: NativeResponse?
        ) {
            Trace.e(TAGS, "onNoAd: $errorCode, $message")
            mLoadingAdvertise = false
            onAdLoadFailed()
        }

        override fun onVideoDownloadSuccess() {

        }

        override fun onLpClosed() {

        }

        override fun onVideoDownloadFailed() {

        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = AdvertiseBaiTextChainViewBinding.inflate(inflater, this, true)
        try {
            // If this lookup throws or returns null or empty, mAdManager stays null, and
            // startLoadAdvertise then hides the view instead of loading.
            val positionId = AdvertisePositions.getBaiAdPosition("index_text_chain")
            if (!positionId.isNullOrEmpty()) {
                mAdManager = BaiduNativeManager(CommonManager.baseContext, positionId)
            }
        } catch (throwable: Throwable) {
        }
        binding.adBaiTextChainCloseView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                AdProviderManager.advertiseDislikeClicked("index_text_chain")
                // Pausing cancels the queued refresh, and it makes a load already in flight end in
                // onAdLoadSuccess's early return, so the hidden view is not shown again.
                pauseAdvertise()
                visibility = View.GONE
            }
        })
        // The switcher calls this factory for each child it creates, so every title gets the same
        // style: one line, ellipsized at the end, 12 dip, centered vertically.
        binding.adBaiTextChainTitleView.setFactory {
            val view = TextView(context)
            view.setSingleLine()
            view.ellipsize = TextUtils.TruncateAt.END
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
            view.setTextColor(Color.parseColor("#4791FF"))
            view.gravity = Gravity.CENTER_VERTICAL
            view
        }
        initSwitcherAnimation()
        binding.adBaiTextChainTitleView.inAnimation = mInAnimationSet
        binding.adBaiTextChainTitleView.outAnimation = mOutAnimationSet
    }

    private fun initSwitcherAnimation() {
        // Example: incoming text starts one height (22 converted to pixels) below and fades in
        // while rising to 0; outgoing text rises to minus one height while fading out. Both last
        // 400 ms.
        val switcherHeight = UIUtils.dimensionToPixel(22.0f).toFloat()
        // 文本切换进入动画
        mInAnimationSet = AnimationSet(true)
        mInAnimationSet?.addAnimation(AlphaAnimation(0.0f, 1.0f))
        mInAnimationSet?.addAnimation(TranslateAnimation(0.0f, 0.0f, switcherHeight, 0.0f))
        mInAnimationSet?.duration = 400L

        // 文本切换离开动画
        mOutAnimationSet = AnimationSet(true)
        mOutAnimationSet?.addAnimation(AlphaAnimation(1.0f, 0.0f))
        mOutAnimationSet?.addAnimation(TranslateAnimation(0.0f, 0.0f, 0.0f, -switcherHeight))
        mOutAnimationSet?.duration = 400L
    }

    private var mLoadingAdvertise = false
    private var mPauseAdvertise = false

    private fun onAdLoadFailed() {
        // Each failure schedules another attempt 150 ms later, as long as the view is not paused;
        // failures keep retrying at that pace.
        if (!mPauseAdvertise && !mLoadingAdvertise) {
            removeCallbacks(mRefreshAdvertiseRunnable)
            postDelayed(mRefreshAdvertiseRunnable, 150L)
        }
    }

    private fun onAdLoadSuccess(response: NativeResponse?) {
        // A response that arrives after pause or destroy is dropped without touching the view.
        if (mPauseAdvertise) return
        visibility = View.VISIBLE
        binding.adBaiTextChainTitleView.setText(response?.title)
        // The container is passed both as the ad view and as the only entry in the clickable list;
        // the third list is left empty.
        val clickViewList = arrayListOf<View>(binding.adBaiTextChainContainerView)
        response?.registerViewForInteraction(binding.adBaiTextChainContainerView, clickViewList,
            ArrayList<View>(), object : NativeResponse.AdInteractionListener {
                override fun onADStatusChanged() {

                }

                override fun onADExposed() {

                }

                override fun onAdUnionClick() {

                }

                override fun onADExposureFailed(reason: Int) {

                }

                override fun onAdClick() {

                }
            }
        )

        // mLoadingAdvertise was already cleared by the listener, so in practice only the pause
        // flag can stop the next refresh, which runs 5000 ms later.
        if (!mPauseAdvertise && !mLoadingAdvertise) {
            removeCallbacks(mRefreshAdvertiseRunnable)
            postDelayed(mRefreshAdvertiseRunnable, 5 * 1000L)      // 五秒后刷新下一条
        }
    }

    /**
     * 彻底退出，不再继续刷新
     */
    fun destroyAdvertise() {
        // Does the same as pauseAdvertise but without the log; only resumeAdvertise clears the
        // flag again.
        mPauseAdvertise = true
        removeCallbacks(mRefreshAdvertiseRunnable)
    }

    /**
     * 暂停刷新
     */
    fun pauseAdvertise() {
        mPauseAdvertise = true
        removeCallbacks(mRefreshAdvertiseRunnable)
        Trace.e(TAGS, "pauseAdvertise")
    }

    /**
     * 继续加载
     */
    fun resumeAdvertise() {
        mPauseAdvertise = false
        // While a load is in flight, nothing new is posted; since the pause flag is now false,
        // that load's result will schedule the next refresh itself.
        if (!mLoadingAdvertise) {
            removeCallbacks(mRefreshAdvertiseRunnable)
            post(mRefreshAdvertiseRunnable)
            Trace.e(TAGS, "resumeAdvertise")
        }
    }

    /**
     * 开始加载广告数据
     */
    fun startLoadAdvertise() {
        if (mPauseAdvertise || mLoadingAdvertise) {
            return
        }
        // When there is no manager or the provider refuses loading now, the view is hidden and no
        // refresh is scheduled, so rotation stops until this method or resumeAdvertise runs again.
        if (mAdManager == null || !AdProviderManager.advertiseCouldLoadNow("index_text_chain")) {
            visibility = View.GONE
            return
        }
        mLoadingAdvertise = true
        mAdManager?.loadFeedAd(null, mAdLoadListener)
    }
}
