/*
 * Supplies the app logo and the protocol URLs and pages that JBUserCenterCbManager asks for.
 */
package com.zalnevan.uc.cbmgr

import androidx.annotation.DrawableRes

interface JBUserCenterConfigCallback {

    @DrawableRes
    fun getAppLogoIconResId(): Int

    fun getSecureProtocolUrl(): String?

    fun getUserProtocolUrl(): String?

    fun startSecureProtocolPage()

    fun startUserProtocolPage()

}
