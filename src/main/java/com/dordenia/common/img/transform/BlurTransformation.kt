/*
 * Makes a blurred copy of a bitmap for Glide. transform draws the source, shrunk by sampling, into
 * a pooled bitmap. It then runs boxBlur over the pixel array three times, once along rows and once
 * along columns each time, and writes the pixels back. The radius and sampling pair feeds the disk
 * cache key, equals and hashCode, so instances with the same values share cached results.
 */
package com.dordenia.common.img.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image: it is scaled down by sampling, then box-blurred three times with the given
 * radius (close to a Gaussian blur) along rows and columns.
 */
class BlurTransformation(private val radius: Int = 25, private val sampling: Int = 1) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A sampling of 0 or less acts as 1. For example, a 1080x720 source with sampling 4
        // becomes 270x180, and each side stays at least 1 pixel.
        val scale = sampling.coerceAtLeast(1)
        val width = (toTransform.width / scale).coerceAtLeast(1)
        val height = (toTransform.height / scale).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The canvas is scaled down by the same factor so the whole source fits the smaller
        // bitmap, and the filter flag smooths the downscale.
        canvas.scale(1f / scale, 1f / scale)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            // The first pass walks rows (pixels 1 apart, rows width apart) from pixels into
            // buffer. The second walks columns (pixels width apart, columns 1 apart) back into
            // pixels, so each round ends with the result in pixels.
            boxBlur(pixels, buffer, width, height, 1, width)
            boxBlur(buffer, pixels, height, width, width, 1)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Averages each pixel of every line with the radius pixels on either side (edges repeated).
     * step is the distance between pixels of a line, lineStep between lines.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        // The radius is clamped to the line length. For example, radius 25 on a 10-pixel line uses
        // r 10 and a window of 21, and clamped indices repeat the edge pixels.
        val r = radius.coerceIn(0, length)
        val window = 2 * r + 1
        for (line in 0 until lines) {
            val start = line * lineStep
            var a = 0; var red = 0; var green = 0; var blue = 0
            // These running sums start as the window centred on pixel 0, with indices below 0
            // reading the first pixel.
            for (i in -r..r) {
                val c = src[start + i.coerceIn(0, length - 1) * step]
                a += c ushr 24; red += (c shr 16) and 0xFF; green += (c shr 8) and 0xFF; blue += c and 0xFF
            }
            for (i in 0 until length) {
                // Integer division truncates each channel, so a sum of 50 over a window of 3 gives
                // 16.
                dst[start + i * step] = ((a / window) shl 24) or ((red / window) shl 16) or
                        ((green / window) shl 8) or (blue / window)
                // The window slides by taking away the pixel that leaves on the left and adding
                // the one that enters on the right, so each output pixel costs constant time
                // whatever the radius.
                val out = src[start + (i - r).coerceIn(0, length - 1) * step]
                val inc = src[start + (i + r + 1).coerceIn(0, length - 1) * step]
                a += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                green += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                blue += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius-$sampling".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + sampling * 10

    private companion object {
        const val ID = "com.dordenia.common.img.transform.BlurTransformation"
    }
}
