/*
 * An exit-dialog ad card, filled from an AdvertiseSelf the same way as the full-screen card. It
 * shows an image, title, brand line, random view count and a download-dependent button label, and
 * the whole card handles clicks. A null config leaves it untouched.
 */
package com.selbera.antweather.advertise.provider.self.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selbera.antweather.R
import com.selbera.antweather.advertise.config.objects.AdvertiseSelf
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.databinding.AdvertiseSelfExitViewBinding
import com.dordenia.common.img.load
import kotlin.random.Random

/**
 * 退出弹窗的自有广告控件
 */
class SelfAdExitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mRandom = Random(System.currentTimeMillis())

    private val binding: AdvertiseSelfExitViewBinding = AdvertiseSelfExitViewBinding.inflate(LayoutInflater.from(context), this)

    private fun getRandomPeopleString(): String {
        // The count falls in 10000..59999, made of (nextInt(5)+1)*10000 plus nextInt(10000); draws
        // of 4 and 0 give 50000.
        val randomPeopleNumber = ((mRandom.nextInt(5) + 1) * 10000 +
                mRandom.nextInt(10000))
        return "${randomPeopleNumber}人浏览"
    }

    fun refreshWithNativeAd(self: AdvertiseSelf?, listener: AdRequestListener?) {
        // init user interface
        if (self == null) return
        // With no URL nothing is loaded, so the image view keeps whatever its layout or an earlier
        // refresh set.
        if (!self.imageUrl.isNullOrEmpty()) {
            binding.advertiseSelfExitImageView.load(self.imageUrl,
                    R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        }
        binding.advertiseSelfExitTitleView.text = self.title
        binding.advertiseSelfExitBrandView.text = if (self.desc.isNullOrBlank()) "智能优选" else self.desc
        binding.advertiseSelfExitPeopleView.text = getRandomPeopleString()
        if (self.isDownloadAd()) {
            binding.advertiseSelfExitButtonView.text = "立即下载"
        } else {
            binding.advertiseSelfExitButtonView.text = "马上查看"
        }
        // set click listener
        setOnClickListener {
            // The listener is called first, then the ad's click action; a later refresh replaces
            // this handler.
            listener?.onClickAdvertise()
            self.executeClickAction(context)
        }
    }

}
