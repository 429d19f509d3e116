/*
 * Dialog with close, cancel and confirm controls. Close and cancel both report
 * onNotificationCancel, confirm reports onNotificationConfirm, and each then dismisses with state
 * loss allowed. The listener is optional and must be set through setOnNotificationDialogListener
 * before a click for it to be told.
 */
package com.selbera.antweather.module.notify.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.databinding.DialogNotificationTipBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.UIUtils

class NotificationTipDialog : KiiBaseDialog<DialogNotificationTipBinding>() {

    /**
     * Null means clicks only dismiss the dialog.
     */
    private var mNotificationDialogListener: OnNotificationDialogListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): DialogNotificationTipBinding {
        return DialogNotificationTipBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The close icon and the cancel text share the same behavior.
        binding.dialogNotificationIvClose.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                mNotificationDialogListener?.onNotificationCancel()
                // The listener is called before dismissing, so it runs while the dialog is still
                // attached.
                dismissAllowingStateLoss()
            }
        })
        binding.dialogNotificationTvCancelView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                mNotificationDialogListener?.onNotificationCancel()
                dismissAllowingStateLoss()
            }
        })
        binding.dialogNotificationTvConfirmView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                mNotificationDialogListener?.onNotificationConfirm()
                dismissAllowingStateLoss()
            }
        })
    }


    override fun getDialogWidth(): Int {
        // Leaves 45dp on each side. For example, a 1080px screen at 3x density gives 1080 − 135 ×
        // 2 = 810px.
        return (UIUtils.getScreenWidth() - UIUtils.dp2px(45f) * 2).toInt()
    }

    /**
     * The caller implements this to act on confirm, or on close or cancel.
     */
    interface OnNotificationDialogListener {
        fun onNotificationConfirm()

        fun onNotificationCancel()
    }

    fun setOnNotificationDialogListener(listener: OnNotificationDialogListener?) {
        this.mNotificationDialogListener = listener
    }

}
