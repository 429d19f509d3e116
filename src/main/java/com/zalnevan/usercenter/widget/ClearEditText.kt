/*
 * An edit text that shows a tappable clear icon in its right compound-drawable slot only while it
 * has focus and holds text, and switches background resources as focus changes. During init the
 * view registers itself as its own focus listener and text watcher. onFocusChange and
 * onTextChanged therefore share the hasFoucs flag, so text edits toggle the icon only while the
 * view is focused. A tap released over the icon area empties the text, and onTextChanged then
 * hides the icon.
 */
package com.zalnevan.usercenter.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import c.q.a.a as CommonConfig

import com.zalnevan.usercenter.R

/**
 * 带清除按钮的EditText
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr),
    View.OnFocusChangeListener, TextWatcher {

    /**
     * This icon is kept even while hidden, because setClearIconVisible moves it in and out of the
     * right slot. setCompoundDrawables does not size drawables, so setClearDrawable must give it
     * bounds first.
     */
    private var mClearDrawable // 删除内容的图标
            : Drawable? = null

    /**
     * These are background resource ids read from XML. A value of 0 means unset, and onFocusChange
     * applies an id only when it is above 0.
     */
    private var focusBg = 0
    private var unFocusBg = 0

    private var hasFoucs = false

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Index 2 is the right slot, so an icon set there in XML becomes the clear icon.
        mClearDrawable = compoundDrawables[2]
        if (mClearDrawable == null) {
            //未设置右侧图标时使用默认的清除图标
            mClearDrawable = ContextCompat.getDrawable(context, R.mipmap.jbuser_icon_clear)
        }
        context.obtainStyledAttributes(
            attrs,
            R.styleable.jbuser_ClearEditTextStyle
        ).apply {
            focusBg = getResourceId(R.styleable.jbuser_ClearEditTextStyle_jbuser_focusBg, focusBg)
            unFocusBg =
                getResourceId(R.styleable.jbuser_ClearEditTextStyle_jbuser_unfocusBg, unFocusBg)
        }
        // The icon starts hidden, so a view created with text shows no icon until it gains focus.
        setClearDrawable(mClearDrawable)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    private fun setClearDrawable(drawable: Drawable?) {
        try {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                setClearIconVisible(false)
            }
        } catch (t: Throwable) {
            if (CommonConfig.a) {
                t.printStackTrace()
            }
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     *
     * @param visible 是否显示清除图标
     */
    private fun setClearIconVisible(visible: Boolean) {
        val right: Drawable? = if (visible) mClearDrawable else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1], right, compoundDrawables[3]
        )
    }

    override fun onFocusChange(v: View, hasFoucs: Boolean) {
        this.hasFoucs = hasFoucs
        if (hasFoucs) {
            if (focusBg > 0) {
                v.setBackgroundResource(focusBg)
            }
            setClearIconVisible(!text.isNullOrEmpty())
        } else {
            // 失去焦点但有内容时保持获取焦点时的背景
            if (text!!.isNotEmpty()) {
                if (focusBg > 0) {
                    v.setBackgroundResource(focusBg)
                }
            } else {
                if (unFocusBg > 0) {
                    v.setBackgroundResource(unFocusBg)
                }
            }
            // The icon is hidden whenever focus leaves, whatever the text.
            setClearIconVisible(false)
        }
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (hasFoucs) {
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        //nothing
    }

    override fun afterTextChanged(s: Editable) {
        //nothing
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // The hit area is the strip between the text's right edge and the right padding.
                // For example, width 300, totalPaddingRight 60 and paddingRight 10 give an x
                // between 240 and 290.
                if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                    setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * A null drawable is ignored and the current icon is kept. A new icon is sized and stays
     * hidden until the next focus or text change.
     */
    fun setRightClearIcon(
        drawable: Drawable?) {
        if (drawable != null) {
            mClearDrawable = drawable
            setClearDrawable(mClearDrawable)
        }
    }
}
