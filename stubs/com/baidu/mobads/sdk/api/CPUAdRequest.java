/* Stand-in for the ad network SDK (not served by any registry): content feed request settings;
 * accepted and not used. */
package com.baidu.mobads.sdk.api;

public final class CPUAdRequest {
    private CPUAdRequest() {
    }

    public static class Builder {
        public Builder setLpDarkMode(boolean dark) {
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            return this;
        }

        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
