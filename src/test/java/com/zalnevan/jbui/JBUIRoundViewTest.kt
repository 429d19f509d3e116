/*
 * Checks the round-view library's JBUIRoundDrawable, JBUIRoundTextView and circle banner indicator
 * inside a bare Activity. One test inflates a layout from the permission module through its
 * binding and reads what the confirm view took from its attributes. Another builds attributes in
 * code so that the radius follows the bounds. The third measures the indicator before and after
 * its dot count changes.
 */
package com.zalnevan.jbui

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnevan.jbui.banner.indicator.JBUICircleBannerIndicator
import com.zalnevan.jbui.round.JBUIRoundDrawable
import com.zalnevan.jbui.round.JBUIRoundTextView
import com.zalnevan.permission.databinding.PermissionDialogPermissionBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JBUIRoundViewTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own resumed Activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun roundTextViewReadsItsAttributesFromTheLayout() {
        val binding = PermissionDialogPermissionBinding.inflate(LayoutInflater.from(activity))
        val confirm = binding.jbPermissionConfirmView
        val background = confirm.background as JBUIRoundDrawable
        assertEquals(Color.parseColor("#2F7CF6"), background.color!!.defaultColor)
        // 20 dp converted to pixels, and the 0.5 px tolerance absorbs rounding.
        val radius = 20 * activity.resources.displayMetrics.density
        assertEquals(radius, background.cornerRadius, 0.5f)
        // a given radius turns off the half-height radius, and children get a clip path once sized
        assertFalse(background.isRadiusAdjustBounds)
        background.setBounds(0, 0, 300, 120)
        // The clip path exists only after setBounds has given the drawable a size.
        assertNotNull(background.childClipPath)

        // jbui_alpha_pressed_enable: a pressed clickable view dims to the default 0.6
        confirm.setOnClickListener { }
        confirm.isPressed = true
        assertEquals(0.6f, confirm.alpha, 0.001f)
        confirm.isPressed = false
        assertEquals(1f, confirm.alpha, 0.001f)
    }

    @Test
    fun circleIndicatorIsMeasuredAgainWhenItsDotsChange() {
        val indicator = JBUICircleBannerIndicator(activity)
        indicator.indicatorConfig.apply { indicatorCount = 2; indicatorNormalSize = 10f; indicatorSelectSize = 10f; indicatorSpace = 5f }
        activity.setContentView(FrameLayout(activity).apply { addView(indicator, FrameLayout.LayoutParams(-2, -2)) })
        shadowOf(Looper.getMainLooper()).idle()
        // Two dots of 10 px with one 5 px gap between them: 2×10 + 5 = 25.
        assertEquals(25, indicator.width)
        indicator.indicatorConfig.indicatorCount = 4
        // The indicator has to be told about the change and the looper idled before it measures
        // again.
        indicator.notifyConfigChanged()
        shadowOf(Looper.getMainLooper()).idle()
        // Four dots and three gaps: 4×10 + 3×5 = 55.
        assertEquals(55, indicator.width)
    }

    @Test
    fun radiusAdjustBoundsMakesAPill() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.jbui_isRadiusAdjustBounds, "true")
            .addAttribute(R.attr.jbui_backgroundColor, "#FF0000")
            .build()
        val view = JBUIRoundTextView(activity, attrs)
        val background = view.background as JBUIRoundDrawable
        background.setBounds(0, 0, 200, 80)
        // Half of the 80 px height gives a 40 px radius.
        assertEquals(40f, background.cornerRadius, 0.001f)
        // the setter ignores a fixed radius while the bounds decide it
        view.setRoundCornerRadius(5f)
        assertEquals(40f, background.cornerRadius, 0.001f)
    }
}
