/*
 * A nickname editing dialog. onInitializeView fills the input with the name given to
 * setEditNickName, places the cursor at the end and schedules the soft keyboard to open after a
 * delay. The confirm handler trims the input, rejects empty or overlong values with a toast, and
 * otherwise passes the name to the EditDialogListener and dismisses. The other handler and
 * onDestroy both call closeKeyBoard.
 */
package com.zalnevan.usercenter.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import c.j.d.d.i_2 as JbuserDialogEditNickBinding
import c.j.d.j.a as OpenKeyBoardConsumer
import c.j.d.j.c_2 as KeyBoardUtils
import c.q.a.a as CommonConfig
import c.q.a.c.a as OnMultiClickListener
import c.q.a.m.m as ToastUtils

import com.dordenia.common.app.KiiBaseDialog

import d.a.s.a.a as AndroidSchedulers
import d.a.z.a as RxSchedulers

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableTimer

import java.util.concurrent.TimeUnit

/**
 * 修改昵称对话框
 */
class JBUserEditNickDialog : KiiBaseDialog<JbuserDialogEditNickBinding>() {

    private var mDialogSelectListener: EditDialogListener? = null
    /**
     * This is empty by default. setEditNickName ignores null or empty input, so it never clears a
     * name that was set earlier.
     */
    private var mNickName: String = ""
    /**
     * This is created on first use and shared by openKeyBoard and closeKeyBoard. Its field a holds
     * the value returned when the keyboard timer is subscribed.
     */
    private val mKeyBoardUtils by lazy {
        KeyBoardUtils()
    }

    interface EditDialogListener {
        fun onConfirm(nickName: String)
        fun onCancel()
    }

    private fun closeKeyBoard() {
        if (activity?.isFinishing == true) {
            return
        }
        val activity = requireActivity()
        if (mKeyBoardUtils.a(activity)) {
            return
        }
        val editText: EditText = binding.d
        val context: Context = requireActivity()
        try {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
            // Disposing and clearing the pending timer after hiding keeps a delayed open from
            // bringing the keyboard back.
            mKeyBoardUtils.a?.dispose()
            mKeyBoardUtils.a = null
        } catch (t: Throwable) {
            if (CommonConfig.a) {
                t.printStackTrace()
            }
        }
    }

    private fun openKeyBoard() {
        if (activity?.isFinishing == true) {
            return
        }
        val activity = requireActivity()
        if (mKeyBoardUtils.a(activity)) {
            return
        }
        binding.d.also { editText ->
            val context = requireActivity()
            try {
                // Any earlier timer is disposed first, so repeated calls leave at most one open
                // pending.
                mKeyBoardUtils.a?.dispose()
                // 延迟200毫秒后在主线程弹出软键盘
                mKeyBoardUtils.a = ObservableTimer(200L, TimeUnit.MILLISECONDS, RxSchedulers.a_4)
                    .j(RxSchedulers.b)
                    .e(AndroidSchedulers.a())
                    .f(
                        OpenKeyBoardConsumer(context, editText),
                        Functions.e,
                        Functions.c_4,
                        Functions.d
                    )
            } catch (t: Throwable) {
                if (CommonConfig.a) {
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * Confirm dismisses without closing the keyboard, so this call covers that path and any other
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeKeyBoard()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // 监听确认按钮
        binding.d.requestFocus()
        binding.c.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    if (isAdded) {
                        binding.d.let {
                            // Null text becomes an empty string. Trimming first means leading and
                            // trailing spaces do not count toward the limit and do not reach the
                            // listener.
                            val etName = it.text?.trim()?.toString() ?: ""
                            if (etName.isEmpty()) {
                                // 请输入用户名称
                                ToastUtils.a("昵称不能为空")
                                return
                            } else if (etName.isBlank() || etName.toCharArray().map { c ->
                                    // 汉字按2个长度计算
                                    if (c.code in 19968..40869) {
                                        2
                                    } else {
                                        1
                                    }
                                }.sum() > 20) {
                                // Each char in the range counts as 2 and any other char as 1,
                                // against a limit of 20. For example, 10 such chars give 20 and
                                // pass, 11 give 22 and fail, and 21 ASCII letters also fail.
                                ToastUtils.a("不能超过10个汉字，请重新设置")
                                return
                            }
                            // The listener gets the trimmed name, and the dialog is dismissed even
                            // when no listener is set.
                            mDialogSelectListener?.onConfirm(etName)
                            dismissAllowingStateLoss()
                        }
                    }
                } catch (t: Throwable) {
                    if (CommonConfig.a) {
                        t.printStackTrace()
                    }
                }
            }
        })

        binding.b.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                closeKeyBoard()
                dismissAllowingStateLoss()
            }
        })
        try {
            binding.d.setText(mNickName)
            // A selection at the text length puts the cursor after the last char, for example at
            // index 4 for a four-char name.
            binding.d.setSelection(mNickName.length)
            openKeyBoard()
        } catch (t: Throwable) {
            if (CommonConfig.a) {
                t.printStackTrace()
            }
        }
    }

    fun setEditNickName(nickName: String?) {
        if (nickName.isNullOrEmpty().not()) {
            mNickName = nickName!!
        }
    }

    fun setEditDialogListener(listener: EditDialogListener?) {
        mDialogSelectListener = listener
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): JbuserDialogEditNickBinding {
        return JbuserDialogEditNickBinding.inflate(inflater, parent, attachToParent)
    }
}
