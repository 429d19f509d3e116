/*
 * Shows a countdown next to a skip label. startCountdown builds one PauseTimer over downTime
 * milliseconds, and each tick writes agoText, the seconds left and afterText into the timer text.
 * The callback is told when the shown count equals showSkipTime and when the timer finishes.
 * stopTimer discards the timer, so the next start builds a new one from the current downTime.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selvavio.open.util.PauseTimer;

import java.util.Locale;

public class StarsSkipView extends LinearLayout {
    public TextView timerView;
    public TextView skipView;
    public ImageView dividerView;

    /**
     * Optional. Both notifications are skipped while it is null.
     */
    public DownTimeCallback callback;

    /**
     * Countdown length in milliseconds. setDownTime takes seconds and multiplies by 1000.
     */
    public int downTime = 5000;
    public PauseTimer pauseTimer;
    /**
     * The count shown by the last tick, which is 0 before the first tick.
     */
    public int remainder = 0;
    /**
     * The default of -1 never matches, because a tick always shows at least 1, so onShowSkip is
     * not sent until this is set.
     */
    public int showSkipTime = -1;
    public String agoText = "";
    public String afterText = "";

    public final void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The layout and ids are looked up by name in the host app's package, so those resources
        // must exist under these names.
        View mView = mInflater.inflate(context.getResources().getLayout(context.getResources().getIdentifier("starsad_skip_view", "layout", context.getPackageName())), this, true);
        timerView = mView.findViewById(context.getResources().getIdentifier("starsad_skip_view_timer", "id", context.getPackageName()));
        skipView = mView.findViewById(context.getResources().getIdentifier("starsad_skip_view_skip", "id", context.getPackageName()));
        dividerView = mView.findViewById(context.getResources().getIdentifier("starsad_skip_view_divider", "id", context.getPackageName()));
    }

    public StarsSkipView(Context context) {
        this(context, null);
    }

    public StarsSkipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsSkipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void stopTimer() {
        if (pauseTimer != null) {
            pauseTimer.stop();
            pauseTimer = null;
        }
    }

    public void pauseCountdown() {
        if (pauseTimer != null) {
            pauseTimer.pause();
        }
    }

    public void startCountdown() {
        // Only the first call, or the first call after stopTimer, builds a timer with the current
        // downTime. Later calls start the same instance again.
        if (pauseTimer == null) {
            pauseTimer = new PauseTimer(downTime) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Divide by 1000 and add one: 4200 ms gives 5, 3999 ms gives 4, and exactly
                    // 4000 ms also gives 5.
                    remainder = (int) (millisUntilFinished / 1000) + 1;
                    // Locale.CHINA fixes the number formatting regardless of the device locale.
                    String downTimeText = String.format(Locale.CHINA, "%s%d%s", agoText, remainder, afterText);
                    timerView.setText(downTimeText);
                    // The comparison runs on every tick, so onShowSkip fires once for each tick
                    // that shows that count, not once overall.
                    if (showSkipTime == remainder) {
                        if (callback != null) {
                            callback.onShowSkip();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            };
        }
        pauseTimer.start();
    }

    public void showSkip() {
        skipView.setVisibility(VISIBLE);
        dividerView.setVisibility(getVisibility());
    }

    public int getRemainder() {
        return remainder;
    }

    public void setAfterTimer(String after) {
        this.afterText = after;
    }

    public void setAgoTimer(String ago) {
        this.agoText = ago;
    }

    public void setCallback(DownTimeCallback callback) {
        this.callback = callback;
    }

    public void setDownTime(int time) {
        // For example, 5 becomes 5000 ms. It only affects a timer built after this call.
        this.downTime = time * 1000;
    }

    public void setDownTimeText(String text) {
        // The next tick overwrites this text.
        timerView.setText(text);
    }

    public void setShowSkipTime(int timeInSec) {
        this.showSkipTime = timeInSec;
    }

    public void setSkipText(String text) {
        skipView.setText(text);
    }

    public interface DownTimeCallback {
        void onShowSkip();
        void onFinish();
    }
}
