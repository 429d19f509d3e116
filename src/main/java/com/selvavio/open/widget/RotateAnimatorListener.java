/*
 * Keeps a StarsRotateView's animation looping. When the animator ends, message 0 is posted to the
 * view's handler after animationDelay milliseconds, and the handler starts the animator again. A
 * cancel resets the phone icon's rotation to 0.
 */
package com.selvavio.open.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RotateAnimatorListener extends AnimatorListenerAdapter {
    public final StarsRotateView rotateView;

    public RotateAnimatorListener(StarsRotateView rotateView) {
        super();
        this.rotateView = rotateView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        rotateView.phoneView.setRotation(0.f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (rotateView.animator != null) {
            // 动画结束500毫秒后，开始下一次动画
            rotateView.handler.sendMessageDelayed(rotateView.handler.obtainMessage(0), rotateView.animationDelay);
        }
    }
}
