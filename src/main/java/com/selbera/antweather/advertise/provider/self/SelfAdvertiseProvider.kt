/*
 * Shows the app's own configured ads inside a caller's container. requestAdvertise checks its
 * arguments, asks AdProviderManager whether the position may load now, fetches that position's
 * AdvertiseSelf from AdConfigManager, and builds a view whose class depends on the position key.
 * The listener then gets either a single loadAdvertiseFailed call or loadAdvertiseSuccess followed
 * by onRenderSuccess. Dislike callbacks on the built views can later hide the same container, so
 * each new request makes it visible again. Interaction ads are always refused.
 */
package com.selbera.antweather.advertise.provider.self

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.advertise.config.AdConfigManager
import com.selbera.antweather.advertise.config.objects.AdvertiseSelf
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.selbera.antweather.advertise.provider.AdvertiseProvider
import com.selbera.antweather.advertise.provider.self.view.SelfAdBapingView
import com.selbera.antweather.advertise.provider.self.view.SelfAdBigImageView
import com.selbera.antweather.advertise.provider.self.view.SelfAdExitView
import com.selbera.antweather.advertise.provider.self.view.SelfAdImageTextView
import com.selbera.antweather.advertise.provider.self.view.SelfAdLowerLeftView
import com.selbera.antweather.advertise.provider.self.view.SelfDislikeListener

class SelfAdvertiseProvider : AdvertiseProvider {

    override fun getProviderName(): String = "zalnevan"

    /**
     * No position mapping is done, and every position gets render type 1.
     */
    override fun getAdvertisePosition(position: String?): String? = null

    override fun getRenderType(position: String?): Int = 1

    override fun requestAdvertise(context: Context?, position: String?,
                                  group: ViewGroup?, ratio: Float,
                                  listener: AdRequestListener?) {
        // Failure codes are 0 for bad input, missing config or a thrown error, 1 for a position
        // AdProviderManager blocks, and 3 when no view matches the key.
        if (context == null || position.isNullOrEmpty() || group == null) {
            listener?.loadAdvertiseFailed(getProviderName(), 0, "Illegal Argument!")
            return
        }

        // The big-image view's close button passes this same key to
        // AdProviderManager.advertiseDislikeClicked, so a dismissed slot is refused here.
        if (!AdProviderManager.advertiseCouldLoadNow(position)) {
            listener?.loadAdvertiseFailed(getProviderName(), 1, "The user has clicked dislike in current day!")
            return
        }

        val self = AdConfigManager.getAdvertiseSelf(position)
        if (self == null) {
            listener?.loadAdvertiseFailed(getProviderName(), 0, "no self advertise!")
            return
        }

        // The view is built before the container is touched, so an unmatched key such as
        // "weather_top" fails with code 3 and leaves the current content in place.
        val adView = generateAdvertiseView(context, position, self, group, listener)
        if (adView == null) {
            listener?.loadAdvertiseFailed(getProviderName(), 3, "render self view error!")
            return
        }

        try {
            // 销毁原有的广告
            destroyAdvertise(position)

            // 加载广告数据
            group.apply {
                // This is restored because an earlier view's dislike callback may have set the
                // container to GONE.
                visibility = View.VISIBLE
                // Clearing first leaves exactly one ad view in the container.
                removeAllViews()
                addView(adView, getAdvertiseViewLp(position))
            }
            listener?.apply {
                loadAdvertiseSuccess(getProviderName(), AdResponseType.AD_TYPE_IMAGE)
                onRenderSuccess(getProviderName())
            }
        } catch (e: Throwable) {
            // A throwable with no message is reported as the text "null", through toString.
            listener?.loadAdvertiseFailed(getProviderName(), 0, e.message.toString())
        }
    }

    override fun requestInteraction(activity: Activity?, position: String?, listener: AdRequestListener?) {
        listener?.loadAdvertiseFailed(getProviderName(), 0, "self not support interaction ad")
    }

    override fun destroyAdvertise(position: String?) {

    }

    /**
     * The four lower-left keys wrap both dimensions so the small view keeps its own size; any
     * other key, e.g. "index_bottom", fills the container's width.
     */
    private fun getAdvertiseViewLp(position: String?): ViewGroup.LayoutParams {
        return when (position) {
            "forty_left", "air_left", "fifteen_left", "index_lowerLeft" -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            else -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Every view gets the config and listener through refreshWithNativeAd, but only the
     * lower-left, image-text and big-image views also get the key and a dislike callback that
     * hides adContainer.
     */
    private fun generateAdvertiseView(context: Context, advertiseKey: String,
                                      self: AdvertiseSelf, adContainer: ViewGroup, listener: AdRequestListener?): View? {
        return when (advertiseKey) {
            "baping" -> {
                SelfAdBapingView(context).also {
                    it.refreshWithNativeAd(self, listener)
                }
            }
            "forty_left", "air_left", "fifteen_left", "index_lowerLeft" -> {
                SelfAdLowerLeftView(context).also { adLLView ->
                    adLLView.setAdvertiseNameKey(advertiseKey)
                    adLLView.refreshWithNativeAd(self, listener)
                    adLLView.setDislikeListener(object : SelfDislikeListener {
                        override fun onDislikeAction() {
                            adContainer.visibility = View.GONE
                            listener?.onCloseAdvertise("zalnevan")
                        }
                    })
                }
            }
            "air_above48hours", "index_below24hours", "detail_above24hours" -> {
                SelfAdImageTextView(context).also { adITView ->
                    adITView.setAdvertiseNameKey(advertiseKey)
                    adITView.refreshWithNativeAd(self, listener)
                    adITView.setDislikeListener(object : SelfDislikeListener {
                        override fun onDislikeAction() {
                            // This callback only hides the container and sends no
                            // onCloseAdvertise, unlike the lower-left and big-image callbacks.
                            adContainer.visibility = View.GONE
                        }
                    })
                }
            }
            "exit_dialog" -> {
                SelfAdExitView(context).also {
                    it.refreshWithNativeAd(self, listener)
                }
            }
            "air_bottom", "index_bottom", "detail_bottom" -> {
                SelfAdBigImageView(context).also { adBIView ->
                    adBIView.setAdvertiseNameKey(advertiseKey)
                    adBIView.refreshWithNativeAd(self, listener)
                    adBIView.setDislikeListener(object : SelfDislikeListener {
                        override fun onDislikeAction() {
                            adContainer.visibility = View.GONE
                            listener?.onCloseAdvertise("zalnevan")
                        }
                    })
                }
            }
            else -> null
        }
    }

}
