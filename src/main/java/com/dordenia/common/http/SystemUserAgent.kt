/*
 * Produces a user-agent string by trying three sources in order and taking the first that is not
 * empty: the WebView default agent, the "http.agent" system property, and a string built from
 * Build and Locale values. getUserAgent then appends package and version details. It passes the
 * whole text through formatAsUnicode, so the returned value holds only characters 32 to 126.
 */
package com.dordenia.common.http

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings

import java.util.Locale

internal object SystemUserAgent {
    /**
     * Builds a fallback user agent from the system release, locale, model and build id.
     */
    private fun createDefaultUserAgent(): String {
        // Example: release "13", locale zh_CN, codename "REL", model "M1" and id "ABC" give
        // "Mozilla/5.0 (Linux; U; Android 13; zh-cn; M1 Build/ABC) AppleWebKit/533.1 (KHTML, like
        // Gecko) Version/5.0 Mobile Safari/533.1".
        val builder = StringBuilder()
        // Release version
        val version = Build.VERSION.RELEASE
        if (!TextUtils.isEmpty(version)) {
            builder.append(version)
        } else {
            // default to "1.0"
            builder.append("1.0")
        }
        builder.append("; ")
        val locale = Locale.getDefault()
        val language = locale.language
        if (!TextUtils.isEmpty(language)) {
            builder.append(language.lowercase(locale))
            val country = locale.country
            if (!TextUtils.isEmpty(country)) {
                builder.append("-").append(country.lowercase(locale))
            }
        } else {
            // default to "en"
            builder.append("en")
        }
        // add the model for the release build
        if ("REL" == Build.VERSION.CODENAME) {
            val model = Build.MODEL
            if (!TextUtils.isEmpty(model)) {
                builder.append("; ").append(model)
            }
        }
        val id = Build.ID
        if (!TextUtils.isEmpty(id)) {
            builder.append(" Build/").append(id)
        }
        val result = String.format(
            Locale.getDefault(),
            "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 %sSafari/533.1",
            builder, "Mobile "
        )

        return result
    }

    /**
     * Keeps printable ASCII characters and writes every other character as a unicode escape.
     */
    private fun formatAsUnicode(input: String): String {
        if (TextUtils.isEmpty(input)) {
            return input
        }
        val builder = StringBuilder()
        for (ch in input) {
            if (ch.code in 32..126) {
                builder.append(ch)
            } else {
                val unicode = String.format(Locale.getDefault(), "\\u%04x", *arrayOf(Integer.valueOf(ch.code)))
                builder.append(unicode)
            }
        }
        return builder.toString()
    }


    /**
     * 获取WebSettings.getDefaultUserAgent, 失败时返回null
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun getUserAgentOfWebSettings(context: Context): String? {
        // Any Throwable from the WebView call yields null, so getUserAgent falls back to the next
        // source.
        return try {
            WebSettings.getDefaultUserAgent(context)
        } catch (throwable: Throwable) {
            null
        }
    }

    private fun getUserAgentOfSystemProperty(): String? {
        return try {
            var userAgent = System.getProperty("http.agent")
            if (!TextUtils.isEmpty(userAgent)) {
                // " Mobile" is added only to a non-empty property, and a null property stays null.
                // getUserAgent treats that null as empty.
                userAgent += " Mobile"
            }
            userAgent
        } catch (throwable: Throwable) {
            null
        }
    }

    fun getUserAgent(context: Context, uaPackage: String?, versionName: String?, versionCode: Int): String {
        var userAgent = getUserAgentOfWebSettings(context)
        // TextUtils.isEmpty treats null and "" alike, so either result moves on to the next
        // source. createDefaultUserAgent always returns non-empty text, so after the third step
        // userAgent is never empty.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = getUserAgentOfSystemProperty()
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = createDefaultUserAgent()
        }

        val buffer = StringBuilder()
        // With a null uaPackage nothing is appended and the method returns an empty string. A null
        // versionName is printed as "null". Example: "com.a", "1.2" and 12 add " package/com.a
        // versionName/1.2 versionCode/12".
        if (!TextUtils.isEmpty(userAgent) && uaPackage != null) {
            buffer.append(userAgent)
            buffer.append(
                String.format(
                    Locale.getDefault(),
                    " package/%s versionName/%s versionCode/%d",
                    uaPackage, versionName, versionCode
                )
            )
        }

        return formatAsUnicode(buffer.toString())
    }


}
