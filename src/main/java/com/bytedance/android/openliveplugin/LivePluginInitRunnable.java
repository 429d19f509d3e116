/*
 * Holds the arguments for a live plugin initialization and replays them later when run. run()
 * registers the caller's callback with LivePluginHelper, may add a host init extra to the builder,
 * then calls LiveReflectFacade.initLiveInPlugin with the shared
 * LivePluginHelper.LiveInitCallback.INSTANCE.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import androidx.activity.c_2;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

class LivePluginInitRunnable implements Runnable {

    public final ILiveInitCallback liveInitCallback;
    public final ILiveHostContextParam.Builder builder;
    public final Application context;
    public final String appId;
    public final boolean runInLiveProcess;

    public LivePluginInitRunnable(ILiveInitCallback initCallback, ILiveHostContextParam.Builder builder, Application context, String appId, boolean runInLiveProcess) {
        this.liveInitCallback = initCallback;
        this.builder = builder;
        this.context = context;
        this.appId = appId;
        this.runInLiveProcess = runInLiveProcess;
    }

    @Override
    public void run() {
        // The caller's callback is registered before initialization is started below.
        LivePluginHelper.addInitListener(liveInitCallback);
        boolean stopAppLogOnEnterBackground = LivePluginHelper.getStopAppLogOnEnterBackground();
        // The extra is added only when the helper's flag is set; otherwise the builder goes on
        // unchanged.
        if (stopAppLogOnEnterBackground) {
            // Single-entry map passed to the host as init extra
            HashMap<String, String> extra = c_2.A("stop_applog_on_background", "1");
            builder.addHostInitExtra(extra);
        }
        // This call comes after any extra is added, so the builder it receives already carries
        // that extra.
        LiveReflectFacade.initLiveInPlugin(context, appId, builder, runInLiveProcess,
                LivePluginHelper.LiveInitCallback.INSTANCE);
    }
}
