/*
 * Keeps one BaseAdHandler, AdRequest and Context from construction and turns AdLifecycleListener
 * events into handler calls for that request. Dismissal reports a close, a show reports the show
 * and records an impression, and destruction hands the request to the handler's destroy handling.
 */
package ads.network;

import android.content.Context;

import ads.init.AdLifecycleListener;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

/**
 * Lifecycle listener bound to one request and context. It forwards dismiss, show and destroy to
 * the handler.
 */
public final class NativeAdSourceStateCallback implements AdLifecycleListener {
    public final BaseAdHandler controller;
    public final AdRequest request;
    public final Context context;

    public NativeAdSourceStateCallback(BaseAdHandler controller, AdRequest request, Context context) {
        this.controller = controller;
        this.request = request;
        this.context = context;
    }

    @Override
    public void onDismissed() {
        controller.notifyAdClosed(request);
    }

    @Override
    public void onAdShowed() {
        // Reports the show for this request, then records an impression with the stored context;
        // both repeat on each show event.
        controller.notifyAdShowed(request);
        controller.recordImpression(context);
    }

    @Override
    public void onDestroy() {
        // Destruction is left to the handler, since this listener holds no state of its own to
        // free.
        controller.handleDestroy(request);
    }
}
