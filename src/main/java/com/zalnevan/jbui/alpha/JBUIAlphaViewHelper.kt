/*
 * Sets a view's alpha from its pressed and enabled state, using a normal alpha of 1.0 plus a
 * pressed alpha and a disabled alpha, each behaviour switched on separately. applyStyledAttributes
 * loads the switches and values from XML. onEnabledChanged and onPressedChanged compute and write
 * the alpha from those flags, and the setters change flags or values. The target is held through a
 * WeakReference, so every method that touches it returns quietly once the view is gone.
 */
package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalnevan.jbui.R
import java.lang.ref.WeakReference

class JBUIAlphaViewHelper(
    target: View,
    private var mPressedAlpha: Float = 0.6f,
    private var mDisabledAlpha: Float = 0.6f
) {
    private val mTarget = WeakReference<View>(target)

    private var mNormalAlpha: Float = 1.0f

    private var mChangeAlphaWHenDisable = false

    private var mChangeAlphaWhenPress = false

    fun applyStyledAttributes(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) {
        // A null context leaves every field unchanged. Any exception is printed and swallowed.
        // When an attribute is absent, pressed and disabled alpha become 0.6f, replacing
        // constructor values.
        try {
            if (context == null) return
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.JBUIAlphaBaseView,
                defStyleAttr, 0
            )
            mChangeAlphaWhenPress = a.getBoolean(
                R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_enable,
                false
            )
            mPressedAlpha = a.getFloat(
                R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_value,
                0.6f
            )
            mChangeAlphaWHenDisable = a.getBoolean(
                R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_enable,
                false
            )
            mDisabledAlpha = a.getFloat(
                R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_value,
                0.6f
            )
            a.recycle()
        } catch (err: Throwable) {
            err.printStackTrace()
        }
    }

    /**
     * With disable-alpha off, the target always returns to the normal alpha. When the call comes
     * from a view other than the target, the target's enabled flag is synced first.
     */
    fun onEnabledChanged(current: View, enabled: Boolean) {
        val target = mTarget.get() ?: return
        val alpha = if (mChangeAlphaWHenDisable) {
            if (enabled) mNormalAlpha else mDisabledAlpha
        } else {
            mNormalAlpha
        }
        if (current != target) {
            if (target.isEnabled != enabled) {
                target.isEnabled = enabled
            }
        }
        target.alpha = alpha
    }

    fun onPressedChanged(current: View, pressed: Boolean) {
        val target = mTarget.get() ?: return
        // Example with defaults: enabled, clickable, press-alpha on and pressed gives 0.6f, and
        // releasing gives 1.0f. A disabled view with disable-alpha off keeps its alpha untouched.
        if (current.isEnabled) {
            target.alpha =
                if (mChangeAlphaWhenPress && pressed && current.isClickable) mPressedAlpha else mNormalAlpha
        } else {
            if (mChangeAlphaWHenDisable) {
                target.alpha = mDisabledAlpha
            }
        }
    }

    fun setChangeAlphaWhenDisable(changeAlphaWHenDisable: Boolean) {
        mChangeAlphaWHenDisable = changeAlphaWHenDisable
        val target = mTarget.get() ?: return
        // Reapplies at once, passing the target itself so only its alpha changes.
        onEnabledChanged(target, target.isEnabled)
    }

    fun setViewAlphaValue(
        normalAlpha: Float,
        pressedAlpha: Float,
        disabledAlpha: Float
    ) {
        // Each value outside 0..1 is skipped on its own: (1.2f, 0.5f, 0.3f) keeps normal and
        // updates the other two. Nothing is redrawn until the next state change.
        if (checkAlphaValue(normalAlpha)) {
            mNormalAlpha = normalAlpha
        }
        if (checkAlphaValue(pressedAlpha)) {
            mPressedAlpha = pressedAlpha
        }
        if (checkAlphaValue(disabledAlpha)) {
            mDisabledAlpha = disabledAlpha
        }
    }

    private fun checkAlphaValue(value: Float): Boolean = value in 0.0f..1.0f

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        mChangeAlphaWhenPress = changeAlphaWhenPress
    }
}
