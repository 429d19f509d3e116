/*
 * Single-method callback interface whose ensure() takes no arguments and returns nothing.
 */
package com.selvavio.base;

public interface BaseEnsureListener {
    void ensure();
}
