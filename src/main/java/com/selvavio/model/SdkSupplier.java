package com.selvavio.model;

import java.io.Serializable;

/**
 * One supplier of an ad slot, from the slot's entry in the init config: which supplier SDK (tag),
 * its app id and key, and its own slot id there.
 */
public class SdkSupplier implements Serializable {
    /**
     * Empty rather than null by default; findSuppliers overwrites all four from the config.
     */
    public String tag = "";
    public String appId = "";
    public String appKey = "";
    public String adspotId = "";
}
