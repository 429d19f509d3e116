/*
 * Collects device, app and process details for an Android app, and wraps the clipboard, the share
 * chooser and DownloadManager. Android ID, IMEI, IMSI and OAID are cached through SPManager under
 * fixed keys. Each identifier lookup reads the cache first and only queries the system once
 * ProtocolManager reports consent. Only non-empty results are written back. Channel resolution
 * chains CommonManager's hard-coded value, manifest meta-data and a default, and the meta-data
 * step gives way to the default when the PackageManager proxy check fires. Most methods run
 * platform calls inside runCatching and return null, 0 or false on failure instead of throwing.
 */
package com.dordenia.common.utils

import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager

import com.dordenia.common.CommonManager
import com.dordenia.common.http.download.DownloadFileUtils
import com.dordenia.common.protocol.ProtocolManager
import com.dordenia.common.storage.SPManager

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.FileReader
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.zip.ZipFile

/**
 * # 系统功能助手
 */
object SystemUtils {

    /**
     * Returned by getChannel when no other source yields a non-empty value, and by getMetaValue
     * when the proxy check fires.
     */
    private const val DEFAULT_CHANNEL = "UMENG_CHANNEL_VALUE"
    /**
     * Fixed SPManager keys for the cached identifiers; changing one orphans values already stored
     * under the old key.
     */
    private const val SP_AID_STORAGE_KEY = "sp_aid_storage_key"
    private const val SP_OAID_STORAGE_KEY = "sp_oaid_storage_key"
    private const val SP_IMEI_STORAGE_KEY = "sp_imei_storage_key"
    private const val SP_IMSI_STORAGE_KEY = "sp_imsi_storage_key"

    /**
     * 获取包名
     */
    fun getPackageName(context: Context?) = context?.packageName

    /**
     * 获取移动设备品牌名
     */
    fun getSystemBrand(): String = Build.BRAND

    /**
     * 获取移动设备型号
     */
    fun getSystemModel(): String = Build.MODEL

    /**
     * 获取android当前系统版本号
     */
    fun getSystemVersion(): String = Build.VERSION.RELEASE

    /**
     * 获取android设备id
     */
    fun getAndroidId(context: Context?): String? {
        // A cached non-empty value is returned even before consent, so only the first real lookup
        // is gated by the protocol check.
        val value = getAIDValue()
        if(!value.isNullOrEmpty()) {
            return value
        }
        if(!ProtocolManager.isUserAgreeTheProtocol()) {
            return null
        }

        // Any exception from the settings query becomes null, and setAIDValue ignores null, so a
        // failed read is retried on the next call.
        val realValue = context?.runCatching {
            Settings.System.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        }?.getOrNull()

        setAIDValue(realValue)
        return realValue
    }

    /**
     * 当前进程名
     */
    fun getProcessName(context: Context?): String? {
        // The ActivityThread or Application route is tried first; the /proc read runs only when
        // that yields null or empty.
        var result = getCurrentProcessNameByActivityThread()
        if(result.isNullOrEmpty()) {
            result = getProcessNameFromProcFile(Process.myPid())
        }
        return result

    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun getCurrentProcessNameByActivityThread(): String? {
        var processName: String? = null
        // From API 28 the public Application.getProcessName is used; older releases reach the
        // hidden static ActivityThread.currentProcessName by reflection.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        } else {
            // Any reflection failure, or a non-String result, leaves processName null so the
            // caller falls back to /proc.
            runCatching {
                val clazz = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
                val declaredMethod = clazz?.getDeclaredMethod("currentProcessName")
                declaredMethod?.isAccessible = true
                val result = declaredMethod?.invoke(null)
                if(result is String) {
                    processName = result
                }
            }
        }
        return processName
    }

    private fun getProcessNameFromProcFile(pid: Int): String? {
        var processName: String? = null
        var reader: BufferedReader? = null
        runCatching {
            // Reads only the first line of the process's cmdline file, which begins with the
            // process name.
            reader = BufferedReader(FileReader("/proc/${pid}/cmdline"))
            val line = reader?.readLine()
            if(!line.isNullOrEmpty()) {
                processName = line.trim()
            }
        }
        // Runs after runCatching, so the reader is handed to closeStream whether or not reading
        // threw.
        closeStream(reader)
        return processName
    }

    /**
     * 当前应用在语言环境下的应用名
     */
    fun getAppName(context: Context?): String? {
        var appName: String? = null
        context?.runCatching {
            // The return here leaves getAppName itself with null, since runCatching is inline.
            val applicationInfo = packageManager?:return null
            val info = applicationInfo.getApplicationInfo(packageName, 0)
            appName = context.packageManager.getApplicationLabel(info).toString()
        }
        return appName
    }

    /**
     * 应用版本号
     */
    fun getVersionCode(context: Context?): Int {
        var versionCode: Int = 0
        context?.runCatching {
            val packageInfo = packageManager?.getPackageInfo(this.packageName, PackageManager.GET_CONFIGURATIONS)
            // From API 28 the long version code is used, and toInt keeps only its low 32 bits.
            versionCode = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                packageInfo?.versionCode ?: 0
            } else {
                (packageInfo?.longVersionCode ?: 0L).toInt()
            }
        }
        return versionCode
    }

    /**
     * 应用版本名
     */
    fun getVersionName(context: Context?): String?  {
        var versionName: String? = null
        context?.runCatching {
            val packageInfo = packageManager?.getPackageInfo(this.packageName, PackageManager.GET_CONFIGURATIONS)
            versionName = packageInfo?.versionName
        }
        return versionName
    }

    /**
     * 获取屏幕宽
     */
    fun getScreenWidth(): Int {
        // Prefers the app context's metrics, which follow the current orientation.
        val width = CommonManager.getBaseContext().resources?.displayMetrics?.widthPixels
        if(width != null) {
            return width
        }
        // Fallback takes the shorter side as width, e.g. a 2400x1080 reading gives 1080 regardless
        // of rotation.
        return Math.min(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
    }

    /**
     * 获取屏幕高
     */
    fun getScreenHeight(): Int {
        val height = CommonManager.getBaseContext().resources?.displayMetrics?.heightPixels
        if(height != null) {
            return height
        }
        // Mirror of the width fallback: the longer side, e.g. 2400 for a 1080x2400 display.
        return Math.max(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
    }

    /**
     * 屏幕密度
     */
    fun getScreenDensity(): Float {
        // Read from system resources, not the app context, so app-level configuration overrides do
        // not apply.
        return Resources.getSystem().displayMetrics.density
    }

    /**
     * 应用发布渠道
     */
    fun getChannel(context: Context?): String {
        // Order of sources: hard-coded channel, then JB_CHANNEL manifest meta-data, then the
        // default; empty strings are skipped like null.
        CommonManager.getHardChannelValue()?.let {
            if(it.isNotEmpty()) {
                return it
            }
        }
        getMetaValue(context, "JB_CHANNEL")?.let {
            if(it.isNotEmpty()) {
                return it
            }
        }
        return DEFAULT_CHANNEL
    }

    /**
     * 复制内容到剪贴板
     */
    fun clipboard(context: Context?, text: String?) {
        // Failures such as a missing clipboard service are swallowed; the copy silently does
        // nothing.
        context?.runCatching {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.setPrimaryClip(ClipData.newPlainText(null, text))
        }
    }

    /**
     * 使用系统提供的分享功能
     */
    fun shareWithSystem(context: Context?, text: String?, shareTitle: String = "分享") {
        // Plain-text send intent wrapped in a chooser titled by shareTitle and launched through
        // AppUtils.startActivitySafety.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        AppUtils.startActivitySafety(context, Intent.createChooser(shareIntent, shareTitle))
    }

    /**
     * 使用系统提供DownloadManager处理下载事宜
     * 此处mimeType主用处理apk的安装提示
     */
    fun requestSystemDownload(context: Context?, url: String?, mimeType: String? = null): Boolean {
        // Returns false without touching DownloadManager when there is no context or no URL.
        if(context == null || url.isNullOrEmpty()) {
            return false
        }

        // True means the URL was already queued or a new request was built and handed to enqueue;
        // any exception yields false.
        return runCatching {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            if(isProcessDownloadRequest(downloadManager, url)) {
                ToastUtils.showToastShort("已加入下载队列")
            } else {
                val request = DownloadManager.Request(Uri.parse(url)).apply {
                    val fileName = DownloadFileUtils.generateFileNameFromUrl(url)
                    // The file name comes from DownloadFileUtils for the URL and the file lands in
                    // the public Downloads directory.
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    allowScanningByMediaScanner()
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    // A .apk suffix forces the package-archive MIME type and overrides any
                    // mimeType argument.
                    if(url.endsWith(".apk")) {
                        setMimeType("application/vnd.android.package-archive")
                    } else if(mimeType != null) {
                        setMimeType(mimeType)
                    }
                }
                downloadManager?.enqueue(request)
            }
            true
        }.getOrElse {
            false
        }
    }

    /**
     * Scans every download the manager reports, since the query has no filter.
     */
    private fun isProcessDownloadRequest(dm: DownloadManager?, url: String?): Boolean {
        if(dm != null && !url.isNullOrEmpty()) {
            val query = DownloadManager.Query()
            val cursor = dm.query(query)

            if(cursor != null) {
                val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI)
                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

                while(cursor.moveToNext()) {
                    val uri = cursor.getString(uriIndex)
                    val status = cursor.getInt(statusIndex)
                    // Matches on the exact URI string; any status except failed counts as in
                    // progress. For example, if an earlier attempt at the same URL failed, this
                    // returns false and a new request is enqueued.
                    if(url == uri && status != DownloadManager.STATUS_FAILED) {
                        closeStream(cursor)
                        return true
                    }
                }
            }

            closeStream(cursor)
        }
        return false
    }

    /**
     * 通过配置工程中的AndroidManifest指定配置项目
     */
    fun getMetaValue(context: Context?, key: String?): String? {
        var metaData: String? = null
        if(context != null && !key.isNullOrEmpty()) {
            // Only the JB_CHANNEL key is subject to the proxy check; other keys are read directly.
            if(key == "JB_CHANNEL") {
                if(checkPackageManagerHooked(context)) {
                    return DEFAULT_CHANNEL
                }
            }

            // If the manifest has no meta-data bundle or the key is absent, metaData stays null.
            context.runCatching{
                this.packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA).apply {
                    metaData = this.metaData.getString(key)
                }
            }
        }
        return metaData
    }

    /**
     * 通过反射判断PackageManager中的mPM是否已被动态代理(Proxy)替换，
     * 判断失败时按已被替换处理
     */
    fun checkPackageManagerHooked(context: Context?): Boolean {
        if(context != null) {
            // The returns inside runCatching exit the whole function, so getOrNull and the null
            // fallback are reached only when an exception is thrown.
            val result = context.runCatching {
                val packageManager = this.packageManager ?: return true
                // Reads the private mPM field of the PackageManager instance and reports true when
                // the object stored there is a dynamic Proxy.
                val remotePackageManager = packageManager.javaClass.getDeclaredField("mPM").apply {
                    this.isAccessible = true
                }.get(packageManager)
                return Proxy::class.java.isAssignableFrom(remotePackageManager.javaClass)
            }.getOrNull()
            // Any failure, such as a missing field, counts as hooked, so getMetaValue then returns
            // the default channel.
            return result ?: true
        }
        return true
    }

    /**
     * 设备imei
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getIMEI(context: Context?): String? {
        // Cache first; an empty cache with no consent gives null.
        val value = getImeiValue()
        if(!value.isNullOrEmpty()) {
            return value
        }

        if(!ProtocolManager.isUserAgreeTheProtocol()) {
            return null
        }

        return context?.runCatching{
            var imei: String? = null
            // A null PackageManager returns null from getIMEI directly, since runCatching is
            // inline.
            val packageManager = this.packageManager ?: return imei
            val pm = packageManager.checkPermission("android.permission.READ_PHONE_STATE", this.packageName)
            // Without READ_PHONE_STATE the lookup is skipped and null is returned, with nothing
            // cached.
            if(PackageManager.PERMISSION_GRANTED == pm) {
                imei = (this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.run {
                    // API 26 and later use the imei property; older releases use deviceId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        this.imei
                    } else {
                        this.deviceId
                    }
                }
                // setImeiValue stores only non-empty values, so a null result leaves the cache
                // empty and the query is repeated next time.
                setImeiValue(imei)
            }

            return imei
        }?.getOrNull()
    }

    /**
     * sim imsi
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getIMSI(context: Context?): String? {
        // Same flow as getIMEI: cache, consent, then the permission check before reading
        // subscriberId.
        val value = getImsiValue()
        if(!value.isNullOrEmpty()) {
            return value
        }

        if(!ProtocolManager.isUserAgreeTheProtocol()) {
            return null
        }

        return context?.runCatching{
            var imsi: String? = null
            val packageManager = this.packageManager ?: return imsi
            val pm = packageManager.checkPermission("android.permission.READ_PHONE_STATE", this.packageName)
            if(PackageManager.PERMISSION_GRANTED == pm) {
                imsi = (this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.subscriberId
                setImsiValue(imsi)
            }
            return imsi
        }?.getOrNull()
    }

    /**
     * 应用签名SHA1码
     */
    @SuppressLint("PackageManagerGetSignatures")
    fun getAppSignatureSha1(context: Context?): String? {
        if(context == null) {
            return null
        }
        return runCatching {
            // Opens the installed APK file itself and looks for the first META-INF entry ending in
            // .RSA.
            val zipFile = ZipFile(context.applicationInfo?.sourceDir)
            val entries = zipFile.entries() ?: return null
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val entryName = entry.name
                if (entryName.startsWith("META-INF/") && entryName.endsWith(".RSA")) {
                    val input = zipFile.getInputStream(entry)
                    val cert = input.readBytes()
                    // The entry's bytes are parsed as an X.509 certificate, and SHA-1 is taken
                    // over its encoded form.
                    val certificate = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(cert)) as X509Certificate
                    val publicKey = MessageDigest.getInstance("SHA1").digest(certificate.encoded)
                    val hexString = StringBuilder()
                    // Each byte becomes two uppercase hex digits joined by colons, e.g. bytes 0x0A
                    // and 0xFF give "0A:FF".
                    for (i in publicKey.indices) {
                        if(i != 0) {
                            hexString.append(":")
                        }
                        val appendString = Integer.toHexString(0xFF and publicKey[i].toInt()).uppercase(Locale.US)
                        if (appendString.length == 1) {
                            hexString.append("0")
                        }
                        hexString.append(appendString)
                    }
                    return hexString.toString()
                }
            }
            // Null when no matching entry exists; any parse or I/O exception also gives null
            // through getOrNull.
            return null
        }.getOrNull()
    }

    /**
     * 判断是否为主进程
     */
    fun isMainProcessSatisfied(context: Context): Boolean {
        return context.runCatching {
            val packageName = context.packageName
            // Same two-step name lookup as getProcessName.
            var currentProcessName = getCurrentProcessNameByActivityThread()
            if(currentProcessName.isNullOrEmpty()) {
                currentProcessName = getProcessNameFromProcFile(Process.myPid())
            }
            // Only the process named exactly after the package counts as main; e.g. "com.app:push"
            // against "com.app" gives false.
            return !currentProcessName.isNullOrEmpty() && currentProcessName == packageName
        }.getOrNull()?:false
    }

    private fun getAIDValue(): String? {
        return SPManager.getString(SP_AID_STORAGE_KEY)
    }

    /**
     * Null or empty values are ignored, so a failed lookup never overwrites a stored ID.
     */
    private fun setAIDValue(value: String?) {
        if(!value.isNullOrEmpty()) {
            SPManager.putString(SP_AID_STORAGE_KEY, value)
        }
    }

    /**
     * The OAID is never queried here; it is only what an outside caller stored through
     * setOaidValue.
     */
    fun getAppOaid(): String? {
        return SPManager.getString(SP_OAID_STORAGE_KEY)
    }

    fun setOaidValue(value: String?) {
        if(!value.isNullOrEmpty()) {
            SPManager.putString(SP_OAID_STORAGE_KEY, value)
        }
    }

    private fun getImeiValue(): String? {
        return SPManager.getString(SP_IMEI_STORAGE_KEY)
    }

    /**
     * Same non-empty guard as setAIDValue.
     */
    private fun setImeiValue(value: String?) {
        if(!value.isNullOrEmpty()) {
            SPManager.putString(SP_IMEI_STORAGE_KEY, value)
        }
    }

    private fun getImsiValue(): String? {
        return SPManager.getString(SP_IMSI_STORAGE_KEY)
    }

    /**
     * Same non-empty guard as setAIDValue.
     */
    private fun setImsiValue(value: String?) {
        if(!value.isNullOrEmpty()) {
            SPManager.putString(SP_IMSI_STORAGE_KEY, value)
        }
    }

}
