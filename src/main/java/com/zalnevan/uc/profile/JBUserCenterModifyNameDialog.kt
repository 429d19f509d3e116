/*
 * Edits a nickname in a dialog that opens with the current name filled in and the cursor at its
 * end. The soft keyboard appears 100 ms later. Confirm checks the text and hands it to the
 * registered listener only if it is non-empty and passes the helper's count check with limit 10.
 * Otherwise a centered toast appears instead. Both buttons close the dialog after handling their
 * tap. The stored name is copied into the field only once, during view setup, so
 * setCurrentEditName must be called before that.
 */
package com.zalnevan.uc.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalnevan.uc.databinding.JbuserDialogModifyNameBinding
import com.zalnevan.uc.helper.JBUserCenterULHelper
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils

class JBUserCenterModifyNameDialog : KiiBaseDialog<JbuserDialogModifyNameBinding>() {

    private var modifyNameListener: JBUserModifyNameListener? = null
    /**
     * Read only in onInitializeView. Changes made after the view is set up never reach the field.
     */
    private var currentEditName: String? = null

    override fun inflateBinding(inflater: LayoutInflater,
                                parent: ViewGroup?,
                                attachToParent: Boolean): JbuserDialogModifyNameBinding {
        return JbuserDialogModifyNameBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.jbuserProfileModifyEditView.requestFocus()
        binding.jbuserProfileModifyConfirmView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dealWithModifyConfirmAction()
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserProfileModifyCancelView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        // An exception from filling the field or scheduling the keyboard is caught and dropped
        // here, so the dialog still opens.
        runCatching {
            binding.jbuserProfileModifyEditView.setText(currentEditName)
            // This puts the cursor after the last character. For example, "Alice" gives selection
            // 5, and a null name gives 0.
            binding.jbuserProfileModifyEditView.setSelection(currentEditName?.length ?: 0)
            // 延迟弹出键盘
            postRunnable({
                AppUtils.showSoftKeyBoard(context, binding.jbuserProfileModifyEditView)
            }, 100L)
        }

    }

    /**
     * Runs on a confirm tap, before the dismiss call.
     */
    private fun dealWithModifyConfirmAction() {
        // If isDialogActive reports false, nothing is validated, toasted or reported.
        if (!isDialogActive()) {
            return
        }
        // runCatching is inline, so the returns below leave this method rather than just the
        // lambda. Any other exception is captured and dropped.
        runCatching {
            val nameString = binding.jbuserProfileModifyEditView.text?.toString()
            // Both null text and "" stop here. Whitespace-only text such as " " passes this check.
            if (nameString.isNullOrEmpty()) {
                ToastUtils.showCenterToast("昵称不能为空")
                return
            }
            if (!JBUserCenterULHelper.checkStringCountValid(nameString, 10)) {
                ToastUtils.showCenterToast("不能超过10个汉字，请重新设置")
                return
            }

            // The listener receives the field text exactly as typed, with no trimming.
            modifyNameListener?.onModifyNameConfirmed(nameString)
        }
    }

    fun setCurrentEditName(name: String?) {
        this.currentEditName = name
    }

    fun setModifyNameListener(listener: JBUserModifyNameListener?) {
        this.modifyNameListener = listener
    }

    interface JBUserModifyNameListener {
        fun onModifyNameConfirmed(name: String)
    }
}
