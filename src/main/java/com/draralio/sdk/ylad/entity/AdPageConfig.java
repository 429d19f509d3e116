package com.draralio.sdk.ylad.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The config of one ad name: its position name and its ad ids.
 */
public class AdPageConfig {
    /**
     * An empty string and an empty list by default, not null unless reassigned.
     */
    public String position = "";
    public List<AdIDConfig> idConfigs = new ArrayList<>();

    public String getPosition() {
        return position;
    }

    public List<AdIDConfig> getIdConfigs() {
        return idConfigs;
    }
}
