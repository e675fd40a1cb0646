/*
 * Counts down a fixed time after a load starts and, when it runs out, reports a load failure for
 * the stored request unless the handler already holds a loaded ad or has no load listener.
 */
package ads.loader;

import android.os.CountDownTimer;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

import ads.init.DebugLog;

public final class LoadTimeoutTimer extends CountDownTimer {
    public final BaseAdHandler handler;
    public final AdRequest request;

    public LoadTimeoutTimer(long millisInFuture, BaseAdHandler handler, AdRequest request) {
        // The 100 ms tick interval does not matter because onTick does nothing; only onFinish has
        // an effect, once, after millisInFuture, counted from start().
        super(millisInFuture, 100);
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The finish is logged even when no failure is reported.
        DebugLog.log("call onFinish");
        // Report a load failure only if a listener is still waiting and nothing was loaded
        if (handler.loadListener != null && !handler.isLoaded) {
            handler.notifyLoadFailed(request);
        }
    }
}
