/*
 * Click listener bound to a FeedbackMineActivity that forwards the click and its view to a static
 * activity method picked by mode.
 */
package app.feedback;

import android.view.View;

import com.zalnevan.feedback.activity.FeedbackMineActivity;

/**
 * 转发 android.view.View.OnClickListener 下发的事件
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final FeedbackMineActivity activity;
    // 决定 onClick 转发到哪个处理方法
    public final int mode;

    public ActivityClickListener(FeedbackMineActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Mode 0 goes to onBackClick, and any other mode, such as 1, goes to onRetryClick.
        switch (mode) {
            case 0:
                FeedbackMineActivity.onBackClick(activity, view);
                break;
            default:
                FeedbackMineActivity.onRetryClick(activity, view);
                break;
        }
    }
}
