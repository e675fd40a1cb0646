/*
 * Adapts Appodeal interstitial callbacks to a BaseAdHandler for one stored AdRequest and Context.
 * Load failures are logged and reported; show, show failure and close are forwarded with the
 * request; clicks are tracked; a successful load and expiry are ignored here. A show also records
 * an impression.
 */
package ads.network;

import android.content.Context;

import com.appodeal.ads.InterstitialCallbacks;

import ads.init.DebugLog;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

import ads.event.AdEventType;

public final class InterstitialAdListener implements InterstitialCallbacks {
    public final BaseAdHandler handler;
    public final AdRequest request;
    public final Context context;

    public InterstitialAdListener(BaseAdHandler handler, AdRequest request, Context context) {
        this.handler = handler;
        this.request = request;
        this.context = context;
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {

    }

    @Override
    public void onInterstitialFailedToLoad() {
        // The log names the handler's class, and the failure is reported to the handler for this
        // request.
        DebugLog.log(handler.getClass().getSimpleName() + " : error when load");
        handler.notifyLoadFailed(request);
    }

    @Override
    public void onInterstitialShown() {
        // Report the show, then record an impression with the stored context.
        handler.notifyAdShowed(request);
        handler.recordImpression(context);
    }

    @Override
    public void onInterstitialShowFailed() {
        // A show failure is reported separately from a load failure.
        handler.notifyShowFailed(request);
    }

    @Override
    public void onInterstitialClicked() {
        // Clicks are tracked with null as the second argument.
        handler.trackEvent(AdEventType.Click, null);
    }

    @Override
    public void onInterstitialClosed() {
        handler.notifyAdClosed(request);

    }

    @Override
    public void onInterstitialExpired() {

    }
}
