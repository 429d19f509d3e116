/*
 * A confirm dialog that stores its title, content and button text in fields and copies them into
 * the bound views in onInitializeView. The setters must therefore run before the view is built,
 * and calling them later does not change a dialog already shown. Null or empty strings keep the
 * text from the layout. The single click listener only dismisses the dialog, with state loss
 * allowed, and reports nothing back.
 */
package com.zalnevan.usercenter.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import c.j.d.d.h_2 as JbuserDialogCommonBinding
import c.q.a.c.a as OnMultiClickListener
import c.q.a.m.n as DeviceUtils

import com.dordenia.common.app.KiiBaseDialog

/**
 * 通用确认弹框，可设置title、content、confirm
 */
class JBCommonConfirmDialog : KiiBaseDialog<JbuserDialogCommonBinding>() {

    private var mTitleString: String? = null         //标题文本
    private var mContentString: String? = null       //内容文本
    private var mConfirmString: String? = null       //确认按钮文本

    /**
     * The width is DeviceUtils.a applied to 280, and toInt drops any fraction.
     */
    override fun getDialogWidth(): Int {
        return DeviceUtils.a(280f).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (mTitleString.isNullOrEmpty().not()) {
            binding.d.text = mTitleString
        }
        if (mContentString.isNullOrEmpty().not()) {
            binding.c.text = mContentString
        }
        if (mConfirmString.isNullOrEmpty().not()) {
            binding.b.text = mConfirmString
        }
        binding.b.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * 设置确认按钮文案
     */
    fun setConfirmString(confirm: String?) {
        mConfirmString = confirm
    }

    /**
     * 设置文案内容
     */
    fun setContentString(content: String?) {
        mContentString = content
    }

    /**
     * 设置标题文案
     */
    fun setTitleString(title: String?) {
        mTitleString = title
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): JbuserDialogCommonBinding {
        return JbuserDialogCommonBinding.inflate(inflater, parent, attachToParent)
    }

}
