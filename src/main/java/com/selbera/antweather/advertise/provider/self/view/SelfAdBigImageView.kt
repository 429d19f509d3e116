/*
 * A big-image ad card. Its close button records a dislike in AdProviderManager under the key from
 * setAdvertiseNameKey and then runs the dislike listener. refreshWithNativeAd fills in the
 * AdvertiseSelf content and the click handling. The key and listener must be set before the user
 * taps close, as SelfAdvertiseProvider does right after construction; otherwise a null key is
 * recorded and no callback runs.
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
import com.selbera.antweather.databinding.AdvertiseSelfBigImageViewBinding
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.load

/**
 * 自有广告的大图类型UI
 */
class SelfAdBigImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var mAdvertiseNameKey: String? = null
    private var mDislikeListener: SelfDislikeListener? = null

    fun setAdvertiseNameKey(key: String?) {
        this.mAdvertiseNameKey = key
    }

    fun setDislikeListener(listener: SelfDislikeListener?) {
        this.mDislikeListener = listener
    }

    private val binding: AdvertiseSelfBigImageViewBinding

    init {
        // With attachToParent set to true, the inflated layout is added as this FrameLayout's
        // child while the binding is built.
        binding = AdvertiseSelfBigImageViewBinding.inflate(LayoutInflater.from(context), this,
                true)

        binding.advertiseCommonCloseView.setOnClickListener {
            // 点击dislike
            AdProviderManager.advertiseDislikeClicked(this.mAdvertiseNameKey)
            mDislikeListener?.onDislikeAction()
        }
    }

    fun refreshWithNativeAd(self: AdvertiseSelf?, listener: AdRequestListener?) {
        // Unlike the other self views, this one passes the URL to load without checking it, with
        // the default image as both fallback arguments.
        if (self == null) return
        // init user interface
        binding.advertiseCommonImageView.load(self.imageUrl, R.mipmap.advertise_image_default,
                R.mipmap.advertise_image_default)
        binding.advertiseCommonTitleView.text = self.title
        binding.advertiseCommonDescView.text = self.desc ?: ""

        // Download ads get the download label and icon; all other ads get a view-more label and
        // icon.
        if (self.isDownloadAd()) {
            binding.advertiseCommonButtonTextView.text = "立即下载"
            binding.advertiseCommonButtonImageView.setImageResource(R.mipmap.advertise_icon_download)
        } else {
            binding.advertiseCommonButtonTextView.text = "立即查看"
            binding.advertiseCommonButtonImageView.setImageResource(R.mipmap.advertise_icon_see_more)
        }
        // set click listener
        setOnClickListener(object : OnMultiClickListener() {
            // The body runs in OnMultiClickListener.onMultiClick instead of a plain lambda: it
            // notifies the listener and then runs the ad's click action, replacing any handler
            // from an earlier refresh.
            override fun onMultiClick(v: View?) {
                listener?.onClickAdvertise()
                self.executeClickAction(context)
            }
        })
    }

}
