/*
 * Holds the skip container view and its count TextView, which are handed to each splash processor.
 */
package com.selbera.antweather.advertise.splash

import android.view.View
import android.widget.TextView

class SplashSkipView(
    val container: View,
    val countView: TextView,
) {

}
