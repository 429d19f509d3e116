/*
 * Builds a Uri for a file that other apps can open. Below API 24 it returns a plain file Uri; from
 * API 24 on it asks FileProvider for a content Uri under the authority packageName +
 * ".commonFileProvider".
 */
package com.dordenia.common.storage

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileProviderCompat {

    private const val FILE_PROVIDER_AUTHORITY_SUFFIX: String = ".commonFileProvider"

    /*
    需要在你的项目中添加以下provider
    <provider
        android:name="androidx.core.content.FileProvider"
        android:authorities="[你的包名.commonFileProvider]"
        android:exported="false"
        android:grantUriPermissions="true">
    </provider>
    */
    fun getUriFromFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(file)
        } else {
            // With package name "pkg" the authority is "pkg.commonFileProvider", and it must match
            // a declared provider or getUriForFile throws.
            val authority = "${context.packageName}${FILE_PROVIDER_AUTHORITY_SUFFIX}"
            FileProvider.getUriForFile(context, authority, file)
        }
    }

}
