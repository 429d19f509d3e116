/*
 * Wraps the share SDK with two calls: one checks whether the app for a platform is installed, and
 * the other builds a PNG image with a thumbnail and starts a share action. Both calls log and
 * swallow any exception, returning false or doing nothing. Null arguments are handled the same
 * way, so callers get no error signal apart from the share listener.
 */
package com.selbera.antweather.module.share

import android.app.Activity
import android.graphics.Bitmap
import com.selbera.antweather.module.share.util.BitmapUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.dordenia.common.log.Trace

object ShareManager {

    fun isInstallApp(activity: Activity?, platform: SHARE_MEDIA?): Boolean {
        // A null activity or platform counts as not installed.
        activity ?: return false
        platform ?: return false
        return try {
            UMShareAPI.get(activity).isInstall(activity, platform)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            false
        }
    }

    fun startToShare(
        activity: Activity?,
        source: Bitmap?,
        thumbBitmap: Bitmap?,
        platform: SHARE_MEDIA?,
        listener: UMShareListener?
    ) {
        // Returning here on a null activity, source or platform means the listener is never
        // called, so the caller gets no outcome at all.
        activity ?: return
        source ?: return
        platform ?: return
        try {
            val shareBitmap = BitmapUtils.getShareBitmap(activity, source)
            // If BitmapUtils.getShareBitmap gives null, nothing is shared and the listener is not
            // called.
            shareBitmap ?: return
            val image = UMImage(activity, shareBitmap)
            image.compressFormat = Bitmap.CompressFormat.PNG

            // Without a thumbnail, the full source bitmap is used as the thumb.
            val imgThumb = UMImage(activity, thumbBitmap ?: source)
            image.setThumb(imgThumb)

            ShareAction(activity).apply {
                withMedia(image)
                setPlatform(platform)
                setCallback(listener)
            }.share()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }
}
