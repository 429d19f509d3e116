/*
 * Reads app resources and asset or raw text, turning a caught failure into a fallback value (0, 0f
 * or null) instead of throwing. The typed getters and the name-based getIdentify*Id lookups go
 * through CommonManager.baseContext, so that context must be ready before they are called. Each
 * getIdentify*Id method passes a fixed type string to getIdentifyResourceId. Both text readers
 * take the caller's Context, open a stream, hand it to readStringFromStream and close it in
 * finally.
 */
package com.dordenia.common.resource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.closeStream
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object ResourceManager {

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int {
        // A failure such as a missing id yields 0, which cannot be told apart from a real color
        // whose value is 0.
        return runCatching {
            // The two-argument getColor exists from API 23; passing a null theme resolves the
            // color without theme attributes.
            if(Build.VERSION.SDK_INT>=23) {
                CommonManager.baseContext.resources.getColor(id, null)
            } else {
                @Suppress("DEPRECATION")
                CommonManager.baseContext.resources.getColor(id)
            }
        }.getOrElse { 0 }
    }

    @JvmStatic
    fun getDimen(@DimenRes id: Int): Float {
        // getDimension returns pixels already scaled by the display metrics; a failure gives 0f.
        return runCatching {
            CommonManager.baseContext.resources.getDimension(id)
        }.getOrElse { 0f }
    }

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return runCatching {
            // ResourcesCompat smooths over platform differences; a missing id ends up as null
            // through getOrNull.
            ResourcesCompat.getDrawable(CommonManager.baseContext.resources, id, null)
        }.getOrNull()
    }

    /**
     * Resolves a resource id by name at runtime. getIdentifier returns 0 when the name and type
     * pair is not found, and a thrown error is logged and also becomes 0, so callers must treat 0
     * as not found.
     */
    private fun getIdentifyResourceId(name: String, type: String): Int {
        var resourceId: Int? = null
        try {
            val context = CommonManager.baseContext
            val resources = context.resources
            // The safe call leaves resourceId null when resources is null, which the return turns
            // into 0.
            resourceId = resources?.getIdentifier(name, type, context.packageName)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
        return resourceId ?: 0
    }

    @JvmStatic
    fun getResourceBitmap(@DrawableRes id: Int): Bitmap? {
        return runCatching {
            val resources = CommonManager.baseContext.resources
            // decodeResource can return null for undecodable data, so null covers both that case
            // and a thrown failure.
            BitmapFactory.decodeResource(resources, id)
        }.getOrNull()
    }

    @JvmStatic
    fun getString(@StringRes id: Int): String? {
        return runCatching {
            CommonManager.baseContext.resources.getString(id)
        }.getOrNull()
    }

    @JvmStatic
    fun getStringFromAssetFile(context: Context, fileName: String?): String? {
        if (fileName == null) {
            return null
        }
        var string: String? = null
        var input: InputStream? = null
        // Any Exception from opening or reading leaves string null; closeStream still runs in
        // finally and receives null when the open itself failed.
        try {
            input = context.assets.open(fileName)
            string = readStringFromStream(input)
        } catch (e: Exception) {
        } finally {
            closeStream(input)
        }
        return string
    }

    @JvmStatic
    fun getStringFromRawFile(context: Context, id: Int): String? {
        var string: String? = null
        var input: InputStream? = null
        try {
            // openRawResource throws Resources.NotFoundException for an unknown id, which is
            // caught below so the result is null.
            input = context.resources.openRawResource(id)
            string = readStringFromStream(input)
        } catch (e: Exception) {
        } finally {
            closeStream(input)
        }
        return string
    }

    private fun readStringFromStream(input: InputStream?): String? {
        if (input == null) {
            return null
        }
        var string: String? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            // Decodes as UTF-8 regardless of the platform default charset.
            inputStreamReader = InputStreamReader(input, Charsets.UTF_8)
            bufferedReader = BufferedReader(inputStreamReader)
            val data = StringBuffer("")
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                data.append(line)
            }
            string = data.toString()
        } catch (e: Exception) {
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and stream; the caller
            // then closes the stream again in its own finally.
            closeStream(bufferedReader)
            closeStream(inputStreamReader)
        }
        return string
    }

    /**
     * For example, "primary" is looked up as type "color"; the result is 0 when no such color
     * exists.
     */
    @ColorRes
    @JvmStatic
    fun getIdentifyColorId(resourceName: String): Int {
        return getIdentifyResourceId(resourceName, "color")
    }

    @DrawableRes
    @JvmStatic
    fun getIdentifyDrawableId(resourceName: String): Int {
        return getIdentifyResourceId(resourceName, "drawable")
    }

    @LayoutRes
    @JvmStatic
    fun getIdentifyLayoutId(resourceName: String): Int {
        return getIdentifyResourceId(resourceName, "layout")
    }

    @DrawableRes
    @JvmStatic
    fun getIdentifyMipmapId(resourceName: String): Int {
        // Mipmap ids carry @DrawableRes because mipmaps are loaded as drawables.
        return getIdentifyResourceId(resourceName, "mipmap")
    }

    @RawRes
    @JvmStatic
    fun getIdentifyRawId(resourceName: String): Int {
        return getIdentifyResourceId(resourceName, "raw")
    }

    @StringRes
    @JvmStatic
    fun getIdentifyStringId(resourceName: String): Int {
        return getIdentifyResourceId(resourceName, "string")
    }
}
