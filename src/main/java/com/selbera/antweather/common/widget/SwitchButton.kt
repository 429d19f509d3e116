package com.selbera.antweather.common.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton
import com.dordenia.common.utils.UIUtils

/**
 * An on/off switch: a rounded track with a round thumb at its end side. A click toggles it, the
 * thumb slides over, and the OnCheckedChangeListener is told.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CompoundButton(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTrackRect = RectF()
    private val mTrackWidth = UIUtils.dp2px(44f)
    private val mTrackHeight = UIUtils.dp2px(26f)
    private val mThumbMargin = UIUtils.dp2px(2f)
    private val mColorEvaluator = ArgbEvaluator()
    /**
     * Kept so setCheckedImmediatelyNoEvent can restore the listener after muting it.
     */
    private var mListener: OnCheckedChangeListener? = null
    private var mAnimator: ValueAnimator? = null

    // 0 = thumb at the off end, 1 = thumb at the on end.
    private var mProgress = 0f

    // CompoundButton calls setChecked from its constructor, before this class is set up.
    private var mReady = false

    init {
        isClickable = true
        // Takes the state set during construction with no animation.
        mProgress = if (isChecked) 1f else 0f
        mReady = true
    }

    override fun setChecked(checked: Boolean) {
        // Read before super, because afterwards isChecked already equals checked.
        val changed = checked != isChecked
        super.setChecked(checked)
        if (mReady && changed) {
            mAnimator?.cancel()
            // Starts from the current mProgress, so reversing mid-way continues from where the
            // thumb is.
            mAnimator = ValueAnimator.ofFloat(mProgress, if (checked) 1f else 0f).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    mProgress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    /** Sets the state without animation and without telling the listener. */
    fun setCheckedImmediatelyNoEvent(checked: Boolean) {
        // The listener is removed only around the state change, so no callback fires.
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(mListener)
        // Must follow isChecked: setChecked has just started an animator, which is stopped here
        // and the thumb snapped into place.
        mAnimator?.cancel()
        mProgress = if (checked) 1f else 0f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always asks for the track size plus padding, whatever is in the view.
        val width = (mTrackWidth + paddingLeft + paddingRight).toInt()
        val height = (mTrackHeight + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The switch keeps its own size and sits at the end of a wider view, centred vertically.
        val right = (width - paddingRight).toFloat()
        // Example: a 40 dp tall view with no padding gives top = (40 - 26) / 2 = 7 dp.
        val top = paddingTop + (height - paddingTop - paddingBottom - mTrackHeight) / 2
        mTrackRect.set(right - mTrackWidth, top, right, top + mTrackHeight)
        val radius = mTrackHeight / 2
        mPaint.color = mColorEvaluator.evaluate(mProgress, COLOR_OFF, COLOR_ON) as Int
        // Set after color, because setColor also replaces the alpha.
        mPaint.alpha = if (isEnabled) 255 else 128
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint)

        mPaint.color = Color.WHITE
        mPaint.alpha = if (isEnabled) 255 else 128
        // The thumb centre moves from 13 dp to 31 dp from the track's left edge, an 18 dp travel
        // at progress 1.
        val thumbX = mTrackRect.left + radius + (mTrackWidth - 2 * radius) * mProgress
        canvas.drawCircle(thumbX, mTrackRect.centerY(), radius - mThumbMargin, mPaint)
    }

    private companion object {
        const val ANIMATION_DURATION = 200L
        val COLOR_OFF = Color.parseColor("#D6D6D6")
        val COLOR_ON = Color.parseColor("#3C8CF0")
    }
}
