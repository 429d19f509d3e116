/* Stand-in for the ad network SDK (not served by any registry): the personalised-ads prompt of
 * the dislike options; only passed around by the app. */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private String name;

    /** The text the dislike dialog shows. */
    public String getName() {
        return name;
    }
}
