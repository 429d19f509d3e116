/* Stand-in for the ad network SDK (not served by any registry): one dislike reason; only passed
 * around by the app. */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private String name;

    /** The text the dislike dialog shows. */
    public String getName() {
        return name;
    }
}
