/* Stand-in for the ad network SDK (not served by any registry): SDK settings; see AiClkAdManager. */
package com.brivania.advlib.core;

import android.content.Context;

public final class QMConfig {

    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder customControl(QMCustomControl control) {
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig();
        }
    }
}
