/*
 * Consumer that routes menu events to static MenuFragment handlers along with the stored fragment.
 * Each instance handles a single event type, fixed by mode.
 */
package app.menu.listeners;

import com.selbera.antweather.common.rxevent.MenuWeatherDataChanged;
import com.selbera.antweather.event.EventPageChanged;
import com.selbera.antweather.event.EventRefreshMenu;
import com.selbera.antweather.home.module.menu.MenuFragment;

import app.func.ThrowingConsumer;

/**
 * 转发 app.func.ThrowingConsumer 下发的事件
 */
public final class MenuEventSubscriber implements ThrowingConsumer {

    public final MenuFragment fragment;
    // 决定 accept 转发到哪个处理方法
    public final int mode;

    public MenuEventSubscriber(MenuFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object event) {
        // Mode 0 expects MenuWeatherDataChanged, mode 1 expects EventPageChanged, and 2 or any
        // other value expects EventRefreshMenu. An event of any other type makes the cast throw
        // ClassCastException.
        switch (mode) {
            case 0:
                MenuFragment.onWeatherDataChangedEvent(fragment, (MenuWeatherDataChanged) event);
                break;
            case 1:
                MenuFragment.onPageChangedEvent(fragment, (EventPageChanged) event);
                break;
            default:
                MenuFragment.onRefreshMenuEvent(fragment, (EventRefreshMenu) event);
                break;
        }
    }
}
