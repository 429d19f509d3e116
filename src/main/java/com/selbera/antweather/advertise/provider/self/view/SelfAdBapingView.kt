/*
 * Fills a full-screen ad card from an AdvertiseSelf with an image, title, brand line, randomly
 * generated view count and a button label that depends on whether it is a download ad. The whole
 * card is then made clickable. A null config leaves the card untouched.
 */
package com.selbera.antweather.advertise.provider.self.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selbera.antweather.R
import com.selbera.antweather.advertise.config.objects.AdvertiseSelf
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.databinding.AdvertiseSelfBapingViewBinding
import com.dordenia.common.img.load
import kotlin.random.Random

/**
 * 自有广告的霸屏类型UI
 */
class SelfAdBapingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mRandom = Random(System.currentTimeMillis())

    private val binding = AdvertiseSelfBapingViewBinding.inflate(LayoutInflater.from(context), this)

    private fun getRandomPeopleString(): String {
        // (nextInt(5)+1)*10000 gives 10000 to 50000, and adding nextInt(10000) puts the count in
        // 10000..59999; draws of 2 and 345 give 30345. A new count is drawn on each refresh.
        val randomPeopleNumber = ((mRandom.nextInt(5) + 1) * 10000 +
                mRandom.nextInt(10000))
        return "${randomPeopleNumber}人浏览"
    }

    fun refreshWithNativeAd(self: AdvertiseSelf?, listener: AdRequestListener?) {
        // init user interface
        if (self == null) return
        // When there is no URL, the default image is set directly and load is never called.
        if (self.imageUrl.isNullOrEmpty()) {
            binding.advertiseSelfBapingImageView.setImageResource(R.mipmap.advertise_image_default)
        } else {
            binding.advertiseSelfBapingImageView.load(self.imageUrl,
                    R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
        }
        binding.advertiseSelfBapingTitleView.text = self.title
        // A null or blank description falls back to a fixed brand text.
        binding.advertiseSelfBapingBrandView.text = if (self.desc.isNullOrBlank()) "智能优选" else self.desc
        binding.advertiseSelfBapingPeopleView.text = getRandomPeopleString()
        if (self.isDownloadAd()) {
            binding.advertiseSelfBapingButtonView.text = "立即下载"
        } else {
            binding.advertiseSelfBapingButtonView.text = "马上查看"
        }
        // set click listener
        setOnClickListener {
            // Each refresh replaces the card's click listener; the listener hears of the click
            // before the ad's own click action runs.
            listener?.onClickAdvertise()
            self.executeClickAction(context)
        }
    }

}
