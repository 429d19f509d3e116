/*
 * Draws a spinner of twelve capsule-shaped spokes around the view's center and turns it in
 * 30-degree steps. A repeating ValueAnimator starts while the window is visible and stops when it
 * is hidden or the view detaches. On each update, onAnimationUpdate snaps the animated value to a
 * multiple of 30, stores it in mProgressDegree and invalidates. onDraw then rotates the canvas by
 * that angle and draws one cached path twelve times with rising alpha. The size is captured in
 * onMeasure, and the path is built from it on the first draw.
 */
package com.zalnevan.feedback.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressLoadingView
    extends View
implements ValueAnimator.AnimatorUpdateListener {

  private int mWidth;
  private int mHeight;
  private Path mPath;
  private Paint mPaint;
  private int mProgressDegree;
  public ValueAnimator mValueAnimator;

  public ProgressLoadingView(Context context) {
    this(context, null);
  }

  public ProgressLoadingView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public ProgressLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.initializeView(context);
  }

  private void initializeView(Context context) {
    this.mPaint = new Paint();
    this.mPaint.setColor(Color.parseColor("#CCCCCC"));
    this.mPath = new Path();
    // The value runs from 30 to 3600 over ten seconds, linearly because a null interpolator means
    // linear interpolation, and restarts forever; after snapping there are 119 steps, so each
    // 30-degree step lasts about 84 ms.
    this.mValueAnimator = ValueAnimator.ofInt(0x1E, 0xE10);
    this.mValueAnimator.setDuration(10000);
    this.mValueAnimator.setInterpolator(null);
    this.mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
    this.mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
  }

  //
  // Private Method
  //

  private void startLoadingAnimator() {
    // The guard stops the listener from being added a second time while running;
    // stopLoadingAnimator removes it again, so each restart registers it once.
    if (!this.mValueAnimator.isRunning()){
      this.mValueAnimator.addUpdateListener(this);
      this.mValueAnimator.start();
    }
  }

  private void stopLoadingAnimator() {
    if (this.mValueAnimator.isRunning()){
      // Listeners are removed before cancel, so no callbacks fire during cancellation.
      this.mValueAnimator.removeAllListeners();
      this.mValueAnimator.removeAllUpdateListeners();
      this.mValueAnimator.cancel();
    }
  }

  //
  // ValueAnimator.AnimatorUpdateListener
  //

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    int value = (int) animation.getAnimatedValue();
    // Integer division snaps the angle to the 30-degree spoke spacing, so the spinner jumps one
    // spoke at a time; for example 95 / 30 = 3, giving 90.
    this.mProgressDegree = (value / 30) * 30;
    invalidate();
  }

  //
  // View Lifecycle
  //

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.stopLoadingAnimator();
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (visibility == VISIBLE){
      this.startLoadingAnimator();
    } else {
      this.stopLoadingAnimator();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Only the first positive measurement is kept, so the path built in onDraw uses that size even
    // if the view is later resized.
    if (this.mWidth <= 0 || this.mHeight <= 0){
      this.mWidth = getMeasuredWidth();
      this.mHeight = getMeasuredHeight();
      invalidate();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    float strokeWidth = Math.max(1.0f, this.mWidth / 22.0f);
    // The path is built once and reused. For a 220 px wide view the stroke is 10, giving a capsule
    // 20 px tall from x=160 to x=220 at the vertical center.
    if (this.mPath.isEmpty()){
      this.mPath.addCircle(this.mWidth - strokeWidth, this.mHeight / 2f, strokeWidth, Path.Direction.CW);
      this.mPath.addRect(this.mWidth - 5 * strokeWidth, this.mHeight / 2f - strokeWidth,
          this.mWidth - strokeWidth, this.mHeight / 2f + strokeWidth, Path.Direction.CW);
      this.mPath.addCircle(this.mWidth - 5 * strokeWidth, this.mHeight / 2f, strokeWidth, Path.Direction.CW);
    }
    canvas.save();
    canvas.rotate(this.mProgressDegree, this.mWidth / 2f, this.mHeight / 2f);
    for (int i = 0; i < 12; i++){
      // Alpha starts at 0x55 and grows by 0x11 for each spoke, which produces the fading tail.
      this.mPaint.setAlpha((i + 5) * 0x11);
      canvas.rotate(30.0f, this.mWidth / 2f, this.mHeight / 2f);
      canvas.drawPath(this.mPath, this.mPaint);
    }
    canvas.restore();
  }

}
