package com.zalnevan.jbui.vpager

import androidx.annotation.IntDef
import androidx.viewpager2.widget.ViewPager2

/**
 * The orientations JBUIViewPager accepts, those of ViewPager2.
 */
@IntDef(ViewPager2.ORIENTATION_HORIZONTAL, ViewPager2.ORIENTATION_VERTICAL)
@Retention(AnnotationRetention.SOURCE)
annotation class JBUIVPOrientation
