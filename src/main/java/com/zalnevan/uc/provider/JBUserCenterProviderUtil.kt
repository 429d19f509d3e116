/*
 * Builds JPEG file paths in the app's cache directory and turns files into Uris: a plain file Uri
 * before Android N, and a FileProvider content Uri from then on.
 */
package com.zalnevan.uc.provider

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.dordenia.common.CommonManager
import java.io.File

object JBUserCenterProviderUtil {

    private const val FILE_PROVIDER_AUTHORITY_SUFFIX = ".jbuc.provider"

    fun getExternalCacheFile(fileName: String? = null): File? {
        // A missing or empty name falls back to the current time in milliseconds, so a call gives
        // "1700000000000.jpg", while "avatar" gives "avatar.jpg".
        val cacheFileName = if (fileName.isNullOrEmpty()) "${System.currentTimeMillis()}.jpg" else "$fileName.jpg"
        return getTemperateCacheDir()?.let { File(it, cacheFileName) }
    }

    fun getTemperateCacheDir(): File {
        val baseContext: Context = CommonManager.getBaseContext()
        // Uses the internal cache directory when external storage is not available.
        return baseContext.getExternalCacheDir() ?: baseContext.getCacheDir()
    }

    fun getUriFromFile(file: File?): Uri? {
        if (file == null) return null
        // Any exception, such as a file outside the provider's configured paths, becomes a null
        // result.
        return kotlin.runCatching {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(file)
            } else {
                val baseContext = CommonManager.getBaseContext()
                // This authority must match the FileProvider declared for this package, or
                // getUriForFile throws.
                val authority = baseContext.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX;
                FileProvider.getUriForFile(baseContext, authority, file)
            }
        }.getOrNull()
    }
}
