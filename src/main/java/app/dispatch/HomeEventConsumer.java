/*
 * Consumer that hands each received event to a static HomeFragment handler along with the stored
 * fragment. The mode is fixed at construction and picks both the handler and the event type
 * expected.
 */
package app.dispatch;

import com.selbera.antweather.event.EventCityChanged;
import com.selbera.antweather.event.EventJumpToPage;
import com.selbera.antweather.home.module.main.HomeFragment;

import app.func.ThrowingConsumer;

/**
 * 转发 app.func.ThrowingConsumer 下发的事件
 */
public final class HomeEventConsumer implements ThrowingConsumer {

    public final HomeFragment fragment;
    // 决定 accept 转发到哪个处理方法
    public final int mode;

    public HomeEventConsumer(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        // Mode 0 casts the event to EventCityChanged, and every other mode casts it to
        // EventJumpToPage, so an event of the other type throws ClassCastException.
        switch (mode) {
            case 0:
                HomeFragment.handleCityChanged(fragment, (EventCityChanged) object);
                break;
            default:
                HomeFragment.handleJumpToPage(fragment, (EventJumpToPage) object);
                break;
        }
    }
}
