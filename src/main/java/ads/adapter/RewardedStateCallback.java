/*
 * Binds a handler, a request and a context at construction and relays AdLifecycleListener events
 * to the handler. Each call passes the stored request, so the handler can tell which request
 * closed, showed or was destroyed.
 */
package ads.adapter;

import android.content.Context;

import ads.init.AdLifecycleListener;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

/**
 * Forwards one request's lifecycle events to its handler. The context is used only for
 * recording impressions.
 */
public final class RewardedStateCallback implements AdLifecycleListener {
    /**
     * Fields are final and public; the binding cannot change after construction.
     */
    public final BaseAdHandler handler;
    public final AdRequest request;
    public final Context context;

    public RewardedStateCallback(BaseAdHandler handler, AdRequest request, Context context) {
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
        // Reports the show for the stored request, then records an impression; a second onAdShowed
        // call does both again.
        handler.notifyAdShowed(request);
        handler.recordImpression(context);
    }

    @Override
    public void onDestroy() {
        // Destruction is handed to the handler with the request, and this listener keeps no state
        // of its own to clear.
        handler.handleDestroy(request);
    }
}
