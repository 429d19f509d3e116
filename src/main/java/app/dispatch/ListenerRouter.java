/*
 * Serves a CityWeatherFrag both as a pull-to-refresh listener and as an event consumer, forwarding
 * each callback to a static handler together with that fragment. onRefresh passes the refresh
 * layout on whatever the mode is, and only accept reads mode.
 */
package app.dispatch;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selbera.antweather.common.rxevent.OperatorRefreshNowEvent;
import com.selbera.antweather.common.rxevent.WeatherVoiceStateChanged;
import com.selbera.antweather.home.module.main.CityWeatherFrag;

import app.func.ThrowingConsumer;

/**
 * 转发 com.scwang.smart.refresh.layout.listener.OnRefreshListener 和 app.func.ThrowingConsumer 下发的事件
 */
public final class ListenerRouter implements OnRefreshListener, ThrowingConsumer {

    public final CityWeatherFrag fragment;
    // 决定 accept 转发到哪个处理方法
    public final int mode;

    public ListenerRouter(CityWeatherFrag frag, int mode) {
        this.mode = mode;
        fragment = frag;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        CityWeatherFrag.handlePullToRefresh(fragment, refreshLayout);
    }

    @Override
    public final void accept(Object object) {

        // Mode 1 treats the event as OperatorRefreshNowEvent, while 0 and every other value treat
        // it as WeatherVoiceStateChanged, so the event type must match the mode or the cast throws
        // ClassCastException.
        switch (mode) {
            case 1:
                CityWeatherFrag.handleOperatorRefreshNow(fragment, (OperatorRefreshNowEvent) object);
                break;
            default:
                CityWeatherFrag.handleVoiceStateChanged(fragment, (WeatherVoiceStateChanged) object);
                break;
        }
    }
}
