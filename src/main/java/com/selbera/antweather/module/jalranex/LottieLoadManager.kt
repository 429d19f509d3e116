/*
 * Loads a Lottie composition from an HTTP URL with the shared base context and hands it to the
 * callback. It passes null instead when the URL is null or not HTTP, when loading fails, or when
 * anything throws.
 */
package com.selbera.antweather.module.jalranex

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils

object LottieLoadManager {

    fun loadLottieAnimation(url: String?, callback: LottieListener<LottieComposition>?) {
        try {
            if (url != null && AppUtils.isHttpUrl(url)) {
                val applicationContext = CommonManager.baseContext
                // Only this branch answers later, through the task listeners; the other paths call
                // back before returning.
                LottieCompositionFactory.fromUrl(applicationContext, url).addListener { composition ->
                    callback?.onResult(composition)
                }.addFailureListener { e ->
                    Trace.e("LottieLoadManager", "lottie load from url failed=>$e")
                    // The callback receives null here as well, so callers handle load failure and
                    // bad input the same way.
                    callback?.onResult(null)
                }
            } else {
                callback?.onResult(null)
            }
        } catch (ignored: Throwable) {
            callback?.onResult(null)
        }
    }
}
