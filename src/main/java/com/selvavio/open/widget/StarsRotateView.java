/*
 * Shows a phone icon under a line image and rotates the phone in a loop. Whatever Animator is
 * stored in animator is started by handler on message 0, and RotateAnimatorListener posts that
 * message animationDelay milliseconds after each run ends. release() ends the loop by clearing
 * queued messages, cancelling the animator and dropping both references.
 */
package com.selvavio.open.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvavio.open.core.SdkUtils;

public class StarsRotateView extends FrameLayout {
    public ImageView lineView;
    public ImageView phoneView;
    public int phoneResId;
    /**
     * Every use of this field checks it for null first, so while it is unset nothing animates.
     */
    public Animator animator;
    /**
     * Milliseconds between the end of one run and the next start.
     */
    public int animationDelay = 500;
    /**
     * Built on the Looper of the thread that constructs the view. That thread must have a Looper,
     * such as the main thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@androidx.annotation.NonNull Message msg) {
            if (msg.what == 0) {
                if (animator != null) {
                    animator.start();
                }
                return true;
            }
            // Any other message code returns false, which leaves the message to Handler's default
            // handling.
            return false;
        }
    });

    public final void initViews(Context context) {

        phoneResId = context.getResources().getIdentifier("starsad_ic_rotate_phone", "drawable", context.getPackageName());
        lineView = new ImageView(getContext());
        lineView.setImageResource(context.getResources().getIdentifier("statsad_ic_rotate_line", "drawable", context.getPackageName()));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The line image is pinned top-centre, and the phone below is offset 22 dp from the top,
        // so the two keep a fixed arrangement.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        addView(lineView, layoutParams);

        phoneView = new ImageView(getContext());
        phoneView.setImageResource(phoneResId);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SdkUtils.dpToPx(context, 22.0F);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(phoneView, layoutParams);

    }

    public StarsRotateView(@NonNull Context context) {
        this(context, null, 0);
    }

    public StarsRotateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsRotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (animator != null) {
            animator.cancel();
        }
        // With both references null, the loop cannot be restarted until new ones are assigned.
        handler = null;
        animator = null;
    }

    public int getAnimationDelayTime() {
        return animationDelay;
    }

    /**
     * Returns the phone icon, the child that moves.
     */
    public View getInteractionView() {
        return phoneView;
    }
}
