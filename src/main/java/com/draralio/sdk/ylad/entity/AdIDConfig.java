package com.draralio.sdk.ylad.entity;

import java.util.ArrayList;

/**
 * An ad id (mtid) and the third-party groups that back it.
 */
public class AdIDConfig {
    public String mtid;
    /**
     * Empty, not null, by default; the field is public and may be replaced.
     */
    public ArrayList<AdBottomConfig> conf = new ArrayList<>();

    public String getMtid() {
        return mtid;
    }

    public ArrayList<AdBottomConfig> getConf() {
        return conf;
    }
}
