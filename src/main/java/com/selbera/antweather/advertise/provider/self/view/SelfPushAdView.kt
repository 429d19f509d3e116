/*
 * Shows a self-served ad as a push-style card. The constructor inflates the layout and wires the
 * close button. bindAd fills the image, title and a random view count, and makes the card
 * clickable. When closed, the card records a dislike time under its name key and calls the dislike
 * listener, but it never changes its own visibility.
 */
package com.selbera.antweather.advertise.provider.self.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selbera.antweather.R
import lib.app.module.advertise.base.AdvertiseListener
import lib.app.module.advertise.base.view.dislike.DislikeListener
import lib.app.module.advertise.provider.self.SelfAdvertise
import lib.support.common.storage.SpUtils
import lib.utility.core.ext.image.CommonUtils
import java.util.Random

class SelfPushAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var advertiseNameKey: String? = null
    fun setAdvertiseNameKey(nameKey: String?) {
        advertiseNameKey = nameKey
    }

    private var dislikeListener: DislikeListener? = null

    fun setDislikeListener(listener: DislikeListener?) {
        dislikeListener = listener
    }


    /**
     * The seed is the construction time, so view counts differ between cards created at different
     * milliseconds.
     */
    private val random: Random = Random(System.currentTimeMillis())

    init {
        View.inflate(context, 2131427621, this)
        findViewById<ImageView>(R.id.self_ad_push_iv_close)?.setOnClickListener {
            advertiseNameKey?.run {
                if (this.isNotEmpty()) {
                    // The key is built the same way as the Baidu card's, so both kinds share the
                    // dislike-timestamp namespace.
                    val key = "sp_advertise_click_dislike_" + advertiseNameKey
                    SpUtils.put(key, System.currentTimeMillis())
                }
            }
            // Hiding or removing the card is left to the dislike listener; nothing happens on
            // screen if none is set.
            dislikeListener?.onDislike()
        }
    }

    private fun getRandomPeopleString(): String {
        // Result ranges from 10000 to 59999; draws 0 and 9999 give the lowest-thousands case
        // 19999.
        val ret = (1 + random.nextInt(5)) * 10000 + random.nextInt(10000)
        return "${ret}人次浏览"
    }

    fun bindAd(ad: SelfAdvertise?, listener: AdvertiseListener?) {
        if (ad == null) return
        // 2131492873 is the default placeholder image
        if (ad.imageUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.self_ad_push_iv)?.run {
                setImageResource(2131492873)
            }
        } else {
            findViewById<ImageView>(R.id.self_ad_push_iv)?.run {
                CommonUtils.loadImage(this, ad.imageUrl, 2131492873, 2131492873)
            }
        }
        findViewById<TextView>(R.id.self_ad_push_tv_title)?.run {
            text = ad.title
        }
        findViewById<TextView>(R.id.self_ad_push_tv_people)?.run {
            text = getRandomPeopleString()
        }
        // The listener is notified before the ad handles the click. A null listener just skips the
        // notification.
        setOnClickListener {
            listener?.onAdClicked()
            ad.handleClick(context)
        }
    }
}
