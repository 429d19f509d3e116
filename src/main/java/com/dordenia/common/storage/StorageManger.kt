/*
 * Resolves app-specific directories as File objects. Most lookups try the app's external storage
 * first and fall back to internal storage, and a null context yields null. The enum-based overload
 * uses CommonManager.baseContext, so it depends on that context having been set.
 */
package com.dordenia.common.storage

import android.content.Context
import com.dordenia.common.CommonManager
import java.io.File

@Suppress("unused")
object StorageManger {

    /**
     * Each name is passed both to getExternalFilesDir and to the getDir fallback, so one constant
     * names the folder in both storage areas.
     */
    private const val STORAGE_APP_DOWNLOAD_DIR_NAME = "download"
    private const val STORAGE_APP_LOGGER_DIR_NAME = "logger"
    private const val STORAGE_APP_UPDATE_DIR_NAME = "update"
    private const val STORAGE_APP_VOICE_DIR_NAME = "voice"


    /**
     * 缓存目录
     */
    @JvmStatic
    fun getAppCacheDirectory(context: Context?, preferExternal: Boolean = true): File? {
        return if (preferExternal) {
            // externalCacheDir can be null, for example when shared storage is unavailable, so
            // this falls back to the internal cache.
            context?.externalCacheDir ?: context?.cacheDir
        } else {
            context?.cacheDir
        }
    }

    @JvmStatic
    fun getAppStorageDirectory(context: Context?): File? {
        // Unlike the overloads that take a subdirectory name, this has no internal fallback and
        // returns null when external storage is unavailable.
        return context?.getExternalFilesDir(null)
    }

    @JvmStatic
    fun getAppStorageDirectory(context: Context?, subDirName: String?): File? {
        // Android's getDir creates the directory if needed, under a name prefixed with "app_".
        return context?.getExternalFilesDir(subDirName) ?: context?.getDir(subDirName, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getAppStorageDirectory(storageDirType: StorageDirType = StorageDirType.DOWNLOAD): File? {
        return when(storageDirType) {
            // The download, update and voice directories go through the same
            // external-then-internal lookup. The cache directory uses the default preferExternal
            // of true.
            StorageDirType.DOWNLOAD -> getAppDownloadStorageDirectory(CommonManager.baseContext)
            StorageDirType.UPDATE -> getAppUpdateStorageDirectory(CommonManager.baseContext)
            StorageDirType.CACHE -> getAppCacheDirectory(CommonManager.baseContext)
            StorageDirType.VOICE -> getAppVoiceStorageDirectory(CommonManager.baseContext)
        }
    }

    /**
     * 下载目录
     */
    @JvmStatic
    fun getAppDownloadStorageDirectory(context: Context?): File? {
        return context?.getExternalFilesDir(STORAGE_APP_DOWNLOAD_DIR_NAME)
                ?: context?.getDir(STORAGE_APP_DOWNLOAD_DIR_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 日志目录
     */
    @JvmStatic
    fun getAppLoggerStorageDirectory(context: Context?): File? {
        return context?.getExternalFilesDir(STORAGE_APP_LOGGER_DIR_NAME)
            ?: context?.getDir(STORAGE_APP_LOGGER_DIR_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 更新目录
     */
    @JvmStatic
    fun getAppUpdateStorageDirectory(context: Context?): File? {
        return context?.getExternalFilesDir(STORAGE_APP_UPDATE_DIR_NAME)
                ?: context?.getDir(STORAGE_APP_UPDATE_DIR_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 语音目录
     */
    @JvmStatic
    fun getAppVoiceStorageDirectory(context: Context?): File? {
        return context?.getExternalFilesDir(STORAGE_APP_VOICE_DIR_NAME)
                ?: context?.getDir(STORAGE_APP_VOICE_DIR_NAME, Context.MODE_PRIVATE)
    }

}
