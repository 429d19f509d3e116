package com.draralio.sdk.common.util;

import java.util.Random;

public class YLMathUtil {
    private static final Random RANDOM = new Random();

    /** A random int from 0 to bound - 1. */
    public static int randomInt(int bound) {
        // bound must be positive; nextInt throws IllegalArgumentException otherwise.
        return RANDOM.nextInt(bound);
    }
}
