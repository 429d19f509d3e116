/*
 * Keeps a Button's alpha in step with its pressed and enabled states through a
 * JBUIAlphaViewHelper. The helper reads its settings from the styled attributes in init and holds
 * the alpha rules. The two state overrides call super first and then the helper, so the helper
 * sees the state already applied. The JBUIAlphaViewInterface setters pass straight to the same
 * helper.
 */
package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * A Button whose alpha follows its pressed and enabled states (JBUIAlphaBaseView attributes).
 */
open class JBUIAlphaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : Button(context, attrs, defStyleAttr), JBUIAlphaViewInterface {

    // Still null while the super constructor runs, which may already call the setters below.
    private var mAlphaViewHelper: JBUIAlphaViewHelper? = null

    /**
     * Runs after the Button constructor and uses the same attrs and defStyleAttr, with buttonStyle
     * as the default. Setter calls made by the super constructor found a null helper, were
     * skipped, and are not replayed.
     */
    init {
        mAlphaViewHelper = JBUIAlphaViewHelper(this).apply {
            applyStyledAttributes(context, attrs, defStyleAttr)
        }
    }

    /**
     * Button's own state handling comes first, so the helper reacts to a state already in place.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        mAlphaViewHelper?.onPressedChanged(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mAlphaViewHelper?.onEnabledChanged(this, enabled)
    }

    /**
     * Before init has run these calls have no effect, and later attribute reads do not bring them
     * back.
     */
    override fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        mAlphaViewHelper?.setChangeAlphaWhenPress(changeAlphaWhenPress)
    }

    override fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        mAlphaViewHelper?.setChangeAlphaWhenDisable(changeAlphaWhenDisable)
    }

    override fun setViewAlphaValue(normalAlpha: Float, pressedAlpha: Float, disabledAlpha: Float) {
        mAlphaViewHelper?.setViewAlphaValue(normalAlpha, pressedAlpha, disabledAlpha)
    }
}
