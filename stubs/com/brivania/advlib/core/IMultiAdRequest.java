/* Stand-in for the ad network SDK (not served by any registry): see AiClkAdManager. */
package com.brivania.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
