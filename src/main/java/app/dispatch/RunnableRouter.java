/*
 * Runnable that, when run, makes one of six static calls on the stored CityWeatherFrag, chosen by
 * mode.
 */
package app.dispatch;

import com.selbera.antweather.home.module.main.CityWeatherFrag;
import com.selbera.antweather.home.module.main.CityWeatherFrag$onViewInitialized$5;

/**
 * 转发 java.lang.Runnable 下发的事件
 */
public final class RunnableRouter implements Runnable {

    public final CityWeatherFrag fragment;
    // 决定 run 转发到哪个处理方法
    public final int mode;

    public RunnableRouter(CityWeatherFrag frag, int mode) {
        this.mode = mode;
        fragment = frag;
    }

    @Override
    public final void run() {

        // Case order does not affect matching, so mode 0 still reaches
        // handleStartRequestWeatherData although default is written before it. Modes 1 to 4 call
        // their named methods, and 5, -1 or any other value fall to
        // CityWeatherFrag$onViewInitialized$5.a.
        switch (mode) {
            case 1:
                CityWeatherFrag.initAdVisibilityOnVisible(fragment);
                break;
            case 2:
                CityWeatherFrag.triggerRequestWeatherOnVisible(fragment);
                break;
            case 3:
                CityWeatherFrag.triggerRequestWeatherOnInit(fragment);
                break;
            case 4:
                CityWeatherFrag.invokeVisibleToUserAction(fragment);
                break;
            default:
                CityWeatherFrag$onViewInitialized$5.a(fragment);
                break;
            case 0:
                CityWeatherFrag.handleStartRequestWeatherData(fragment);
                break;
        }
    }
}
