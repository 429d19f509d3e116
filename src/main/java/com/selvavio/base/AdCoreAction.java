/*
 * Declares the load, show and destroy operations that an ad object exposes.
 */
package com.selvavio.base;

public interface AdCoreAction {
    void loadOnly();

    void show();

    void destroy();
}
