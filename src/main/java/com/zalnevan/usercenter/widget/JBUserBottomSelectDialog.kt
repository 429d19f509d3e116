/*
 * A dialog placed at the bottom of the window, with its own style and animation, that offers two
 * choices and forwards each one to a BottomSelectListener set beforehand. On devices whose
 * Build.BRAND is exactly "360", the view for the first choice is hidden. Clicks on either choice
 * are passed on only while the dialog is added, and they do not dismiss it, so the listener
 * decides when to close. The third view only dismisses the dialog.
 */
package com.zalnevan.usercenter.widget

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import c.j.d.d.g_2 as JbuserDialogBottomSelectBinding
import c.q.a.c.a as OnMultiClickListener
import c.q.a.m.n as DeviceUtils

import com.zalnevan.usercenter.R
import com.dordenia.common.app.KiiBaseDialog

class JBUserBottomSelectDialog : KiiBaseDialog<JbuserDialogBottomSelectBinding>() {

    /**
     * When this is null, both choices do nothing.
     */
    private var mBottomSelectListener: BottomSelectListener? = null

    interface BottomSelectListener {
        fun onSelectFromTakePhoto()
        fun onSelectFromPhotoFile()
    }

    override fun getDialogStyle(): Int {
        return R.style.jbuser_BottomDialogTheme
    }

    override fun getDialogWidth(): Int {
        return DeviceUtils.f()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.jbuser_BottomDialogAnimation
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The comparison is exact and case-sensitive, so any other spelling of the brand leaves
        // the view visible.
        if (Build.BRAND == "360") {
            binding.d.visibility = View.GONE
        } else {
            binding.d.visibility = View.VISIBLE
        }
        binding.d.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The isAdded check drops clicks that arrive after the dialog has been detached
                // from its host.
                if (isAdded) {
                    mBottomSelectListener?.onSelectFromTakePhoto()
                }
            }
        })
        binding.c.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (isAdded) {
                    mBottomSelectListener?.onSelectFromPhotoFile()
                }
            }
        })
        binding.b.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    fun setBottomSelectListener(listener: BottomSelectListener?) {
        mBottomSelectListener = listener
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): JbuserDialogBottomSelectBinding {
        return JbuserDialogBottomSelectBinding.inflate(inflater, parent, attachToParent)
    }

}
