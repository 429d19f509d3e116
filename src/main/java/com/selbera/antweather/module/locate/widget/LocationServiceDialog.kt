/*
 * A confirm-or-cancel dialog about the device location service, built on KiiBaseDialog with the
 * DialogLocationServiceBinding layout. Apart from the layout and view IDs, it behaves the same as
 * LocationPermissionDialog. It has its own nested listener interface, so a listener written for
 * one dialog cannot be passed to the other.
 */
package com.selbera.antweather.module.locate.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selbera.antweather.databinding.DialogLocationServiceBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.UIUtils

class LocationServiceDialog : KiiBaseDialog<DialogLocationServiceBinding>() {

    interface OnLocationDialogListener {
        fun onLocationCancel()
        fun onLocationConfirm()
    }

    /**
     * Stays null unless the caller registers a listener. With no listener, both buttons only close
     * the dialog.
     */
    private var mOnLocationDialogListener: OnLocationDialogListener? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogLocationServiceBinding {
        return DialogLocationServiceBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Screen width minus a 45 dp margin on each side, rounded down to whole pixels by toInt().
     */
    override fun getDialogWidth(): Int {
        return (UIUtils.getScreenWidth() - UIUtils.dp2px(45f) * 2).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.dialogLocationServiceTvCancelView.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                // The listener is notified first, then the dialog dismisses itself. The caller
                // therefore does not need to close it.
                mOnLocationDialogListener?.onLocationCancel()
                dismissAllowingStateLoss()
            }
        })

        binding.dialogLocationServiceTvConfirmView.setOnClickListener(object : OnMultiClickListener(){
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
