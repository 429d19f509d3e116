/*
 * Shows an app-configured splash image instead of a network ad. processSplashAction records a
 * request and arms the skip view. It then looks up the self-ad policy for nameKey and, if the
 * policy has an image URL, fills the container with a cropped, full-size ImageView whose click
 * runs the policy's click action. A main-looper Handler finishes the splash through
 * executeCompleteAction 3000 ms later.
 */
package com.selbera.antweather.advertise.splash.self

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.selbera.antweather.advertise.config.AdConfigManager
import com.selbera.antweather.advertise.splash.SplashAdEventStat
import com.selbera.antweather.advertise.splash.SplashProcessor
import com.selbera.antweather.advertise.splash.SplashSkipView
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.load
import com.dordenia.common.log.Trace

class SelfSplashProcessor(
    private val context: Context,
    private val container: ViewGroup,
    private val nameKey: String,
    private val skipView: SplashSkipView?,
    private val timeOut: Long = 4200L
) : SplashProcessor() {

    /**
     * Bound to the main looper, so the delayed completion runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getAdverPositionId(): String? = null

    override fun getStatProcessorName(): String = "zalnevan"

    override fun processSplashAction(): Boolean {
        Trace.d("Splash", "${getStatProcessorName()}: processSplashAction")
        SplashAdEventStat.onRequestAdEvent(getStatProcessorName())
        previousInitialize()
        // A missing policy or an empty URL returns false before the container is touched.
        val policy = AdConfigManager.getAdvertiseSelf(nameKey) ?: return false
        if (policy.imageUrl.isNullOrEmpty()) return false
        val imageView = ImageView(context)
        // -1 is MATCH_PARENT for both width and height.
        imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        container.removeAllViews()
        container.addView(imageView)
        imageView.load(policy.imageUrl)
        imageView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                Trace.d("Splash", "${getStatProcessorName()}: onClick")
                policy.executeClickAction(context)
            }
        })
        // Runs 3000 ms after the view is added, whether or not the image was clicked.
        mHandler.postDelayed({
            Trace.d("Splash", "${getStatProcessorName()}: onDismiss")
            executeCompleteAction()
        }, 3000L)
        return true
    }

    private companion object {
        private const val SPLASH_ADVER_PRESENT_TIME = 3000L
    }

    private fun previousInitialize() {
        if (skipView != null) {
            skipView.container.setVisibility(View.INVISIBLE)
            // The skip view stays invisible here; a click on it records a skip stat and completes
            // the splash.
            skipView.container.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    SplashAdEventStat.onSkipAdEvent(getStatProcessorName())
                    executeCompleteAction()
                }
            })
        }
    }
}
