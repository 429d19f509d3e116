/*
 * Manages a single zipped voice pack and resolves individual clips inside it.
 * dealWithVoiceResourceConfig only stores the server's version and URL. requestVoiceResource later
 * reads them back, downloads weather_voice.zip, unzips it into a weather_voice folder and records
 * the version as current when the download completes. The mVoiceDownloading flag turns away
 * overlapping requests and reports them to the listener as busy. The lookup functions build a file
 * name from a constant prefix plus a value (temperature, condition, air quality level or hour of
 * day) and .mp3, and return the absolute path only if that file exists.
 */
package com.selbera.antweather.module.voice.resource

import com.selbera.antweather.common.utils.ZipUtils
import com.dordenia.common.CommonManager
import com.dordenia.common.http.DownloadManager
import com.dordenia.common.http.download.DownloadListener
import com.dordenia.common.http.download.DownloadRequest
import com.dordenia.common.storage.SPManager
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.storage.StorageManger
import com.dordenia.common.utils.NumberUtils
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.runInThread

import java.io.File
import java.util.Calendar

object VoiceResourceManager {

    /**
     * The server version and URL are what the next download uses, while the current version is
     * written only after a completed download, so the two versions can differ until then.
     */
    private const val SP_VOICE_RESOURCE_SERVER_VERSION_KEY = "sp_voice_resource_server_version_key"
    private const val SP_VOICE_RESOURCE_CURRENT_VERSION_KEY =
        "sp_voice_resource_current_version_key"
    private const val SP_VOICE_RESOURCE_DOWNLOAD_URL_KEY = "sp_voice_resource_download_url_key"

    /**
     * Sentinel the String-returning lookups use in place of null when no file resolves.
     */
    private const val VOICE_EMPTY_PATH = ""
    private const val VOICE_FILE_SUFFIX = ".mp3"

    const val VOICE_TODAY_WEATHER_NAME = "chuanlian_1"
    const val VOICE_TOMORROW_WEATHER_NAME = "chuanlian_2"
    const val VOICE_ZHUANG_NAME = "chuanlian_5"

    const val VOICE_DAO_NAME = "chuanlian_4"

    const val VOICE_TEMPERATURE_NAME = "chuanlian_3"
    const val VOICE_TEMP_UNIT_NAME = "chuanlian_6"

    const val VOICE_TEMP_ABOVE_ZERO_PREFIX = "lingshang_"
    const val VOICE_TEMP_BELOW_ZERO_PREFIX = "lingxia_"

    private const val VOICE_HELLO_PREFIX = "kaichang_"
    const val VOICE_WEATHER_CONDITION_PREFIX = "tianqi_"
    const val VOICE_AIR_QUALITY_PREFIX = "kongqi_"

    /**
     * Passes only if five fixed clips all exist: today, tomorrow, VOICE_ZHUANG_NAME,
     * VOICE_TEMPERATURE_NAME and VOICE_DAO_NAME. The first missing one, or a missing storage
     * directory, returns false.
     */
    fun isVoiceResourceValid(): Boolean {
        val todayWeather = getVoiceFilePathByName(VOICE_TODAY_WEATHER_NAME)
        if (todayWeather.isEmpty()) {
            return false
        }

        val tomorrowWeather = getVoiceFilePathByName(VOICE_TOMORROW_WEATHER_NAME)
        if (tomorrowWeather.isEmpty()) {
            return false
        }

        val obsoleteTime = getVoiceFilePathByName(VOICE_ZHUANG_NAME)
        if (obsoleteTime.isEmpty()) {
            return false
        }

        val degreeUnit = getVoiceFilePathByName(VOICE_TEMPERATURE_NAME)
        if (degreeUnit.isEmpty()) {
            return false
        }

        val units = getVoiceFilePathByName(VOICE_DAO_NAME)
        if (units.isEmpty()) {
            return false
        }
        return true

    }

    private fun getVoiceResourceDirName(): String {
        return "weather_voice"
    }

    /**
     * Null when the voice storage directory is unavailable; every lookup below then falls back to
     * empty or null.
     */
    fun getVoiceResourceDirFile(): File? {
        return StorageManger.getAppVoiceStorageDirectory(CommonManager.getBaseContext())?.let {
            File(it, getVoiceResourceDirName())
        }
    }

    private fun getVoiceResourceFileName(): String {
        return "weather_voice.zip"
    }

    private fun getCurrentVersion(): String? {
        return SPManager.getString(SP_VOICE_RESOURCE_CURRENT_VERSION_KEY, null)
    }

    private fun getServerVersion(): String? {
        return SPManager.getString(SP_VOICE_RESOURCE_SERVER_VERSION_KEY, null)
    }

    private fun getResourceDownloadUrl(): String? {
        return SPManager.getString(SP_VOICE_RESOURCE_DOWNLOAD_URL_KEY, null)
    }

    /**
     * Records what the server offers without downloading anything. Both values must be non-empty
     * or neither is stored, which keeps version and URL paired.
     */
    fun dealWithVoiceResourceConfig(version: String?, downloadUrl: String?) {
        if (version.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
            return
        }
        SPManager.putString(SP_VOICE_RESOURCE_SERVER_VERSION_KEY, version)
        SPManager.putString(SP_VOICE_RESOURCE_DOWNLOAD_URL_KEY, downloadUrl)
    }

    interface VoiceResourceListener {
        /**
         * isBusy is true only when a download was already running; missing config and a download
         * error both report (false, false).
         */
        fun onDownloadComplete(isSuccess: Boolean, isBusy: Boolean = false)
    }

    /**
     * Set just before requestDownload and cleared in both listener callbacks; while true, new
     * requests are answered as busy.
     */
    private var mVoiceDownloading = false
    /**
     * Uses the version and URL last saved by dealWithVoiceResourceConfig; if that never ran, the
     * listener receives false at once.
     */
    fun requestVoiceResource(
        listener: VoiceResourceListener?,
        isDownloadInSingleThread: Boolean = false,
    ) {
        dealWithVoiceResourceDownloadAction(
            getServerVersion(),
            getResourceDownloadUrl(),
            isDownloadInSingleThread,
            listener
        )
    }

    private fun dealWithVoiceResourceDownloadAction(
        serverVersion: String?,
        serverDownloadUrl: String?,
        isDownloadInSingleThread: Boolean,
        listener: VoiceResourceListener?,
    ) {
        if (serverVersion.isNullOrEmpty() || serverDownloadUrl.isNullOrEmpty()) {
            listener?.onDownloadComplete(false)
            return
        }

        // Checked after the config test, so missing config is reported as a plain failure even
        // while a download is running.
        if (mVoiceDownloading) {
            listener?.onDownloadComplete(false, true)
            return
        }

        val request = DownloadRequest(
            serverDownloadUrl,
            getVoiceResourceFileName(),
            object : DownloadListener {
                override fun onComplete(downloadFile: File?) {

                    // Shared success path: stores the downloaded version as current, clears the
                    // busy flag, then notifies the listener.
                    val successRunnable: () -> Unit = {
                        SPManager.putString(SP_VOICE_RESOURCE_CURRENT_VERSION_KEY, serverVersion)
                        mVoiceDownloading = false
                        listener?.onDownloadComplete(true)
                    }

                    // Completion is reported right away; a threaded unzip may still be running.
                    if (isDownloadInSingleThread) {
                        // With isDownloadInSingleThread true the unzip goes to runInThread. With
                        // false it finishes inline, so the files are on disk before the current
                        // version is recorded.
                        runInThread {
                            ZipUtils.unzip(downloadFile, getVoiceResourceDirFile())
                        }
                    } else {
                        ZipUtils.unzip(downloadFile, getVoiceResourceDirFile())
                    }
                    successRunnable.invoke()
                }

                override fun onError(msg: String?) {
                    mVoiceDownloading = false
                    listener?.onDownloadComplete(false)
                }
            },
            StorageDirType.VOICE
        )

        // Raised before requestDownload so that a callback arriving during that call still sees
        // the flag and clears it.
        mVoiceDownloading = true

        DownloadManager.requestDownload(request)
    }


    /**
     * Resolves a bare clip name, e.g. chuanlian_1 gives weather_voice/chuanlian_1.mp3 if present;
     * the elvis branch returns empty when the storage directory is null.
     */
    fun getVoiceFilePathByName(fileName: String?): String {
        if (fileName.isNullOrEmpty()) {
            return VOICE_EMPTY_PATH
        }
        var result = VOICE_EMPTY_PATH

        getVoiceResourceDirFile()?.let { dir ->
            val voiceFile = File(dir, fileName + VOICE_FILE_SUFFIX)
            if (voiceFile.exists()) {
                result = voiceFile.absolutePath
            }
        } ?: return VOICE_EMPTY_PATH

        return result
    }

    /**
     * The string is parsed with 0 passed as parseIntNumber's second argument, and the sign picks
     * the prefix. For example, "25" gives lingshang_25.mp3, "-3" gives lingxia_3.mp3 through
     * Math.abs, and 0 falls on the above-zero side.
     */
    fun getTemperatureVoiceFilePath(srcTempStr: String?): String {
        if (srcTempStr.isNullOrEmpty()) {
            return VOICE_EMPTY_PATH
        }

        var result = VOICE_EMPTY_PATH
        getVoiceResourceDirFile()?.let { dir ->
            val temperature = NumberUtils.parseIntNumber(srcTempStr, 0)
            if (temperature >= 0) {
                val voiceFile = File(
                    dir,
                    "${VOICE_TEMP_ABOVE_ZERO_PREFIX}${Math.abs(temperature)}${VOICE_FILE_SUFFIX}"
                )
                if (voiceFile.exists()) {
                    result = voiceFile.absolutePath
                }
            } else {
                val voiceFile = File(
                    dir,
                    "${VOICE_TEMP_BELOW_ZERO_PREFIX}${Math.abs(temperature)}${VOICE_FILE_SUFFIX}"
                )
                if (voiceFile.exists()) {
                    result = voiceFile.absolutePath
                }
            }
        } ?: return VOICE_EMPTY_PATH

        return result
    }

    /**
     * The condition name is inserted verbatim, so it must match the pack's file name exactly, as
     * in tianqi_ followed by the name and .mp3.
     */
    fun getWeatherConditionVoiceFilePath(conditionName: String?): String {
        if (conditionName.isNullOrEmpty()) {
            return VOICE_EMPTY_PATH
        }
        var result = VOICE_EMPTY_PATH

        getVoiceResourceDirFile()?.let { dir ->
            val voiceFile = File(
                dir,
                "${VOICE_WEATHER_CONDITION_PREFIX}${conditionName}${VOICE_FILE_SUFFIX}"
            )
            if (voiceFile.exists()) {
                result = voiceFile.absolutePath
            }
        } ?: return VOICE_EMPTY_PATH

        return result
    }

    /**
     * Unlike the other lookups this returns null, not an empty string, when nothing resolves. The
     * name depends on the package id: one id puts the hour index right after kaichang_, the other
     * adds mayi_, and any other id gets no file. For example, at 10:00 the index is 3, giving
     * kaichang_3.mp3 or kaichang_mayi_3.mp3.
     */
    fun getVoiceHelloFilePath(): String? {
        var result: String? = null
        getVoiceResourceDirFile()?.let { dir ->
            val voiceHelloFileName =  when(SystemUtils.getPackageName(CommonManager.getBaseContext())){
                "jinbin.weather" -> "${VOICE_HELLO_PREFIX}${getVoiceHelloTimeFileIndex()}${VOICE_FILE_SUFFIX}"
                "com.selbera.antweather" -> "${VOICE_HELLO_PREFIX}mayi_${getVoiceHelloTimeFileIndex()}${VOICE_FILE_SUFFIX}"
                else -> null
            }
            if (voiceHelloFileName.isNullOrEmpty()) {
                // Leaves the function with null for an unrecognised package id.
                return result
            }

            val voiceFile = File(dir, voiceHelloFileName)
            if (voiceFile.exists()) {
                result = voiceFile.absolutePath
            }
        } ?: return null

        return result
    }

    /**
     * Only levels 1 through 7 are looked up, e.g. level 4 gives kongqi_4.mp3; 0 or 8 return empty
     * without touching storage.
     */
    fun getAirQualityVoiceFilePath(aqiLevel: Int): String {
        if (aqiLevel !in 1..7) {
            return VOICE_EMPTY_PATH
        }

        var result = VOICE_EMPTY_PATH
        getVoiceResourceDirFile()?.let { dir ->
            val voiceFile = File(
                dir,
                "${VOICE_AIR_QUALITY_PREFIX}${aqiLevel}${VOICE_FILE_SUFFIX}"
            )
            if (voiceFile.exists()) {
                result = voiceFile.absolutePath
            }
        } ?: return VOICE_EMPTY_PATH

        return result
    }

    // Maps the current hour of day to the index of the greeting file.
    private fun getVoiceHelloTimeFileIndex(): Int {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // The ranges cover 0 to 23 without gaps, with 18 through 23 falling to else; e.g. 14:30
        // gives 5. Calendar.getInstance uses the device's default time zone.
        return when {
            (hour in 0..4) -> {
                1
            }
            (hour in 5..8) -> {
                2
            }
            (hour in 9..10) -> {
                3
            }
            (hour in 11..12) -> {
                4
            }
            (hour in 13..17) -> {
                5
            }
            else -> {
                6
            }
        }
    }
}
