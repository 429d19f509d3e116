/* Stand-in for the ad network SDK (not served by any registry): banner state callbacks; see ui/banner/Banner. */
package com.brivania.advlib.core;

public class ICliUtils {
    public interface BannerStateListener {
    }
}
