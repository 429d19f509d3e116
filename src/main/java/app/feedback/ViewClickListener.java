/*
 * Click listener bound to a FeedbackMainActivity that forwards the click and its view to a static
 * activity method picked by mode.
 */
package app.feedback;

import android.view.View;

import com.zalnevan.feedback.activity.FeedbackMainActivity;

/**
 * 转发 android.view.View.OnClickListener 下发的事件
 */
public final class ViewClickListener implements View.OnClickListener {

    public final FeedbackMainActivity activity;
    // 决定 onClick 转发到哪个处理方法
    public final int mode;

    public ViewClickListener(FeedbackMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Mode 0 goes to finishActivity, and any other mode, such as 1, goes to openMineActivity.
        switch (mode) {
            case 0:
                FeedbackMainActivity.finishActivity(activity, view);
                break;
            default:
                FeedbackMainActivity.openMineActivity(activity, view);
                break;
        }
    }
}
