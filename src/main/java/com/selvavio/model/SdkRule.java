/*
 * Serializable rule record; every field except percent starts non-null, as an empty string, empty
 * list or zero.
 */
package com.selvavio.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SdkRule implements Serializable {
    public double percent;
    public String tag = "";
    public ArrayList<Integer> sort = new ArrayList<>();
    public int lowLimit = 0;
    public int highLimit = 0;
    public ArrayList<SdkSupplier> sortedSuppliers = new ArrayList<>();
}
