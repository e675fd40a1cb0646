/*
 * Holds one BaseAdHandler, AdRequest and Context, fixed at construction, and turns
 * AdLifecycleListener events into handler calls for that request. Closing, showing and destroying
 * each map to one handler method; showing also records an impression against the stored context.
 */
package ads.adapter;

import android.content.Context;

import ads.init.AdLifecycleListener;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

/**
 * Lifecycle listener for one request. It forwards dismiss, show and destroy to the handler it
 * was built with.
 */
public final class InterstitialStateCallback implements AdLifecycleListener {
    /**
     * Every event is routed to this handler, so the handler outlives the request's display.
     */
    public final BaseAdHandler handler;
    public final AdRequest request;
    public final Context context;

    public InterstitialStateCallback(BaseAdHandler handler, AdRequest request, Context context) {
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
        // The show is reported before the impression is recorded, and both run on every onAdShowed
        // call, so a repeated show event records a second impression.
        handler.notifyAdShowed(request);
        handler.recordImpression(context);
    }

    @Override
    public void onDestroy() {
        handler.handleDestroy(request);
    }
}
