/*
 * Shows the protocol consent dialog in one of two wordings, and makes the service and privacy
 * agreement names in its body text tappable. The caller picks the wording with setDialogType and
 * supplies the button callbacks. onInitializeView reads the type once to choose the title, the
 * button labels and the body. dealWithHighLightText then puts a ProtocolClickSpan over each
 * agreement name, and a tap on one opens the matching page through ProtocolUtils. The type must be
 * set before the view is initialized, but the listeners are only looked up when a button is
 * clicked.
 */
package com.selbera.antweather.entry.protocol

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selbera.antweather.R
import com.selbera.antweather.databinding.DialogProtocolStyleLayoutBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager

class ProtocolDialog : KiiBaseDialog<DialogProtocolStyleLayoutBinding>() {

    companion object {
        const val DIALOG_PROTOCOL_TYPE_FIRST = 0x00000000
        const val DIALOG_PROTOCOL_TYPE_STAY = 0x00000001
    }

    /**
     * Read once in onInitializeView, where any value other than DIALOG_PROTOCOL_TYPE_STAY gives
     * the first-time wording.
     */
    private var mDialogType = DIALOG_PROTOCOL_TYPE_FIRST

    /**
     * These are called from the button handlers at click time, so setting them after the view is
     * built still works; while one is null, its button does nothing.
     */
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogProtocolStyleLayoutBinding {
        return DialogProtocolStyleLayoutBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.dialogProtocolPositiveView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                mPositiveClickListener?.onClick(view)
            }
        })

        binding.dialogProtocolNegativeView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                mNegativeClickListener?.onClick(view)
            }
        })



        // The stay wording uses its own title and body, and offers agree-and-use or exit-app
        // instead of agree or disagree.
        val isStayType = mDialogType == DIALOG_PROTOCOL_TYPE_STAY
        binding.dialogProtocolTitleView.text = ResourceManager.getString(
            if (isStayType) {
                R.string.dialog_protocol_title_continue
            } else {
                R.string.dialog_protocol_title
            }
        )
        binding.dialogProtocolPositiveView.text = if (isStayType) {
            ResourceManager.getString(R.string.dialog_protocol_agree_and_use)
        } else {
            ResourceManager.getString(R.string.dialog_protocol_agree)
        }
        binding.dialogProtocolNegativeView.text = if (isStayType) {
            ResourceManager.getString(R.string.dialog_protocol_exit_app)
        } else {
            ResourceManager.getString(R.string.dialog_protocol_disagree)
        }

        val contentRes = ResourceManager.getString(
            if (isStayType) {
                R.string.dialog_protocol_content_for_stay
            } else {
                R.string.dialog_protocol_content
            }
        )
        val serviceAgreement = ResourceManager.getString(R.string.dialog_protocol_service_agreement)
        val privacyAgreement = ResourceManager.getString(R.string.dialog_protocol_privacy_agreement)

        binding.dialogProtocolContentView.text =
            dealWithHighLightText(contentRes, serviceAgreement, privacyAgreement)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the agreement names would open nothing.
        binding.dialogProtocolContentView.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Returns null for a null or empty body. Otherwise it returns the body with a
     * ProtocolClickSpan over the first match of each non-empty name, and a name that is not found
     * stays plain. For example, the body "Read the Terms and Privacy" with service name "Terms"
     * gets a service span from 9 to 14.
     */
    private fun dealWithHighLightText(
        rawText: String?,
        serviceText: String?,
        privacyText: String?
    ): SpannableString? {
        if (rawText.isNullOrEmpty()) {
            return null
        }

        val spannableString = SpannableString(rawText)
        if (serviceText.isNullOrEmpty() && privacyText.isNullOrEmpty()) {
            return spannableString
        }

        if (!serviceText.isNullOrEmpty()) {
            val indexOf = spannableString.indexOf(serviceText)
            if (indexOf != -1) {
                spannableString.setSpan(
                    ProtocolClickSpan(ProtocolClickSpan.TYPE_SERVICE_AGREEMENT),
                    indexOf,
                    indexOf + serviceText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        if (!privacyText.isNullOrEmpty()) {
            val indexOf = spannableString.indexOf(privacyText)
            if (indexOf != -1) {
                spannableString.setSpan(
                    ProtocolClickSpan(ProtocolClickSpan.TYPE_PRIVACY_AGREEMENT),
                    indexOf,
                    indexOf + privacyText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

    /**
     * Sends a tap to one of the two pages by its type; a type that matches neither constant
     * ignores the tap.
     */
    class ProtocolClickSpan(private val type: Int) : ClickableSpan() {
        companion object {
            const val TYPE_SERVICE_AGREEMENT = 0x00000000
            const val TYPE_PRIVACY_AGREEMENT = 0x00000001
        }

        override fun onClick(widget: View) {
            if (type == TYPE_SERVICE_AGREEMENT) {
                ProtocolUtils.enterUserAgreementPage()
            } else if (type == TYPE_PRIVACY_AGREEMENT) {
                ProtocolUtils.enterPrivacyPolicyPage()
            }
        }

        /**
         * Replaces the default link look without calling super, so the span always draws in this
         * fixed color and with no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#1A7DC2")
            ds.isUnderlineText = false
        }

    }

    /**
     * Returns this so the call can be chained onto the constructor, as ProtocolHelper does.
     */
    fun setDialogType(type: Int): ProtocolDialog {
        this.mDialogType = type
        return this
    }

    fun setPositiveClickListener(clickListener: View.OnClickListener?) {
        this.mPositiveClickListener = clickListener
    }

    fun setNegativeClickListener(clickListener: View.OnClickListener?) {
        this.mNegativeClickListener = clickListener
    }

}
