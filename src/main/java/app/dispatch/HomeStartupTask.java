/*
 * Runnable bound to a HomeFragment that, when run, calls one of two static entry points with that
 * fragment, picked by mode.
 */
package app.dispatch;

import com.selbera.antweather.home.module.main.HomeFragment;
import com.selbera.antweather.home.module.main.HomeFragment$onViewInitialized$3;

/**
 * 转发 java.lang.Runnable 下发的事件
 */
public final class HomeStartupTask implements Runnable {

    public final HomeFragment fragment;
    // 决定 run 转发到哪个处理方法
    public final int mode;

    public HomeStartupTask(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        // Mode 0 calls handleVisibleToUser, and any other mode calls
        // HomeFragment$onViewInitialized$3.a with the fragment.
        switch (mode) {
            case 0:
                HomeFragment.handleVisibleToUser(fragment);
                break;
            default:

                HomeFragment$onViewInitialized$3.a(fragment);
                break;
        }
    }
}
