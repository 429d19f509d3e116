/* Stand-in for the ad network SDK (not served by any registry): the requested size of an express
 * ad. */
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
