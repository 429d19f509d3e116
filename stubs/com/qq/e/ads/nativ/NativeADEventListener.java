/* Stand-in for the ad network SDK (not served by any registry): see NativeUnifiedADData. */
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
