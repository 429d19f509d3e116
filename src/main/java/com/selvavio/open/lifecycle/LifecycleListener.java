package com.selvavio.open.lifecycle;

/**
 * The host activity's lifecycle, as LifecycleFragment passes it on.
 */
public interface LifecycleListener {
    /**
     * Each call comes after the fragment's own handling of that step.
     */
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();
}
