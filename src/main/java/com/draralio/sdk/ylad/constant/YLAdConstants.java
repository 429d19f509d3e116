/*
 * Holds the SDK's constants; AdName lists the kinds of ad it serves, each with the name its config
 * is keyed by.
 */
package com.draralio.sdk.ylad.constant;

public class YLAdConstants {

    /** The kinds of ad the SDK serves; value is the name its config uses. */
    public enum AdName {
        SPLASH("splash"),
        BANNER("banner"),
        EXPRESS_BANNER("express_banner"),
        FEED("feed"),
        FEED_VERTICAL("feed_vertical"),
        VERTICAL_BOX("vertical_box"),
        PRE_PLAYER("pre_player"),
        POST_PLAYER("post_player"),
        PAUSE_PLAYER("pause_player"),
        FULL_SCREEN("full_screen"),
        REWARD_VIDEO("reward_video"),
        H5_INTERSTITIAL("h5_interstitial"),
        FEED_INTERSTITIAL("feed_interstitial"),
        VERTICAL_INTERSTITIAL("vertical_interstitial"),
        PLAYER_INTERSTITIAL("player_interstitial");

        /**
         * The config key, which is also used in ThirdEngine's error message: REWARD_VIDEO from
         * source 26 gives "no reward_video ad from source 26".
         */
        public final String value;

        AdName(String value) {
            this.value = value;
        }
    }
}
