/*
 * Shows a self-served ad as only an image and a title, with a close view that reports a dislike.
 * refreshWithNativeAd installs the click handler, and the two setters supply the key and the
 * listener that the close handler reads.
 */
package com.selbera.antweather.advertise.provider.self.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.selbera.antweather.R
import com.selbera.antweather.advertise.config.objects.AdvertiseSelf
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.databinding.AdvertiseSelfNativeViewBinding
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.load

class SelfAdLowerLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mAdvertiseNameKey: String? = null
    private var mDislikeListener: SelfDislikeListener? = null

    private val binding = AdvertiseSelfNativeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.advertiseNativeCloseView.setOnClickListener { onDislikeClicked() }
    }

    /**
     * Sends the key that setAdvertiseNameKey last stored, or null if it was never called.
     */
    private fun onDislikeClicked() {
        AdProviderManager.advertiseDislikeClicked(mAdvertiseNameKey)
        mDislikeListener?.onDislikeAction()
    }

    fun refreshWithNativeAd(self: AdvertiseSelf?, listener: AdRequestListener?) {
        // A null ad keeps the previous content and the previous click handler.
        if (self == null) return

        binding.advertiseNativeImageView.load(self.imageUrl, R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        binding.advertiseNativeTextView.text = self.title

        // Each refresh replaces the whole-view click handler. The request listener is told about
        // the click before the ad's own action runs.
        setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                listener?.onClickAdvertise()
                self.executeClickAction(context)
            }
        })
    }

    fun setAdvertiseNameKey(advertiseNameKey: String?) {
        mAdvertiseNameKey = advertiseNameKey
    }

    fun setDislikeListener(dislikeListener: SelfDislikeListener?) {
        mDislikeListener = dislikeListener
    }

}
