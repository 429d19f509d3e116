/*
 * Cuts an image to the shape of a drawable for Glide. transform first draws the mask into a pooled
 * bitmap the size of the source. It then draws the source over the mask with SRC_IN, so only
 * pixels where the mask has alpha remain. The drawable id feeds the cache key, equals and
 * hashCode.
 */
package com.dordenia.common.img.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.dordenia.common.CommonManager
import java.security.MessageDigest

/**
 * Keeps the image only where the mask drawable is opaque (the mask is stretched over the image).
 */
class MaskTransformation(@DrawableRes private val maskId: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // The bitmap needs alpha so that areas outside the mask end up transparent.
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        // The drawable is read through CommonManager, so initialize must have run before Glide
        // applies this transformation.
        val mask = ContextCompat.getDrawable(CommonManager.baseContext, maskId)
        // If the drawable cannot be loaded, the image is copied without a mask.
        if (mask == null) {
            canvas.drawBitmap(toTransform, 0f, 0f, null)
            return bitmap
        }
        mask.setBounds(0, 0, width, height)
        mask.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // SRC_IN keeps the source only where the destination, the mask just drawn, has alpha, and
        // scales it by that alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$maskId".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is MaskTransformation && other.maskId == maskId

    override fun hashCode(): Int = ID.hashCode() + maskId * 10

    private companion object {
        const val ID = "com.dordenia.common.img.transform.MaskTransformation"
    }
}
