package com.dordenia.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/**
 * # 屏幕尺寸助手
 * Screen size and density come from SystemUtils; dp values scale by that density.
 */
object UIUtils {

    @JvmStatic
    fun getScreenWidth(): Int = SystemUtils.getScreenWidth()

    // Kotlin callers read both forms; the getter's JVM name keeps it apart from getScreenWidth().
    val screenWidth: Int
        @JvmName("screenWidth") get() = getScreenWidth()

    fun getScreenHeight(): Int = SystemUtils.getScreenHeight()

    fun getScreenDensity(): Float = SystemUtils.getScreenDensity()

    /**
     * dp to px, e.g. 203dp at density 3 gives 609px.
     */
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * getScreenDensity()

    /**
     * Integer dp is widened to Float, so the result keeps fractions, e.g. 3dp at density 2.75
     * gives 8.25px.
     */
    fun dp2px(dp: Int): Float = dp2px(dp.toFloat())

    fun dimensionToPixel(dp: Float): Float = dp2px(dp)

    /**
     * e.g. 609px at density 3 gives 203dp.
     */
    fun px2dp(px: Int): Float = px / getScreenDensity()

    /**
     * Uses the system metrics and font scale rather than the app's resources, e.g. 14sp at scaled
     * density 3 gives 42px.
     */
    fun sp2px(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    fun sp2px(sp: Int): Float = sp2px(sp.toFloat())

    fun spToPixel(sp: Float): Float = sp2px(sp)

    fun getStatusBarHeight(): Int = getSystemDimension("status_bar_height")

    fun getNavigationBarHeight(): Int = getSystemDimension("navigation_bar_height")

    @SuppressLint("DiscouragedApi")
    private fun getSystemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        // A device without this dimen resource gives 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Height of the whole display, system bars included. Without an activity the usable screen
     * height is returned.
     */
    fun getRealScreenHeight(activity: Activity?): Int {
        activity ?: return getScreenHeight()
        // Any failure falls back to the usable height, which leaves out the system bars.
        return runCatching {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.heightPixels
        }.getOrDefault(getScreenHeight())
    }

    /**
     * True when the window's navigation bar background view is laid out and visible.
     */
    fun isNavigationBarCurrentShow(activity: Activity?): Boolean {
        val decorView = activity?.window?.decorView as? ViewGroup ?: return false
        val navigationBar = decorView.findViewById<View>(android.R.id.navigationBarBackground) ?: return false
        // Before the first layout the view still has height 0, so this is false even when the view
        // is visible.
        return navigationBar.visibility == View.VISIBLE && navigationBar.height > 0
    }

    fun getViewWidth(view: View): Int {
        measureUnspecified(view)
        return view.measuredWidth
    }

    fun getViewHeight(view: View): Int {
        measureUnspecified(view)
        return view.measuredHeight
    }

    /**
     * Measures with no size limit, so the result is the size the view wants, not its laid-out
     * size. It overwrites the measured size until the next layout pass.
     */
    private fun measureUnspecified(view: View) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
    }
}
