/*
 * Shows a small native ad as an image and a title, and hides itself when its close button is
 * pressed. The close handler is set up once at construction and reads the name key and listener
 * only when clicked, so the setters may be called in any order, before or after
 * refreshWithNativeAd.
 */
package com.selbera.antweather.advertise.provider.bai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.NativeResponse
import com.selbera.antweather.R
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.databinding.AdvertiseBaiNativeViewBinding
import com.dordenia.common.img.load

class BaiAdLowerLeftView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mAdvertiseNameKey: String? = null
    private var mAdListener: AdRequestListener? = null

    private val binding = AdvertiseBaiNativeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Records the dislike for this name key, then hides the view with INVISIBLE so it keeps
        // its layout space, and reports the close under the fixed name baidu.
        binding.advertiseNativeCloseView.setOnClickListener {
            AdProviderManager.advertiseDislikeClicked(mAdvertiseNameKey)
            visibility = INVISIBLE
            mAdListener?.onCloseAdvertise("baidu")
        }
    }

    fun setAdvertiseNameKey(nameKey: String?) {
        mAdvertiseNameKey = nameKey
    }

    fun setAdvertiseListener(listener: AdRequestListener?) {
        mAdListener = listener
    }

    fun refreshWithNativeAd(nativeAd: NativeResponse) {
        // The image falls back in order: imageUrl, then the first of multiPicUrls, then the
        // default picture; for example, an empty imageUrl with two multi-picture URLs loads the
        // first of them.
        if (nativeAd.imageUrl.isNullOrEmpty()) {
            val hasMultiPics = !nativeAd.multiPicUrls.isNullOrEmpty()
            if (hasMultiPics) {
                binding.advertiseNativeImageView.load(
                    nativeAd.multiPicUrls?.firstOrNull(), R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
            } else {
                binding.advertiseNativeImageView.setImageResource(R.mipmap.advertise_image_default)
            }
        } else {
            binding.advertiseNativeImageView.load(nativeAd.imageUrl, R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        }
        binding.advertiseNativeTextView.text = nativeAd.title

        // Only the content view is passed as the clickable view for the ad.
        nativeAd.registerViewForInteraction(binding.advertiseNativeContentView,
            arrayListOf<View>(binding.advertiseNativeContentView),
            arrayListOf<View>(), object : NativeResponse.AdInteractionListener {
                override fun onAdUnionClick() {}

                override fun onADStatusChanged() {}

                override fun onADExposed() {}

                override fun onADExposureFailed(p0: Int) {}

                override fun onAdClick() {}
            })
    }

}
