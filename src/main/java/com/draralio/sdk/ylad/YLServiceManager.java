package com.draralio.sdk.ylad;

import com.draralio.sdk.ylad.entity.AdPageConfig;

/**
 * The SDK's services. The ad configs come from the SDK's config server, which the tree does not
 * name, so no ad name has a config and every engine reports its ad as empty.
 */
public class YLServiceManager {
    /**
     * One shared instance for the whole process.
     */
    private static final AdConfigService CONFIG_SERVICE = new AdConfigService();

    public static AdConfigService getAdConfigService() {
        return CONFIG_SERVICE;
    }

    public static class AdConfigService {
        /** The config of an ad name (YLAdConstants.AdName.value); null when it has none. */
        public AdPageConfig getAdConfig(String name) {
            // Returns null for every name, so every caller must handle a missing config.
            return null;
        }
    }
}
