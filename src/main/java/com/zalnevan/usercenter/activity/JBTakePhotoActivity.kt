/*
 * Base for screens that take or pick photos. It creates one TakePhoto helper on demand, with the
 * activity as both host and listener, and forwards onCreate, onSaveInstanceState and
 * onActivityResult to it. Subclasses override takeSuccess to use the result, while failure and
 * cancel are only logged.
 */
package com.zalnevan.usercenter.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.viewbinding.ViewBinding

import lib.jbuser.core.photo.TakePhoto
import lib.jbuser.core.photo.TakePhotoImpl
import lib.jbuser.core.photo.TakeResult

import com.dordenia.common.app.KiiBaseActivity

/**
 * description : 选择照片
 */
abstract class JBTakePhotoActivity<T : ViewBinding> : KiiBaseActivity<T>(), TakePhoto.Listener {

    private val tag = "JBTakePhotoActivity"
    private var takePhoto: TakePhoto? = null

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun provideStatusBarView(): View? {
        return null
    }

    /**
     * Created lazily so the lifecycle forwards below can use the helper even before super.onCreate
     * has run.
     */
    fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoImpl(this, this)
        }
        return takePhoto
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go only to TakePhoto; super is not called.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // TakePhoto restores its saved state before super.onCreate runs.
        getTakePhoto()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun takeSuccess(result: TakeResult) {
    }

    override fun takeFail(result: TakeResult, msg: String?) {
        Log.e(tag, "takeFail:$msg")
    }

    override fun takeCancel() {
        Log.e(tag, "takeCancel")
    }

}
