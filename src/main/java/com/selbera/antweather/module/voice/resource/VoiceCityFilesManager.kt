/*
 * Keeps one downloaded .mp3 per city code in a city_voice folder under the app's voice storage
 * directory, and empties that whole folder when the configured version changes.
 * dealWithVoiceResourceConfig compares an incoming version with the one stored through SPManager,
 * saves the new value and deletes the cached files on a background thread. requestCityVoiceFile
 * does nothing if the file already exists or if a download for that code is in flight. It tracks
 * in-flight codes in mVoiceRequestingList, and its listener removes the code on both completion
 * and error. Lookups answer with null or an empty string when the code, the directory or the file
 * is missing.
 */
package com.selbera.antweather.module.voice.resource

import com.selbera.antweather.common.utils.ExtraUtils
import com.dordenia.common.CommonManager
import com.dordenia.common.http.DownloadManager
import com.dordenia.common.http.download.DownloadListener
import com.dordenia.common.http.download.DownloadRequest
import com.dordenia.common.storage.SPManager
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.storage.StorageManger
import com.dordenia.common.utils.runInThread

import java.io.File

internal object VoiceCityFilesManager {

    /**
     * Key under which the last applied city voice version is stored; it is compared against each
     * incoming version.
     */
    private const val SP_VOICE_CITY_VERSION_KEY = "sp_voice_city_version_key"

    /**
     * Returned by getVoiceCityFilePath when nothing resolves, so callers test for emptiness rather
     * than null.
     */
    private const val VOICE_EMPTY_PATH = ""
    private const val VOICE_FILE_SUFFIX = ".mp3"

    /**
     * Returns null only when the storage directory is unavailable; the returned folder itself may
     * not exist yet.
     */
    private fun getCityVoiceDirFile(): File? {
        return StorageManger.getAppVoiceStorageDirectory(CommonManager.getBaseContext())?.let {
            File(it, getCityVoiceDirName())
        }
    }

    private fun getCityVoiceDirName(): String {
        return "city_voice"
    }

    private fun getCurrentVersion(): String? {
        return SPManager.getString(SP_VOICE_CITY_VERSION_KEY, null)
    }

    /**
     * Relative name given to DownloadRequest, e.g. code 1234 gives city_voice/1234.mp3. It mirrors
     * the dir plus code plus .mp3 path the lookups build.
     */
    private fun getCityVoiceFileName(cityCode: String): String {
        return "${getCityVoiceDirName()}${File.separator}$cityCode$VOICE_FILE_SUFFIX"
    }

    internal fun clearAllCityVoiceFiles() {
        ExtraUtils.deleteFileInFolder(getCityVoiceDirFile())
    }

    /**
     * A null version changes nothing, and an unchanged version returns early, so repeated delivery
     * of the same config keeps the cache. A first version, seen while the stored value is still
     * null, does clear the folder.
     */
    fun dealWithVoiceResourceConfig(cityVoiceVersion: String?) {
        if (cityVoiceVersion == null) {
            return
        }
        val currentVersion = getCurrentVersion()
        if (currentVersion == cityVoiceVersion) {
            return
        }

        // A new version invalidates all cached city voice files.
        SPManager.putString(SP_VOICE_CITY_VERSION_KEY, cityVoiceVersion)
        // The new version is stored before the deletion starts, so a later call with the same
        // version returns early even if the deletion has not finished.
        runInThread {
            clearAllCityVoiceFiles()
        }
    }

    /**
     * Yields a File only when both the folder and the city's mp3 exist, otherwise null.
     */
    fun getCityVoiceFile(cityCode: String?): File? {
        if (cityCode.isNullOrEmpty()) {
            return null
        }

        var result: File? = null
        getCityVoiceDirFile()?.let { dir ->
            if (!dir.exists()) {
                // Returns from the whole function; result is still null at this point.
                return result
            }

            val voiceFile = File(dir, cityCode + VOICE_FILE_SUFFIX)
            if (voiceFile.exists()) {
                result = voiceFile
            }
        }

        return result
    }

    fun getCityVoiceFilePath(cityCode: String?): String? {
        return getCityVoiceFile(cityCode)?.absolutePath
    }

    /**
     * Same lookup as getCityVoiceFile but reports absence as an empty string; the elvis branch
     * covers a null storage directory.
     */
    fun getVoiceCityFilePath(cityCode: String?): String {
        if (cityCode.isNullOrEmpty()) {
            return VOICE_EMPTY_PATH
        }
        var result = VOICE_EMPTY_PATH

        getCityVoiceDirFile()?.let { dir ->
            val voiceFile = File(dir, cityCode + VOICE_FILE_SUFFIX)
            if (voiceFile.exists()) {
                result = voiceFile.absolutePath
            }
        } ?: return VOICE_EMPTY_PATH

        return result
    }

    /**
     * Codes with a download in flight; one is added before each request and removed in both
     * listener callbacks, so one city is never requested twice at once.
     */
    private val mVoiceRequestingList: MutableList<String> = mutableListOf()
    fun isCityVoiceDownloading(cityCode: String?): Boolean {
        if (cityCode.isNullOrEmpty()) {
            return false
        }
        return mVoiceRequestingList.contains(cityCode)
    }

    fun requestCityVoiceFile(
        serverDownloadUrl: String?,
        cityCode: String?,
    ) {
        if (serverDownloadUrl.isNullOrEmpty() || cityCode.isNullOrEmpty()) {
            return
        }

        getCityVoiceFile(cityCode)?.let { file ->
            if (file.exists()) {
                return
            }
        }

        if (isCityVoiceDownloading(cityCode)) {
            return
        }

        // Recorded before the request is submitted, so a repeat call made during the download
        // stops at the isCityVoiceDownloading check.
        mVoiceRequestingList.add(cityCode)

        val request = DownloadRequest(
            serverDownloadUrl,
            getCityVoiceFileName(cityCode),
            object : DownloadListener {
                override fun onComplete(downloadFile: File?) {
                    mVoiceRequestingList.remove(cityCode)
                }

                override fun onError(msg: String?) {
                    mVoiceRequestingList.remove(cityCode)
                }
            },
            StorageDirType.VOICE
        )
        DownloadManager.requestDownload(request)
    }
}
