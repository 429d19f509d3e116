/*
 * Shows a two-button tip dialog built from VideoDialogWifiTipsLayoutBinding. Each button first
 * dismisses the dialog and then reports cancel or confirm to the optional listener.
 */
package com.selbera.video.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selbera.video.databinding.VideoDialogWifiTipsLayoutBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.UIUtils

class VideoWifiTipDialog : KiiBaseDialog<VideoDialogWifiTipsLayoutBinding>() {

    interface OnWifiTipDialogListener {
        // 取消
        fun onCancelClick()
        // 确定
        fun onConfirmClick()
    }

    private var mOnWifiTipDialogListener: OnWifiTipDialogListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): VideoDialogWifiTipsLayoutBinding {
        return VideoDialogWifiTipsLayoutBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * The width is the screen width minus 80dp. At a density of 3 on a 1080px screen, that is 1080
     * - 240 = 840px.
     */
    override fun getDialogWidth(): Int {
        return (UIUtils.screenWidth - UIUtils.dp2px(80f)).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.videoDialogButtonCancelView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // 取消
                dismissAllowingStateLoss()
                mOnWifiTipDialogListener?.onCancelClick()
            }
        })
        binding.videoDialogButtonConfirmView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // 确定
                dismissAllowingStateLoss()
                mOnWifiTipDialogListener?.onConfirmClick()
            }
        })
    }

    /**
     * With no listener set, both buttons only dismiss the dialog.
     */
    fun setOnWifiTipDialogListener(listener: OnWifiTipDialogListener?) {
        // 设置监听器
        this.mOnWifiTipDialogListener = listener
    }

}
