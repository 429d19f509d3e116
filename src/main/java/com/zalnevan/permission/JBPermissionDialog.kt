/*
 * Configurable permission prompt dialog: chained setters only store the image, texts, gravity and
 * listeners in fields. onInitializeView reads those fields to fill the bound layout and wire both
 * buttons, so setters called after it runs do not change what is shown. Each button runs its
 * optional listener and then dismisses the dialog.
 */
package com.zalnevan.permission

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.permission.databinding.PermissionDialogPermissionBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener

/**
 * 类描述：手机权限弹窗
 */
class JBPermissionDialog : KiiBaseDialog<PermissionDialogPermissionBinding>() {

    /**
     * 0 means no image; any other value is passed to setImageResource as a resource id.
     */
    private var mImageResource = 0

    private var mTitleString: CharSequence? = null
    private var mContentString: CharSequence? = null

    private var mContentGravity: Int = Gravity.CENTER
    private var mPositiveString: CharSequence? = null
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeString: CharSequence? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The caller's listener runs first, and the dialog is dismissed whether or not a listener
        // was set.
        binding.jbPermissionConfirmView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.jbPermissionCancelView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })

        // The holder view is shown and hidden together with the top image.
        if (mImageResource != 0) {
            binding.jbPermissionTopImageView.visibility = View.VISIBLE
            binding.jbPermissionHolderView.visibility = View.VISIBLE
            binding.jbPermissionTopImageView.setImageResource(mImageResource)
        } else {
            binding.jbPermissionTopImageView.visibility = View.GONE
            binding.jbPermissionHolderView.visibility = View.GONE
        }

        // A null title or button text falls back to a fixed default, while null content leaves the
        // content view without text.
        binding.jbPermissionTitleView.text = mTitleString ?: "温馨提示"
        binding.jbPermissionContentView.text = mContentString
        binding.jbPermissionContentView.gravity = mContentGravity
        // LinkMovementMethod makes clickable spans in the content respond to taps, so the content
        // can carry links.
        binding.jbPermissionContentView.movementMethod = LinkMovementMethod.getInstance()
        binding.jbPermissionConfirmView.text = mPositiveString ?: "确定"
        binding.jbPermissionCancelView.text = mNegativeString ?: "取消"
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?,
                                attachToParent: Boolean): PermissionDialogPermissionBinding {
        return PermissionDialogPermissionBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Unlike the other setters, this one returns Unit, so it cannot be chained.
     */
    @Suppress("unused")
    fun setImageResource(imageResource: Int) {
        this.mImageResource = imageResource
    }


    fun setTitleString(titleString: CharSequence?): JBPermissionDialog {
        this.mTitleString = titleString
        return this
    }

    /**
     * Gravity defaults to center, so calling this without a gravity resets any earlier choice back
     * to center.
     */
    fun setContentString(contentString: CharSequence?, contentGravity: Int = Gravity.CENTER,
    ): JBPermissionDialog {
        this.mContentString = contentString
        this.mContentGravity = contentGravity
        return this
    }

    fun setPositiveString(positiveString: CharSequence?): JBPermissionDialog {
        this.mPositiveString = positiveString
        return this
    }

    fun setPositiveClickListener(positiveListener: View.OnClickListener?): JBPermissionDialog {
        this.mPositiveClickListener = positiveListener
        return this
    }

    fun setNegativeString(negativeString: CharSequence?): JBPermissionDialog {
        this.mNegativeString = negativeString
        return this
    }

    fun setNegativeClickListener(negativeListener: View.OnClickListener?): JBPermissionDialog {
        this.mNegativeClickListener = negativeListener
        return this
    }

}
