/*
 * Shows a loading tip as a content-width dialog: setToastTips stores the text and onInitializeView
 * later copies it into the inflated layout's label.
 */
package com.dordenia.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.databinding.CommonToastTipLoadingLayoutBinding

class LoadingToast : KiiBaseDialog<CommonToastTipLoadingLayoutBinding>() {
    private var messageText: String? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CommonToastTipLoadingLayoutBinding {
        return CommonToastTipLoadingLayoutBinding.inflate(inflater, parent, attachToParent)
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * The text is copied only here, so a setToastTips call after the view is set up does not
     * change what is shown; null leaves the label empty.
     */
    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.commonToastTipCenterContent.text = messageText
    }

    fun setToastTips(messageText: String?) {
        this.messageText = messageText
    }
}
