/*
 * An exit-dialog ad card. refreshWithNativeAd fills the inflated layout from a native ad response,
 * registers the view for interaction tracking, and wires its close button to an
 * OnExitCloseListener. The listener is kept in a field and read only when the close button is
 * tapped, so it may be set before or after refreshWithNativeAd; BaiduSelfRenderGenerator sets it
 * before. With no listener set, a close tap does nothing.
 */
package com.selbera.antweather.advertise.provider.bai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mobads.sdk.api.NativeResponse
import com.selbera.antweather.R
import com.selbera.antweather.databinding.AdvertiseBaiExitViewBinding
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.load
import com.dordenia.common.log.Trace
import kotlin.random.Random

@Suppress("FunctionName", "PrivatePropertyName")
class BaiAdExitView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views are added as children of
     * this ConstraintLayout.
     */
    private val binding: AdvertiseBaiExitViewBinding =
        AdvertiseBaiExitViewBinding.inflate(LayoutInflater.from(context), this ,true)

    /**
     * The generator is seeded with the creation time in milliseconds, so two views built in the
     * same millisecond show the same count sequence.
     */
    private val mRandom = Random(System.currentTimeMillis())
    private fun getRandomPeopleString(): String {
        // firstInt is 1..5 and lastInt is 0..9999, so the count falls in 10000..59999; for
        // example, 5 and 7 give "50007人浏览".
        val firstInt = 1 + mRandom.nextInt(5)
        val lastInt = mRandom.nextInt(10000)
        val string = "${firstInt * 10000 + lastInt}人浏览"
        return string
    }

    fun refreshWithNativeAd(nativeAd: NativeResponse) {
        // The image is imageUrl if it is non-empty, otherwise the first entry of multiPicUrls,
        // otherwise the default mipmap, which is also the placeholder and the error image.
        if (!nativeAd.imageUrl.isNullOrEmpty()) {
            binding.advertiseBaiExitImageView.load(nativeAd.imageUrl,
                R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        } else if (!nativeAd.multiPicUrls.isNullOrEmpty()) {
            binding.advertiseBaiExitImageView
                .load(nativeAd.multiPicUrls?.firstOrNull(),
                    R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        } else {
            binding.advertiseBaiExitImageView.setImageResource(R.mipmap.advertise_image_default)
        }

        binding.advertiseBaiExitTitleView.text = nativeAd.title
        // A null or blank brand name is replaced by a fixed label.
        binding.advertiseBaiExitBrandView.text =
            if (nativeAd.brandName.isNullOrBlank()) "智能优选" else nativeAd.brandName
        binding.advertiseBaiExitPeopleView.text = getRandomPeopleString()
        if (nativeAd.isNeedDownloadApp) {
            binding.advertiseBaiExitButtonView.text = "立即下载"
        } else {
            binding.advertiseBaiExitButtonView.text = "马上查看"
        }

        // The whole card is registered as the clickable area, and every interaction event is
        // ignored here.
        nativeAd.registerViewForInteraction(
            this, arrayListOf(this),
            arrayListOf(), object : NativeResponse.AdInteractionListener {
                override fun onAdUnionClick() {
                }

                override fun onADExposed() {
                }

                override fun onAdClick() {
                }

                override fun onADExposureFailed(errorCode: Int) {
                }

                override fun onADStatusChanged() {
                }

            })
        // The click is wrapped in try/catch, so an exception from the close listener is logged
        // instead of propagating out of the click handler.
        binding.baiAdExitCloseView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    mOnExitCloseListener?.onExitClose()
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        })
    }

    /**
     * This stays null until setOnExitCloseListener is called, and the safe call above turns a
     * close tap into a no-op in that case.
     */
    private var mOnExitCloseListener: OnExitCloseListener? = null
    fun setOnExitCloseListener(listener: OnExitCloseListener?) {
        mOnExitCloseListener = listener
    }
    /**
     * BaiduSelfRenderGenerator implements this to empty and hide the ad container and to report
     * the close.
     */
    interface OnExitCloseListener {
        fun onExitClose()
    }
}
