/*
 * Shows a bottom-anchored sheet, as wide as the screen, for changing an avatar. It offers three
 * choices: take a picture, pick a picture, or cancel. Every choice closes the sheet with
 * dismissAllowingStateLoss. The two picture choices first call the registered listener. That
 * listener is read at click time, so it can be set at any point before a tap. If no listener is
 * set, these taps only close the sheet.
 */
package com.zalnevan.uc.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserDialogModifyAvatarBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.UIUtils

class JBUserCenterModifyAvatarDialog : KiiBaseDialog<JbuserDialogModifyAvatarBinding>() {

    /**
     * Nullable and null until setModifyAvatarListener is called. The safe-call at each click skips
     * the callback while it is null.
     */
    private var modifyAvatarListener: JBUserModifyAvatarListener? = null

    override fun inflateBinding(inflater: LayoutInflater,
                                parent: ViewGroup?,
                                attachToParent: Boolean): JbuserDialogModifyAvatarBinding {
        return JbuserDialogModifyAvatarBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * The width comes from UIUtils.getScreenWidth, so the sheet spans the whole screen. Bottom
     * gravity then anchors it to the lower edge.
     */
    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.jbuser_JBPickerAnim
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.jbuserProfileModifyCancelView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.jbuserProfileTakePicture.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The callback runs before the dismiss call, so the listener is notified while the
                // dialog is still showing.
                modifyAvatarListener?.onModifyAvatarWithTakePicture()
                dismissAllowingStateLoss()
            }
        })

        binding.jbuserProfilePickPicture.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                modifyAvatarListener?.onModifyAvatarWithPickPicture()
                dismissAllowingStateLoss()
            }
        })
    }

    fun setModifyAvatarListener(listener: JBUserModifyAvatarListener?) {
        this.modifyAvatarListener = listener
    }

    /**
     * The host implements this. Exactly one of the two methods fires for each picture tap, and a
     * cancel tap calls neither.
     */
    interface JBUserModifyAvatarListener {
        fun onModifyAvatarWithTakePicture()
        fun onModifyAvatarWithPickPicture()
    }

}
