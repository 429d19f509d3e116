/*
 * A splash activity base that detects first launches and upgrades. It compares a stored
 * "versionName-versionCode" string in SPManager with the current one. onCreate checks new-user,
 * then upgrade, runs the matching hooks, and finally stores the current version, so both checks
 * see the value saved on the previous launch.
 */
package com.dordenia.common.app

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.dordenia.common.CommonManager
import com.dordenia.common.storage.SPManager
import com.dordenia.common.utils.SystemUtils

abstract class KiiSplashActivity<T: ViewBinding> : KiiBaseActivity<T>() {

    companion object {
        private const val SP_FLAG_APP_VERSION_KEY = "sp_flag_app_version_key"
    }

    /** 手机当前应用版本号（versionName + "-" + versionCode） */
    private val flagAppVersion: String
        get() {
            val context = CommonManager.baseContext
            return SystemUtils.getVersionName(context) + "-" + SystemUtils.getVersionCode(context)
        }

    /** 是否为新用户——本地没有保存版本号 */
    private val isNewUser: Boolean
        get() {
            val savedVersion: String? = SPManager.getString(SP_FLAG_APP_VERSION_KEY, null)
            return savedVersion.isNullOrEmpty()
        }

    /** 是否为升级用户——本地保存的版本号与当前版本号不一致 */
    private val isUpgradeUser: Boolean
        get() {
            val savedVersion: String? = SPManager.getString(SP_FLAG_APP_VERSION_KEY, null)
            // 首次安装的用户默认不是升级用户
            if (savedVersion == null) return false
            // For example, a saved "1.0-1" against a current "1.1-2" counts as an upgrade, while a
            // matching value does not.
            return savedVersion != flagAppVersion
        }

    private fun setFlagAppVersion() {
        val version = flagAppVersion
        SPManager.putString(SP_FLAG_APP_VERSION_KEY, version)
    }

    open fun onNewUserAction() {}

    open fun onUpgradeAction() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isNewUser) {
            onNewUserAction()
        }

        if (isUpgradeUser) {
            onUpgradeAction()
        }
        // Saving after both checks means the next launch with the same version triggers neither
        // hook.
        setFlagAppVersion()
    }

}
