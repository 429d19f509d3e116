/*
 * Shows a Baidu native ad as a push-style card. The constructor inflates the layout and wires the
 * close button. bindAd then fills in the image, the title and a random view count, and sends card
 * clicks to the ad. The close handler reads the name key and the listener when it is clicked, so
 * set both before the card can be closed.
 */
package com.selbera.antweather.advertise.provider.bai.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mobads.sdk.api.NativeResponse
import com.selbera.antweather.R
import com.selbera.antweather.common.widget.RoundImageView
import lib.app.module.advertise.base.AdvertiseListener
import lib.support.common.storage.SpUtils
import lib.utility.core.ext.image.CommonUtils
import kotlin.random.Random

class BaiPushAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var advertiseNameKey: String? = null
    private var advertiseListener: AdvertiseListener? = null

    fun setAdvertiseNameKey(nameKey: String?) {
        advertiseNameKey = nameKey
    }

    fun setAdvertiseListener(listener: AdvertiseListener?) {
        advertiseListener = listener
    }

    private val random: Random = CommonUtils.createRandom(System.currentTimeMillis())

    init {
        View.inflate(context, 2131427402, this)
        findViewById<ImageView>(R.id.ad_push_iv_close)?.setOnClickListener {
            advertiseNameKey?.run {
                if (this.isNotEmpty()) {
                    // The time is stored per ad name: the name "home" gives the key
                    // "sp_advertise_click_dislike_home", with the current millis as its value.
                    val key = "sp_advertise_click_dislike_" + advertiseNameKey
                    SpUtils.put(key, System.currentTimeMillis())
                }
            }
            // INVISIBLE hides the card but keeps its space in the layout, unlike GONE. The
            // listener is told even when no key was set.
            visibility = View.INVISIBLE
            advertiseListener?.onAdClosed("baidu")
        }
    }

    private fun getRandomPeopleString(): String {
        // nextInt(5) gives 0–4, so the result is always between 10000 and 59999. For example,
        // draws 2 and 345 give (1+2)*10000+345 = 30345.
        val ret = (1 + random.nextInt(5)) * 10000 + random.nextInt(10000)
        return "${ret}人次浏览"
    }

    fun bindAd(ad: NativeResponse?) {
        if (ad == null) return
        // 2131492873 is the default placeholder image
        if (ad.imageUrl.isNullOrEmpty()) {
            if (ad.multiPicUrls?.isNotEmpty() == true) {
                findViewById<RoundImageView>(R.id.ad_push_iv)?.run {
                    CommonUtils.loadImage(this, ad.multiPicUrls?.first(), 2131492873, 2131492873)
                }
            } else {
                findViewById<RoundImageView>(R.id.ad_push_iv)?.run {
                    setImageResource(2131492873)
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.ad_push_iv)?.run {
                CommonUtils.loadImage(this, ad.imageUrl, 2131492873, 2131492873)
            }
        }
        findViewById<TextView>(R.id.ad_push_tv_title)?.run {
            text = ad.title
        }
        findViewById<TextView>(R.id.ad_push_tv_people)?.run {
            text = getRandomPeopleString()
        }
        // Each bind replaces the previous click listener, so only the most recently bound ad
        // receives clicks.
        setOnClickListener {
            ad.handleClick(this, true)
        }
    }

}
