// Stand-in for the Aliyun number-auth SDK (not served by any registry): the look of the login
// page. The stand-in never shows that page, so the builder keeps none of the values.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {

    public static class Builder {

        public Builder setLightColor(boolean value) { return this; }
        public Builder setDialogBottom(boolean value) { return this; }
        public Builder setPackageName(String value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setNavTextColor(int value) { return this; }
        public Builder setNavTextSizeDp(int value) { return this; }
        public Builder setNavColor(int value) { return this; }
        public Builder setNavReturnImgDrawable(Drawable value) { return this; }
        public Builder setNavHidden(boolean value) { return this; }
        public Builder setNavReturnHidden(boolean value) { return this; }
        public Builder setWebNavColor(int value) { return this; }
        public Builder setWebNavTextColor(int value) { return this; }
        public Builder setWebNavTextSizeDp(int value) { return this; }
        public Builder setWebViewStatusBarColor(int value) { return this; }
        public Builder setWebNavReturnImgDrawable(Drawable value) { return this; }
        public Builder setAppPrivacyOne(String first, String second) { return this; }
        public Builder setAppPrivacyColor(int first, int second) { return this; }
        public Builder setPrivacyTextSizeDp(int value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setPrivacyOffsetY_B(int value) { return this; }
        public Builder setVendorPrivacyPrefix(String value) { return this; }
        public Builder setVendorPrivacySuffix(String value) { return this; }
        public Builder setCheckboxHidden(boolean value) { return this; }
        public Builder setSwitchAccHidden(boolean value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setLogoOffsetY(int value) { return this; }
        public Builder setLogoImgDrawable(Drawable value) { return this; }
        public Builder setNumberSizeDp(int value) { return this; }
        public Builder setNumFieldOffsetY(int value) { return this; }
        public Builder setSloganTextSizeDp(int value) { return this; }
        public Builder setSloganTextColor(int value) { return this; }
        public Builder setSloganOffsetY(int value) { return this; }
        public Builder setLogBtnWidth(int value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int value) { return this; }
        public Builder setLogBtnTextSizeDp(int value) { return this; }
        public Builder setLogBtnOffsetY(int value) { return this; }
        public Builder setDialogWidth(int value) { return this; }
        public Builder setDialogHeight(int value) { return this; }
        public Builder setScreenOrientation(int value) { return this; }
        public Builder setAuthPageActIn(String first, String second) { return this; }
        public Builder setAuthPageActOut(String first, String second) { return this; }

        /**
         * This stub's create gives an empty config, since every setter above drops its value. The
         * real builder carries the chosen texts, colours, sizes and offsets into the config that
         * PhoneNumberAuthHelper.setAuthUIConfig applies to its login page.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
