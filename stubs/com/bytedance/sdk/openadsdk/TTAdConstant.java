/* Stand-in for the ad network SDK (not served by any registry): the constants the app names.
 * Image modes 5 and 15 are the video modes (the app compares imageMode with these literals
 * elsewhere). */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int IMAGE_MODE_VIDEO = 5;
    public static final int IMAGE_MODE_VIDEO_VERTICAL = 15;

    private TTAdConstant() {
    }
}
