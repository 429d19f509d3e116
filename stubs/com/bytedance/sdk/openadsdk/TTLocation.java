/* Stand-in for the ad network SDK (not served by any registry): a location handed to the SDK;
 * not used. */
package com.bytedance.sdk.openadsdk;

public class TTLocation {
    public TTLocation(double latitude, double longitude) {
    }
}
