/*
 * Callbacks for foreground and background changes, both empty by default.
 */
package com.selbera.antweather.start

interface JBForeGListener {

    fun changeToForeground() {

    }

    fun changeToBackground() {

    }
}
