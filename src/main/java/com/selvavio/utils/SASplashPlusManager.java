package com.selvavio.utils;

import android.app.Activity;

/**
 * Splash-plus (the splash shrinking into a floating view after it closes).
 */
public class SASplashPlusManager {

    /** Implemented by a supplier that can shrink its splash. */
    public interface ZoomCall {
        /**
         * Takes the activity at call time; the interface keeps no reference to it.
         */
        void zoomOut(Activity activity);
    }
}
