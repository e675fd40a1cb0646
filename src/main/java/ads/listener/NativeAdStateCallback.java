/*
 * Turns AdLifecycleListener events into BaseAdHandler calls for one AdRequest, holding the
 * handler, request and context set at construction. Dismiss reports a close; show reports the show
 * and records an impression; destroy hands the request to the handler.
 */
package ads.listener;

import android.content.Context;

import ads.init.AdLifecycleListener;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

public final class NativeAdStateCallback implements AdLifecycleListener {
    public final BaseAdHandler handler;
    public final AdRequest request;
    public final Context context;

    public NativeAdStateCallback(BaseAdHandler handler, AdRequest request, Context context) {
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
        // Both calls run on every show event, in this order: notify first, then record the
        // impression.
        handler.notifyAdShowed(request);
        handler.recordImpression(context);
    }

    @Override
    public void onDestroy() {
        handler.handleDestroy(request);
    }
}
