/*
 * Two-button dialog set up through chainable setters that keep texts, listeners and
 * negative-button visibility in fields; onInitializeView then copies them onto the bound views.
 * Because the text and visibility fields are read only there, setting them after initialization
 * does not change what is shown. Null title and button texts fall back to string resources, while
 * a null content leaves the content view empty.
 */
package com.selbera.antweather.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.selbera.antweather.R
import com.selbera.antweather.databinding.DialogCommonStyleLayoutBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager

class CommonDialog(): KiiBaseDialog<DialogCommonStyleLayoutBinding>() {

    /**
     * Either listener may stay null, in which case clicking the matching button does nothing.
     */
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null
    private var mTitleString: String? = null
    private var mContentString: String? = null
    private var mPositiveString: String? = null
    private var mNegativeString: String? = null
    /**
     * Defaults to true, so both buttons show unless setShowNegativeButton(false) is called.
     */
    private var mShowNegativeButton: Boolean = true

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Clicks only forward to the stored listeners, read at click time, so a listener set later
        // still takes effect; nothing here dismisses the dialog.
        binding.dialogProtocolPositiveView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPositiveClickListener?.onClick(v)
            }
        })
        binding.dialogProtocolNegativeView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mNegativeClickListener?.onClick(v)
            }
        })

        binding.commonDialogTitleView.text = mTitleString ?: ResourceManager.getString(R.string.common_dialog_title_string)
        binding.commonDialogContentView.text = mContentString

        binding.dialogProtocolPositiveView.text = mPositiveString ?: ResourceManager.getString(R.string.common_dialog_positive_string)
        binding.dialogProtocolNegativeView.text = mNegativeString ?: ResourceManager.getString(R.string.common_dialog_negative_string)

        // isVisible false sets GONE, so a hidden negative button gives up its space in the layout.
        binding.dialogProtocolNegativeView.isVisible = mShowNegativeButton
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogCommonStyleLayoutBinding {
        return DialogCommonStyleLayoutBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Each setter returns this so calls can be chained before the dialog is shown.
     */
    fun setTitleString(title: String?): CommonDialog {
        this.mTitleString = title
        return this
    }

    fun setContentString(content: String?): CommonDialog {
        this.mContentString = content
        return this
    }

    fun setPositiveString(positiveTips: String?): CommonDialog {
        this.mPositiveString = positiveTips
        return this
    }

    fun setNegativeString(negativeTips: String?): CommonDialog {
        this.mNegativeString = negativeTips
        return this
    }

    fun setShowNegativeButton(show: Boolean): CommonDialog {
        this.mShowNegativeButton = show
        return this
    }

    fun setPositiveClickListener(clickListener: View.OnClickListener?): CommonDialog {
        this.mPositiveClickListener = clickListener
        return this
    }

    fun setNegativeClickListener(clickListener: View.OnClickListener?): CommonDialog {
        this.mNegativeClickListener = clickListener
        return this
    }
}
