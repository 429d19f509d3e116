// Stand-in for the UltimateBarX library (not served by any registry): the Java-style entry of the
// bar styling in ../BarConfig.kt. statusBar/navigationBar start a builder that apply() writes to
// the activity window; addStatusBarTopPadding pads a view by the status bar height, once per view.
package com.zackratos.ultimatebarx.ultimatebarx.java

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.BarConfig
import java.util.WeakHashMap

object UltimateBarX {

    private val sPaddedViews = WeakHashMap<View, Boolean>()

    @JvmStatic
    fun statusBar(fragment: Fragment): Operator = Operator(fragment.requireActivity(), true)

    @JvmStatic
    fun statusBar(activity: FragmentActivity): Operator = Operator(activity, true)

    @JvmStatic
    fun navigationBar(fragment: Fragment): Operator = Operator(fragment.requireActivity(), false)

    @JvmStatic
    fun navigationBar(activity: FragmentActivity): Operator = Operator(activity, false)

    /**
     * Adds the status bar height to the top padding, and to a fixed height, so the view's content
     * sits below a transparent status bar. A second call for the same view does nothing.
     */
    @JvmStatic
    fun addStatusBarTopPadding(view: View) {
        if (sPaddedViews.put(view, true) == true) return
        val height = getStatusBarHeight()
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += height
            view.layoutParams = params
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    class Operator internal constructor(private val activity: FragmentActivity, private val statusBar: Boolean) {

        private val config = if (statusBar) {
            BarConfig.ofStatusBar(activity.window)
        } else {
            BarConfig.ofNavigationBar(activity.window)
        }

        fun transparent(): Operator = also { config.transparent() }

        fun color(@ColorInt color: Int): Operator = also { config.color(color) }

        fun colorRes(@ColorRes id: Int): Operator = color(ContextCompat.getColor(activity, id))

        fun light(light: Boolean): Operator = also { config.setLight(light) }

        fun apply() {
            if (statusBar) {
                config.applyToStatusBar(activity.window)
            } else {
                config.applyToNavigationBar(activity.window)
            }
        }
    }
}
