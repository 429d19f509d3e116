/*
 * SDK-wide static values: orientation codes, the version string returned by getSDKVersion, and
 * several strings that are not final and so can be reassigned.
 */
package com.selvavio.open.api;

public class StarsConstant {

    public static int PORTRAIT = 1;//竖屏
    public static int LANDSCAPE = 2;//横屏

    public static String SDK_VERSION = "1.0.20";

    public static String APP_SECRET = "app_secret";//后台秘钥

    public static String WX_APP_ID = "";//开发者微信后台id


    public static String UA = "";//UA信息


    public static String DevicesInfo = "";//设备信息
}
