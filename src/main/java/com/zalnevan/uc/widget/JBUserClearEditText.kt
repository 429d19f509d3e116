/*
 * An edit text that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. Focus and text changes both go through
 * setClearDrawableVisible, which swaps only the right compound drawable. onTouchEvent clears only
 * while that icon is present.
 */
package com.zalnevan.uc.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zalnevan.uc.R
import com.dordenia.common.resource.ResourceManager

class JBUserClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs), View.OnFocusChangeListener {

    private val mClearDrawable: Drawable? = ResourceManager.getDrawable(R.mipmap.jbuser_icon_clear)
    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (hasFocus()) {
                setClearDrawableVisible(!s.isNullOrEmpty())
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    init {
        // Bounds are set by hand because setCompoundDrawables draws each drawable with the bounds
        // it already has.
        mClearDrawable?.setBounds(0, 0, mClearDrawable.intrinsicWidth, mClearDrawable.intrinsicHeight)
        onFocusChangeListener = this
        addTextChangedListener(mTextWatcher)
        setCompoundDrawables(null, null, null, null)
    }


    private fun setClearDrawableVisible(isVisible: Boolean) {
        // Returns early when the right slot already matches, so repeated text changes do not reset
        // the drawables.
        if ((isVisible && compoundDrawables[2] != null) ||
            (!isVisible && compoundDrawables[2] == null)
        ) {
            return
        }
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            if (isVisible) mClearDrawable else null,
            compoundDrawables[3]
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            // A tap counts when x lies between the icon's left edge and the inner right padding;
            // for example, width 300, totalPaddingRight 60 and paddingRight 10 give 240 < x < 290.
            if (compoundDrawables[2] != null && event.x > width - totalPaddingRight
                && event.x < width - paddingRight
            ) {
                setText("")
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        setClearDrawableVisible(hasFocus && !text.isNullOrEmpty())
    }
}
