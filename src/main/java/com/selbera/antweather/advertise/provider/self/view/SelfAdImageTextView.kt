/*
 * Shows a self-served ad as an image, a title, a description and an action button inside a
 * FrameLayout, and reports clicks on the ad and on its close view. refreshWithNativeAd fills the
 * views and installs the click handler. setAdvertiseNameKey and setDislikeListener store the state
 * that the close handler reads, so set them before the user can press close.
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
import com.selbera.antweather.databinding.AdvertiseSelfImageTextViewBinding
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.load

class SelfAdImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mAdvertiseNameKey: String? = null
    private var mDislikeListener: SelfDislikeListener? = null

    /**
     * Inflated with attachToParent true, so the layout is already a child of this view when init
     * wires up the close button.
     */
    private val binding = AdvertiseSelfImageTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.advertiseCommonCloseView.setOnClickListener { onDislikeClicked() }
    }

    /**
     * Reports the dislike with the key stored at the moment of the click, which is null if
     * setAdvertiseNameKey was never called, and then notifies the listener.
     */
    private fun onDislikeClicked() {
        AdProviderManager.advertiseDislikeClicked(mAdvertiseNameKey)
        mDislikeListener?.onDislikeAction()
    }

    fun refreshWithNativeAd(self: AdvertiseSelf?, listener: AdRequestListener?) {
        // A null ad leaves the current views and any earlier click handler as they were.
        if (self == null) return

        binding.advertiseCommonImageView.load(self.imageUrl, R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        binding.advertiseCommonTitleView.text = self.title
        binding.advertiseCommonDescView.text = self.desc ?: ""

        // Download ads get the download label and icon; every other ad gets the see-more label and
        // icon.
        if (self.isDownloadAd()) {
            binding.advertiseCommonButtonTextView.text = "立即下载"
            binding.advertiseCommonButtonImageView.setImageResource(R.mipmap.advertise_icon_download)
        } else {
            binding.advertiseCommonButtonTextView.text = "立即查看"
            binding.advertiseCommonButtonImageView.setImageResource(R.mipmap.advertise_icon_see_more)
        }

        // Replaces any earlier handler on the whole view, so only the latest ad reacts. The
        // request listener hears the click before the ad runs its own action.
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
