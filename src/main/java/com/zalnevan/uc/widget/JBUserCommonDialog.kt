/*
 * A confirm and cancel dialog whose image, title, content, button labels and click handlers are
 * set through setters and then applied to the views in onInitializeView. The setters only store
 * values in fields, so calls made after the view is initialized do not change what is shown. Most
 * setters return the dialog for chaining, but setImageResource returns nothing and must be a
 * separate statement.
 */
package com.zalnevan.uc.widget

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserDialogCommonBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager

class JBUserCommonDialog : KiiBaseDialog<JbuserDialogCommonBinding>() {

    /**
     * Zero means no image, which hides both the top image and its holder view.
     */
    private var mImageResource: Int = 0
    /**
     * A null title or button label falls back to the default string resource.
     */
    private var mTitleString: String? = null
    private var mContentString: CharSequence? = null
    private var mPositiveString: String? = null
    private var mNegativeString: String? = null
    private var mContentGravity = Gravity.CENTER
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): JbuserDialogCommonBinding {
        return JbuserDialogCommonBinding.inflate(inflater, container, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Either button runs its optional listener first and then always dismisses, allowing state
        // loss so the dismiss does not fail after state has been saved.
        binding.jbuserCommonDialogConfirmView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserCommonDialogCancelView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        // The holder view is shown and hidden together with the image.
        if (mImageResource != 0) {
            binding.jbuserCommonTopImageView.visibility = View.VISIBLE
            binding.jbuserDialogCommonHolderView.visibility = View.VISIBLE
            binding.jbuserCommonTopImageView.setImageResource(mImageResource)
        } else {
            binding.jbuserCommonTopImageView.visibility = View.GONE
            binding.jbuserDialogCommonHolderView.visibility = View.GONE
        }
        binding.jbuserCommonDialogTitleView.text =
            mTitleString ?: ResourceManager.getString(R.string.jbuser_common_dialog_title_string)
        binding.jbuserCommonDialogContentView.text = mContentString
        binding.jbuserCommonDialogContentView.gravity = mContentGravity
        binding.jbuserCommonDialogConfirmView.text =
            mPositiveString ?: ResourceManager.getString(R.string.jbuser_common_confirm_string)
        binding.jbuserCommonDialogCancelView.text =
            mNegativeString ?: ResourceManager.getString(R.string.jbuser_common_cancel_string)
        // LinkMovementMethod lets clickable spans in the content, such as JBUserClickedSpan,
        // respond to taps.
        binding.jbuserCommonDialogContentView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setImageResource(imageResource: Int) {
        mImageResource = imageResource
    }

    fun setTitleString(titleString: String?): JBUserCommonDialog {
        mTitleString = titleString
        return this
    }

    /**
     * Gravity defaults to centered, so a call that leaves it out resets any earlier alignment.
     */
    fun setContentString(
        contentString: CharSequence?,
        gravity: Int = Gravity.CENTER
    ): JBUserCommonDialog {
        mContentString = contentString
        mContentGravity = gravity
        return this
    }

    fun setPositiveString(positiveString: String?): JBUserCommonDialog {
        mPositiveString = positiveString
        return this
    }

    fun setNegativeString(negativeString: String?): JBUserCommonDialog {
        mNegativeString = negativeString
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): JBUserCommonDialog {
        mPositiveClickListener = listener
        return this
    }

    fun setNegativeClickListener(listener: View.OnClickListener?): JBUserCommonDialog {
        mNegativeClickListener = listener
        return this
    }

}
