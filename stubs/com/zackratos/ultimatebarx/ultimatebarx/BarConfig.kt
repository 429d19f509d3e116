// Stand-in for the UltimateBarX library (not served by any registry): status and navigation bar
// styling of an activity window. A transparent status bar lets the content draw under it (pad the
// top view with UltimateBarX.addStatusBarTopPadding); light means dark icons for a light bar.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

class BarConfig private constructor(
    @ColorInt private var color: Int,
    private var transparent: Boolean,
    private var light: Boolean
) {

    fun transparent() {
        transparent = true
        color = Color.TRANSPARENT
    }

    fun color(@ColorInt color: Int) {
        transparent = false
        this.color = color
    }

    fun setLight(light: Boolean) {
        this.light = light
    }

    @Suppress("DEPRECATION")
    internal fun applyToStatusBar(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        val underBar = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = if (transparent) {
            decorView.systemUiVisibility or underBar
        } else {
            decorView.systemUiVisibility and underBar.inv()
        }
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = light
    }

    @Suppress("DEPRECATION")
    internal fun applyToNavigationBar(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = light
    }

    internal companion object {
        /**
         * The bar as the window shows it now.
         */
        @Suppress("DEPRECATION")
        fun ofStatusBar(window: Window): BarConfig {
            val decorView = window.decorView
            val transparent = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
            val light = WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars
            return BarConfig(window.statusBarColor, transparent, light)
        }

        @Suppress("DEPRECATION")
        fun ofNavigationBar(window: Window): BarConfig {
            val light = WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars
            return BarConfig(window.navigationBarColor, false, light)
        }
    }
}

/**
 * Changes the current status bar of the fragment's activity with block and applies it.
 */
fun getStatusBar(fragment: Fragment, block: BarConfig.() -> Unit) {
    val window = fragment.requireActivity().window
    val config = BarConfig.ofStatusBar(window)
    config.block()
    config.applyToStatusBar(window)
}
