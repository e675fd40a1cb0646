/*
 * Relays AdLifecycleListener events for one AdRequest to a BaseAdHandler, with the handler,
 * request and context set once in the constructor. Close and destroy pass only the request; show
 * also records an impression.
 */
package ads.listener;

import android.content.Context;

import ads.init.AdLifecycleListener;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

public final class BannerStateCallback implements AdLifecycleListener {
    public final BaseAdHandler handler;
    public final AdRequest request;
    public final Context context;

    public BannerStateCallback(BaseAdHandler handler, AdRequest request, Context context) {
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
        // Show notification comes first, then the impression recorded with the stored context;
        // each call to onAdShowed repeats both.
        handler.notifyAdShowed(request);
        handler.recordImpression(context);
    }

    @Override
    public void onDestroy() {
        handler.handleDestroy(request);
    }
}
