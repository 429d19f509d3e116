/*
 * Process-wide singleton that holds one lazily created login implementation and an IWXAPI, which
 * must be assigned before it is read.
 */
package com.zalnevan.usercenter.manager

import com.tencent.mm.opensdk.openapi.IWXAPI

object JBUserWXHandleManager {

    private val mJBUserWXLoginImpl by lazy { JBUserWXLoginImpl() }

    fun getWXLoginImpl(): JBUserWXLoginImpl {
        return mJBUserWXLoginImpl
    }

    lateinit var wxApi: IWXAPI
}
