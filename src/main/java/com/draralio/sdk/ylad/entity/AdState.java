package com.draralio.sdk.ylad.entity;

/**
 * The state of an ad engine; from SUCCESS on the engine holds a loaded ad.
 */
public enum AdState {
    DESTROY(-2),
    ERROR(-1),
    RESET(0),
    REQUEST(1),
    SUCCESS(2),
    RENDER_SUCCESS(3);

    /**
     * Negative values mean error or teardown; 2 and above mean a loaded ad.
     */
    public final int value;

    AdState(int value) {
        this.value = value;
    }
}
