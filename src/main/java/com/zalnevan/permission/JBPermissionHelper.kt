/*
 * Wraps Android runtime permission requests for one host activity or fragment, with an optional
 * tips overlay and a follow-up settings dialog. Each constructor registers two launchers on the
 * host. One runs the system multi-permission request, whose result flows through
 * checkPermissionGranted and onPermissionRequestComplete. The other opens the all-files-access
 * settings screen used from Android R on. AndroidX requires registration before the host is
 * started, so the helper must be built early. Every outcome reaches the caller only through
 * mPermissionCallback, so set it before starting a request; each new request overwrites the state
 * left by the previous one.
 */
package com.zalnevan.permission

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.dordenia.common.CommonManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.SpannableBuilder
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.ToastUtils

class JBPermissionHelper {

    /**
     * Exactly one of these two is non-null, set by the constructor used. The dialog code checks
     * the activity first.
     */
    private var mHostActivity: KiiBaseActivity<*>? = null
    private var mHostFragment: KiiBaseFragment<*>? = null
    /**
     * Launches the system dialog for the flattened array from getRequestedPermissions.
     */
    private var mPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Opens the all-files-access settings page. Its result is judged by reading the grant state
     * again.
     */
    private var mStartActivityCaller: ActivityResultLauncher<Intent>? = null

    private var mPermissionCallback: OnPermissionCallback? = null
    /**
     * Tips overlay shown over the system request. It is nulled when the result arrives.
     */
    private var mPermissionShowTips: JBPermissionShowTips? = null

    /**
     * Set by startToRequestPermission. It supplies both the request array and the text of the
     * settings dialog.
     */
    private var mRequestPermissions: List<JBPermissionTips>? = null
    /**
     * When true, a denial leads to the settings dialog (or a toast on the storage path); when
     * false, it goes straight to onPermissionDenied.
     */
    private var mShowSetsWhenDenied: Boolean = true

    constructor(activity: KiiBaseActivity<*>) {
        this.mHostActivity = activity
        mPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permResult ->
            val (isAllGranted, nonGrantedPermissions) = checkPermissionGranted(permResult)
            onPermissionRequestComplete(isAllGranted, nonGrantedPermissions)
        }
        mStartActivityCaller = mHostActivity?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The activity result code is ignored. The grant state is read again after returning
            // from settings.
            val isAllGranted = JBPermissionManager.checkStoragePermissionGranted()
            if (isAllGranted) {
                mPermissionCallback?.onPermissionGranted()
            } else {
                if (mShowSetsWhenDenied) {
                    ToastUtils.showToastShort("\u672a\u80fd\u83b7\u53d6\u6240\u9700\u6743\u9650~")
                }
                // Passes null rather than a list, since this path has no per-permission result.
                mPermissionCallback?.onPermissionDenied(null)
            }
        }
    }

    /**
     * Mirrors the activity constructor. The dialogs are then shown through the fragment's
     * childFragmentManager.
     */
    constructor(fragment: KiiBaseFragment<*>) {
        this.mHostFragment = fragment
        mPermissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permResult ->
            val (isAllGranted, nonGrantedPermissions) = checkPermissionGranted(permResult)
            onPermissionRequestComplete(isAllGranted, nonGrantedPermissions)
        }
        mStartActivityCaller = mHostFragment?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val isAllGranted = JBPermissionManager.checkStoragePermissionGranted()
            if (isAllGranted) {
                mPermissionCallback?.onPermissionGranted()
            } else {
                if (mShowSetsWhenDenied) {
                    ToastUtils.showToastShort("\u672a\u80fd\u83b7\u53d6\u6240\u9700\u6743\u9650~")
                }
                mPermissionCallback?.onPermissionDenied(null)
            }
        }
    }

    /**
     * Example: {CAMERA=true, RECORD_AUDIO=false} gives (false, [RECORD_AUDIO]). An empty map gives
     * (true, []), which is reported as granted.
     */
    private fun checkPermissionGranted(permResult: Map<String, Boolean>): Pair<Boolean, List<String>> {
        var isAllGranted = true
        val nonGrantedPermissions: MutableList<String> = ArrayList()
        for (perm in permResult.entries) {
            if (!perm.value) {
                isAllGranted = false
                nonGrantedPermissions.add(perm.key)
            }
        }

        return Pair(isAllGranted, nonGrantedPermissions)
    }

    fun startToRequestPermission(
        permissionTips: List<JBPermissionTips>,
        isShowTipsDialog: Boolean = true,
        showSetsDialogWhenDenied: Boolean = true
    ) {
        // Returns early when everything is already held. An empty list counts as granted, but a
        // tips entry with null or empty permissions counts as not granted and goes on to request.
        if (JBPermissionManager.checkPermissionGranted(permissionTips)) {
            mPermissionCallback?.onPermissionGranted()
            return
        }

        // Stored before any dialog or launch, because the result handlers read both fields later.
        mRequestPermissions = permissionTips
        mShowSetsWhenDenied = showSetsDialogWhenDenied
        if (isShowTipsDialog) {
            showPermissionTipDialog()
        } else {
            mPermissionLauncher?.launch(getRequestedPermissions())
        }
    }

    /**
     * Flattens all tips into one array. Entries with null permissions are skipped, and duplicates
     * are kept.
     */
    private fun getRequestedPermissions(): Array<String> {
        val requestedPermissions: MutableList<String> = ArrayList()
        mRequestPermissions?.forEach {
            val toRequest = it.permissions
            if (toRequest != null) {
                requestedPermissions.addAll(toRequest)
            }
        }
        return requestedPermissions.toTypedArray()
    }

    /**
     * Below R, storage is requested as ordinary runtime permissions, with null becoming true. From
     * R on, the user is sent to the all-files-access settings page. Without the dialog there,
     * mShowSetsWhenDenied keeps its current value.
     */
    fun startToRequestStoragePermission(
        permissionStorage: JBPermissionTips,
        isShowTipsDialog: Boolean = true,
        showSetsDialogWhenDenied: Boolean? = null
    ) {
        if (JBPermissionManager.checkStoragePermissionGranted()) {
            mPermissionCallback?.onPermissionGranted()
            return
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            startToRequestPermission(
                listOf(permissionStorage),
                isShowTipsDialog,
                showSetsDialogWhenDenied ?: true
            )
        } else {
            if (isShowTipsDialog) {
                showStorageTipsDialog(permissionStorage, showSetsDialogWhenDenied)
            } else {
                mStartActivityCaller?.launch(getStartStoragePermissionIntent())
            }
        }
    }


    /**
     * Explains the storage need before leaving the app. The negative button reports a denial with
     * null, and the positive button launches the settings page.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun showStorageTipsDialog(
        permissionStorage: JBPermissionTips,
        showSetsDialogWhenDenied: Boolean?
    ) {
        val content = SpannableBuilder()
        content.appendStringWithNone("\u8be5\u529f\u80fd\u4f7f\u7528\u9700\u8981\u5411\u60a8\u7533\u8bf7\u4ee5\u4e0b\u6743\u9650\uff0c\u4ee5\u83b7\u53d6\u66f4\u597d\u7684\u4f53\u9a8c\uff1a")
        content.appendStringWithNone("\n")
        content.appendStringWithNone("\n")
        content.appendStringWithAll(permissionStorage.permissionTitle, 16, null, true, null)
        content.appendStringWithNone("\n")
        content.appendStringWithNone(permissionStorage.permissionDesc)

        val dialog = JBPermissionDialog()
        dialog.setCancelOutside(false)
        dialog.setTitleString("\u83b7\u53d6\u6743\u9650\u7533\u8bf7")
        dialog.setContentString(content.build(), Gravity.START)
        dialog.setNegativeString("\u62d2\u7edd")
        dialog.setPositiveString("\u53bb\u6388\u6743")
        dialog.setImageResource(R.mipmap.permission_icon_permission)
        dialog.setNegativeClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPermissionCallback?.onPermissionDenied(null)
            }
        })
        dialog.setPositiveClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Here null means false, unlike the below-R path where it means true. The toast
                // after returning from settings appears only if the caller asked for it.
                mShowSetsWhenDenied = showSetsDialogWhenDenied ?: false
                mStartActivityCaller?.launch(getStartStoragePermissionIntent())
            }
        })

        // Shown under the tag "perm_sets" on whichever host exists.
        if (mHostActivity != null) {
            dialog.show(mHostActivity!!.supportFragmentManager, "perm_sets")
        } else if (mHostFragment != null) {
            dialog.show(mHostFragment!!.childFragmentManager, "perm_sets")
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getStartStoragePermissionIntent() : Intent {
        // Targets this package's own all-files-access page through a "package:<name>" URI.
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse(
            String.format("package:%s", SystemUtils.getPackageName(CommonManager.getBaseContext()))
        )
        return intent
    }

    /**
     * Runs when the system request returns. Nulling mPermissionShowTips makes a still-pending
     * delayed show from showPermissionTipDialog find null and do nothing.
     */
    private fun onPermissionRequestComplete(isAllGranted: Boolean, nonGrantedPermissions: List<String>) {
        mPermissionShowTips?.dismissAllowingStateLoss()
        mPermissionShowTips = null
        if (mHostActivity != null) {
            mHostActivity!!.removeAllCallbacksAndMessages()
        } else if (mHostFragment != null) {
            mHostFragment!!.removeAllCallbacksAndMessages()
        }

        if (isAllGranted) {
            mPermissionCallback?.onPermissionGranted()
        } else {
            // With the flag set, reporting is deferred to the settings dialog's buttons.
            if (mShowSetsWhenDenied) {
                showPermissionSettingDialog(nonGrantedPermissions)
            } else {
                mPermissionCallback?.onPermissionDenied(nonGrantedPermissions)
            }
        }
    }

    /**
     * Lists every requested tip, not only the denied ones. Both buttons report the same denied
     * list. The positive one first opens the app details settings, so the callback fires without
     * waiting for the user to return.
     */
    private fun showPermissionSettingDialog(nonGrantedPermissions: List<String>) {
        val content = SpannableBuilder()
        val appName = SystemUtils.getAppName(CommonManager.getBaseContext())
        content.appendStringWithNone("\u672a\u80fd\u83b7\u53d6\u6240\u9700\u8981\u7684\u6743\u9650\uff0c\u8bf7\u524d\u5f80")
        content.appendStringWithBold("\u7cfb\u7edf\u8bbe\u7f6e", true)
        content.appendStringWithNone("->")
        content.appendStringWithBold(appName, true)
        content.appendStringWithNone("->")
        content.appendStringWithBold("\u6743\u9650\u7ba1\u7406", true)
        content.appendStringWithNone("\uff0c\u6253\u5f00\u6240\u9700\u6743\u9650\u3002")
        content.appendStringWithNone("\n")

        mRequestPermissions?.forEach {
            content.appendStringWithNone("\n")
            content.appendStringWithBold(it.permissionTitle, true)
            content.appendStringWithNone("\uff1a")
            content.appendStringWithNone(it.permissionDesc)
        }

        val dialog = JBPermissionDialog()
        dialog.setCancelOutside(false)
        dialog.setTitleString("\u6743\u9650\u672a\u80fd\u83b7\u53d6")
        dialog.setContentString(content.build(), Gravity.START)
        dialog.setNegativeString("\u62d2\u7edd")
        dialog.setPositiveString("\u8bbe\u7f6e")
        dialog.setImageResource(R.mipmap.permission_icon_permission)
        dialog.setNegativeClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPermissionCallback?.onPermissionDenied(nonGrantedPermissions)
            }
        })
        dialog.setPositiveClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // A fragment host uses its activity, which may be null. directToAppDetailSettings
                // then falls back to the base context's package name.
                val activity = mHostActivity?: mHostFragment?.activity
                JBPermissionManager.directToAppDetailSettings(activity)
                mPermissionCallback?.onPermissionDenied(nonGrantedPermissions)
            }
        })

        if (mHostActivity != null) {
            dialog.show(mHostActivity!!.supportFragmentManager, "perm_sets")
        } else if (mHostFragment != null) {
            dialog.show(mHostFragment!!.childFragmentManager, "perm_sets")
        }
    }

    /**
     * Shows the tips overlay alongside the system request. An earlier overlay is dismissed first,
     * so only one remains.
     */
    private fun showPermissionTipDialog() {
        mPermissionShowTips?.dismissAllowingStateLoss()
        val tips = JBPermissionShowTips()
        tips.setCancelOutside(false)
        tips.setWindowDimAmount(0.7f)
        tips.setPermissionTips(mRequestPermissions)

        // The tips dialog is shown shortly after the system request so it appears above it
        if (mHostActivity != null) {
            // The activity branch launches before assigning the field, while the fragment branch
            // assigns first. Either way the field is set before the 150 ms runnable runs.
            mPermissionLauncher?.launch(getRequestedPermissions())
            mPermissionShowTips = tips
            mHostActivity!!.postRunnable({
                // The null check lets a result that arrives within 150 ms cancel the pending show.
                if (mPermissionShowTips != null) {
                    mPermissionShowTips!!.show(
                        mHostActivity!!.supportFragmentManager,
                        "perm_tips"
                    )
                }
            }, 150)
        } else if (mHostFragment != null) {
            mPermissionShowTips = tips
            mPermissionLauncher?.launch(getRequestedPermissions())
            mHostFragment!!.postRunnable({
                if (mPermissionShowTips != null) {
                    mPermissionShowTips!!.show(mHostFragment!!.childFragmentManager, "perm_tips")
                }
            }, 150)
        }
    }

    /**
     * Accepts null. Results that arrive while no callback is set are dropped.
     */
    fun setPermissionCallback(callback: OnPermissionCallback?) {
        mPermissionCallback = callback
    }

    /**
     * onPermissionDenied receives null on the storage settings paths, and the denied permission
     * names otherwise.
     */
    interface OnPermissionCallback {

        fun onPermissionGranted()

        fun onPermissionDenied(nonGrantedPermissions: List<String>?)
    }
}
