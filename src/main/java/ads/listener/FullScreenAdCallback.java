/*
 * Relays Google Mobile Ads full-screen content events to a BaseAdHandler for one stored AdRequest
 * and Context. Dismissal clears the handler's full-screen ad and reports the close; showing
 * reports the show and records an impression; clicks are tracked as events.
 */
package ads.listener;

import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

import ads.event.AdEventType;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final BaseAdHandler handler;
    public final AdRequest request;
    public final Context context;

    public FullScreenAdCallback(BaseAdHandler handler, AdRequest request, Context context) {
        this.handler = handler;
        this.request = request;
        this.context = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Each override calls the superclass method before acting.
        super.onAdDismissedFullScreenContent();
        // The handler's full-screen ad is cleared before the close is reported, so anything
        // reacting to the close sees no ad held.
        handler.fullScreenAd = null;
        handler.notifyAdClosed(request);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        handler.notifyAdShowed(request);
        handler.recordImpression(context);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Clicks are tracked without the request, with null as the second argument.
        handler.trackEvent(AdEventType.Click, null);
    }
}
