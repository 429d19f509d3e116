/*
 * Keeps a StarsShakeView's move animation looping: when the move animator ends, message 1 is
 * posted to the view's handler after animationDelay milliseconds, and that handler starts
 * moveAnimator again. A cancel puts the shake icon's vertical offset back to 0.
 */
package com.selvavio.open.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class MoveAnimatorListener extends AnimatorListenerAdapter {
    public final StarsShakeView shakeView;

    public MoveAnimatorListener(StarsShakeView shakeView) {
        super();
        this.shakeView = shakeView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        shakeView.shakeView.setTranslationY(0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // When paused is true, this returns without queueing anything.
        if (shakeView.paused) {
            return;
        }

        if (shakeView.moveAnimator != null) {
            shakeView.handler.sendMessageDelayed(shakeView.handler.obtainMessage(1), shakeView.animationDelay);
        }
    }
}
