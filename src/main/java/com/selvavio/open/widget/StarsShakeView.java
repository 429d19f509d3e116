/*
 * Draws a filled circle with an outline behind a centred icon, and wiggles the icon on a timer.
 * startShake builds a rotation AnimatorSet whose end listener posts message 0. The handler then
 * restarts the set after animationDelay milliseconds, unless paused is set. Message 1 does the
 * same for moveAnimator through MoveAnimatorListener. setImageStyle switches both the icon and the
 * drawing, and release() clears queued messages, cancels both animators and drops the handler.
 */
package com.selvavio.open.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.selvavio.open.core.SdkUtils;

public class StarsShakeView extends FrameLayout {
    public ImageView shakeView;
    public Animator shakeAnimator;
    /**
     * Restarted through message 1 on handler. Every use in this class checks it for null first.
     */
    public Animator moveAnimator;
    public Context context;

    public float outerStrokeWidth;
    public int outerColor;
    public int bgColor;
    /**
     * Style 1 shows the hand icon with no inner ring, and style 2 shows the phone icon plus an
     * inner ring. The style also picks the swing curve in getShakeAnimator. Any other value keeps
     * the current icon and draws no inner ring.
     */
    public int imageStyle;
    public int innerColor;
    public float innerStrokeWidth;

    public int iconResId;
    /**
     * Gap in pixels between the outer circle and the inner ring drawn for style 2.
     */
    public float innerCircleOffset;

    /**
     * Milliseconds between the end of one shake run and the next start.
     */
    public int animationDelay = 500;
    /**
     * Message 0 restarts the shake and message 1 restarts the move. Any other code returns false.
     * The handler uses the Looper of the thread that built the view.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@androidx.annotation.NonNull Message msg) {
            if (msg.what == 0) {
                if (shakeAnimator != null) {
                    shakeAnimator.start();
                }
                return true;
            } else if (msg.what == 1) {
                if (moveAnimator != null) {
                    moveAnimator.start();
                }
                return true;
            }
            return false;
        }
    });

    public final void initViews(Context context) {
        this.context = context;
        // Stroke widths are raw pixels, not dp.
        outerStrokeWidth = 1;
        outerColor = Color.parseColor("#4DFFFFFF");
        bgColor = Color.parseColor("#66000000");
        imageStyle = 1;
        innerColor = Color.parseColor("#B3FFFFFF");
        innerStrokeWidth = 1;

        iconResId = context.getResources().getIdentifier("starsad_ic_shake_hand", "drawable", context.getPackageName());
        innerCircleOffset = SdkUtils.dpToPx(context, 10f);;

        shakeView = new ImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ((LayoutParams) layoutParams).gravity = Gravity.CENTER;
        // The icon is centred, and dispatchDraw paints the circles before the children, so the
        // icon sits on top.
        addView(shakeView, layoutParams);

        shakeView.setImageResource(iconResId);
    }

    public void startShake() {
        // Clearing paused lets the end listener queue the next run again.
        paused = false;

        // The previous set is cancelled, and its own cancel listener returns the icon to 0 degrees
        // before the set is replaced.
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        if (shakeView != null) {
            shakeAnimator = getShakeAnimator(shakeView);
        }
        if (shakeAnimator != null) {
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    shakeView.setRotation(0.0F);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Both fields are read when a run ends, so setting paused during a run stops
                    // the loop after that run finishes.
                    if (!paused && shakeAnimator != null) {
                        handler.sendMessageDelayed(handler.obtainMessage(0), animationDelay);
                    }
                }
            });
            shakeAnimator.start();
        }
    }

    // Swings the icon left and right a few times, then returns it to its start angle
    private Animator getShakeAnimator(ImageView view) {
        Interpolator interpolator;
        // The style 1 curve starts fast. The other curve starts with zero slope and eases in. Only
        // the two 200 ms leftward swings use the chosen curve, and the other steps keep the
        // default interpolator.
        if (imageStyle == 1) {
            interpolator = PathInterpolatorCompat.create(0.22F, 0.59F, 0.36F, 1.0F);
        } else {
            interpolator = PathInterpolatorCompat.create(0.33F, 0.0F, 0.36F, 1.0F);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (interpolator == null) {
            interpolator = PathInterpolatorCompat.create(0.22F, 0.59F, 0.36F, 1.0F);
        }
        // Holds alpha at 1 for 300 ms, which acts as a still pause before the swinging starts.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 1.0F).setDuration(300L);
        ObjectAnimator rotateStart = ObjectAnimator.ofFloat(view, "rotation", 0.0F, 16.0F).setDuration(100L);
        ObjectAnimator rotateLeftFirst = ObjectAnimator.ofFloat(view, "rotation", 16.0F, -16.0F).setDuration(200L);
        rotateLeftFirst.setInterpolator(interpolator);
        ObjectAnimator rotateRight = ObjectAnimator.ofFloat(view, "rotation", -16.0F, 16.0F).setDuration(200L);
        ObjectAnimator rotateLeftSecond = ObjectAnimator.ofFloat(view, "rotation", 16.0F, -16.0F).setDuration(200L);
        rotateLeftSecond.setInterpolator(interpolator);
        ObjectAnimator rotateEnd = ObjectAnimator.ofFloat(view, "rotation", -16.0F, 0.0F).setDuration(100L);
        // One run lasts 300 + 100 + 200 + 200 + 200 + 100 = 1100 ms. Rotation goes 0, 16, -16, 16,
        // -16, then back to 0 degrees.
        animatorSet.playSequentially(alphaAnimator, rotateStart, rotateLeftFirst, rotateRight, rotateLeftSecond,
                rotateEnd);
        return animatorSet;
    }

    /**
     * Once set, the shake loop stops after its current run. startShake clears it, and
     * MoveAnimatorListener also reads it to stop the move loop.
     */
    public boolean paused = false;

    public StarsShakeView(Context context) {
        this(context, null, 0);
    }

    public StarsShakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Each paint setter resets the one shared Paint before configuring it, so no style, width or
     * colour carries over from the previous circle.
     */
    private void setBgCirclePaint(Paint circlePaint) {
        circlePaint.reset();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(bgColor);
        circlePaint.setAntiAlias(true);
    }

    private void setOuterCirclePaint(Paint circlePaint) {
        circlePaint.reset();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(outerStrokeWidth);
        circlePaint.setColor(outerColor);
        circlePaint.setAntiAlias(true);
    }

    private void setInnerCirclePaint(Paint circlePaint) {
        circlePaint.reset();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(innerStrokeWidth);
        circlePaint.setColor(innerColor);
        circlePaint.setAntiAlias(true);
    }

    private void setIconDrawableRes(int resId) {
        shakeView.setImageResource(resId);
    }

    /**
     * Removing queued messages first drops any restart already scheduled.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        handler = null;
        shakeAnimator = null;
        moveAnimator = null;
    }

    /**
     * One Paint is reused for every circle on each draw, avoiding allocation inside dispatchDraw.
     */
    public Paint circlePaint = new Paint();

    /**
     * Drawing here instead of onDraw works because a ViewGroup without a background skips onDraw
     * by default, while dispatchDraw always runs.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The circle fits the smaller side. For example, a 120 x 80 view gives a radius of 40
        // centred at (60, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f; // 半径
        setBgCirclePaint(circlePaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);

        // The outline uses the same radius as the fill, and a stroke is centred on its path, so
        // half the stroke width lies outside the fill.
        setOuterCirclePaint(circlePaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        if (imageStyle == 2) {
            setInnerCirclePaint(circlePaint);
            // For example, 10 dp at 3x density is 30 px; with a 40 px radius, the inner ring has a
            // radius of 10 px.
            float t = radius - innerCircleOffset;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, t, circlePaint);
        }
        // super draws the icon child last, over the circles.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This does not invalidate the view. The inner ring changes only on the next redraw, and the
     * swing curve only when startShake next builds a set.
     */
    public final void setImageStyle(int style) {
        this.imageStyle = style;
        switch (style) {
            case 1:
                setIconDrawableRes(SdkUtils.getDrawableId(context, "starsad_ic_shake_hand"));
                break;
            case 2:
                setIconDrawableRes(SdkUtils.getDrawableId(context, "starsad_ic_shake_phone"));
                break;

        }
    }

}
