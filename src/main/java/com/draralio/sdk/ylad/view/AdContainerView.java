/*
 * Records the screen and in-frame coordinates and the wall-clock times of the last press and the
 * last release inside the frame. Getters expose these values, along with the frame's current size.
 * Recording happens in dispatchTouchEvent before the event reaches the children, so a press that a
 * child ad view consumes is still seen.
 */
package com.draralio.sdk.ylad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame an ad is shown in. It notes where and when the ad was pressed and released, on the
 * screen and in the view, for the ad's report URLs.
 */
public class AdContainerView extends FrameLayout {
    /**
     * A new press overwrites the down values, while the up values keep the previous gesture's
     * release until the next release arrives.
     */
    private int dScreenX, dScreenY, dViewX, dViewY, uScreenX, uScreenY, uViewX, uViewY;
    private long downTime, upTime;

    public AdContainerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, and the pointer-down and pointer-up actions of extra
        // fingers match neither branch. So only the first finger's press and the final finger's
        // release are recorded.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw values are relative to the screen and getX/getY are relative to this frame; both
            // are truncated to whole pixels.
            dScreenX = (int) event.getRawX();
            dScreenY = (int) event.getRawY();
            dViewX = (int) event.getX();
            dViewY = (int) event.getY();
            // These are wall-clock milliseconds, not the event's own uptime-based event time.
            downTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            uScreenX = (int) event.getRawX();
            uScreenY = (int) event.getRawY();
            uViewX = (int) event.getX();
            uViewY = (int) event.getY();
            upTime = System.currentTimeMillis();
        }
        // Recording never consumes the event; the children and FrameLayout handle it as usual.
        return super.dispatchTouchEvent(event);
    }

    /**
     * This is the laid-out size in px, which is 0 before the first layout.
     */
    public int getAdWith() {
        return getWidth();
    }

    public int getAdHeight() {
        return getHeight();
    }

    public int getDScreenX() {
        return dScreenX;
    }

    public int getDScreenY() {
        return dScreenY;
    }

    public int getDViewX() {
        return dViewX;
    }

    public int getDViewY() {
        return dViewY;
    }

    public int getUScreenX() {
        return uScreenX;
    }

    public int getUScreenY() {
        return uScreenY;
    }

    public int getUViewX() {
        return uViewX;
    }

    public int getUViewY() {
        return uViewY;
    }

    /**
     * Both times are 0 until their first press or release.
     */
    public long getDownTime() {
        return downTime;
    }

    public long getUpTime() {
        return upTime;
    }
}
