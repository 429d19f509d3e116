/*
 * A card view that fills an inflated binding layout from a native ad response: an image, the
 * title, a brand line, a generated viewer count and an action label. After filling the layout it
 * registers itself with the response for interaction tracking. refreshWithNativeAd is the only
 * entry point, and each call overwrites every field and registers again.
 */
package com.selbera.antweather.advertise.provider.bai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mobads.sdk.api.NativeResponse
import com.selbera.antweather.R
import com.selbera.antweather.databinding.AdvertiseBaiBapingViewBinding
import com.dordenia.common.img.load
import kotlin.random.Random

@Suppress("FunctionName", "PrivatePropertyName")
class BaiAdBapingView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: AdvertiseBaiBapingViewBinding =
        AdvertiseBaiBapingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The generator is seeded with the creation time in milliseconds, so views created in the same
     * millisecond produce the same sequence of counts.
     */
    private val mRandom = Random(System.currentTimeMillis())
    private fun getRandomPeopleString(): String {
        // firstInt ranges over 1..5 and lastInt over 0..9999, so the result is 10000..59999; for
        // example, 3 and 42 give "30042人浏览".
        val firstInt = 1 + mRandom.nextInt(5)
        val lastInt = mRandom.nextInt(10000)
        val string = "${firstInt * 10000 + lastInt}人浏览"
        return string
    }

    fun refreshWithNativeAd(nativeAd: NativeResponse) {
        // The image is the main imageUrl when it is non-empty, otherwise the first of
        // multiPicUrls, otherwise the default mipmap; the same default is passed as both the
        // placeholder and the error image.
        if (!nativeAd.imageUrl.isNullOrEmpty()) {
            binding.advertiseBaiBapingImageView.load(nativeAd.imageUrl,
                R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        } else if (!nativeAd.multiPicUrls.isNullOrEmpty()) {
            binding.advertiseBaiBapingImageView
                .load(nativeAd.multiPicUrls?.firstOrNull(),
                    R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        } else {
            binding.advertiseBaiBapingImageView.setImageResource(R.mipmap.advertise_image_default)
        }

        binding.advertiseBaiBapingTitleView.text = nativeAd.title
        // A null or blank brand name falls back to a fixed label.
        binding.advertiseBaiBapingBrandView.text =
            if (nativeAd.brandName.isNullOrBlank()) "智能优选" else nativeAd.brandName
        binding.advertiseBaiBapingPeopleView.text = getRandomPeopleString()
        // The button text depends only on whether the ad downloads an app.
        if (nativeAd.isNeedDownloadApp) {
            binding.advertiseBaiBapingButtonView.text = "立即下载"
        } else {
            binding.advertiseBaiBapingButtonView.text = "马上查看"
        }

        // The view registers itself as both root and clickable view, with a listener that ignores
        // every event.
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
    }
}
