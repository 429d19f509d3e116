/*
 * Full variant that hides the SDK's navigation bar and return button and adds a custom XML layout.
 * That layout's close, WeChat and SMS views report clicks to mUIListener. The height keeps the
 * base 460/290 ratio. Subclass offsets place the logo, number, slogan and button.
 */
package com.zalnevan.uc.login.uiconfig

import android.view.View
import com.zalnevan.uc.R
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.dordenia.common.assit.OnMultiClickListener

internal class JBOneKeyFullUIConfig : JBOneKeyBaseUIConfig() {

    override fun addAuthRegisterXmlConfig(authHelper: PhoneNumberAuthHelper) {
        authHelper.addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.jbuser_onekey_custom_view, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View) {
                        dealWithFullViewClickAction(this)
                    }
                })
                .build())
    }

    /**
     * mUIListener is read at click time, not at wiring time, so a listener set after the config is
     * applied still gets the events.
     */
    private fun dealWithFullViewClickAction(delegate: AbstractPnsViewDelegate) {

        delegate.findViewById<View>(R.id.jbuser_onekey_close_view).setOnClickListener(
                object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        mUIListener?.onCloseViewClickAction()
                    }
                })
        delegate.findViewById<View>(R.id.jbuser_onekey_type_wechat_view).setOnClickListener(
                object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        // The login types are passed as plain strings: "wechat" here and "sms" for
                        // the phone view.
                        mUIListener?.onOtherLoginClickAction("wechat")
                    }
                })
        delegate.findViewById<View>(R.id.jbuser_onekey_type_phone_view).setOnClickListener(
                object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        mUIListener?.onOtherLoginClickAction("sms")
                    }
                })
    }

    override fun setAuthUIConfigWithDiff(builder: AuthUIConfig.Builder) {
        builder.apply {
            // With the navigation bar hidden, closing goes through the custom layout's close view
            // and onCloseViewClickAction.
            setNavHidden(true)
            setNavReturnHidden(true)
            setPrivacyOffsetY_B(12)
            setLogoOffsetY(18)
            setNumFieldOffsetY(84)
            setSloganOffsetY(130)
            setLogBtnOffsetY(168)
        }
    }

}
