/*
 * Shows one SDK-rendered feed ad inside an inflated layout and lets the host close it. The caller
 * first sets the provider name, name key and listeners, then calls refreshWithNativeAd with the ad
 * response and an available width. That call binds the ad data, picks style params from the ad's
 * style type, registers the ad view for interaction and wires the close button. Closing only calls
 * OnFeedCloseListener, so hiding or removing the view is left to that listener.
 */
package com.selbera.antweather.advertise.provider.bai.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.FeedNativeView
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.StyleParams
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.databinding.AdBaiFeedNativeViewBinding
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace

class BaiAdFeedNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Provider name passed back in failure reports; it stays null unless setAdProvider is called
     * before a refresh.
     */
    private var mProvider: String? = null
    private var mAdvertiseNameKey: String? = null
    private var mAdListener: AdRequestListener? = null
    private var mOnFeedCloseListener: OnFeedCloseListener? = null

    /**
     * Inflated with attach set to true, so the layout becomes this FrameLayout's child as soon as
     * the view is constructed.
     */
    private val binding = AdBaiFeedNativeViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAdvertiseNameKey(nameKey: String?) {
        mAdvertiseNameKey = nameKey
    }

    fun setAdvertiseListener(listener: AdRequestListener?) {
        mAdListener = listener
    }

    fun setOnFeedCloseListener(listener: OnFeedCloseListener?) {
        mOnFeedCloseListener = listener
    }

    fun setAdProvider(provider: String?) {
        mProvider = provider
    }

    fun refreshWithNativeAd(advertise: XAdNativeResponse, width: Float) {
        // Reports failure with code 0 under mProvider and returns before any binding, registering
        // or close wiring happens.
        if (null == binding.baiAdFeedNativeView) {
            mAdListener?.loadAdvertiseFailed(mProvider, 0, "No advertise return!")
            return
        }

        /** 将返回的广告VO与视图绑定 **/
        binding.baiAdFeedNativeView.setAdData(advertise)

        /** 根据物料返回的类型调整广告宽高等参数 **/
        Trace.e(BaiAdFeedNativeView::class.java.simpleName, "getStyleType: ${advertise.styleType}")
        // The width is passed through so the large-picture styles can size their image from it.
        adjustAdViewParams(binding.baiAdFeedNativeView, advertise.styleType, width)

        /** 注册点击事件 **/
        advertise.registerViewForInteraction(
            binding.baiAdFeedNativeView,
            arrayListOf<View>(binding.baiAdFeedNativeView),
            arrayListOf<View>(),
            object : NativeResponse.AdInteractionListener {
                override fun onAdUnionClick() {}

                override fun onADStatusChanged() {}

                override fun onADExposed() {}

                override fun onADExposureFailed(p0: Int) {}

                override fun onAdClick() {}
            }
        )

        // Each refresh sets a new click listener that replaces the previous one, and
        // mOnFeedCloseListener is read at click time, so setOnFeedCloseListener may also be called
        // after the refresh.
        binding.baiAdFeedCloseView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                mOnFeedCloseListener?.onFeedClose()
            }
        })
    }

    /**
     * Every branch sets a 35 dp title right margin and white title and brand text; only the two
     * numbered branches also change the picture size.
     */
    private fun adjustAdViewParams(adView: FeedNativeView, type: Int, width: Float) {
        Trace.e("BaiduModelRenderGenerator", "advertise.styleType = $type")
        val params: StyleParams
        when(type) {
            // Picture height is the width minus 30 at 16:9; for example, a width of 390 gives (390
            // - 30) * 9 / 16 = 202.5, which is truncated to 202 dp, while a width below 30 yields
            // a negative value.
            28, 29 -> {
                // 图片高度按可用宽度的 16:9 计算
                val bigImgHeight = (width - 30) * 9 / 16f
                params = StyleParams.Builder()
                    .setFirstPicHeightDp(bigImgHeight.toInt())
                    .setTitleRightDp(35)
                    .setTitleFontColor(Color.parseColor("#FFFFFF"))
                    .setBrandFontColor(Color.parseColor("#FFFFFF"))
                    .build()
            }
            // These types get a fixed 128 by 96 dp picture with fixed margins, whatever the width.
            33, 34 -> {
                // 固定图片尺寸和边距
                params = StyleParams.Builder()
                    .setFirstPicWidthDp(128)  // 布局宽度，单位dp，表示图片占据的宽度大小
                    .setFirstPicHeightDp(96)  // 布局高度，单位dp,表示图片占据的高度大小
                    .setFirstPicLeftDp(15)
                    .setFirstPicTopDp(18)
                    .setFirstPicRightDp(10)
                    .setFirstPicBottomDp(18)
                    .setTitleRightDp(35)
                    .setTitleFontColor(Color.parseColor("#FFFFFF"))
                    .setBrandFontColor(Color.parseColor("#FFFFFF"))
                    .build()
            }
            else -> {
                params = StyleParams.Builder()
                    .setTitleRightDp(35)
                    .setTitleFontColor(Color.parseColor("#FFFFFF"))
                    .setBrandFontColor(Color.parseColor("#FFFFFF"))
                    .build()
            }
        }
        adView.changeViewLayoutParams(params)
    }

    interface OnFeedCloseListener {

        fun onFeedClose()
    }

}
