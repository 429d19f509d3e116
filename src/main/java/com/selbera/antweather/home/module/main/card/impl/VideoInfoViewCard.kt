/*
 * Card with two tappable entries that open video screens, using data under the extra field of
 * mViewCardControl's weatherData. Both actions first check the network and show a toast when
 * offline. The weather-video entry stops voice playback, then opens the video's source URL. The
 * other entry gathers satellite URLs into a list for the cloud video screen. When extra or the
 * needed field is null, a tap does nothing past the network check.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selbera.antweather.databinding.WeatherCardViewVideoInfoBinding
import com.selbera.antweather.home.module.main.card.BasicViewCard
import com.selbera.antweather.module.voice.WeatherVoiceManager
import com.selbera.video.VideoCloudActivity
import com.selbera.video.WeatherVideoActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

/**
 * @description 视频资讯卡片
 */
class VideoInfoViewCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BasicViewCard(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this card's child.
     */
    private val binding: WeatherCardViewVideoInfoBinding =
        WeatherCardViewVideoInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.videoInfoCardWeatherVideoView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                onWeatherVideoAction()
            }
        })

        binding.videoInfoCardNormeLiaView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                onNormeLiaAction()
            }
        })
    }

    override fun getViewCardType(): Int {
        return 2
    }

    private fun onNormeLiaAction() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showToastShort("请连接网络")
            return
        }

        // Null or empty URLs are dropped, so three entries, one with a null URL and one with an
        // empty one, give a one-item list. The list may end up empty and is still passed on.
        mViewCardControl?.weatherData?.extra?.run {
            satelliteInfo?.let {
                val urlList = arrayListOf<String>()
                it.forEach { info ->
                    if (!info.url.isNullOrEmpty()) {
                        urlList.add(info.url!!)
                    }
                }

                VideoCloudActivity.startVideoActivity(context, urlList)
            }
        }
    }

    private fun onWeatherVideoAction() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showToastShort("请连接网络")
            return
        }

        mViewCardControl?.weatherData?.extra?.run {
            videoInfo?.let {
                // Voice playback is stopped first so it does not keep playing under the video.
                if (WeatherVoiceManager.isPlaying()) {
                    WeatherVoiceManager.stopPlay()
                }
                WeatherVideoActivity.startVideoActivity(context, it.srcUrl)
            }
        }
    }

}
