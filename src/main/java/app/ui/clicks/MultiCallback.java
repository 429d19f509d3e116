/*
 * One class serving two callback interfaces through shared static instances. As a
 * ThrowingConsumer, accept casts its argument according to kind: 0 takes a Boolean for the offline
 * dialog, and 1 takes an EventPageChanged to stop voice playback. Any other kind takes a Throwable
 * for the application error handler. As an IIdentifierListener, onSupport ignores kind and hands
 * the IdSupplier to JBOaidStarter.
 */
package app.ui.clicks;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zalnevan.uc.cbmgr.JBUserCenterCbManager;
import com.selbera.antweather.event.EventPageChanged;
import com.selbera.antweather.home.module.main.CityWeatherFrag;
import com.selbera.antweather.start.starter.JBOaidStarter;
import com.dordenia.common.app.KiiBaseApplication;

import app.func.ThrowingConsumer;

public final class MultiCallback implements ThrowingConsumer, IIdentifierListener {
    public static final MultiCallback userCenterConsumer = new MultiCallback(0);
    public static final MultiCallback eventConsumer = new MultiCallback(1);
    public static final MultiCallback errorConsumer = new MultiCallback(2);
    /**
     * Kind 3 has no branch of its own in accept and would take the error path there.
     */
    public static final MultiCallback oaidConsumer = new MultiCallback(3);
    public final int kind;

    public MultiCallback(int i) {
        this.kind = i;
    }

    @Override // com.bun.miitmdid.interfaces.IIdentifierListener
    public final void onSupport(IdSupplier idSupplier) {
        JBOaidStarter.onOaidSupplied(idSupplier);
    }

    @Override // app.func.ThrowingConsumer
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            JBUserCenterCbManager.showOfflineDialog((Boolean) obj);
        } else if (i == 1) {
            CityWeatherFrag.stopVoiceOnPageChanged((EventPageChanged) obj);
        } else {
            KiiBaseApplication.handleError((Throwable) obj);
        }
    }
}
