/*
 * Keeps the news channel configuration as a JSON string, held in memory and persisted through
 * CacheManager under one key. refreshNewsConfig checks an incoming JSONArray by parsing it with
 * Gson into NewsChannel objects. It stores the raw string only when parsing yields a non-empty
 * list, and clears the stored value otherwise. All reads go through getNewsConfigOnDisk, which
 * loads from CacheManager on first use and afterwards returns the in-memory copy.
 */
package com.selbera.antweather.home.news.config

import com.google.gson.reflect.TypeToken
import com.selbera.antweather.home.news.objects.NewsChannel
import com.dordenia.common.http.gson.GsonManager
import com.dordenia.common.storage.CacheManager
import com.dordenia.common.utils.runInThread
import org.json.JSONArray

object NewsConfigManager {

    const val LABEL_NEWS_DESKTOP = "desk_news"
    const val LABEL_NEWS_TAB = "tab_news"

    private const val UN_INIT_STRING = ""
    private const val SP_NEWS_CONFIG_STORAGE_KEY = "sp_news_config_storage_key"

    private var mNewsConfigString: String? = UN_INIT_STRING

    private fun getNewsConfigOnDisk(): String? {
        if (mNewsConfigString == UN_INIT_STRING) {
            mNewsConfigString = CacheManager.getString(SP_NEWS_CONFIG_STORAGE_KEY)
        }
        return mNewsConfigString
    }

    private fun saveNewsConfigOnDisk(config: String?) {
        // The in-memory copy is set before the write is handed to runInThread, so reads in this
        // process see the new value at once.
        mNewsConfigString = config
        runInThread {
            CacheManager.saveString(SP_NEWS_CONFIG_STORAGE_KEY, config)
        }
    }

    private fun parseConfigFromJsonString(configString: String?): List<NewsChannel>? {
        return try {
            val type = object : TypeToken<List<NewsChannel>>() {}.type
            GsonManager.buildGson().fromJson<List<NewsChannel>>(configString, type)
        } catch (ignored: Throwable) {
            null
        }
    }

    /**
     * True whenever a non-null, non-empty config string is held; the string is not parsed here.
     */
    fun isNewsAdvertiseEnable(): Boolean {
        val cache = getNewsConfigOnDisk()
        return !cache.isNullOrEmpty()
    }

    /**
     * Any exception is swallowed, leaving the previously stored value in place.
     */
    fun refreshNewsConfig(channelArray: JSONArray?) {
        try {
            val newsConfigString = channelArray?.toString()
            if (newsConfigString.isNullOrEmpty()) {
                saveNewsConfigOnDisk(null)
            } else {
                val array = parseConfigFromJsonString(newsConfigString)
                if (array.isNullOrEmpty()) {
                    saveNewsConfigOnDisk(null)
                } else {
                    saveNewsConfigOnDisk(newsConfigString)
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Parses the stored string again on every call; a parse failure gives null.
     */
    fun getNewsAdvertiseChannels(): List<NewsChannel>? {
        val configString = getNewsConfigOnDisk()
        return parseConfigFromJsonString(configString)
    }
}
