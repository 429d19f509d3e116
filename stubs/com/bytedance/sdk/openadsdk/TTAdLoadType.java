/* Stand-in for the ad network SDK (not served by any registry): the load type of a request. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
