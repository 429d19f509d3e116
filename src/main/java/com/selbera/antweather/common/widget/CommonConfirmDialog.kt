/*
 * Single-button confirm dialog, 280 dp wide, whose title, content and button text come from the
 * three string properties. Those are read only in onInitializeView, so they must be set before the
 * view is initialized; null or empty values keep the layout's own text.
 */
package com.selbera.antweather.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.databinding.DialogCommonConfirmBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.UIUtils

class CommonConfirmDialog : KiiBaseDialog<DialogCommonConfirmBinding>() {

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (!titleString.isNullOrEmpty()) {
            binding.commonConfirmDialogTitleView.text = titleString
        }

        if (!contentString.isNullOrEmpty()) {
            binding.commonConfirmDialogContentView.text = contentString
        }

        if (!confirmString.isNullOrEmpty()) {
            binding.commonConfirmDialogConfirmView.text = confirmString
        }

        // The confirm button only dismisses; no callback tells the caller it was pressed.
        binding.commonConfirmDialogConfirmView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    var titleString: String? = null
        set(value) {
            field = value
        }

    var contentString: String? = null
        set(value) {
            field = value
        }

    var confirmString: String? = null
        set(value) {
            field = value
        }

    /**
     * Converted from dp so the width keeps the same physical size across screen densities.
     */
    override fun getDialogWidth(): Int {
        return UIUtils.dp2px(280F).toInt()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogCommonConfirmBinding {
        return DialogCommonConfirmBinding.inflate(inflater, parent, attachToParent)
    }
}
