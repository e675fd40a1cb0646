package ads.network;

import android.content.Context;

import ads.init.AdLifecycleListener;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

/**
 * Lifecycle listener binding one request and context to a handler. Dismiss, show and destroy
 * are reported for that request.
 */
public final class AdSlotStateCallback implements AdLifecycleListener {
    public final BaseAdHandler handler;
    public final AdRequest request;
    public final Context context;

    public AdSlotStateCallback(BaseAdHandler handler, AdRequest request, Context context) {
        this.handler = handler;
        this.request = request;
        this.context = context;
    }

    @Override
    public void onDismissed() {
        handler.notifyAdClosed(request);
    }

    @Override
    public void onAdShowed() {
        handler.notifyAdShowed(request);
        // Every show records an impression after the shown notification.
        handler.recordImpression(context);
    }

    @Override
    public void onDestroy() {
        handler.handleDestroy(request);
    }
}
