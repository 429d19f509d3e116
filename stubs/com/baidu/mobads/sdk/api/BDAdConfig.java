/* Stand-in for the ad network SDK (not served by any registry): init does nothing, as there is
 * no ad to serve. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    private BDAdConfig() {
    }

    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appSid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
