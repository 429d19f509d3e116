package com.draralio.sdk.ylad.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of third-party units, tried in order, with the weight by which the group is picked.
 */
public class AdBottomConfig {
    public int weight;
    /**
     * Empty, not null, by default; an empty list leaves the group no unit to try.
     */
    public List<AdBottom> bottomEntities = new ArrayList<>();

    public int getWeight() {
        return weight;
    }

    public List<AdBottom> getBottomEntities() {
        return bottomEntities;
    }
}
