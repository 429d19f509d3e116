/*
 * Builds signing fields for an OkHttp request. processRequestSigned collects URL-encoded form
 * fields, multipart part values, an MD5 of a JSON body and the first value of each query parameter
 * into one map. It then adds a nonce and a timestamp and signs the sorted map with the host's key.
 * Form fields are collected before query parameters, so a query parameter with the same encoded
 * name replaces the body value.
 */
package com.dordenia.common.http.security

import com.dordenia.common.http.servertime.ServerTimeManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.MD5Utils
import com.dordenia.common.utils.RandomUtils
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.TreeMap
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okio.Buffer

object SecurityManager {

    private const val TAG = "SecurityManager"

    /**
     * (参数升序排列+key=主机密钥)的md5值
     */
    private fun generateSignWithMap(request: Request, params: Map<String, String>): String {
        val host = request.url.host
        val hostKey = HostSecretManager.getHostKey(host)
        val sb = StringBuilder()
        // The TreeMap sorts keys in natural String order, so insertion order does not matter;
        // {timestamp=1, a=2} becomes "a=2&timestamp=1".
        val treeMap = TreeMap(params)
        var isFirstKey = true
        for ((key, value) in treeMap) {
            if (isFirstKey) {
                isFirstKey = false
            } else {
                sb.append("&")
            }
            sb.append(key).append("=").append(value)
        }
        Trace.e(TAG, "URL=${request.url}, SI: $sb")
        // The host key goes after the sorted pairs and is not sorted with them; for an unknown
        // host it is empty, giving a trailing "&key=".
        sb.append("&").append("key").append("=").append(hostKey)
        // A null MD5 result becomes an empty sign.
        return MD5Utils.getMd5ForString(sb.toString()) ?: ""
    }

    /**
     * 添加随机数和时间戳
     */
    private fun putNonceAndTimestampToMap(nonce: String, timestamp: String, map: MutableMap<String, String>) {
        map["nonce"] = nonce
        map["timestamp"] = timestamp
    }

    /**
     * 添加签名
     */
    private fun putSignToMap(sign: String, map: MutableMap<String, String>) {
        map["sign"] = sign
    }


    @Throws(IOException::class)
    fun processRequestSigned(request: Request): Map<String, String> {
        // Only originParmas holds request fields; resultParams gets just nonce, timestamp and
        // sign, and that map is returned.
        val originParmas = LinkedHashMap<String, String>()
        val resultParams = LinkedHashMap<String, String>()

        // 获取所有的参数
        processAllPostBodyForm(request, originParmas)
        processAllUrlQueryForm(request, originParmas)


        // 计算包含的nonce和timestamp属性的签名值
        val timestamp = (ServerTimeManager.getServerTime(request) / 1000).toString()
        val nonce = RandomUtils.randomString()
        // The same nonce and timestamp go into both maps, so the returned values are the ones that
        // were signed.
        putNonceAndTimestampToMap(nonce, timestamp, originParmas)
        putNonceAndTimestampToMap(nonce, timestamp, resultParams)
        val sign = generateSignWithMap(request, originParmas)
        putSignToMap(sign, resultParams)

        return resultParams
    }


    @Throws(IOException::class)
    private fun processAllPostBodyForm(request: Request, map: MutableMap<String, String>) {
        val requestBody = request.body
        when (requestBody) {
            // 表单
            is FormBody -> {
                for (i in 0 until requestBody.size) {
                    val value = requestBody.value(i)
                    // Fields with empty values are skipped and do not appear in the signed string.
                    if (value.isNotEmpty()) {
                        // The name and value are form-encoded before they are stored, so the
                        // signature covers encoded text; "a b" becomes "a+b".
                        val encodeName = URLEncoder.encode(requestBody.name(i))
                        val encodeValue = URLEncoder.encode(value)
                        map[encodeName] = encodeValue
                    }
                }
            }
            // null
            null -> {}
            // 其他
            else -> {
                when (requestBody) {
                    // 文件分段上传
                    is MultipartBody -> {
                        // name是必须的
                        for (part in requestBody.parts) {
                            val contentDisposition = part.headers?.get("Content-Disposition")
                            // The key is the name parameter of the part's Content-Disposition
                            // header; a part with no such header, or one that fails to parse, is
                            // skipped.
                            val name = contentDisposition?.let { ContentDisposition.parse(it)?.parameter("name") }
                            val contentType = part.body.contentType()
                            Trace.e(TAG, "request body -part -> name=$name, ct=$contentType")
                            if (name != null) {
                                // 处理form表单
                                if (contentType == null) {
                                    val buffer = Buffer()
                                    part.body.writeTo(buffer)
                                    val result = URLEncoder.encode(buffer.readString(StandardCharsets.UTF_8))
                                    map[name] = result
                                }
                                // 处理json表单
                                else if (contentType.type == "application" && contentType.subtype == "json") {
                                    // The declared charset is used, with UTF-8 as the default, and
                                    // only the MD5 of the JSON text is stored, never the text
                                    // itself.
                                    val charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                                    val buffer = Buffer()
                                    part.body.writeTo(buffer)
                                    val result = URLEncoder.encode(
                                        MD5Utils.getMd5ForString(buffer.readString(charset)))
                                    map[name] = result
                                }
                                // 其他的不处理
                                else {

                                }
                            }
                        }
                    }
                    // 其他
                    else -> {
                        // For a body that is neither form nor multipart, only a JSON content type
                        // adds a value, under the fixed key "hash".
                        val contentType = requestBody.contentType()
                        Trace.e(TAG, "request body -> contentType=$contentType")
                        if (contentType != null) {
                            // 处理json表单
                            if (contentType.type == "application" && contentType.subtype == "json") {
                                val charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                                val buffer = Buffer()
                                requestBody.writeTo(buffer)
                                val result = URLEncoder.encode(
                                    MD5Utils.getMd5ForString(buffer.readString(charset)))
                                map["hash"] = result
                            }
                            // 其他的不处理
                            else {

                            }
                        }
                    }
                }
            }
        }
    }

    private fun processAllUrlQueryForm(request: Request, map: MutableMap<String, String>) {
        val names = request.url.queryParameterNames
        for (name in names) {
            if (name.isNotEmpty()) {
                val values = request.url.queryParameterValues(name)
                // Only the first value of each query name is signed; a name whose first value is
                // null or empty, as in "?a" or "?a=", is skipped.
                if (values.isNotEmpty() && !values[0].isNullOrEmpty()) {
                    val encodeName = URLEncoder.encode(name)
                    val encodeValue = URLEncoder.encode(values[0]!!)
                    map[encodeName] = encodeValue
                }
            }
        }
    }
}
