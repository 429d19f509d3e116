/*
 * A confirmation dialog with a title, a message and two buttons, set up through chainable setters
 * whose values are read once in onInitializeView. Setters called after the view is initialized do
 * not change what is shown. Either button runs its optional listener and then dismisses the
 * dialog, allowing state loss. A null title or button label falls back to a string resource, while
 * a null content leaves the message blank.
 */
package com.selbera.antweather.module.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.R
import com.selbera.antweather.databinding.DialogUserCommonBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.UIUtils

class UserCommonDialog : KiiBaseDialog<DialogUserCommonBinding>() {

    private var mTitleString: String? = null
    private var mContentString: String? = null
    private var mPositiveString: String? = null
    private var mNegativeString: String? = null
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogUserCommonBinding {
        return DialogUserCommonBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The caller's listener runs before dismissal, and dismissAllowingStateLoss lets the
        // dismiss go through even if the click arrives after the host has saved its state.
        binding.userDialogProtocolPositiveView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })

        binding.userDialogProtocolNegativeView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })

        // Only the title and the two button labels have resource fallbacks; the content has none.
        binding.userCommonDialogTitleView.text =
            mTitleString ?: ResourceManager.getString(R.string.common_dialog_title_string)
        binding.userCommonDialogContentView.text = mContentString
        binding.userDialogProtocolPositiveView.text =
            mPositiveString ?: ResourceManager.getString(R.string.common_dialog_positive_string)
        binding.userDialogProtocolNegativeView.text =
            mNegativeString ?: ResourceManager.getString(R.string.common_dialog_negative_string)
    }

    override fun getDialogWidth(): Int {
        // 280 dp converted to pixels by UIUtils.dp2px, then truncated to Int.
        return UIUtils.dp2px(280F).toInt()
    }

    /**
     * Each setter stores its value and returns this so calls can be chained; values take effect
     * only if set before onInitializeView runs.
     */
    fun setTitleString(titleString: String?): UserCommonDialog {
        this.mTitleString = titleString
        return this
    }

    fun setContentString(contentString: String?): UserCommonDialog {
        this.mContentString = contentString
        return this
    }

    fun setPositiveString(positiveString: String?): UserCommonDialog {
        this.mPositiveString = positiveString
        return this
    }

    fun setNegativeString(negativeString: String?): UserCommonDialog {
        this.mNegativeString = negativeString
        return this
    }

    fun setPositiveClickListener(positiveClickListener: View.OnClickListener?): UserCommonDialog {
        this.mPositiveClickListener = positiveClickListener
        return this
    }

    fun setNegativeClickListener(negativeClickListener: View.OnClickListener?): UserCommonDialog {
        this.mNegativeClickListener = negativeClickListener
        return this
    }
}
