// Stand-in for the Umeng share SDK (not served by any registry): keeps the chat app's id, which
// the callback activity hands to the chat app's own SDK.
package com.umeng.socialize;

public class PlatformConfig {

    private static volatile String sWeixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return sWeixinAppId;
    }
}
