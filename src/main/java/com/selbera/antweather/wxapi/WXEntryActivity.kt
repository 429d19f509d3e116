/*
 * Receives WeChat SDK responses; when JBUserCenterManager.onWechatAuthResponse returns true the
 * activity finishes, otherwise the response goes to WXCallbackActivity.
 */
package com.selbera.antweather.wxapi

import com.zalnevan.uc.JBUserCenterManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {

    override fun onResp(baseResp: BaseResp?) {
        val onResp = JBUserCenterManager.onWechatAuthResponse(baseResp)
        if (onResp) {
            finish()
        } else super.onResp(baseResp)
    }

}
