package com.draralio.sdk.ylad.engine.third;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * A request of one ad from a third-party SDK; onRender shows the loaded ad in the container.
 */
public interface ThirdRequest {
    /**
     * Only loads; results go to the listener, which the shown implementations require to be
     * non-null.
     */
    void request(YLInnerAdListener listener, AdBottom adBottom, YLAdEntity adEntity, YLAdConstants.AdName adName, Context context);

    /**
     * Called after a load reports success; the shown implementations do nothing when no ad is
     * held.
     */
    void onRender(AdBottom adBottom, ViewGroup container, YLInnerAdListener listener);

    void onPause(AdBottom adBottom);

    void onResume(AdBottom adBottom);

    void onDestroy(AdBottom adBottom);
}
