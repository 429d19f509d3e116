/*
 * Runs the consent flow. If ProtocolManager reports agreement, the listener is told at once;
 * otherwise the first ProtocolDialog is shown, and declining it shows a stay dialog. Either
 * positive button records agreement, submits a granted result to MobSDK and calls
 * onProtocolAgreeEvent. Declining the stay dialog only calls onProtocolDisagreeEvent and records
 * nothing. setProtocolListener must come before startRequireProtocol, because the already-agreed
 * path calls the listener right away.
 */
package com.selbera.antweather.entry.protocol

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.mob.MobSDK
import com.mob.OperationCallback
import com.dordenia.common.log.Trace
import com.dordenia.common.protocol.ProtocolManager

class ProtocolHelper {

    interface ProtocolListener {
        fun onProtocolAgreeEvent()

        fun onProtocolDisagreeEvent()
    }

    private var mProtocolListener: ProtocolListener? = null

    fun startRequireProtocol(baseActivity: FragmentActivity) {
        if (ProtocolManager.isUserAgreeTheProtocol()) {
            submitPrivacyGrantResult(true)
            mProtocolListener?.onProtocolAgreeEvent()
        } else {
            showProtocolFirstDialog(baseActivity.supportFragmentManager)
        }
    }

    private fun showProtocolFirstDialog(fragmentManager: FragmentManager) {
        val firstDialog = ProtocolDialog().setDialogType(ProtocolDialog.DIALOG_PROTOCOL_TYPE_FIRST)
        firstDialog.setCancelOutside(false)
        // Declining the first dialog shows the second-chance dialog
        firstDialog.setNegativeClickListener(View.OnClickListener {
            // The first dialog is dismissed before the stay dialog is shown, so it is not left
            // open behind it.
            firstDialog.dismissAllowingStateLoss()
            showProtocolStayDialog(fragmentManager)
        })
        firstDialog.setPositiveClickListener(View.OnClickListener {
            firstDialog.dismissAllowingStateLoss()
            ProtocolManager.setUserAgreeTheProtocol()
            submitPrivacyGrantResult(true)
            mProtocolListener?.onProtocolAgreeEvent()
        })
        firstDialog.show(fragmentManager, "protocol_first")
    }

    private fun showProtocolStayDialog(fragmentManager: FragmentManager) {
        val stayDialog = ProtocolDialog().setDialogType(ProtocolDialog.DIALOG_PROTOCOL_TYPE_STAY)
        stayDialog.setCancelOutside(false)
        stayDialog.setNegativeClickListener(View.OnClickListener {
            stayDialog.dismissAllowingStateLoss()
            mProtocolListener?.onProtocolDisagreeEvent()
        })
        stayDialog.setPositiveClickListener(View.OnClickListener {
            stayDialog.dismissAllowingStateLoss()
            ProtocolManager.setUserAgreeTheProtocol()
            submitPrivacyGrantResult(true)
            mProtocolListener?.onProtocolAgreeEvent()
        })
        stayDialog.show(fragmentManager, "protocol_stay")
    }

    fun setProtocolListener(listener: ProtocolListener?) {
        this.mProtocolListener = listener
    }

    /**
     * Reports the consent result to MobSDK. The outcome is only logged, so a failed submission
     * does not stop the flow and is not retried.
     */
    private fun submitPrivacyGrantResult(granted: Boolean) {
        MobSDK.submitPolicyGrantResult(
            granted,
            object : OperationCallback<Void?>() {
                override fun onComplete(v: Void?) {
                    Trace.d("MobSDK", "隐私协议授权结果提交：成功")
                }

                override fun onFailure(t: Throwable) {
                    Trace.d("MobSDK", "隐私协议授权结果提交：失败")
                }

            })
    }
}
