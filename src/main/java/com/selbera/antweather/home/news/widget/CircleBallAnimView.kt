/*
 * Draws two coloured balls that swap places horizontally in a loop, growing or shrinking as they
 * cross, with their overlap filled in a third colour. During construction, styled attributes are
 * read, clamped to valid ranges, and turned into paints, a travel distance and a ValueAnimator, in
 * that order. The animator runs from attach to detach. Its 0–1 fraction drives onDraw, which
 * places both centres, scales the radii by phase and intersects the two circle paths. Each run or
 * repeat flips mIsLeftToRight so the balls trade roles for the next crossing.
 */
package com.selbera.antweather.home.news.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.selbera.antweather.R
import com.dordenia.common.utils.UIUtils
import kotlin.math.max

class CircleBallAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,) : View(context, attrs, defStyleAttr) {

    private val DEFAULT_BALL_RADIUS = UIUtils.dp2px(6f)

    private val DEFAULT_BALL_GAP = UIUtils.dp2px(0.8f)

    /**
     * Radius multiplier, mid-crossing, for the ball moving right to left; below 1 it shrinks.
     */
    private val DEFAULT_RIGHT_TO_LEFT_SCALE = 0.7f

    /**
     * Radius multiplier, mid-crossing, for the ball moving left to right; above 1 it grows.
     */
    private val DEFAULT_LEFT_TO_RIGHT_SCALE = 1.3f

    private val DEFAULT_LEFT_BALL_COLOR = Color.parseColor("#FF4040")

    private val DEFAULT_RIGHT_BALL_COLOR = Color.parseColor("#00EEEE")

    private val DEFAULT_MIXED_BALL_COLOR = Color.BLACK

    /**
     * Milliseconds for one one-way crossing.
     */
    private val DEFAULT_ONCE_DURATION = 350

    /**
     * When above zero, this is the start delay before each crossing; zero switches the animator to
     * infinite repeats with no delay.
     */
    private val DEFAULT_PAUSE_DURATION = 80

    /**
     * Radii ramp from normal size to the scaled size over fractions 0 to this value.
     */
    private val DEFAULT_START_FRACTION_SCALE = 0.2f

    /**
     * From this fraction to 1, radii ramp back to normal size.
     */
    private val DEFAULT_END_FRACTION_SCALE = 0.8f

    /**
     * One dp in pixels, added as slack to the measured size.
     */
    private val PIX_PER_DIP = UIUtils.dp2px(1f)

    /**
     * Latest animatedFraction, from 0 to 1, read by onDraw.
     */
    private var mAnimatorFraction = 0.0f

    private var mLeftBallRadius = DEFAULT_BALL_RADIUS

    private var mRightBallRadius = DEFAULT_BALL_RADIUS

    private var mLeftBallColor = DEFAULT_LEFT_BALL_COLOR

    private var mRightBallColor = DEFAULT_RIGHT_BALL_COLOR

    private var mMixBallColor = DEFAULT_MIXED_BALL_COLOR

    private var mOnceDuration = DEFAULT_ONCE_DURATION

    private var mPauseDuration = DEFAULT_PAUSE_DURATION

    private var mBallGap = DEFAULT_BALL_GAP

    private var mRtlScale = DEFAULT_RIGHT_TO_LEFT_SCALE

    private var mLtrScale = DEFAULT_LEFT_TO_RIGHT_SCALE

    private var mStartFraction = DEFAULT_START_FRACTION_SCALE

    private var mEndFraction = DEFAULT_END_FRACTION_SCALE

    /**
     * These paints get default colours here; initializePaintStatus reassigns them once the
     * attributes are known.
     */
    private val mLeftBallPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = mLeftBallColor
    }

    private val mRightBallPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = mRightBallColor
    }

    private val mMixBallPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = mMixBallColor
    }

    /**
     * Gap plus both radii, so each ball's centre ends exactly where the other started.
     */
    private var mBallDistance = 0f

    private val mLtrPath = Path()

    private val mRtlPath = Path()

    private val mMixPath = Path()

    /**
     * Picks which ball's radius and paint fill the left-starting slot; it is flipped on each start
     * and repeat.
     */
    private var mIsLeftToRight = true

    private val mValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Set by onAnimationCancel so the following onAnimationEnd does not restart the animator.
     */
    private var mAnimatorCanceled = false

    /**
     * Order matters: validation must follow attribute reading, and the distance, paints and
     * animator must use the validated values.
     */
    init {
        dealWithStyledAttributes(context, attrs)
        makeSureVariablesValid()
        setBallOnceMoveDistance()
        initializePaintStatus()
        initializeAnimation()
    }

    /**
     * Each attribute falls back to the field's current value; on any exception, the values read so
     * far are kept.
     */
    private fun dealWithStyledAttributes(context: Context, attrs: AttributeSet?) {
        try {
            attrs?.let {
                val styledAttributes = context.obtainStyledAttributes(
                    it,
                    R.styleable.CircleBallAnimView)
                mLeftBallRadius =
                    styledAttributes.getDimension(R.styleable.CircleBallAnimView_leftBallRadius,
                        mLeftBallRadius)// 左球

                mRightBallRadius =
                    styledAttributes.getDimension(R.styleable.CircleBallAnimView_rightBallRadius,
                        mRightBallRadius)// 右球

                mBallGap =
                    styledAttributes.getDimension(R.styleable.CircleBallAnimView_ballGap, mBallGap)// 球间距

                mRtlScale =
                    styledAttributes.getFloat(R.styleable.CircleBallAnimView_rightToLeftScale,
                        mRtlScale)// 球缩放系数

                mLtrScale =
                    styledAttributes.getFloat(R.styleable.CircleBallAnimView_leftToRightScale,
                        mLtrScale)// 球缩放系数

                mLeftBallColor =
                    styledAttributes.getColor(R.styleable.CircleBallAnimView_leftBallColor,
                        mLeftBallColor)// 左球颜色

                mRightBallColor =
                    styledAttributes.getColor(R.styleable.CircleBallAnimView_rightBallColor,
                        mRightBallColor)// 右球颜色

                mMixBallColor = styledAttributes.getColor(R.styleable.CircleBallAnimView_mixBallColor, mMixBallColor)// 球混合颜色

                mOnceDuration =
                    styledAttributes.getInt(R.styleable.CircleBallAnimView_onceDuration, mOnceDuration)// 单程时长

                mPauseDuration =
                    styledAttributes.getInt(R.styleable.CircleBallAnimView_pauseDuration, mPauseDuration)// 在两端暂停时长

                mStartFraction =
                    styledAttributes.getFloat(R.styleable.CircleBallAnimView_startFractionScale,
                        mStartFraction)// 正常大小开始分界点（百分比）

                mEndFraction =
                    styledAttributes.getFloat(R.styleable.CircleBallAnimView_endFractionScale,
                        mEndFraction)// 正常大小结束分界点（百分比）

                styledAttributes.recycle()
            }
        } catch (_: Throwable) {
        }
    }

    private fun initializePaintStatus() {
        mLeftBallPaint.color = mLeftBallColor
        mRightBallPaint.color = mRightBallColor
        mMixBallPaint.color = mMixBallColor
    }

    /**
     * Radii and duration must be positive, while gap, scales and pause must be non-negative. The
     * start fraction must lie in 0..0.5 and the end fraction in 0.5..1; for example, a start
     * fraction of 0.6 is reset to 0.2.
     */
    private fun makeSureVariablesValid() {
        mLeftBallRadius = if (mLeftBallRadius > 0) mLeftBallRadius else DEFAULT_BALL_RADIUS
        mRightBallRadius = if (mRightBallRadius > 0) mRightBallRadius else DEFAULT_BALL_RADIUS
        mBallGap = if (mBallGap >= 0) mBallGap else DEFAULT_BALL_GAP
        mRtlScale = if (mRtlScale >= 0) mRtlScale else DEFAULT_RIGHT_TO_LEFT_SCALE
        mLtrScale = if (mLtrScale >= 0) mLtrScale else DEFAULT_LEFT_TO_RIGHT_SCALE
        mOnceDuration = if (mOnceDuration > 0) mOnceDuration else DEFAULT_ONCE_DURATION
        mPauseDuration = if (mPauseDuration >= 0) mPauseDuration else DEFAULT_PAUSE_DURATION
        if (mStartFraction < 0 || mStartFraction > 0.5) {
            mStartFraction = DEFAULT_START_FRACTION_SCALE
        }
        if (mEndFraction < 0.5 || mEndFraction > 1) {
            mEndFraction = DEFAULT_END_FRACTION_SCALE
        }
    }

    /**
     * With a pause, each run is a single eased crossing after the delay, restarted from
     * onAnimationEnd and flipped in onAnimationStart. Without a pause, the animator repeats
     * linearly forever and flips in onAnimationRepeat.
     */
    private fun initializeAnimation() {
        mValueAnimator.duration = mOnceDuration.toLong()
        if (mPauseDuration > 0) {
            mValueAnimator.startDelay = mPauseDuration.toLong()
            mValueAnimator.interpolator = AccelerateDecelerateInterpolator()
        } else {
            mValueAnimator.repeatCount = ValueAnimator.INFINITE
            mValueAnimator.repeatMode = ValueAnimator.RESTART
            mValueAnimator.interpolator = LinearInterpolator()
        }
        // Each frame stores the fraction and requests a redraw.
        mValueAnimator.addUpdateListener { animation ->
            mAnimatorFraction = animation.animatedFraction
            invalidate()
        }
        mValueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The restart happens only in paused mode, since an infinite animator does not end
                // on its own.
                if (!mAnimatorCanceled) {
                    mValueAnimator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                mAnimatorCanceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
                mIsLeftToRight = !mIsLeftToRight
            }

            override fun onAnimationStart(animation: Animator) {
                mIsLeftToRight = !mIsLeftToRight
            }
        })
    }

    private fun setBallOnceMoveDistance() {
        mBallDistance = mBallGap + mLeftBallRadius + mRightBallRadius
    }

    /**
     * Any running crossing is cancelled first. The start is posted and skipped if the view was
     * detached meanwhile. The flag is set to false because onAnimationStart flips it to true for
     * the first crossing.
     */
    private fun startCircleBallAnimation() {
        if (mValueAnimator.isRunning) {
            mValueAnimator.cancel()
        }
        post {
            if (!isAttachedToWindow) return@post
            mAnimatorCanceled = false
            mIsLeftToRight = false
            mValueAnimator.start()
        }
    }

    private fun stopCircleBallAnimation() {
        mValueAnimator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCircleBallAnimation()
    }

    override fun onDetachedFromWindow() {
        stopCircleBallAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * When not EXACTLY, the size fits both balls at the largest scale, with a factor of at least
     * 1. With the defaults (radius 6 dp, gap 0.8 dp, factor 1.3), the width is 24*1.3+0.8+1 = 33
     * dp and the height is 12*1.3+1 = 16.6 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val factor = max(max(mRtlScale, mLtrScale), 1f)

        if (widthMode != MeasureSpec.EXACTLY) {
            width =
                ((mLeftBallRadius * 2 + mRightBallRadius * 2) * factor + mBallGap + PIX_PER_DIP).toInt()
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height =
                (2 * max(mLeftBallRadius, mRightBallRadius) * factor + PIX_PER_DIP).toInt()
        }

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val canvasHeight = measuredHeight
        val circleHeight = canvasHeight / 2f

        val leftBallRadius: Float
        val rightBallRadius: Float
        val leftBallPaint: Paint
        val rightBallPaint: Paint
        // After a crossing the balls have swapped sides, so the slots swap radius and paint to
        // keep each colour continuous on screen.
        if (mIsLeftToRight) {
            leftBallRadius = mLeftBallRadius
            rightBallRadius = mRightBallRadius
            leftBallPaint = mLeftBallPaint
            rightBallPaint = mRightBallPaint
        } else {
            leftBallRadius = mRightBallRadius
            rightBallRadius = mLeftBallRadius
            leftBallPaint = mRightBallPaint
            rightBallPaint = mLeftBallPaint
        }

        // Centres start half the distance either side of the middle and each move the full
        // distance, so they trade places at fraction 1.
        val centerLeftX = measuredWidth / 2f - mBallDistance / 2f + mBallDistance * mAnimatorFraction
        val centerRightX = measuredWidth / 2f + mBallDistance / 2f - mBallDistance * mAnimatorFraction

        val realLeftBallRadius: Float
        val realRightBallRadius: Float
        // Ramp-up phase. With a start fraction of 0.2 and a fraction of 0.1, scaleFactor is 0.5,
        // giving factors of 1+0.5*0.3 = 1.15 for the left ball and 1-0.5*0.3 = 0.85 for the right.
        if (mAnimatorFraction <= mStartFraction) {
            val scaleFactor = mAnimatorFraction / mStartFraction
            val ltrCurrentFactor = 1f + scaleFactor * (mLtrScale - 1f)
            realLeftBallRadius = leftBallRadius * ltrCurrentFactor
            val rtlCurrentFactor = 1f + scaleFactor * (mRtlScale - 1f)
            realRightBallRadius = rightBallRadius * rtlCurrentFactor
        } else if (mAnimatorFraction < mEndFraction) {
            realLeftBallRadius = leftBallRadius * mLtrScale
            realRightBallRadius = rightBallRadius * mRtlScale
        } else {
            // scaleFactor falls from 1 at the end fraction to 0 at fraction 1. For example, with
            // an end fraction of 0.8 and a fraction of 0.9, it is -0.1/-0.2 = 0.5.
            val scaleFactor: Float = (mAnimatorFraction - 1f) / (mEndFraction - 1f)
            val ltrCurrentFactor = 1f + scaleFactor * (mLtrScale - 1f)
            realLeftBallRadius = leftBallRadius * ltrCurrentFactor
            val rtlCurrentFactor = 1f + scaleFactor * (mRtlScale - 1f)
            realRightBallRadius = rightBallRadius * rtlCurrentFactor
        }

        mLtrPath.reset()
        mLtrPath.addCircle(centerLeftX, circleHeight, realLeftBallRadius, Path.Direction.CW)
        mRtlPath.reset()
        mRtlPath.addCircle(centerRightX, circleHeight, realRightBallRadius, Path.Direction.CW)
        // The path is replaced by the overlap of the two circles, which is empty while they do not
        // touch.
        mMixPath.op(mLtrPath, mRtlPath, Path.Op.INTERSECT)

        canvas.drawPath(mLtrPath, leftBallPaint)
        canvas.drawPath(mRtlPath, rightBallPaint)
        // The overlap is drawn last so its colour covers both balls where they meet.
        canvas.drawPath(mMixPath, mMixBallPaint)
    }

}
