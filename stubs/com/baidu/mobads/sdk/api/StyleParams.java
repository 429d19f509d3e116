/* Stand-in for the ad network SDK (not served by any registry): the look of a feed ad view;
 * accepted and not used. */
package com.baidu.mobads.sdk.api;

public final class StyleParams {
    private StyleParams() {
    }

    public static class Builder {
        public Builder setFirstPicWidthDp(int dp) {
            return this;
        }

        public Builder setFirstPicHeightDp(int dp) {
            return this;
        }

        public Builder setFirstPicLeftDp(int dp) {
            return this;
        }

        public Builder setFirstPicTopDp(int dp) {
            return this;
        }

        public Builder setFirstPicRightDp(int dp) {
            return this;
        }

        public Builder setFirstPicBottomDp(int dp) {
            return this;
        }

        public Builder setTitleRightDp(int dp) {
            return this;
        }

        public Builder setTitleFontColor(int color) {
            return this;
        }

        public Builder setBrandFontColor(int color) {
            return this;
        }

        public StyleParams build() {
            return new StyleParams();
        }
    }
}
