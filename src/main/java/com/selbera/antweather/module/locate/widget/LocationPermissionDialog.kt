/*
 * A confirm-or-cancel dialog for the location permission prompt, built on KiiBaseDialog with the
 * DialogLocationBinding layout. Each button reports its choice through the registered listener and
 * then closes the dialog, so the caller sees exactly one callback per button press.
 */
package com.selbera.antweather.module.locate.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selbera.antweather.databinding.DialogLocationBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.UIUtils

class LocationPermissionDialog : KiiBaseDialog<DialogLocationBinding>() {

    /**
     * Implemented by the caller. The two methods match the two buttons.
     */
    interface OnLocationDialogListener {
        fun onLocationCancel()
        fun onLocationConfirm()
    }

    /**
     * Null until setOnLocationDialogListener is called. While it is null, button clicks still
     * dismiss the dialog but notify no one.
     */
    private var mOnLocationDialogListener: OnLocationDialogListener? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogLocationBinding {
        return DialogLocationBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Leaves a 45 dp margin on each side. For example, if dp2px(45f) gives 135 on a
     * 1080-pixel-wide screen, the width is 1080 - 270 = 810.
     */
    override fun getDialogWidth(): Int {
        return (UIUtils.getScreenWidth() - UIUtils.dp2px(45f) * 2).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.dialogLocationTvCancelView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                // The listener is called before dismissing, so it runs while the dialog is still
                // attached.
                mOnLocationDialogListener?.onLocationCancel()
                dismissAllowingStateLoss()
            }
        })

        binding.dialogLocationTvConfirmView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                mOnLocationDialogListener?.onLocationConfirm()
                dismissAllowingStateLoss()
            }
        })
    }

    fun setOnLocationDialogListener(listener: OnLocationDialogListener?) {
        mOnLocationDialogListener = listener
    }
}
