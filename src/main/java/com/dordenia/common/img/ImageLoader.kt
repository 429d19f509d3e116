/*
 * Wraps Glide behind one `load` routine that turns loose placeholder, error and transformation
 * arguments into `RequestOptions` and starts the request into an `ImageView`. The variants only
 * choose a transformation (blur, circle crop, rounded corners or mask) and pass it through. A null
 * url or any exception during setup leaves a transparent drawable in the view. Two memory hooks
 * let the host release or trim Glide's memory cache.
 */
package com.dordenia.common.img

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.dordenia.common.img.transform.BlurTransformation
import com.dordenia.common.img.transform.MaskTransformation
import java.io.File

object ImageLoader {
    /**
     * Transparent drawables; the error one is what the view shows when there is no url or when the
     * request fails to build.
     */
    private val PLACE_HOLDER_DRAWABLE = ColorDrawable(Color.TRANSPARENT)
    private val PLACE_ERROR_DRAWABLE = ColorDrawable(Color.TRANSPARENT)

    @JvmStatic
    @SuppressLint("CheckResult")
    fun load(imageView: ImageView, url: Any?, placeholder: Any?, error: Any?, disableTransition: Boolean = true, transformation: Transformation<Bitmap>? = null) {
        // Clearing first cancels any earlier request on this view, so an old image cannot arrive
        // later over the transparent one.
        if(url == null) {
            try {
                Glide.with(imageView).clear(imageView)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            imageView.setImageDrawable(PLACE_ERROR_DRAWABLE)
            return
        }

        try {
            var requestOptions: RequestOptions = RequestOptions()
            // Only an Int resource id or a `Drawable` is accepted; any other type is silently
            // ignored, and the same holds for error below.
            if(null != placeholder) {
                if(placeholder is Int) {
                    requestOptions = requestOptions.placeholder(placeholder)
                } else if(placeholder is Drawable) {
                    requestOptions = requestOptions.placeholder(placeholder)
                }
            }

            if(null != error) {
                if (error is Int) {
                    requestOptions = requestOptions.error(error)
                } else if (error is Drawable) {
                    requestOptions = requestOptions.error(error)
                }
            }

            if(null != transformation) {
                requestOptions = requestOptions.transform(transformation)
            }

            // disk cache
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

            // For an existing local file, the cache key includes its modification time; a path
            // "/a.jpg" with lastModified 5000 gets "/a.jpg_5000", so rewriting the file loads
            // fresh pixels.
            if (url is String) {
                val file = File(url)
                if (file.exists() && file.isFile) {
                    requestOptions = requestOptions.signature(ObjectKey("${url}_${file.lastModified()}"))
                }
            }

            // glide
            val builder = Glide.with(imageView)
                .load(url)
                .apply(requestOptions)
            // The cross-fade is added only when this flag is true, which is its default value.
            if(disableTransition) {
                builder.transition(DrawableTransitionOptions.withCrossFade())
            }

            builder.into(imageView)
        } catch (throwable: Throwable) {
            imageView.setImageDrawable(PLACE_ERROR_DRAWABLE)
        }
    }

    @JvmStatic
    fun load(imageView: ImageView,
             url: Any?,
             placeholder: Any? = null,
             error: Any? = null) {
        load(imageView, url, placeholder, error, transformation = null)
    }

    @JvmStatic
    fun loadWithBlur(imageView: ImageView,
             url: Any?,
             placeholder: Any? = null,
             error: Any? = null) {
        // Uses `BlurTransformation`'s own default arguments, unlike the `ImageView` extension,
        // which passes explicit values.
        load(imageView, url, placeholder, error, transformation = BlurTransformation())
    }

    @JvmStatic
    fun loadWithCircle(imageView: ImageView,
                    url: Any?,
                    placeholder: Any? = null,
                    error: Any? = null) {
        // `CircleCrop` crops the bitmap to a circle centred on the image.
        load(imageView, url, placeholder, error, transformation = CircleCrop())
    }

    @JvmStatic
    fun loadWithCorner(imageView: ImageView,
             url: Any?,
             roundingRadius: Int,
             placeholder: Any? = null,
             error: Any? = null) {
        // `RoundedCorners` takes the radius in pixels.
        load(imageView, url, placeholder, error, transformation = RoundedCorners(roundingRadius))
    }

    @JvmStatic
    fun loadWithMask(imageView: ImageView,
                     url: Any?,
                     @DrawableRes mask: Int,
                     placeholder: Any? = null,
                     error: Any? = null) {
        load(imageView, url, placeholder, error, transformation = MaskTransformation(mask))
    }

    /**
     * Drops all of Glide's in-memory cache; a null context makes this a no-op.
     */
    internal fun onLowMemory(context: Context?) {
        context ?: return
        try {
            Glide.get(context).clearMemory()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    internal fun onTrimMemory(context: Context?, level: Int) {
        context ?: return
        try {
            // When the UI is hidden, the whole memory cache is cleared; any other level is passed
            // to Glide, which trims according to that level.
            if(level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                Glide.get(context).clearMemory()
            } else {
                Glide.get(context).trimMemory(level)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
