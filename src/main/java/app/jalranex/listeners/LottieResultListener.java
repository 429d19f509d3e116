/*
 * Routes one Lottie result to LottieLoadManager according to kind. Kind 0 treats the result as a
 * LottieComposition and reports success; any other kind treats it as a Throwable and reports
 * failure. The wrapped listener is passed along unchanged.
 */
package app.jalranex.listeners;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.selbera.antweather.module.jalranex.LottieLoadManager;

public final class LottieResultListener implements LottieListener {
    public final LottieListener listener;
    public final int kind;

    public LottieResultListener(LottieListener lottieListener, int i) {
        this.kind = i;
        this.listener = lottieListener;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        if (this.kind != 0) {
            LottieLoadManager.notifyLoadFailure(this.listener, (Throwable) obj);
        } else {
            LottieLoadManager.notifyLoadSuccess(this.listener, (LottieComposition) obj);
        }
    }
}
