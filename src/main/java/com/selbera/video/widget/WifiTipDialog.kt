/*
 * Dialog built on BaseDialogFragment with a cancel button and a confirm button, which reports the
 * choice through listener. Each button dismisses the dialog first, allowing state loss, and then
 * calls the matching listener method. A missing button view gets no click handler, and a null
 * listener receives nothing.
 */
package com.selbera.video.widget

import android.os.Bundle
import android.view.View
import com.selbera.video.R
import com.dordenia.common.app.BaseDialogFragment
import lib.base.widget.listener.OnViewClickListener
import lib.common.core.util.ScreenUtils

class WifiTipDialog : BaseDialogFragment() {

    var listener: TipActionListener? = null

    /**
     * Leaves 40dp on each side. For example, if dpToPx(40f) gives 120px on a 1080px screen, the
     * width is 1080 − 240 = 840px, and the result is truncated by toInt.
     */
    override fun getDialogWidth(): Int = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40f) * 2).toInt()

    override fun getLayoutId(): Int = R.layout.dialog_wifi_tip

    override fun initView(view: View, savedInstanceState: Bundle?) {
        view.apply {
            val tipDialogCancelPlay = findViewById<View>(R.id.tip_dialog_tv_cancel_play)
            if (null != tipDialogCancelPlay) {
                tipDialogCancelPlay.setOnClickListener(object : OnViewClickListener() {
                    override fun onViewClick(view: View) {
                        dismissAllowingStateLoss()
                        listener?.onCancel()
                    }

                })
            }

            val tipDialogConfirmPlay = findViewById<View>(R.id.tip_dialog_tv_confirm_play)
            if (null != tipDialogConfirmPlay) {
                tipDialogConfirmPlay.setOnClickListener(object : OnViewClickListener() {
                    override fun onViewClick(view: View) {
                        dismissAllowingStateLoss()
                        listener?.onConfirm()
                    }

                })
            }
        }
    }

    override fun onViewReleased() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface TipActionListener {
        fun onConfirm()
        fun onCancel()
    }
}
