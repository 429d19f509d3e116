/*
 * On API 28 and above, gives each process other than the main one its own WebView data directory
 * suffix. The suffix is the process name, or "fix" plus the pid when the name is null.
 */
package com.dordenia.common.app.bugfix

import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.dordenia.common.utils.SystemUtils

object WebViewFixedHelper {

    fun fixWebViewDataDirectory(context: Context?) {
        try {
            context?.let {
                // 非主进程的WebView使用单独的数据目录后缀
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val processName = SystemUtils.getProcessName(context)
                    val packageName = SystemUtils.getPackageName(context)
                    // The main process is the one whose name equals the package name, and it keeps
                    // the default directory. For example, a null process name with pid 1234 gives
                    // the suffix fix1234.
                    if (processName != packageName) {
                        WebView.setDataDirectorySuffix(processName ?: "fix${Process.myPid()}")
                    }
                }
            }
        } catch (ex: Throwable) {
            // setDataDirectorySuffix throws if a WebView was already used in this process. That
            // and any other error are only printed.
            ex.printStackTrace()
        }
    }

}
