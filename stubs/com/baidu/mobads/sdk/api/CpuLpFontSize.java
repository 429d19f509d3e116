/* Stand-in for the ad network SDK (not served by any registry): the font size of the content
 * pages. */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
