package com.draralio.sdk.ylad.config;

import com.draralio.sdk.ylad.YLAdListener;

/**
 * The SDK's settings: the host app's listener for every ad, none by default.
 */
public class YLAdConfig {
    private static final YLAdConfig INSTANCE = new YLAdConfig();
    private YLAdListener adListener;

    public static YLAdConfig getInstance() {
        return INSTANCE;
    }

    public YLAdListener getAdListener() {
        // Null unless set; callers must check before using it.
        return adListener;
    }
}
