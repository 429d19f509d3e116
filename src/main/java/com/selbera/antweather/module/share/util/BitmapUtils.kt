package com.selbera.antweather.module.share.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.module.share.ShareSaveListener
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.runInThread

/**
 * Bitmap work of the weather share: view snapshots, the long home-page image, scaling, the share
 * image with its footer, and saving to the gallery. Every call returns null instead of throwing.
 */
object BitmapUtils {

    /**
     * Thumbnails fit a 150 x 150 px box.
     */
    private const val SHARE_THUMB_MAX_SIZE = 150

    fun getRecyclerViewItem(recyclerView: RecyclerView?, position: Int): RecyclerView.ViewHolder? {
        if (recyclerView == null || position < 0) {
            return null
        }
        return recyclerView.findViewHolderForAdapterPosition(position)
    }

    /**
     * Draws the view as it is laid out; a view without size gives null.
     */
    fun getBitmapWithView(view: View?): Bitmap? {
        // Bitmap.createBitmap throws for a zero size, so an unlaid view gives null first.
        if (view == null || view.width <= 0 || view.height <= 0) {
            return null
        }
        return try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        } catch (e: Throwable) {
            Trace.e("BitmapUtils", e)
            null
        }
    }

    /**
     * One long image: the title bar, then the cards from startPosition to endPosition (all cards
     * when endPosition is negative), leaving out skipPosition, all over the stretched background.
     * Cards off screen are bound into fresh views of the adapter.
     */
    fun getHomeWeatherShareBitmapWithRecyclerView(
        recyclerView: RecyclerView?,
        startPosition: Int,
        endPosition: Int,
        titleBitmap: Bitmap?,
        backgroundBitmap: Bitmap?,
        skipPosition: Int
    ): Bitmap? {
        try {
            // The unchecked cast lets bindViewHolder take the holder that createViewHolder
            // returned.
            @Suppress("UNCHECKED_CAST")
            val adapter = recyclerView?.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
            val width = recyclerView.width
            if (width <= 0 || adapter.itemCount <= 0) {
                return null
            }
            // Clamped to the last card, e.g. with 10 cards an endPosition of 20 or -1 both give 9.
            val lastPosition = if (endPosition < 0) adapter.itemCount - 1 else minOf(endPosition, adapter.itemCount - 1)
            val itemBitmaps = mutableListOf<Bitmap>()
            // A startPosition past lastPosition gives an empty range, so only the title is drawn.
            for (position in maxOf(startPosition, 0)..lastPosition) {
                if (position == skipPosition) {
                    continue
                }
                // Cards on screen are drawn as shown. Fresh ones are measured at the list width
                // with unbounded height, so they take their full content height.
                val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                    ?: adapter.createViewHolder(recyclerView, adapter.getItemViewType(position)).let { holder ->
                        adapter.bindViewHolder(holder, position)
                        holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        // Without a layout the view has zero size, and getBitmapWithView would
                        // give null.
                        holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
                        holder.itemView
                    }
                getBitmapWithView(itemView)?.let { itemBitmaps.add(it) }
            }
            // The title is scaled to the list width, e.g. 720 x 100 on a 1080 list gives 150.
            val titleHeight = titleBitmap?.let { it.height * width / it.width } ?: 0
            val height = titleHeight + itemBitmaps.sumOf { it.height }
            // No title and no drawn cards give null.
            if (height <= 0) {
                return null
            }
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // White goes under everything, so transparent parts of the background show white.
            canvas.drawColor(Color.WHITE)
            // The background is stretched over the whole image, ignoring its aspect ratio.
            backgroundBitmap?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
            titleBitmap?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, titleHeight), null) }
            var top = titleHeight
            itemBitmaps.forEach {
                canvas.drawBitmap(it, 0f, top.toFloat(), null)
                top += it.height
                // Each card bitmap is recycled once drawn; the title and background passed in are
                // left alone.
                recycle(it)
            }
            return result
        } catch (e: Throwable) {
            Trace.e("BitmapUtils", e)
            return null
        }
    }

    /**
     * Fits the bitmap into maxWidth x maxHeight, keeping its aspect ratio.
     */
    fun getScaledBitmap(bitmap: Bitmap?, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (bitmap == null || bitmap.isRecycled || maxWidth <= 0 || maxHeight <= 0) {
            return null
        }
        return try {
            // Picks the tighter side, e.g. 1000 x 500 into 150 x 150 gives 0.15 and 150 x 75.
            // Smaller bitmaps are scaled up.
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            Bitmap.createScaledBitmap(
                bitmap,
                maxOf((bitmap.width * scale).toInt(), 1),
                maxOf((bitmap.height * scale).toInt(), 1),
                true
            )
        } catch (e: Throwable) {
            Trace.e("BitmapUtils", e)
            null
        }
    }

    fun getShareThumbBitmap(bitmap: Bitmap?): Bitmap? {
        return getScaledBitmap(bitmap, SHARE_THUMB_MAX_SIZE, SHARE_THUMB_MAX_SIZE)
    }

    /**
     * The source with the app's logo and QR code banner below it, scaled to the source's width.
     * Without the banner the source itself is shared.
     */
    fun getShareBitmap(context: Context?, source: Bitmap?): Bitmap? {
        if (context == null || source == null || source.isRecycled) {
            return null
        }
        return try {
            val banner = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_share_logo_qrcode)
                ?: return source
            // The banner keeps its ratio at the source width, e.g. 750 x 200 on 1080 gives 288.
            val bannerHeight = banner.height * source.width / banner.width
            val result = Bitmap.createBitmap(source.width, source.height + bannerHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(source, 0f, 0f, null)
            canvas.drawBitmap(banner, null, Rect(0, source.height, source.width, source.height + bannerHeight), null)
            // Only the banner is recycled; the source stays as it was.
            recycle(banner)
            result
        } catch (e: Throwable) {
            Trace.e("BitmapUtils", e)
            null
        }
    }

    /**
     * Writes the bitmap into the gallery off the main thread; the listener hears on the main thread
     * with the new image's uri.
     */
    fun saveScreenShot(context: Context?, bitmap: Bitmap?, listener: ShareSaveListener?) {
        if (context == null || bitmap == null || bitmap.isRecycled) {
            listener?.onShareSaveFailed()
            return
        }
        val appContext = context.applicationContext
        val mainHandler = Handler(Looper.getMainLooper())
        // The bitmap is read on the worker thread, so it must not be recycled before the listener
        // hears.
        runInThread {
            val uri = try {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.insertImage(
                    appContext.contentResolver, bitmap, "weather_share_${System.currentTimeMillis()}", null
                )
            } catch (e: Throwable) {
                Trace.e("BitmapUtils", e)
                null
            }
            mainHandler.post {
                // insertImage returns null when the write fails.
                if (uri.isNullOrEmpty()) {
                    listener?.onShareSaveFailed()
                } else {
                    listener?.onShareSaveSuccess(uri)
                }
            }
        }
    }

    fun recycle(bitmap: Bitmap?) {
        // Recycling twice or recycling null is harmless.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
}
