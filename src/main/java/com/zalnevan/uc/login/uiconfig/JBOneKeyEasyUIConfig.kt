/*
 * A lighter variant that keeps the SDK's navigation bar and return button and uses a shorter
 * dialog.
 */
package com.zalnevan.uc.login.uiconfig

import com.mobile.auth.gatewayauth.AuthUIConfig

internal class JBOneKeyEasyUIConfig : JBOneKeyBaseUIConfig() {

    override fun getConfigUIHeightWithDp(): Int {
        // A shorter ratio: a width of 280 gives 280*400/290 = 386, against 444 in the base.
        return getConfigUIWidthWithDp() * 400 / 290
    }

    override fun setAuthUIConfigWithDiff(builder: AuthUIConfig.Builder) {
        builder.apply {
            setNavHidden(false)
            setNavReturnHidden(false)
            setLogoOffsetY(18)
            setNumFieldOffsetY(84)
            setSloganOffsetY(134)
            setLogBtnOffsetY(174)
            setPrivacyOffsetY_B(24)
        }
    }

}
