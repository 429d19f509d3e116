/*
 * Runnable that, when run, passes its stored view to one of two static slide methods on
 * AdHomeLowerLeftView.
 */
package app.ad;

import com.selbera.antweather.home.module.main.advertise.AdHomeLowerLeftView;

/**
 * 转发 java.lang.Runnable 下发的事件
 */
public final class AdLowerLeftTask implements Runnable {

    public final AdHomeLowerLeftView view;
    // 决定 run 转发到哪个处理方法
    public final int mode;

    public AdLowerLeftTask(AdHomeLowerLeftView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {

        // Mode 0 calls slideIn, and any other value, such as 1 or -1, calls slideOut.
        switch (mode) {
            case 0:
                AdHomeLowerLeftView.slideIn(view);
                break;
            default:
                AdHomeLowerLeftView.slideOut(view);
                break;
        }
    }
}
